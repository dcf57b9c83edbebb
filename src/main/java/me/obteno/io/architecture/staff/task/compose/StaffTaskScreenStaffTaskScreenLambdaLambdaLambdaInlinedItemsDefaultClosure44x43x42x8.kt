/*
 * Draws one row of the document task list as a TaskCard with the current document card and task
 * count visibility. For a TaskUiModel.Header row it remembers a DocumentToggle keyed on
 * taskPositionList, so a header tap passes TaskType.DOCUMENT to togglePlanSelection and flips
 * isDocumentCardVisible; other rows pass null.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.remember
import me.obteno.io.architecture.staff.task.compose.card.TaskCard
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType

/**
 * Item content of the document task list.
 */
class StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x8(
    private val items: List<TaskData>,
    private val isTaskCountVisible: l1_2<Boolean>,
    private val taskPositionList: List<TaskType>,
    private val onClickItem: (TaskData) -> Unit,
    private val isDocumentCardVisible: f0_2<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws.
        val data = items[index]
        val documentCardVisible = readDocumentCardVisible(isDocumentCardVisible)
        val taskCountVisible = isTaskCountVisible.value
        // Only the header item toggles the card
        val onHeaderClick: (() -> Unit)? = if (data !is TaskUiModel.Header) {
            null
        } else {
            remember(taskPositionList) { DocumentToggle(taskPositionList, isDocumentCardVisible) }
        }
        // Named arguments bind onHeaderClick and onClickItem, unlike the journey plan row, which
        // passes them positionally.
        TaskCard(
            data,
            documentCardVisible,
            taskCountVisible,
            onHeaderClick = onHeaderClick,
            onClickItem = onClickItem,
        )
    }
}
