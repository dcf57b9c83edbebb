/*
 * Renders the edit-mode switch that shows or hides the reason list, followed by a 32 dp spacer
 * that is drawn in every mode.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TodoToggleItem(
    private val isEditMode: Boolean,
    private val flag: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {

    /**
     * Writes through setReasonListVisible, the same extension that ReasonListItem reads back
     * through isReasonListVisible.
     */
    private fun onTodoFlagChanged(flag: MutableState<Boolean>, value: Boolean) {
        flag.setReasonListVisible(value)
    }

    @Composable
    override fun invoke(toggle: LazyItemScope) {
        if (isEditMode) {
            val flags = flag.isReasonListVisible()
            // Remembered so renderForAll gets the same callback instance on each recomposition.
            val onFlagChanged = remember { { checked: Boolean -> onTodoFlagChanged(flag, checked) } }
            renderForAll(flags, onFlagChanged)
        }
        Spacer(
            Modifier.height(32.dp),
        )
    }
}
