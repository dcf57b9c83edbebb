/*
 * Renders one row of a paged document task list, shaped as a lazy-list item lambda that takes an
 * index. It reads the task at that index and hands it, with the screen's type and status, to
 * showTaskCardRoute. A navigate action from the card writes that task into the shared selectedTask
 * state.
 */
package me.obteno.io.feature.document.status

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import document.state.DocumentStatusUiState
import me.obteno.io.shared.document.DocumentTask
import me.obteno.io.shared.user.User

class DocumentTaskItems(
    private val items: LazyPagingItems<DocumentTask>,
    private val uiState: DocumentStatusUiState,
    private val onTaskClick: (DocumentTask) -> Unit,
    private val selectedTask: MutableState<DocumentTask?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int): Unit {
        // Indexing LazyPagingItems can give null for a position whose page is not loaded yet, and
        // such a row renders nothing.
        val task = items[index]
        if (task != null) {
            showTaskCardRoute(
                type = uiState.type,
                status = uiState.status,
                model = task,
                onTaskClick = onTaskClick,
                onNavigate = { user ->
                    onTaskUserSelected(task, selectedTask, user)
                },
            )
        }

    }

    companion object {
        private fun onTaskUserSelected(
            task: DocumentTask,
            selectedTask: MutableState<DocumentTask?>,
            user: User,
        ) {
            applySelectedTask(selectedTask, task)
        }
    }
}
