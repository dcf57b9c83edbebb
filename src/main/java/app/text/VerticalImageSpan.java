/*
 * An ImageSpan that draws its drawable shifted vertically within the line, by a Gravity value
 * given at construction, and reuses the drawable through a weak reference.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.Gravity;

import java.lang.ref.WeakReference;

public class VerticalImageSpan extends ImageSpan {
    private int verticalAlignment;

    // Weakly referenced cache of the span's drawable
    private WeakReference<Drawable> drawableRef;

    public VerticalImageSpan(Context context, int drawableRes, int verticalAlignment) {
        super(context, drawableRes);
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getCachedDrawable();
        // save and restore bracket the translation so later drawing on the canvas is not shifted.
        canvas.save();

        float transY = 0;
        // Gravity values other than these three leave transY at 0.
        switch (verticalAlignment) {
            case Gravity.BOTTOM: {
                transY = bottom - d.getBounds().bottom;
                break;
            }

            case Gravity.CENTER: {
                // Integer arithmetic: with top 0, bottom 40 and drawable bounds bottom 20, (40 - 0
                // - 20) / 2 gives 10.
                transY = top + (bottom - top - d.getBounds().bottom) / 2;
                break;
            }

            case Gravity.TOP: {
                Paint.FontMetrics fm = paint.getFontMetrics();
                transY = (float) (top + d.getBounds().bottom / 2 + Math.ceil(fm.top - fm.ascent));
                break;
            }
        }
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        // The drawable is fetched through getDrawable on first use and again whenever the weak
        // reference has been cleared.
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }

}
