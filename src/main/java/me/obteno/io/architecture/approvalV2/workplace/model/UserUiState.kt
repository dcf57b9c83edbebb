/*
 * Serializable user fields marked stable so Compose can skip recomposing readers when they are
 * unchanged.
 */
package me.obteno.io.architecture.approvalV2.workplace.model

import androidx.compose.runtime.Stable
import java.io.Serializable

@Stable
data class UserUiState(
    val userId: String,
    val userName: String,
    val userRegImg: String?,
    val groupName: String,
    val roleType: String,
) : Serializable
