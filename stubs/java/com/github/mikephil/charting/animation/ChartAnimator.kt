// Replaces MPAndroidChart's ChartAnimator (com.github.mikephil.charting.animation), which the Maven
// registry does not serve: the phases (0..1) a chart draws its data with while it animates.
package com.github.mikephil.charting.animation

import android.animation.ValueAnimator

class ChartAnimator internal constructor(private val onUpdate: () -> Unit) {
    var phaseX: Float = 1f
        private set
    var phaseY: Float = 1f
        private set

    fun animateY(durationMillis: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseY = it.animatedValue as Float
                onUpdate()
            }
            start()
        }
    }

    fun animateX(durationMillis: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseX = it.animatedValue as Float
                onUpdate()
            }
            start()
        }
    }
}
