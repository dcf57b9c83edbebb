/*
 * Works like a gradient drawable, and also exposes the last solid color set in a public field.
 */
package widget;

import android.graphics.drawable.GradientDrawable;

public final class ColoredGradientDrawable extends GradientDrawable {

    public int color;

    @Override
    public void setColor(int color) {
        super.setColor(color);
        this.color = color;
    }

}
