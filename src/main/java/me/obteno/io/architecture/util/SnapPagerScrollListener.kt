package me.obteno.io.architecture.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the page a SnapHelper settles a RecyclerView on. With type ON_SCROLL (0) the page is
 * reported as soon as it changes while scrolling, with ON_SETTLED (1) only when the scroll stops;
 * notifyOnInit also reports the first page before any scroll.
 */
class SnapPagerScrollListener(
    private val snapHelper: SnapHelper,
    private val type: Int,
    private val notifyOnInit: Boolean,
    private val listener: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (type == ON_SCROLL || snapPosition == RecyclerView.NO_POSITION) {
            notifyIfChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (type == ON_SETTLED && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val position = currentSnapPosition(recyclerView)
        if (position == snapPosition) return
        // The first position found is reported only when notifyOnInit asks for it.
        if (snapPosition != RecyclerView.NO_POSITION || notifyOnInit) {
            listener(position)
        }
        snapPosition = position
    }

    private fun currentSnapPosition(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    companion object {
        const val ON_SCROLL = 0
        const val ON_SETTLED = 1
    }
}
