/*
 * Each invoke sends StaffMenuAction.PoweredByClick to the view model's onAction, which gives the
 * banner a plain no-argument callback.
 */
package me.obteno.io.architecture.staff.menu.compose

import me.obteno.io.architecture.staff.menu.StaffMenuViewModel

internal class PoweredByClickHandler(
    private val viewModel: StaffMenuViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(StaffMenuViewModel.StaffMenuAction.PoweredByClick)
    }
}
