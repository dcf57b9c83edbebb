/*
 * Builds UserUiState from a User, replacing nulls with empty strings, and supplies a placeholder
 * user.
 */
package attendance.punch

import me.obteno.io.shared.user.User

/**
 * [User] -> [UserUiState] 매핑
 */
fun User.toUiState(): UserUiState {
    // userRegImg stays nullable, while missing group info gives an empty groupName.
    return UserUiState(
        userId = userId.orEmpty(),
        userName = userName.orEmpty(),
        userRegImg = userRegImg,
        groupName = groupInfo?.groupName.orEmpty(),
        roleType = userRoleType.orEmpty(),
    )
}

/**
 * A null input returns an all-empty user with roleType "0".
 */
fun orDefault(userUiState: UserUiState?): UserUiState {
    return userUiState ?: UserUiState("", "", null, "", "0")
}
