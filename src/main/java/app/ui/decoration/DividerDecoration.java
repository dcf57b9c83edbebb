/*
 * Draws a vertical divider between adjacent visible RecyclerView items, centred on each item's
 * right edge and spanning the list's height.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Half the divider's intrinsic width, used to centre it on an item's right edge. It stays 0
     * when the drawable is missing.
     */
    public int centerOffset = 0;
    public final Rect bounds = new Rect();
    public Drawable divider;


    public DividerDecoration(Context context, int dividerResId) {
        divider = ContextCompat.getDrawable(context, dividerResId);
        if(divider != null) {
            centerOffset = divider.getIntrinsicWidth() / 2;
        }
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int top;
        final int bottom;
        // With clipToPadding, dividers stop at the padding and are clipped to the padded area. The
        // surrounding save and restore keep this clip from affecting later drawing.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        // Loops to childCount - 1, so no divider is drawn after the last visible child.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Adds translationX so dividers move with animating items. Example: intrinsic width 4
            // and centerOffset 2, with a right edge of 100, give the bounds 98 to 102.
            final int right = bounds.right + Math.round(child.getTranslationX()) + centerOffset;
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }
}
