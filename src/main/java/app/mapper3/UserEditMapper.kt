/*
 * Wraps the edit response's two editable flags and its user into UserEditableData, mapping the
 * user through toUserFromDefault only when it is present.
 */
package app.mapper3

import me.obteno.data.network.model.user.UserEditResponse
import me.obteno.domain.ext.me.obteno.io.shared.user.UserEditableData

fun UserEditResponse.Edit.toEditableData(): UserEditableData = UserEditableData(
    userInfoEditable = userInfoEditable,
    scheduleEditable = scheduleEditable,
    userInfo = userInfo?.toUserFromDefault()
)
