/*
 * Screen states for a modification request: a Loading placeholder or a Success snapshot. Success
 * holds formatted dates, mapped records, the schedule, optional process details, and flags for
 * trace visibility, loading and user-history mode.
 */
package modification

import attendance.punch.ProcessInfo
import attendance.punch.ScheduleInfo
import attendance.punch.UserUiState
import me.obteno.io.feature.approval.attendance.model.ProcessStatus
import me.obteno.io.feature.approval.attendance.screen.modification.model.RequestType

sealed interface ModificationUiState {
    data object Loading : ModificationUiState

    /**
     * isUserHistoryMode defaults to false, and the request mapper does not pass it.
     */
    data class Success(
        val requestUser: UserUiState,
        val requestDate: String,
        val requestReason: String?,
        val requestType: RequestType,
        val beforeRecord: RecordInfo?,
        val afterRecord: RecordInfo?,
        val scheduleInfo: ScheduleInfo,
        val isAttendanceTraceVisible: Boolean,
        val isLoading: Boolean,
        val process: ProcessInfo?,
        val status: ProcessStatus,
        val isUserHistoryMode: Boolean = false
    ) : ModificationUiState {
        // Whether process details are present.
        val hasProcess: Boolean
            get() = process != null
    }
}
