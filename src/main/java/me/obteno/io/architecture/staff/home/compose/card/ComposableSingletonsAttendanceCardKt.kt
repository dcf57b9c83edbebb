/*
 * Keeps one shared composable lambda for an AnimatedVisibility content slot, which calls
 * showLoadingContent and wraps that call in start and end trace events while tracing is active.
 * The lambda is built once, when the object initialises, and the lambda1 field and getLambda1 both
 * hand out that same instance.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object ComposableSingletonsAttendanceCardKt {

    @JvmField
    var lambda1: Function3<AnimatedVisibilityScope, Composer?, Int, Unit> = composableLambdaInstance(
        -572245145,
        false,
        object : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {

            // The AnimatedVisibilityScope receiver goes unused; it only fixes the lambda type the
            // slot expects. This body has no skip check, so each call runs it.
            override fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) {
                if (isTraceInProgress()) {
                    // The key -572245145 matches the one given to composableLambdaInstance, so the
                    // trace entry lines up with this lambda.
                    traceEventStart(
                        -572245145,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.home.compose.card.ComposableSingletons\$AttendanceCardKt.lambda-1.<anonymous> (AttendanceCard.kt:561)"
                    )
                }
                showLoadingContent(null, composer, 0, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as Function3<AnimatedVisibilityScope, Composer?, Int, Unit>

    fun getLambda1(): Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
        return lambda1
    }

}
