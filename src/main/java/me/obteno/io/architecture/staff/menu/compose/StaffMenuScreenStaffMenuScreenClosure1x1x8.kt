/*
 * Draws the powered-by banner as a lazy-list item. PoweredByBanner gets a null modifier and a
 * PoweredByClickHandler, so a tap becomes a PoweredByClick action on the view model. The body runs
 * only when the skip test fails, and traceEventStart and traceEventEnd are called as a pair only
 * while tracing is in progress.
 */
package me.obteno.io.architecture.staff.menu.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.PoweredByBanner

internal class StaffMenuScreenStaffMenuScreenClosure1x1x8(
    private val viewModel: StaffMenuViewModel,
) : (LazyItemScope, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 16 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2094999878,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen.<anonymous>.<anonymous>.<anonymous> (StaffMenuScreen.kt:215)",
                )
            }
            // A new PoweredByClickHandler is created on each run that is not skipped; it holds
            // only the view model.
            PoweredByBanner(
                null, PoweredByClickHandler(viewModel),
                composer, 0, 1
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
