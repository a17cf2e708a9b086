/*
 * Builds a closed polygon from the given points once, at construction, and uses it on every draw:
 * children are painted through a clip to that polygon, then the outline is stroked on top after
 * the clip is lifted.
 */
package com.global.squaregrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A pane of the collage: its children are drawn only inside the polygon through the points, and
 * the polygon's outline is drawn over them in the given colour and width (0 draws no outline).
 */
public class CustomLayout extends FrameLayout {
    private final Path outline = new Path();
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomLayout(Context context, List<Point> points, int color, int strokeWidth) {
        super(context);
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            if (i == 0) {
                outline.moveTo(point.x, point.y);
            } else {
                outline.lineTo(point.x, point.y);
            }
        }
        // close() joins the last point back to the first, so the clip and the outline form a
        // closed shape even when the list does not repeat its start point.
        outline.close();
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(color);
        stroke.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(outline);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (stroke.getStrokeWidth() > 0) {
            canvas.drawPath(outline, stroke);
        }
    }
}
