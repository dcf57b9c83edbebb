/*
 * Keeps one shared composable lambda for an AnimatedVisibility slot that calls
 * invokeLoadingContent, with start and end trace events around it while tracing is active. The
 * lambda is created once, at object initialisation, under key 1555814891, and the lambda1 field
 * and getLambda1 both expose that same instance.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object ComposableSingletonsTaskCardKt {

    @JvmField
    var lambda1: Function3<AnimatedVisibilityScope, Composer?, Int, Unit> = composableLambdaInstance(
        1555814891,
        false,
        object : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
            // The AnimatedVisibilityScope receiver is ignored. With no skip check, every
            // invocation runs invokeLoadingContent.
            override fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) {
                if (isTraceInProgress()) {
                    // The key passed here matches the composableLambdaInstance key, so trace
                    // entries can be tied to this lambda.
                    traceEventStart(
                        1555814891,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.home.compose.card.ComposableSingletons\$TaskCardKt.lambda-1.<anonymous> (TaskCard.kt:76)"
                    )
                }
                invokeLoadingContent(null, composer, 0, 1)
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
