/*
 * Renders the badge for one status option of the task filter row, reading the status from items at
 * the given index. The badge looks selected only when that status equals selectedTaskStatus.
 * Clicks go through StatusClickAction to onClickStatusOption.
 */
package me.obteno.io.feature.workplace.todo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import me.obteno.core.common.enums.TodoTaskUIStatus
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import app.graphics.palette.ColorPalette

// --- Top-level Class for Task Status Filter Item Block ---
// Item content for each status option of the task filter row.
internal class TodoDetailScreenTodoTaskFilterRowLambdaLambdaInlinedItemsDefaultClosure34x33x4(
    private val items: List<TodoTaskUIStatus>,
    private val selectedTaskStatus: TodoTaskUIStatus?,
    private val onClickStatusOption: (TodoTaskUIStatus?) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until items.size; otherwise the list lookup throws
        // IndexOutOfBoundsException.
        val status = items[index]

        // If selectedTaskStatus is null, no option matches, so every status badge uses the
        // unselected colours. In that state only the "all" badge appears selected.
        val selectedBackground =
            if (selectedTaskStatus == status) ColorPalette.selectedColor
            else ColorPalette.unselectedColor
        val selectedText =
            if (selectedTaskStatus == status) ColorPalette.defaultColor
            else ColorPalette.selectedColor
        val borderColor =
            if (selectedTaskStatus == status) ColorPalette.selectedColor
            else ColorPalette.defaultColor

        IOCapsuleBadge(
            clickable = true,
            shapeSpacing = SpacingTokens.Medium,
            lineStyle = LineStyle.Line(selectedBackground),
            label = stringResource(status.labelResId),
            contentColor = selectedText,
            backgroundColor = borderColor,
            onClick = remember(onClickStatusOption, status) { StatusClickAction(onClickStatusOption, status) }
        )
    }
}
