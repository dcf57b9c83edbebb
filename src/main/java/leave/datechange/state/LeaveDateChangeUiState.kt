/*
 * Holds a leave date change request as a whole. It carries the original leave, the leaves after
 * the change, the attachment type, the memo texts and whether the request button is enabled.
 */
package leave.datechange.state

import me.obteno.io.feature.leave.reminder.datechange.model.AttachType
import org.joda.time.DateTime

data class LeaveDateChangeUiState(
    val beforeLeave: LeaveUiState,
    val afterLeaves: List<LeaveUiState>,
    val attachType: AttachType,
    val memo: String,
    val memoDesc: String,
    val requestButtonEnable: Boolean,
) {
    /**
     * Adds the leaveDateCount of every after-change leave, giving 0.0 when afterLeaves is empty;
     * for example, 1.0 and 0.5 give 1.5.
     */
    fun sumLeaveDateCount() = afterLeaves.sumOf { it.leaveDateCount }
    
    companion object {
        fun createDefault() : LeaveDateChangeUiState {
            return LeaveDateChangeUiState(
                beforeLeave = LeaveUiState(dateTime = DateTime(), leaveDateCount = 0.0),
                afterLeaves = listOf(),
                attachType = AttachType.NONE,
                memo = "",
                memoDesc = "",
                requestButtonEnable = false,
            )
        }
    }
}
