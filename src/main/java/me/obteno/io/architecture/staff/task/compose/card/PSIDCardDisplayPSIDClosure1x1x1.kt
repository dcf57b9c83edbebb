/*
 * Builds the click handler for a PSID task card: only when the card is enabled does it map the
 * task type and state to an analytics sub-action, track it under the StoreCollect action and then
 * pass the task to onClick. A disabled card does nothing, so neither tracking nor the callback
 * runs. Tracking runs before the callback, so the event is recorded before any navigation that
 * onClick starts.
 */
package me.obteno.io.architecture.staff.task.compose.card

import me.obteno.io.architecture.util.Analysis
import me.obteno.io.data.G
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskPSID

/**
 * PSID card click: when the card is enabled, reports the store-collect event for the task type and state,
 * then forwards the click.
 */
internal class PSIDCardDisplayPSIDClosure1x1x1(
    private val isEnabledCard: Boolean,
    private val data: TaskPSID,
    private val onClick: (TaskData) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isEnabledCard) {
            val taskType = data.taskType
            // The type checks run in order: inventory, then price, then sales, and any other
            // taskType falls into the Display group. Within each group, state "1" gives Comp, "2"
            // gives Incomp and any other value gives Wait. For example, a sales task with state
            // "2" yields Sales_Incomp.
            val subAction: Analysis.StaffTask.SubAction = when {
                taskType == G.FM_TYPE.INVENTORY.taskId -> when (data.state) {
                    "1" -> Analysis.StaffTask.SubAction.Inventory_Comp
                    "2" -> Analysis.StaffTask.SubAction.Inventory_Incomp
                    else -> Analysis.StaffTask.SubAction.Inventory_Wait
                }
                taskType == G.FM_TYPE.PRICE.taskId -> when (data.state) {
                    "1" -> Analysis.StaffTask.SubAction.Price_Comp
                    "2" -> Analysis.StaffTask.SubAction.Price_Incomp
                    else -> Analysis.StaffTask.SubAction.Price_Wait
                }
                taskType == G.FM_TYPE.SALES.taskId -> when (data.state) {
                    "1" -> Analysis.StaffTask.SubAction.Sales_Comp
                    "2" -> Analysis.StaffTask.SubAction.Sales_Incomp
                    else -> Analysis.StaffTask.SubAction.Sales_Wait
                }
                else -> when (data.state) {
                    "1" -> Analysis.StaffTask.SubAction.Display_Comp
                    "2" -> Analysis.StaffTask.SubAction.Display_Incomp
                    else -> Analysis.StaffTask.SubAction.Display_Wait
                }
            }
            Analysis.StaffTaskTracker.track(Analysis.StaffTask.Action.StoreCollect, subAction)
            onClick(data)
        }
    }
}
