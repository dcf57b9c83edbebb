/*
 * Turns a workplace modify request into the UI state for one approval history entry. It formats
 * the request and result times, maps the approver and the requester, and builds two workplace
 * snapshots. The requested snapshot always takes the request's address and coordinates. The
 * original snapshot comes from the stored before-approval fields when the status is COMPLETE, and
 * from the current workplace info otherwise.
 */
package v8

import app.datetime.DateTimeUtils
import app.workplace.mapper.toUserUiState
import app.workplace.mapper.toWorkplaceUiState
import me.obteno.domain.ext.me.obteno.io.shared.requset.ApprovalStatus
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import workplace.modify.WorkplaceModifyRequestEntity

fun WorkplaceModifyRequestEntity.toUiState(): WorkplaceApprovalHistoryUiState {
	// A request with no result time yet keeps resultDt null, and that null is passed on to the UI
	// state.
	val resultDt = requestInfo.resultDt?.let {
		val resultDate = DateTimeUtils.formatDate(it, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
		resultDate
	}
	val requestDt = DateTimeUtils.formatDate(requestInfo.requestDt, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
    // A missing approver makes the whole mapping fail with IllegalStateException instead of
    // producing a partial state.
    val approvalUser = approvalUserInfo?.toUserUiState() ?: throw IllegalStateException("approvalUser는 null일 수 없음")

    return WorkplaceApprovalHistoryUiState(
		requestInfo.approvalStatus,
        resultDt,
        requestDt,
		requestInfo.requestReason,
		requestInfo.rejectMemo,
		requestInfo.workplaceImage,
        approvalUser,
        userInfo.toUserUiState(),
        if (requestInfo.approvalStatus == ApprovalStatus.COMPLETE) {
            // Missing before-approval values fall back to empty strings and 0.0 coordinates, which
            // the UI state's address checks then compare as ordinary values.
            WorkplaceUiState(
				workplaceName = workplaceInfo.workplaceName,
                workplaceCode = workplaceInfo.workplaceCode,
				workplaceAddress = requestInfo.addressBeforeApproval ?: "",
				workplaceDetailAddress = requestInfo.addressDetailBeforeApproval ?: "",
                workplaceLat = requestInfo.latitudeBeforeApproval ?: 0.0,
                workplaceLng = requestInfo.longitudeBeforeApproval ?: 0.0
            )
        } else {
            workplaceInfo.toWorkplaceUiState()
        },
        WorkplaceUiState(
			workplaceName = workplaceInfo.workplaceName,
            workplaceCode = workplaceInfo.workplaceCode,
			workplaceAddress = requestInfo.address,
			workplaceDetailAddress = requestInfo.addressDetail,
            workplaceLat = requestInfo.latitude,
            workplaceLng = requestInfo.longitude
        )
    )
}
