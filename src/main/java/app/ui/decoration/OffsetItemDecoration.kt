package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cards of a horizontal list: the first card starts [getOffset] pixels from the left
 * edge, the last ends the same distance from the right edge, and cards are [SPACING_DP] apart.
 */
class OffsetItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val offset = (OFFSET_DP * density).toInt()
    private val spacing = (SPACING_DP * density).toInt()

    /** Distance of the first card from the list's start edge, in pixels. */
    fun getOffset(): Int = offset

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) offset else spacing / 2
        outRect.right = if (position == last) offset else spacing / 2
    }

    companion object {
        const val OFFSET_DP = 20
        const val SPACING_DP = 8
    }
}
