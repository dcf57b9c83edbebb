/*
 * Renders one lazy-list item by calling previewLoadingBoxType4, guarded by a skip check and
 * optional tracing. LoadingShimmerComposables.shimmerItem42 wraps this object, and the
 * LazyItemScope receiver is not read.
 */
package me.obteno.io.ui.util

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ShimmerItemBlock42 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        composer: Composer,
        `$changed`: Int
    ) {
        // The item is skipped only when $changed and 0x11 leaves exactly 0x10 and
        // composer.skipping holds. For example, 0x10 skips, while 0x11 redraws.
        if (`$changed` and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1258037134,
                    `$changed`,
                    -1,
                    "me.obteno.io.ui.util.ComposableSingletons${'$'}LoadingShimmerKt.lambda$1258037134.<anonymous> (LoadingShimmer.kt:42)"
                )
            }
            previewLoadingBoxType4(
                composer,
                0
            )
            // The closing trace call checks isTraceInProgress again, so it pairs only with a trace
            // section opened above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
