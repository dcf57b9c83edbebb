/*
 * Keeps one shared composable lambda for an AnimatedVisibility slot that calls
 * showScheduleLoadingContent, with guarded start and end trace events around the call. The lambda
 * is created once, at object initialisation, under key 504407773, and it is reached either through
 * the lambda1 field or through getLambda1.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object ComposableSingletonsScheduleCardKt {

    @JvmField
    var lambda1: Function3<AnimatedVisibilityScope, Composer?, Int, Unit> = composableLambdaInstance(
        504407773,
        false,
        object : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {

            // The scope receiver is unused. The body has no changed-mask skip, so it runs on every
            // call.
            override fun invoke(
                scope: AnimatedVisibilityScope,
                composer: Composer?,
                changed: Int
            ) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        504407773,
                        changed,
                        -1,
                        "me.obteno.io.architecture.staff.home.compose.card.ComposableSingletons\$ScheduleCardKt.lambda-1.<anonymous> (ScheduleCard.kt:52)"
                    )
                }
                // Unlike the other card singletons here, this call passes only the composer and 0,
                // with no leading null or trailing 1.
                showScheduleLoadingContent(composer, 0)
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
