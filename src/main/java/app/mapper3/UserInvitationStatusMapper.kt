package app.mapper3

import me.obteno.data.network.model.invite.UserInvitationStatusResponse
import me.obteno.io.shared.invite.UserInvitationStatus

/**
 * The invitationStatus text is stored as userStatusName.
 */
fun UserInvitationStatusResponse.Default.toInvitationStatus(): UserInvitationStatus = UserInvitationStatus(
    statusId = this@toInvitationStatus.statusId,
    userStatusName = this@toInvitationStatus.invitationStatus
)
