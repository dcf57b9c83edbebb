package app.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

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

    /** RecyclerView's stock animator: added and removed items fade, moved items slide into place. */
    @JvmStatic
    fun defaultAnimator(): RecyclerView.ItemAnimator = DefaultItemAnimator()

    /** Added items fade in and removed items fade out. */
    @JvmStatic
    fun fadeAnimator(): RecyclerView.ItemAnimator = EntryItemAnimator(
        hide = { it.alpha = 0f },
        enter = { it.animate().alpha(1f) },
        exit = { it.animate().alpha(0f) },
        reset = { it.alpha = 1f })

    /** Added items grow from their centre and removed items shrink away. */
    @JvmStatic
    fun scaleAnimator(): RecyclerView.ItemAnimator = EntryItemAnimator(
        hide = { it.scaleX = 0f; it.scaleY = 0f },
        enter = { it.animate().scaleX(1f).scaleY(1f) },
        exit = { it.animate().scaleX(0f).scaleY(0f) },
        reset = { it.scaleX = 1f; it.scaleY = 1f })

    /** Added items slide in from the left edge and removed items slide out to it. */
    @JvmStatic
    fun slideAnimator(): RecyclerView.ItemAnimator = EntryItemAnimator(
        hide = { it.translationX = -slideDistance(it) },
        enter = { it.animate().translationX(0f) },
        exit = { it.animate().translationX(-slideDistance(it)) },
        reset = { it.translationX = 0f })

    private fun slideDistance(view: View): Float =
        ((view.parent as? View)?.width ?: view.width).toFloat()

    /**
     * Runs adds and removes with its own view animation; moves and changes stay DefaultItemAnimator's.
     * [reset] puts the item view back in its resting state when its animation ends, since views are
     * recycled.
     */
    private class EntryItemAnimator(
        private val hide: (View) -> Unit,
        private val enter: (View) -> ViewPropertyAnimator,
        private val exit: (View) -> ViewPropertyAnimator,
        private val reset: (View) -> Unit
    ) : DefaultItemAnimator() {

        override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
            val view = holder.itemView
            view.animate().cancel()
            hide(view)
            dispatchAddStarting(holder)
            enter(view).setDuration(addDuration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.animate().setListener(null)
                    reset(view)
                    dispatchAddFinished(holder)
                }
            }).start()
            return false
        }

        override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
            val view = holder.itemView
            view.animate().cancel()
            dispatchRemoveStarting(holder)
            exit(view).setDuration(removeDuration).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.animate().setListener(null)
                    reset(view)
                    dispatchRemoveFinished(holder)
                }
            }).start()
            return false
        }

        override fun endAnimation(item: RecyclerView.ViewHolder) {
            item.itemView.animate().cancel()
            super.endAnimation(item)
        }
    }
}
