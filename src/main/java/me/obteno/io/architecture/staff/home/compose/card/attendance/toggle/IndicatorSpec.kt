/*
 * Supplies the Dp animation spec for a Boolean-state transition. Every invocation returns the same
 * spring with stiffness 200 and ignores the segment. The spring is built between the two composer
 * calls, and trace events mark the lambda only while a trace is running.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp

object IndicatorSpec : Function3<Transition.Segment<Boolean>, Composer, Int, FiniteAnimationSpec<Dp>> {
    override fun invoke(
        segment: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Dp> {
        // Opens the group keyed for this lambda
        composer.X(55297690)
        // The start here and the end below both run only while a trace is in progress. The key
        // they use is the same key passed to composer.X.
        if (isTraceInProgress()) {
            traceEventStart(
                55297690,
                changed,
                -1,
                "me.obteno.io.architecture.staff.home.compose.card.attendance.toggle.QRToggleIndicator.<anonymous> (QRToggle.kt:237)"
            )
        }
        // Damping is left at its default. Neither the initial nor the target state is read, so
        // both directions animate alike.
        val value = spring<Dp>(stiffness = 200f)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the group opened above
        composer.R()
        return value
    }
}
