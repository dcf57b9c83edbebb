/*
 * Supplies a Dp animation spec for a transition segment of any state type. Each call returns a
 * spring with stiffness 200 and never reads the segment. The composer calls and the optional trace
 * events wrap the spring the same way as the Boolean variant, under a different key.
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

object IndicatorSpecAlt : Function3<Transition.Segment<*>, Composer, Int, FiniteAnimationSpec<Dp>> {
    override fun invoke(
        segment: Transition.Segment<*>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Dp> {
        // Opens the group keyed for this lambda
        composer.X(-677385447)
        // Tracing is skipped when no trace is running. The key given here matches the one passed
        // to composer.X above.
        if (isTraceInProgress()) {
            traceEventStart(
                -677385447,
                changed,
                -1,
                "me.obteno.io.architecture.staff.home.compose.card.attendance.toggle.QRToggleIndicator.<anonymous> (QRToggle.kt:244)"
            )
        }
        // Damping keeps its default, so any state change gets the same motion.
        val value = spring<Dp>(stiffness = 200f)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the group opened above
        composer.R()
        return value
    }
}
