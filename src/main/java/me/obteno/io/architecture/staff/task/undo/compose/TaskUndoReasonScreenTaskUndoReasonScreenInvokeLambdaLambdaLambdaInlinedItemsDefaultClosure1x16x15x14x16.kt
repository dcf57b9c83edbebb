/*
 * Draws one lazy-list entry: the element at index is cast to TaskData and handed to
 * DisplayUndoCard with isEditMode, the value read from isC2eCardVisible and
 * viewModel.journeyPlanReason. Only TaskUiModel.HeaderNoCount items also get an action, a
 * ToggleFlagFourAction over the same isC2eCardVisible state, which is created once and kept in
 * that item's remembered slot. Each startReplaceableGroup is closed in reverse order of opening,
 * which keeps the composer's slot table aligned across recompositions.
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

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x16(
    private val items: List<Any>,
    private val isEditMode: Boolean,
    private val viewModel: TaskUndoReasonViewModel,
    private val isC2eCardVisible: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change flags for the scope and index arguments
        var compoundKeyHash = changed
        if (changed and 0x6 == 0) {
            compoundKeyHash = compoundKeyHash or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            compoundKeyHash = compoundKeyHash or if (composer.changed(index)) 0x20 else 0x10
        }
        // The body is skipped only if the bits under mask 0x93 equal 0x92 and the composer is
        // skipping. That means scope and index are flagged unchanged (0x2, 0x10), the caller has
        // set 0x80, and 0x1 is clear. Example: changed 0x80 with both unchanged gives 0x92, so the
        // previous output is reused.
        if (compoundKeyHash and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, compoundKeyHash, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // An element that is not TaskData throws ClassCastException, and an index outside
            // items throws IndexOutOfBoundsException.
            val item = items[index] as TaskData
            composer.startReplaceableGroup(-1819502901)
            val isVisible = readC2eCardVisible(isC2eCardVisible)
            val reason = viewModel.journeyPlanReason
            composer.startReplaceableGroup(-2136895002)
            @Suppress("UNCHECKED_CAST")
            val action = if (item is TaskUiModel.HeaderNoCount) {
                composer.startReplaceableGroup(5004770)
                val it = composer.rememberedValue()
                // Composer.Empty marks a slot never written, so the action is built on this item's
                // first composition and the stored instance is reused afterwards.
                val remembered = if (it == Composer.Empty) {
                    val value = ToggleFlagFourAction(isC2eCardVisible)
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
