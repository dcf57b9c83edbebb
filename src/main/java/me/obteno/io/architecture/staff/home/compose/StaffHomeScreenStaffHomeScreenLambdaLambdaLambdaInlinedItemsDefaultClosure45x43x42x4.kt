/*
 * Renders one location request card per lazy list index from a fixed list of LocationCheckCall
 * items. Each card gets a StaffHomeToggleCallback that dispatches a LocationCheckToggle action for
 * its own item.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.attendance.trace2.LocationCheckCall
import me.obteno.io.architecture.staff.home.StaffHomeViewModel
import me.obteno.io.architecture.staff.home.compose.card.LocationRequestCard

class StaffHomeScreenStaffHomeScreenLambdaLambdaLambdaInlinedItemsDefaultClosure45x43x42x4(
    private val items: List<LocationCheckCall>,
    private val viewModel: StaffHomeViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val locationCheck = items[index]
        // Keyed on both the view model and the item, so a new callback is made only when either of
        // them changes.
        val onToggle = remember(viewModel, locationCheck) {
            StaffHomeToggleCallback(viewModel, locationCheck)
        }
        LocationRequestCard(
            item = locationCheck,
            onClick = onToggle
        )
    }
}
