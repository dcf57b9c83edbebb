/*
 * Pairs mutable reason text with a workplace id, plus a selectedIndex that starts at -1 until code
 * assigns one.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.runtime.MutableState

data class JourneyPlanReasonModel(
    val input: MutableState<String>,
    val workplaceId: String
) {
    var selectedIndex: Int = -1
}
