package app.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Short visibility animations shared by screens: expand/collapse grow or shrink a view's height,
 * show/hide fade it in or out. Each ends with the view VISIBLE or GONE, as a plain visibility
 * change would.
 */
object ViewAnimUtils {
    private const val DURATION = 200L

    /** Grows the view from zero to its wrap_content height, then leaves the height as wrap_content. */
    @JvmStatic
    fun expand(view: View) {
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val target = view.measuredHeight
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        ValueAnimator.ofInt(0, target).apply {
            duration = DURATION
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.requestLayout()
                }
            })
            start()
        }
    }

    /** Shrinks the view to zero height, then makes it GONE and gives back its wrap_content height. */
    @JvmStatic
    fun collapse(view: View) {
        val start = view.measuredHeight
        ValueAnimator.ofInt(start, 0).apply {
            duration = DURATION
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.requestLayout()
                }
            })
            start()
        }
    }

    @JvmStatic
    fun show(view: View) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION).setListener(null)
    }

    @JvmStatic
    fun hide(view: View) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                view.alpha = 1f
            }
        })
    }
}
