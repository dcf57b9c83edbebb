package me.obteno.io.shared.approval

import java.io.Serializable
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

/**
 * One request to have another user approve in the applicant's place over a period: who asked,
 * who is to approve, when, its status and memos, who processed it and when.
 */
data class ApprovalDelegateRequest(
    val delegationId: String,
    val clientId: String,
    val applicant: User,
    val delegationTargetUser: User,
    val startDate: DateTime,
    val endDate: DateTime,
    val requestStatus: ApprovalConst.RequestStatus,
    val requestMemo: String?,
    val cancelMemo: String?,
    val rejectMemo: String?,
    val processor: User?,
    val regUser: User?,
    val requestDt: DateTime,
    val processedDt: DateTime?,
    val isExpired: Boolean,
    val isDelegationRequestApprover: Boolean,
) : Serializable
