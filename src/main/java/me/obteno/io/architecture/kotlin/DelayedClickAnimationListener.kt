/*
 * Delays a click until 150 ms after an animation starts. onAnimationStart posts a task to the main
 * looper that clears the view's pressed state and then calls the optional click listener. The end
 * and repeat callbacks do nothing.
 */
package me.obteno.io.architecture.kotlin

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation

class DelayedClickAnimationListener(
	private val view: View,
	private val clickListener: View.OnClickListener?,
) :
	Animation.AnimationListener {

	override fun onAnimationStart(animation: Animation) {
		Handler(Looper.getMainLooper()).postDelayed(
			Runnable { resetPressAndClick(view, clickListener) },
			150L,
		)
	}

	override fun onAnimationEnd(animation: Animation) {
	}

	override fun onAnimationRepeat(animation: Animation) {
	}

	companion object {
		fun resetPressAndClick(view: View, clickListener: View.OnClickListener?) {
			view.isPressed = false
			// With a null listener, the pressed state is still cleared.
			clickListener?.onClick(view)
		}
	}
}
