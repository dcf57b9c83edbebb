/*
 * Maps a User to CommentUserUiState, replacing a null id, name, group or role with an empty
 * string; the image stays nullable.
 */
package comment.ui.state

import me.obteno.io.shared.user.User

fun User.toCommentUserUiState(): CommentUserUiState {
    return CommentUserUiState(
        userId = userId ?: "",
        userName = userName ?: "",
        userRegImg = userRegImg,
        groupName = groupInfo?.groupName ?: "",
        roleType = userRoleType.orEmpty(),
    )
}
