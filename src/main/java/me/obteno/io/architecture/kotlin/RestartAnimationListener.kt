/*
 * When the watched animation ends, clears the listener on the view's current animation and then
 * starts restartAnimation on the same view.
 */
package me.obteno.io.architecture.kotlin

import android.view.View
import android.view.animation.Animation

class RestartAnimationListener(private val view: View, private val restartAnimation: Animation) :
	Animation.AnimationListener {
	override fun onAnimationStart(animation: Animation?) {
	}

	override fun onAnimationEnd(animation: Animation?) {
		// Detach the listener of the current animation before restarting it.
		view.animation?.setAnimationListener(null)
		view.startAnimation(restartAnimation)
	}

	override fun onAnimationRepeat(animation: Animation?) {
	}
}
