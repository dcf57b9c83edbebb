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
package me.obteno.io.shared.approval

import java.io.Serializable
import me.obteno.io.shared.leave.ApproveProcessType
import me.obteno.io.shared.user.User

/**
 * One approver's action at one approval step: who acted, what they did, their message and when
 * (regDt, as the server sends it).
 */
data class ApprovalInfo(
    val aprvStep: Int,
    val aprvUserInfo: User,
    val aprvProcess: ApproveProcessType,
    val message: String?,
    val regDt: String
) : Serializable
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
