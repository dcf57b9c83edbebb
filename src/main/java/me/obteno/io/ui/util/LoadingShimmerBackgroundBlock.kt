/*
 * Draws ioLoadingShimmerList over ColorPalette.background as a composable body taking a Composer
 * and a change mask. LoadingShimmerComposables.shimmerBackground wraps this object under the same
 * key it reports to traceEventStart.
 */
package me.obteno.io.ui.util

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.graphics.palette.ColorPalette

internal object LoadingShimmerBackgroundBlock : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The low two bits of changed are compared with 2. For example, 6 and 3 gives 2, so a
        // skipping composer jumps to the group end and draws nothing new, while 0 or 1 redraws.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1075983809,
                    changed,
                    -1,
                    "me.obteno.io.ui.util.ComposableSingletons${'$'}LoadingShimmerKt.lambda$-1075983809.<anonymous> (LoadingShimmer.kt:414)"
                )
            }
            ioLoadingShimmerList(
                Modifier.background(ColorPalette.background),
                composer,
                0,
                0
            )
            // traceEventEnd is guarded by the same check as traceEventStart, so a trace section
            // closes only if one was opened.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
