package me.obteno.io.shared.approval

import java.io.Serializable
import me.obteno.io.shared.user.User

/**
 * One step of an approval line: its approvers and whether it is the final step.
 */
data class ApprovalStep(
    val aprvStep: Int,
    val aprvUserList: List<User>,
    val isFinalAprv: Boolean
) : Serializable
