/*
 * Draws one lazy-list entry from isLgrCardVisible and viewModel.lgrReason: the element at index is
 * cast to TaskData and passed to DisplayUndoCard with isEditMode. A TaskUiModel.HeaderNoCount item
 * also gets a ToggleFlagFiveAction over isLgrCardVisible, stored once in its remembered slot; all
 * other items pass a null action. When the scope and index flags allow it and the composer is
 * skipping, the whole group is skipped instead.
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

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x20(
    private val items: List<Any>,
    private val isEditMode: Boolean,
    private val viewModel: TaskUndoReasonViewModel,
    private val isLgrCardVisible: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change flags for the scope and index arguments
        var compoundKeyHash = changed
        // Bits 0x6 of changed already describe scope when the caller has set them. Only if both
        // are clear is the composer asked, which adds 0x4 for a changed scope and 0x2 for an
        // unchanged one.
        if (changed and 0x6 == 0) {
            compoundKeyHash = compoundKeyHash or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            compoundKeyHash = compoundKeyHash or if (composer.changed(index)) 0x20 else 0x10
        }
        if (compoundKeyHash and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, compoundKeyHash, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val item = items[index] as TaskData
            composer.startReplaceableGroup(-2143511284)
            val isVisible = readLgrCardVisible(isLgrCardVisible)
            val reason = viewModel.lgrReason
            composer.startReplaceableGroup(346505093)
            @Suppress("UNCHECKED_CAST")
            val action = if (item is TaskUiModel.HeaderNoCount) {
                composer.startReplaceableGroup(5004770)
                val it = composer.rememberedValue()
                val remembered = if (it == Composer.Empty) {
                    val value = ToggleFlagFiveAction(isLgrCardVisible)
                    composer.updateRememberedValue(value)
                    value
                } else {
                    it
                }
                composer.endReplaceableGroup()
                remembered as () -> Unit
            } else {
                null
            }
            composer.endReplaceableGroup(); DisplayUndoCard(isEditMode, item, isVisible, reason, action, composer, 0, 0)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Leaves this item's previously emitted output in place.
            composer.skipToGroupEnd()
        }
    }

}
