/*
 * Renders the lazy-list item that shows or hides the reason card with an animation. Visibility is
 * read from the shared MutableState on each recomposition, so flipping it elsewhere animates the
 * card in or out.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel

class ReasonListItem(
    private val columnScope: ColumnScope,
    private val reasonListVisible: MutableState<Boolean>,
    private val reasons: State<List<TaskAuditReason>>,
    private val viewModel: TaskUndoReasonViewModel,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(list: LazyItemScope) {
        // Animates within the captured ColumnScope rather than the LazyItemScope passed to invoke,
        // which goes unused.
        columnScope.AnimatedVisibility(
            visible = reasonListVisible.isReasonListVisible(),
        ) {
            UndoTaskTypeCard(
                reasons = reasons.value,
                c2eProcess = viewModel.c2eReason,
            )
        }
    }
}
