/*
 * Draws the help menu group as one lazy-list item. HelpMenuGroup gets the model read from the r1_2
 * holder through helpMenuGroupOf, 20.dp of padding above and below, and a HelpMenuClickHandler, so
 * any clicked MenuModel reaches the view model's onMenuClick. The call is guarded by the same skip
 * test, trace bracketing and skipToGroupEnd fallback as the other item closures.
 */
package me.obteno.io.architecture.staff.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.r1_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.HelpMenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.HelpMenuGroupModel

internal class StaffMenuScreenStaffMenuScreenClosure1x1x7(
    private val helpMenuGroup: r1_2<HelpMenuGroupModel>,
    private val viewModel: StaffMenuViewModel,
) : (LazyItemScope, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x51) != 16 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1431007560,
                    changed,
                    -1,
                    "me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen.<anonymous>.<anonymous>.<anonymous> (StaffMenuScreen.kt:200)",
                )
            }
            // A new HelpMenuClickHandler is created on each run that is not skipped; it holds only
            // the view model.
            HelpMenuGroup(
                Modifier.padding(
                    vertical = 20.dp
                ),
                helpMenuGroupOf(helpMenuGroup),
                HelpMenuClickHandler(viewModel),
                composer,
                70,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This branch is reached only after composer!! has run, so composer is non-null here
            // and the previously drawn help group stays in place.
            composer.skipToGroupEnd()
        }
    }
}
