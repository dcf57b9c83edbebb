/*
 * Intercepts a RecyclerView's touch events only while its scroll state is dragging, and lets them
 * pass in every other state.
 */
package me.obteno.io.architecture.common.view

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ScrollStateInterceptor : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

        return rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING

    }
}
