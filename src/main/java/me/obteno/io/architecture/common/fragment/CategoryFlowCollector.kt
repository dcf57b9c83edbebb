/*
 * Forwards each search string the flow emits to the view model's name filter, but only when the
 * dialog's type is BOARD or BOARD_CHANGE_CATEGORY; other types ignore it.
 */
package me.obteno.io.architecture.common.fragment

import kotlinx.coroutines.flow.FlowCollector

class CategoryFlowCollector(fragment: SelectCategoryDialogFragment): FlowCollector<String> {

    private val fragment = fragment
    override suspend fun emit(value: String) {
        applyKeyword(value)
    }

    private suspend fun applyKeyword(searchKeyWord : String) {
        if (fragment.type == SelectCategoryType.BOARD ||
            fragment.type == SelectCategoryType.BOARD_CHANGE_CATEGORY) {
            fragment.viewModel.filterByName(searchKeyWord)
        }
    }
}
