package me.obteno.io.architecture.staff

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import me.obteno.io.architecture.staff.task.TaskFilterState
import me.obteno.io.architecture.staff.task.compose.TaskFilterScreen

/**
 * OpenFilterContent - content of the task filter opened by [openFilter].
 *
 * Renders the task filter inside [MaterialTheme] for the given filter group; choosing a
 * sub-filter applies it on the staff view model and closes the fragment's bottom dialog.
 */
class OpenFilterContent(
    private val filterState: TaskFilterState,
    private val fragment: StaffFragment,
) : @Composable (() -> Unit) -> Unit {

    /**
     * The content lambda passed in is never called; the filter sheet closes through the
     * fragment's bottom dialog instead.
     */
    @Composable
    override operator fun invoke(it: () -> Unit) {
        MaterialTheme {
            // The dismiss lambda is remembered and rebuilt only when the fragment changes, so
            // TaskFilterScreen gets the same instance across recompositions.
            val onDismiss = remember(fragment) { { dismissDialog() } }
            TaskFilterScreen(filterState, fragment.viewModel, onDismiss)
        }
    }

    /**
     * 필터 다이얼로그 종료 로직
     */
    private fun dismissDialog() {
        // The reference is cleared after dismissing so a later filter dialog starts fresh.
        fragment.bottomDialog?.dismiss()
        fragment.bottomDialog = null
    }
}
