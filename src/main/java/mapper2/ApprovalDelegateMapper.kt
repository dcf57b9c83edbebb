package mapper2

import dateutil.parseDateTime
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.data.network.model.approval.RestApprovalDelegationRequestLookupResponse
import me.obteno.io.shared.approval.ApprovalDelegateRequest
import usermapper.toUserFromSimple

/**
 * Maps one delegation request from the REST lookup response; startDate, endDate and requestDt must
 * parse, or the non-null assertion throws.
 */
fun RestApprovalDelegationRequestLookupResponse.ApprovalDelegationRequest.toDelegateRequest(): ApprovalDelegateRequest {
    return ApprovalDelegateRequest(
        delegationId = this.delegationId,
        clientId = this.clientId,
        applicant = this.applicant.toUserFromSimple(),
        delegationTargetUser = this.delegationTargetUser.toUserFromSimple(),
        startDate = parseDateTime(this.startDate)!!,
        endDate = parseDateTime(this.endDate)!!,
        requestStatus = this.requestStatus?.let {
            // A missing status or a name that matches no RequestStatus constant both fall back to
            // WAIT instead of failing the whole mapping.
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
        requestDt = parseDateTime(this.requestDt)!!,
        processedDt = this.processedDt?.let { parseDateTime(it) },
        isExpired = this.isExpired,
        isDelegationRequestApprover = this.isDelegationRequestApprover
    )
}
