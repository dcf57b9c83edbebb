/*
 * Maps a network delegation-request record to the app's ApprovalDelegateRequest, converting each
 * user field with toUserFromSimple and each date string with parseDateTime. startDate, endDate and
 * requestDt are force-unwrapped, so a parse result of null there throws NullPointerException;
 * optional users and processedDt stay null.
 */
package mapper2

import util2.parseDateTime
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.data.network.model.approval.RestApprovalDelegationRequestLookupResponse
import me.obteno.io.shared.approval.ApprovalDelegateRequest
import app.mapper3.toUserFromSimple

fun RestApprovalDelegationRequestLookupResponse.ApprovalDelegationRequest.toDelegateRequest(): ApprovalDelegateRequest {
    return ApprovalDelegateRequest(
        delegationId = this.delegationId,
        clientId = this.clientId,
        applicant = this.applicant.toUserFromSimple(),
        delegationTargetUser = this.delegationTargetUser.toUserFromSimple(),
        startDate = this.startDate.parseDateTime()!!,
        endDate = this.endDate.parseDateTime()!!,
        requestStatus = this.requestStatus?.let {
            // The status string must match an enum name exactly; an unknown name and a null status
            // both become WAIT.
            try {
                ApprovalConst.RequestStatus.valueOf(it)
            } catch (e: IllegalArgumentException) {
                ApprovalConst.RequestStatus.WAIT // 기본값
            }
        } ?: ApprovalConst.RequestStatus.WAIT,
        requestMemo = this.requestMemo,
        cancelMemo = this.cancelMemo,
        rejectMemo = this.rejectMemo,
        processor = this.processor?.toUserFromSimple(),
        regUser = this.regUser?.toUserFromSimple(),
        requestDt = this.requestDt.parseDateTime()!!,
        processedDt = this.processedDt?.let { it.parseDateTime() },
        isExpired = this.isExpired,
        isDelegationRequestApprover = this.isDelegationRequestApprover
    )
}
