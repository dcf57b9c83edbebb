package me.obteno.io.feature.workplace.todo

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import me.obteno.core.common.enums.TodoTaskUIStatus
import me.obteno.io.feature.workplace.detail.card.todoCard
import me.obteno.io.shared.todo.ConfirmType
import app.attendance2.WorkplaceTodoTaskModel
import app.graphics.palette.ColorPalette
import util2.parseDateTime

// --- Top-level Class for Todo Card Item Block ---
internal class TodoCardItem(
    private val onCardClick: (String, String) -> Unit
) {

    @Composable
    fun invoke(
        item: LazyItemScope,
        todoItem: WorkplaceTodoTaskModel?
    ) {
        // A null item renders nothing, leaving an empty slot in the list.
        if (todoItem != null) {
            // Background and clip use the same 16dp shape so the card content stays inside the
            // rounded fill.
            val modifier = Modifier
                .background(
                    color = ColorPalette.defaultColor,
                    shape = RoundedCornerShape(16.dp)
                )
                .clip(shape = RoundedCornerShape(16.dp))

            // Call the external todoCard Composable
            todoCard(
                modifier = modifier,
                messageType = ConfirmType.entries.firstOrNull { it.name == todoItem.type },
                status = TodoTaskUIStatus.findByState(todoItem.status),
                categoryName = todoItem.detail.category?.name ?: "",
                remarks = todoItem.detail.remarks,
                dueDate = todoItem.detail.dueDate.parseDateTime(),
                onClick = remember(onCardClick, todoItem) { invokeCardClick(onCardClick, todoItem) }
            )
        }
    }

    private fun invokeCardClick(onCardClick: (String, String) -> Unit, todoItem: WorkplaceTodoTaskModel): () -> Unit {
        return { onCardClick(todoItem.id, todoItem.detail.todoId) }
    }
}
