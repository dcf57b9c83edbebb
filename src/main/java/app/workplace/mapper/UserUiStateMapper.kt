/*
 * Copies a user entity from the workplace modify flow into a UserUiState, field by field.
 */
package app.workplace.mapper

import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import workplace.modify.WorkplaceModifyUserInfoEntity

/**
 * WorkplaceModifyUserInfoEntity -> UserUiState 변환
 */
fun WorkplaceModifyUserInfoEntity.toUserUiState(): UserUiState {
    // The entity's rolType feeds the roleType parameter.
    return UserUiState(
        userId = userId,
        userName = userName,
        userRegImg = userRegImg,
        groupName = groupName,
        roleType = rolType
    )
}
