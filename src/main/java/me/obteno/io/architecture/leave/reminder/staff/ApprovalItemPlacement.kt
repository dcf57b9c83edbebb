package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.ui.layout.Placeable

internal class ApprovalItemPlacement(
    val index: Int,
    val startPadding: Int,
    val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Places the measured item at its row origin, with the first step offset by the centering
     * padding worked out during measurement.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Only the first step is shifted right by its start padding
        val x = if (index == 0) startPadding else 0
        with(scope) {
            placeable.place(x, 0)
        }
    }

}
