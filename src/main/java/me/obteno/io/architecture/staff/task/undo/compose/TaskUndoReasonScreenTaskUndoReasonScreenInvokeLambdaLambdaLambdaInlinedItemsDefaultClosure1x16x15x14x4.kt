/*
 * Draws one lazy-list entry: the element at index is cast to TaskData and passed to
 * DisplayUndoCard with isEditMode and the value read from isJourneyPlanCardVisible. The reason
 * comes from the item rather than from a view model. Only a TaskUiModel.HeaderNoCount item gets a
 * remembered ToggleFlagOneAction over isJourneyPlanCardVisible. Change flags for scope and index
 * choose between running the body and skipping the group.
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
import me.obteno.io.shared.task.TaskData

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x4(
    private val items: List<Any>,
    private val isEditMode: Boolean,
    private val isJourneyPlanCardVisible: MutableState<Boolean>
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
        // Example: changed 0x80 with scope changed and index unchanged gives 0x94; masked with
        // 0x93 that is 0x90, not 0x92, so the body runs.
        if (compoundKeyHash and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, compoundKeyHash, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val item = items[index] as TaskData
            composer.startReplaceableGroup(29459050)
            val isVisible = readJourneyPlanCardVisible(isJourneyPlanCardVisible)
            // Only a TaskUiModel.ReasonField supplies its input as the reason; every other item
            // passes null.
            val reason = if (item is TaskUiModel.ReasonField) {
                item.input
            } else {
                null
            }
            composer.startReplaceableGroup(1247886914)
            @Suppress("UNCHECKED_CAST")
            val action = if (item is TaskUiModel.HeaderNoCount) {
                composer.startReplaceableGroup(5004770)
                val it = composer.rememberedValue()
                // The first composition of this item finds Composer.Empty and stores a new action;
                // later passes reuse that same instance.
                val remembered = if (it == Composer.Empty) {
                    val value = ToggleFlagOneAction(isJourneyPlanCardVisible)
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
            // Reuses this item's previous output without re-running DisplayUndoCard.
            composer.skipToGroupEnd()
        }
    }
}
