/*
 * Maps a workplace modify request into the summary state shown for approval. It formats the
 * request time, converts the user and current workplace info, and builds a second workplace state
 * that pairs the existing name and code with the requested address and coordinates.
 */
package approval.summary

import app.datetime.DateTimeUtils
import app.workplace.mapper.toUserUiState
import app.workplace.mapper.toWorkplaceUiState
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import me.obteno.io.architecture.approvalV2.workplace.summary.model.ApprovalSummaryUiState
import workplace.modify.WorkplaceModifyRequestEntity

/**
 * When formatDate returns null, the date is shown as an empty string.
 */
fun WorkplaceModifyRequestEntity.toApprovalSummaryUiState(): ApprovalSummaryUiState =
    ApprovalSummaryUiState(
        DateTimeUtils.formatDate(
            requestInfo.requestDt,
            DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
        ) ?: "",
        userInfo.toUserUiState(),
        requestInfo.requestReason,
        workplaceInfo.toWorkplaceUiState(),
        WorkplaceUiState(
            workplaceInfo.workplaceName,
            workplaceInfo.workplaceCode,
            requestInfo.address,
            requestInfo.addressDetail,
            requestInfo.latitude,
            requestInfo.longitude
        )
    )
