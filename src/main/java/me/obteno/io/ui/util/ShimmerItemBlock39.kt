/*
 * Renders one lazy-list item by calling previewLoadingBoxType1 inside a skip check and optional
 * tracing. LoadingShimmerComposables.shimmerItem39 wraps this object, and the LazyItemScope
 * receiver goes unused.
 */
package me.obteno.io.ui.util

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ShimmerItemBlock39 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        composer: Composer,
        `$changed`: Int
    ) {
        // The $changed bits under 0x11 must equal 0x10 to skip, and only when the composer is
        // skipping. For example, 0x10 skips, while 0 or 0x11 redraws.
        if (`$changed` and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1628640555,
                    `$changed`,
                    -1,
                    "me.obteno.io.ui.util.ComposableSingletons${'$'}LoadingShimmerKt.lambda$-1628640555.<anonymous> (LoadingShimmer.kt:39)"
                )
            }
            previewLoadingBoxType1(
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
