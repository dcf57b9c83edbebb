/*
 * Row of page-indicator dots with exactly one dot showing the selected image. setup rebuilds the
 * whole row for a count and position. setPosition then just swaps two images.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;


import java.util.ArrayList;
import me.obteno.io.cps.R;

public class JaldeRiaIndicator extends LinearLayout {

    /**
     * Size of the row and index of the selected dot, both set by setup.
     */
    public int count;
    public int position;
    public ArrayList indicators = new ArrayList();
    public Context context;

    public JaldeRiaIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setup(int count, int position) {
        this.count = count;
        this.position = position;

        removeAllViews();
        indicators.clear();
        for (int i = 0; i < count; i++) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 33 px on each side, as raw pixels that do not scale with screen density.
            layoutParams.setMargins(33, 0, 33, 0);
            ImageView indicator = new ImageView(context);
            // A position outside 0..count-1 leaves every dot unselected.
            if (i == position) {
                indicator.setImageResource(R.drawable.indicatorSelected);
            } else {
                indicator.setImageResource(R.drawable.indicatorNormal);
            }
            addView(indicator, layoutParams);
            indicators.add(indicator);
        }
    }

    /**
     * Needs setup first, with both the current and the new index within 0..count-1. Only the old
     * and new dots are redrawn.
     */
    public void setPosition(int position) {
        ((ImageView) indicators.get(this.position)).setImageResource(R.drawable.indicatorNormal);
        ((ImageView) indicators.get(position)).setImageResource(R.drawable.indicatorSelected);
        this.position = position;
    }
}
