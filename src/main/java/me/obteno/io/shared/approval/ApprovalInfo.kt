package me.obteno.io.shared.approval

import java.io.Serializable
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.user.User

/**
 * What one approver did at one approval step: who, the decision, the message left with it and when.
 */
data class ApprovalInfo(
    val aprvStep: Int,
    val aprvUserInfo: User,
    val aprvProcess: ApproveProcessType,
    val message: String?,
    val regDt: String,
) : Serializable
