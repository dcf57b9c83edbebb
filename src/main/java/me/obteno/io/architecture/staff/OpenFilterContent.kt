package me.obteno.io.architecture.staff

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import me.obteno.io.architecture.staff.task.TaskFilterState

/**
 * OpenFilterContent - content of the task filter opened by [openFilter].
 *
 * Renders the task filter inside [MaterialTheme], using the given filter state
 * and forwarding submit and dismiss to the fragment.
 */
class OpenFilterContent(
    private val filterState: TaskFilterState,
    private val fragment: StaffFragment,
) : @Composable (() -> Unit) -> Unit {

    /**
     * The content lambda passed in is never called; only the task filter is rendered.
     */
    @Composable
    override operator fun invoke(it: () -> Unit) {
        MaterialTheme {
            // Edits go to filterState.draft only; the committed filter changes only if the
            // fragment's submitFilter changes it.
            TaskFilter(
                filter = filterState.committed,
                candidateFilter = filterState.draft,
                onCandidateFilterChanged = { filterState.draft = it },
                onSubmitFilter = { fragment.submitFilter(it) },
                onDismissRequest = { fragment.dismissFilter() }
            )
        }
    }
}
