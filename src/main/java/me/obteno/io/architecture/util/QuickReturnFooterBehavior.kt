package me.obteno.io.architecture.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * A footer in a CoordinatorLayout that slides away while the list scrolls down and comes back as
 * it scrolls up (declared nowhere in the first commit; written from LGRDetailFragment's calls,
 * which set it on the report's submit button in fragment_lgr_detail). Once the list is at its end
 * ([setAtBottom] true) the footer stays shown.
 */
class QuickReturnFooterBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    private var atBottom = false

    fun setAtBottom(atBottom: Boolean) {
        this.atBottom = atBottom
    }

    fun revealFooter(footer: View) {
        footer.animate().cancel()
        footer.translationY = 0f
    }

    private fun hideFooter(footer: View) {
        footer.animate().cancel()
        footer.translationY = footer.height.toFloat()
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int,
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int,
    ) {
        if (dy > 0 && !atBottom) {
            hideFooter(child)
        } else if (dy < 0) {
            revealFooter(child)
        }
    }
}
