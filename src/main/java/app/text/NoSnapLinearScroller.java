/*
 * A RecyclerView smooth scroller that, on both axes, stops with the target view's start edge
 * aligned to the start of the list.
 */
package app.text;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class NoSnapLinearScroller extends LinearSmoothScroller {
    public NoSnapLinearScroller(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
