/*
 * Models the punch-out request screen as either a loading placeholder or a Success holding the
 * formatted request, the requester, the requested punch-out details, the optional processing
 * details and the approval status.
 */
package attendance.punchout

import me.obteno.io.feature.approval.attendance.model.ProcessStatus
import attendance.punch.PunchOutCreationRequestInfo
import attendance.punch.ProcessInfo
import attendance.punch.ProcessedRecordInfo
import attendance.punch.UserUiState

sealed interface PunchOutState {
    data object Loading : PunchOutState

    /**
     * toSuccessState builds this and never passes isUserHistoryMode, so mapped states keep it
     * false.
     */
    data class Success(
        val requestDate: String,
        val requestUser: UserUiState,
        val reason: String?,
        val punchOutCreationRequestInfo: PunchOutCreationRequestInfo,
        val process: ProcessInfo?,
        val status: ProcessStatus,
        val processedRecord: ProcessedRecordInfo? = null,
        val isUserHistoryMode: Boolean = false,
    ) : PunchOutState {
        // 처리 정보가 있으면 이미 처리된 요청
        val isProcessed: Boolean
            get() = process != null
    }
}
