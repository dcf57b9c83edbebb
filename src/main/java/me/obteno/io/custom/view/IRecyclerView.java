/*
 * RecyclerView with an optional fixed height, a scroll-to-top routine, and wiring for a top button
 * that hides at the top of the list and scrolls back on click. It assumes a LinearLayoutManager,
 * which getLinearLayoutManager casts and caches on first use. scrollState is updated only by the
 * listener that bindTopButton adds. So scrollToTop and the button click act only while that
 * listener reports the list idle, or always if no button was bound.
 */
package me.obteno.io.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;
import app.text.NoSnapLinearScroller;

public class IRecyclerView extends RecyclerView {

    /**
     * 0 means no limit; any positive value becomes an exact height in onMeasure.
     */
    public int maxHeight = 0;
    public LinearLayoutManager layoutManager = null;
    public int scrollState = SCROLL_STATE_IDLE;
    public View.OnClickListener topButtonClickListener;


    public IRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The action is only handed over when the manager is a LockLinearLayoutManager; otherwise it
     * is dropped without running.
     */
    public void runAfterLayout(Runnable action){
        if(getLinearLayoutManager() instanceof LockLinearLayoutManager){
            ((LockLinearLayoutManager) getLinearLayoutManager()).setPendingLayoutAction(action);
        }
    }

    /**
     * Acts only when idle. Beyond position 20 it jumps; within 20 it smooth scrolls, and a
     * RuntimeException there falls back to the jump. Example: first visible item 35 jumps to 0,
     * first visible item 5 smooth scrolls.
     */
    public void scrollToTop(){
        if(scrollState == SCROLL_STATE_IDLE) {
            if(getLinearLayoutManager().findFirstVisibleItemPosition() > 20){
                scrollToPosition(0);
            } else {
                try {

                    RecyclerView.SmoothScroller smoothScroller = new NoSnapLinearScroller(getContext());
                    smoothScroller.setTargetPosition(0);

                    final LinearLayoutManager llm = getLinearLayoutManager();

                    // Smooth scrolling starts only for a vertical manager.
                    if (llm.canScrollVertically()) {

                        llm.startSmoothScroll(smoothScroller);
                    }

                } catch (RuntimeException e) {
                    Logger.logMessage(e.toString());
                    scrollToPosition(0);
                }
            }
        }
    }


    public void setTopButton(ImageView imageView) {
        bindTopButton(imageView, true);
    }

    /**
     * Adds a new scroll listener on each call, so binding twice adds two listeners.
     */
    public void bindTopButton(ImageView imageView, boolean smoothScroll) {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;

                // Visibility is rechecked only when the scroll state changes: hidden when nothing
                // lies above, shown otherwise.
                if (!recyclerView.canScrollVertically(-1)) {
                    // top
                    imageView.setVisibility(View.GONE);
                } else if (!recyclerView.canScrollVertically(1)) {
                    // bottom
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    // middle
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during a scroll are ignored. The smooth path does not hide the button;
                // the scroll listener hides it once the list reaches the top and the state
                // changes.
                if(scrollState == SCROLL_STATE_IDLE) {
                    if(smoothScroll) {
                        if(getLinearLayoutManager().findFirstVisibleItemPosition() > 20){
                            scrollToPosition(0);
                            imageView.setVisibility(View.GONE);
                        } else {
                            try {

                                RecyclerView.SmoothScroller smoothScroller = new NoSnapLinearScroller(getContext());
                                smoothScroller.setTargetPosition(0);

                                final LinearLayoutManager llm = getLinearLayoutManager();

                                if (llm.canScrollVertically()) {
                                    llm.startSmoothScroll(smoothScroller);
                                }

                            } catch (RuntimeException e) {
                                Logger.logMessage(e.toString());
                                scrollToPosition(0);
                                imageView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        scrollToPosition(0);
                        imageView.setVisibility(View.GONE);
                    }
                    // Runs after either scroll path has started, and only for clicks accepted
                    // while idle.
                    if(topButtonClickListener != null){
                        topButtonClickListener.onClick(v);
                    }
                }
            }
        });
    }

    public void setTopButtonClickListener(View.OnClickListener onClickListener) {
        this.topButtonClickListener = onClickListener;
    }

    /**
     * Cached on first call, so a manager set later is not picked up, and a non-linear manager
     * fails the cast here.
     */
    public LinearLayoutManager getLinearLayoutManager(){
        if(layoutManager == null){
            layoutManager = (LinearLayoutManager) getLayoutManager();
        }

        return layoutManager;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Example: maxHeight 600 measures the list at exactly 600px, whether the content is
        // shorter or the parent offers less.
        if (maxHeight > 0) {
            int hSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, hSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
