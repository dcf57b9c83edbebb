/*
 * Draws one lazy-list entry driven by isPsidCardVisible and viewModel.psidReason: the element at
 * index, cast to TaskData, goes to DisplayUndoCard with isEditMode. Only a
 * TaskUiModel.HeaderNoCount item receives an action, a ToggleFlagSixAction over isPsidCardVisible
 * that is created on its first composition and remembered; other items pass null. Replaceable
 * groups nest strictly, three deep for a header.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import me.obteno.io.architecture.staff.task.compose.TaskUiModel
import me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel
import me.obteno.io.shared.task.TaskData

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x24(
    private val items: List<Any>,
    private val isEditMode: Boolean,
    private val viewModel: TaskUndoReasonViewModel,
    private val isPsidCardVisible: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change flags for the scope and index arguments
        var compoundKeyHash = changed
        if (changed and 0x6 == 0) {
            compoundKeyHash = compoundKeyHash or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            // Index uses bits 0x30 the same way: 0x20 when it differs from the last composition
            // and 0x10 when it is equal. The composer is checked only if the caller left both bits
            // clear.
            compoundKeyHash = compoundKeyHash or if (composer.changed(index)) 0x20 else 0x10
        }
        if (compoundKeyHash and 0x93 != 0x92 || !composer.skipping) {
            // Start and end are both guarded by isTraceInProgress, so each traced call opens and
            // closes its section within this method.
            if (isTraceInProgress()) {
                traceEventStart(-632812321, compoundKeyHash, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val item = items[index] as TaskData
            composer.startReplaceableGroup(1827448807)
            val isVisible = readPsidCardVisible(isPsidCardVisible)
            val reason = viewModel.psidReason
            composer.startReplaceableGroup(-1465061977)
            @Suppress("UNCHECKED_CAST")
            val action = if (item is TaskUiModel.HeaderNoCount) {
                composer.startReplaceableGroup(5004770)
                val it = composer.rememberedValue()
                val remembered = if (it == Composer.Empty) {
                    val value = ToggleFlagSixAction(isPsidCardVisible)
                    composer.updateRememberedValue(value)
                    value
                } else {
                    it
                }
                composer.endReplaceableGroup()
                // The cast is unchecked and relies on this slot holding the action stored by the
                // branch above.
                remembered as () -> Unit
            } else {
                null
            }
            composer.endReplaceableGroup();DisplayUndoCard(isEditMode, item, isVisible, reason, action, composer, 0, 0)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
