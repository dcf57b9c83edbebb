/*
 * Renders one item of the lazy approval-status list. It looks up the step at the given index and
 * finds its approval record. It then picks the card's history position and pending flag. Finally
 * it lays out ApprovalStatusCard through a remembered ApprovalItemMeasurePolicy, which pads the
 * first and last cards toward the center.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout

import java.util.concurrent.atomic.AtomicReference

import me.obteno.design_system.HistoryPosition
import me.obteno.io.shared.approval.ApprovalInfo
import me.obteno.io.shared.approval.ApprovalStep
import me.obteno.io.shared.leave.ApproveProgressType
import me.obteno.io.shared.leave.LeaveReminderPlanDetail

internal class LeaveReminderRequestScreenApprovalStatusHeaderInvokeLambdaInlinedItemsIndexedDefaultClosure1x5x3(
    val  items: List<ApprovalStep>,
    val  planDetail: LeaveReminderPlanDetail,
    val  boxScope: BoxWithConstraintsScope,
    val  stepList: List<ApprovalStep>,
    val  lastApprovedStep: AtomicReference<Int?>,
    val  onClickCard: (ApprovalInfo?, ApprovalStep?, ApproveProgressType?) -> Unit
) {
    @Composable
    fun invoke(itemScope: LazyItemScope,
                        index: Int
    ) {
        val step: ApprovalStep = this.items[index]
        // findLast returns the latest record with a matching step number, so repeated records for
        // one step resolve to the last one. The result is null when nothing matches or when
        // aprvInfoList is null.
        val approvalInfo = planDetail.aprvInfoList?.findLast { it.aprvStep == step.aprvStep }
        // Keyed on box scope, index and step list, so the same policy instance is reused across
        // recompositions until one of these changes.
        val measurePolicy = remember(boxScope, index, stepList) {
            ApprovalItemMeasurePolicy(boxScope, index, stepList)
        }
        // Position depends on stepList, not items. A one-step list is SOLO before any index check
        // runs, so its index 0 never becomes FIRST.
        val position =
            if (stepList.size == 1)
                HistoryPosition.SOLO
            else if (index == 0)
                HistoryPosition.FIRST
            else if (index == stepList.size - 1)
                HistoryPosition.LAST
            else HistoryPosition.MIDDLE
        // The step right after the last approved one is the one currently pending
        val isNextStep: Boolean = step.aprvStep == lastApprovedStep.get()?.plus(1)

        Layout(
            content = {
                ApprovalStatusCard(position,
                    step,
                    approvalInfo,
                    isNextStep,
                    planDetail.aprvProgress,
                    onClickCard)
            },
            measurePolicy = measurePolicy
        )
    }

}
