/*
 * Flow collector that forwards each emitted tab index to the view model's tab click handler.
 */
package me.obteno.io.feature.schedule.excel.edit

import kotlinx.coroutines.flow.FlowCollector

class SelectedIndexCollector(
	val viewModel: ScheduleExcelBottomEditContentViewModel,
) : FlowCollector<Int> {
	override suspend fun emit(value: Int) = updateIndex(value)

	suspend fun updateIndex(selectedIndex: Int) {
		viewModel.onClickTab(selectedIndex)
	}
}
