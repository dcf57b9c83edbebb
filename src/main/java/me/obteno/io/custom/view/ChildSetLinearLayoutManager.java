/*
 * Sizes each child of a linear list to an exact width equal to the RecyclerView's width divided by
 * spanCount, so spanCount items fill the list's width.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChildSetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Must be assigned before the first measure pass. Until it has a width above 0, children keep
     * the size the superclass measured.
     */
    public RecyclerView recyclerView;

    public int spanCount = 3;

    public ChildSetLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void measureChild(View child, int widthUsed, int heightUsed) {
        super.measureChild(child, widthUsed, heightUsed );
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (recyclerView.getWidth() > 0) {
            // Integer division: a 1080 px list with spanCount 3 gives 360 px children, and 1000 px
            // gives 333 px.
            lp.width = recyclerView.getWidth() / spanCount;
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            child.setLayoutParams(lp);
            child.measure(widthSpec, heightSpec);
        }
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        // The superclass measure runs first, then measureChild replaces its result with the fixed
        // width.
        super.measureChildWithMargins(child, widthUsed, heightUsed);
        measureChild(child, widthUsed, heightUsed);
    }
}
