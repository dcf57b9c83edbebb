/*
 * Renders the attendance menu group as a lazy list item, reading the group from State so it
 * recomposes on change. Item clicks go through AttendanceMenuClick to the view model.
 */
package me.obteno.io.architecture.staff.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.menuGroup
import dimension.DpUnit

internal class StaffMenuScreenStaffMenuScreenClosure1x1x2(
    private val attendanceMenuGroupDelegate: State<MenuGroup?>,
    private val viewModel: StaffMenuViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        menuGroup(
            modifier = Modifier.padding(
                                vertical = DpUnit.toDp(20)
                            ),
            menuGroup = attendanceMenuGroupDelegate.value,
            onMenuClick = AttendanceMenuClick(viewModel)
        )
    }

}
