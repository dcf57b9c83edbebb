/*
 * Renders one lazy-list item through previewLoadingBoxType2, guarded by a skip check and optional
 * tracing. LoadingShimmerComposables.shimmerItem40 holds this object, and the LazyItemScope
 * receiver is ignored.
 */
package me.obteno.io.ui.util

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ShimmerItemBlock40 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        `$this$item`: LazyItemScope,
        composer: Composer,
        `$changed`: Int
    ) {
        // Masking $changed with 0x11 must give exactly 0x10, with a skipping composer, to reuse
        // the previous output. For example, 0x10 skips, while 0x01 or 0x11 redraws.
        if (`$changed` and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    872174732,
                    `$changed`,
                    -1,
                    "me.obteno.io.ui.util.ComposableSingletons${'$'}LoadingShimmerKt.lambda$872174732.<anonymous> (LoadingShimmer.kt:40)"
                )
            }
            previewLoadingBoxType2(
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
