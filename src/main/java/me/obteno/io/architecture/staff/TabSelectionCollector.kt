package me.obteno.io.architecture.staff

import app.binding.StaffMainBinding
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.cps.R.id as ResourceIds

/**
 * TabSelectionCollector
 *
 * Collects tab selection events, checks the matching bottom navigation item
 * and switches the fragment to the selected tab.
 */
class TabSelectionCollector(private val fragment: StaffFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val index = value
        // Only indices 0 to 2 map to menu items; any other value throws and ends the collection.
        val menuId = when (index) {
            0 -> ResourceIds.staffHome // Find selected Menu Item Id
            1 -> ResourceIds.staffTask // from key Fragment index
            2 -> ResourceIds.staffMenu
            else -> throw IllegalArgumentException("Unknown Fragment Index")
        }
        (fragment.viewDataBinding as StaffMainBinding).bottomNav.menu.findItem(menuId).isChecked = true
        // previousPage is passed as it stands, before selectTab runs.
        fragment.switchTab(fragment.viewModel.previousPageIndex, index)
    }
}
