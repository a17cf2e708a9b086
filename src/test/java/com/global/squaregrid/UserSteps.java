/*
 * Each helper ends by draining the main looper, so results posted there are handled before the
 * caller asserts. pickAndCrop expects the app to have started a gallery pick with request code 1
 * and, once that is answered, a crop with request code 3. It runs the crop activity for real and
 * hands its result back. render and near turn drawn output into pixel checks, and awaitSave polls
 * for the end of a save.
 */
package com.global.squaregrid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What a user and the Android host do in the tests: pick a photo, crop it, drag, wait for a save. */
final class UserSteps {
    /**
     * Only static helpers; never instantiated.
     */
    private UserSteps() {
    }

    /** A picture file whose left half is one colour and right half another. */
    static File picture(File dir, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the whole bitmap with the right colour, then clips to the left half and paints
        // over it; with width 90, columns 0 to 44 get left and 45 to 89 keep right.
        canvas.drawColor(right);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(left);
        // nanoTime keeps several pictures made in one test from sharing a file name.
        File file = new File(dir, "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so colours read back exactly; the quality argument has no effect
            // for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the pending gallery pick with the file, runs the crop it starts and feeds its result back. */
    static Intent pickAndCrop(Activity activity, File picked) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Checking request codes makes a wrong flow fail with a readable message instead of
        // answering the wrong request.
        if (pick.requestCode != 1) {
            throw new AssertionError("gallery pick expected, got request " + pick.requestCode);
        }
        // Replies as a gallery would, with RESULT_OK and the picked file as the data Uri.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        if (crop.requestCode != 3) {
            throw new AssertionError("crop expected, got request " + crop.requestCode);
        }
        // setup runs onCreate, where the crop activity sets its result and finishes, so its result
        // code and intent are ready on the next line.
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        ShadowActivity cropShadow = shadowOf(cropper);
        // Forwards whatever the crop gave, RESULT_CANCELED included.
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        idle();
        return crop.intent;
    }

    static void drag(View target, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Four evenly spaced moves 10 ms apart, then the up at 50 ms; dragging x from 0 to 100
        // moves through 25, 50, 75 and 100.
        for (int step = 1; step <= 4; step++) {
            float x = fromX + (toX - fromX) * step / 4;
            float y = fromY + (toY - fromY) * step / 4;
            target.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /** Two fingers on a horizontal line through (x, y), moving from fromSpan apart to toSpan apart. */
    static void pinch(View target, float x, float y, float fromSpan, float toSpan) {
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - fromSpan / 2, y, 0));
        // Pointer index 1 is packed into the action bits, marking the second finger as the one
        // going down.
        target.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, fromSpan));
        target.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, x, y, toSpan));
        // Lifts the second finger, leaving pointer 0 for the final single-finger up.
        target.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, toSpan));
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x - toSpan / 2, y, 0));
        idle();
    }

    /**
     * Pointer 0 sits span/2 left of x and pointer 1 span/2 right, on the same row; x 100 and span
     * 40 give 80 and 120.
     */
    private static MotionEvent twoFingers(long time, int action, float x, float y, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = y;
        }
        return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    static Bitmap render(View view) {
        // Renders through the app's own Six.getBitmapFromView, so pixels are read as that method
        // draws the view.
        return Six.getBitmapFromView(view);
    }

    static boolean near(int expected, int actual) {
        // Each channel may differ by under 24 and the pixel must be fully opaque; expected pure
        // red accepts (240, 20, 10) but not a half-transparent red.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24
                && Color.alpha(actual) == 255;
    }

    static void idle() {
        // Runs every task currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the save thread's toast or started activity, as the user waits for the dialog to close. */
    static void awaitSave(Activity activity) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about five seconds, without failing, so the caller's
        // assertions report what is missing; peek leaves the started activity queued for
        // getNextStartedActivity.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null
                && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
