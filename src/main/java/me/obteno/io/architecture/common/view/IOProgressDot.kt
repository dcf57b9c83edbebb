/*
 * Shows four dots from a view binding and lights one of them at a time while an endlessly
 * repeating ValueAnimator runs from 0 to 100. The animator starts as soon as the view is built, is
 * cancelled when the view leaves the window and is started again when it returns. Changing the
 * duration cancels the running animator and replaces it with a new one.
 */
package me.obteno.io.architecture.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FourViewBinding
import me.obteno.io.cps.R.drawable as DrawableIds

class IOProgressDot @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching, then added in init so the binding's root becomes this layout's
     * child.
     */
    private val binding = FourViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Null only before the first setDotAnimation call; init assigns it.
     */
    private var animator: ValueAnimator? = null

    init {
        addView(binding.root)
        setDotAnimation()
    }

    /**
     * Each call stops the current animator and starts a new infinite one with the given cycle.
     */
    fun setDotDuration(milliseconds: Long) {
        setDotAnimation(milliseconds)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A cancelled animator reports not started, so reattaching restarts the one that
        // onDetachedFromWindow stopped.
        animator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun setDotAnimation(milliseconds: Long = 2000) {
        // Cancels the previous animator first so it stops updating the dots before its replacement
        // starts.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0.0f, 100.0f).apply {
            // With the default 2000 ms each dot is lit for about a quarter of the cycle, roughly
            // 500 ms.
            duration = milliseconds
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { animation ->
                updateDotColors(this@IOProgressDot, animation)
            }
            start()
        }
    }

    companion object {
        private fun updateDotColors(
            dot: IOProgressDot,
            animation: ValueAnimator,
        ) {
            // Each dot owns a quarter of the 0–100 range; for example a progress of 40 lies in
            // 26..50, so only the second dot is active.
            val progress = animation.animatedValue as Float

            dot.binding.firstView.setBackgroundResource(
                if (progress in 0.0f..25.0f) DrawableIds.dot_active else DrawableIds.dot_inactive,
            )
            dot.binding.secondView.setBackgroundResource(
                if (progress in 26.0f..50.0f) DrawableIds.dot_active else DrawableIds.dot_inactive,
            )
            dot.binding.thirdView.setBackgroundResource(
                if (progress in 51.0f..75.0f) DrawableIds.dot_active else DrawableIds.dot_inactive,
            )
            dot.binding.fourthView.setBackgroundResource(
                if (progress in 76.0f..100.0f) DrawableIds.dot_active else DrawableIds.dot_inactive,
            )
        }
    }
}
