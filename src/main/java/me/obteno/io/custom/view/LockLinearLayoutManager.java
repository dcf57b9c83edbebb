/*
 * LinearLayoutManager that can block scrolling and run one queued action after a layout completes.
 * While scrollLocked is true, both canScroll methods report false; otherwise the base orientation
 * rules decide. setPendingLayoutAction stores a Runnable that the next onLayoutCompleted runs once
 * and then clears.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LockLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollLocked = false;
    public Runnable pendingLayoutAction = null;

    public LockLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return !this.scrollLocked && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return !this.scrollLocked && super.canScrollVertically();
    }

    @Override
    public void collectInitialPrefetchPositions(int adapterItemCount, RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectInitialPrefetchPositions(adapterItemCount, layoutPrefetchRegistry);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Cleared after running, so a new action set from inside run is also dropped.
        if (this.pendingLayoutAction != null) {
            this.pendingLayoutAction.run();
            this.pendingLayoutAction = null;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);
    }

    public void setPendingLayoutAction(Runnable action) {
        // A later call replaces an action that has not run yet.
        this.pendingLayoutAction = action;
    }

}
