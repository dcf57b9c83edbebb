/*
 * Shows a loading indicator as one lazy-list item, with 50 dp of vertical padding. When the
 * composer reports it can skip and the change bits allow it, the item skips to the end of its
 * group. Otherwise it renders LoadingIndicator, wrapped in trace start and end markers while a
 * trace is running.
 */
package me.obteno.io.feature.workplace.tam

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import app.navi.filter.LoadingIndicator

import kotlin.jvm.functions.Function3

import androidx.compose.ui.unit.dp

internal object TamDetailItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Masking with 0x11 keeps bits 0 and 4, and only the value 16 allows skipping. For
        // example, changed = 16 gives 16 and may skip, but changed = 17 gives 17 and always
        // renders.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace key is the same number that TamDetailSingletons registers for this
            // content.
            if (isTraceInProgress()) {
                traceEventStart(
                    -825468808,
                    changed,
                    -1,
                    "me.obteno.io.feature.workplace.tam.ComposableSingletons\$TamDetailRouteKt.lambda\$-825468808.<anonymous> (TamDetailRoute.kt:289)",
                )
            }
            LoadingIndicator.render(
                SizeKt.h(
                    Modifier.padding(vertical = 50.dp),
                    0f,
                    1,
                    null,
                ),
                0f,
                null,
                composer,
                6,
                6,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
