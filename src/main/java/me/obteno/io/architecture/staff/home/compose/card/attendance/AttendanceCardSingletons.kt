/*
 * Holds one shared composable lambda that takes an AnimatedVisibility scope and renders
 * AttendanceCardPreview. The lambda ignores its scope and records trace events around the call
 * only while a trace is in progress.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object AttendanceCardSingletons {

    @JvmField
    var animatedVisibilityContent: Function3<AnimatedVisibilityScope, Composer, Int, Any?> =
        composableLambdaInstance(1523283826, false) { _: AnimatedVisibilityScope, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                traceEventStart(
                    1523283826,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.home.compose.card.attendance.ComposableSingletons\$AttendanceCardKt.lambda\$1523283826.<anonymous> (AttendanceCard.kt:831)"
                )
            }

            AttendanceCardPreview(null, composer, 0, 1)
            // This check mirrors the one before traceEventStart, so an end event is only emitted
            // alongside a start.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
}
