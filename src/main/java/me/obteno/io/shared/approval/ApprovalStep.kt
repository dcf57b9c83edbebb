package me.obteno.io.shared.approval

import java.io.Serializable
import me.obteno.io.shared.user.User

/**
 * One approval step and the users assigned to it; isFinalAprv marks the last step.
 */
data class ApprovalStep(
    val aprvStep: Int,
    val aprvUserList: List<User>,
    val isFinalAprv: Boolean,
) : Serializable
