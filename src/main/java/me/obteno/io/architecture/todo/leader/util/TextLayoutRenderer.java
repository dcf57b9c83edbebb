/*
 * Draws a multi-line StaticLayout at a point, placed by a fractional anchor and optionally rotated
 * about that point, and computes the axis-aligned size of a rotated rectangle. drawLayout calls
 * rotatedBoundsDegrees, which converts to radians and calls rotatedBounds. The static Rect and
 * FontMetrics fields are scratch objects shared by every call.
 */
package me.obteno.io.architecture.todo.leader.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;

import format.AxisValueFormatter;
import format.DefaultAxisValueFormatter;
import geometry.Metrics;
import geometry.Point;

public abstract class TextLayoutRenderer {

    /**
     * Smallest positive subnormal values, equal to Double.MIN_VALUE and Float.MIN_VALUE.
     */
    public static final double minDouble = Double.longBitsToDouble(1);
    public static final float minFloat = Float.intBitsToFloat(1);

    public static Rect tempBounds = new Rect();
    public static Paint.FontMetrics tempFontMetrics = new Paint.FontMetrics();
    public static Rect dependentsBounds = new Rect();

    /**
     * Holds 10^0 through 10^9; 10^10 would not fit in an int.
     */
    public static final int[] POWERS_OF_TEN = {
            1,
            10,
            100,
            1000,
            10000,
            100000,
            1000000,
            10000000,
            100000000,
            1000000000
    };

    public static AxisValueFormatter defaultMeasurer = createDefaultMeasurer();

    public static Rect layoutBounds = new Rect();

    public static Rect lineBounds = new Rect();
    public static Paint.FontMetrics lineFontMetrics = new Paint.FontMetrics();

    public static void drawLayout(Canvas canvas, StaticLayout layout, float x, float y, TextPaint paint, Point anchor, float degrees) {

        // Fills lineFontMetrics and returns the recommended line spacing; height assumes each line
        // uses it, e.g. 20 px times 3 lines gives 60.
        float lineHeight = paint.getFontMetrics(lineFontMetrics);

        float width = layout.getWidth();
        float height = lineHeight * layout.getLineCount();

        float originX = -lineBounds.left;
        float originY = 0;

        Paint.Align savedAlign = paint.getTextAlign();
        // Alignment is forced to LEFT while drawing and restored at the end, so the caller's paint
        // comes back unchanged.
        paint.setTextAlign(Paint.Align.LEFT);

        if (degrees != 0f) {

            float tx = originX - width * 0.5f;
            float ty = originY - height * 0.5f;

            if (anchor.x != 0.5f || anchor.y != 0.5f) {

                Metrics rotatedSize = rotatedBoundsDegrees(width, height, degrees);

                // For an anchor other than centre, the pivot shifts by the rotated box size, e.g.
                // anchor.y = 1 with a 40 px tall rotated box moves it up 20 px.
                x -= rotatedSize.width * (anchor.x - 0.5f);
                y -= rotatedSize.height * (anchor.y - 0.5f);

                Metrics.recycle(rotatedSize);
            }

            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(degrees);

            canvas.translate(tx, ty);

            layout.draw(canvas);
            canvas.restore();

        } else {

            // Shift the origin by the anchor's fraction of the layout size.
            if (anchor.x != 0 || anchor.y != 0) {
                // Example: width 100, height 40 and anchor (0.5, 1) give an origin of (-50, -40)
                // before x and y are added, so the layout's bottom centre lands on the point.
                originX -= width * anchor.x;
                originY -= height * anchor.y;
            }

            originX += x;
            originY += y;

            canvas.save();
            canvas.translate(originX, originY);
            layout.draw(canvas);
            canvas.restore();
        }

        paint.setTextAlign(savedAlign);
    }

    public static AxisValueFormatter createDefaultMeasurer() {

        return new DefaultAxisValueFormatter(
                1);
    }

    public static Metrics rotatedBoundsDegrees(float width, float height, float degrees) {
        // 0.017453292 is pi/180, which converts degrees to radians.
        return rotatedBounds(width, height, degrees * 0.017453292f);
    }

    public static Metrics rotatedBounds(float width, float height, float angle) {

        double radians = angle;

        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);

        // Gives the bounding box of a rotated rectangle, e.g. 100x40 at 90 degrees gives about
        // 40x100, and at 0 degrees it stays 100x40.
        float cw = Math.abs(width * cos) + Math.abs(height * sin);
        float ch = Math.abs(width * sin) + Math.abs(height * cos);

        return Metrics.obtain(cw, ch);
    }
}
