/*
 * Draws one bitmap through a matrix rebuilt on every onDraw from values that onTouchEvent keeps: a
 * pixel offset, a zoom factor and the fill scale of the current view size. Touch handlers only
 * change offset or zoom and call invalidate(). The last finger position and finger span are kept
 * between events, so each move applies only its change since the previous event.
 */
package com.global.squaregrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo scaled to fill the view, centred. One finger drags the photo, two fingers pinch
 * to zoom it. A disabled view ignores touch, so the touch reaches the view below it.
 */
public class SandboxView extends View {
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float offsetX;
    private float offsetY;
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Taking the larger ratio makes the bitmap cover the view in both directions and crops the
        // overflow: a 100x100 bitmap in a 200x100 view gets max(2, 1) = 2, is drawn 200x200 and,
        // once centred, is shifted up by 50.
        float fill = Math.max((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float scale = fill * zoom;
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2 + offsetX,
                (getHeight() - bitmap.getHeight() * scale) / 2 + offsetY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays becomes the one that drags.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    // Guards the division: two fingers at the same spot give a span of 0, and zoom
                    // then stays unchanged for that move.
                    if (lastSpan > 0) {
                        zoom *= span / lastSpan;
                    }
                    lastSpan = span;
                } else {
                    // Only one-finger moves pan, so a pinch leaves the offset alone.
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
