package app.mapper3

import me.obteno.data.network.model.invite.UserInvitationStatusResponse
import me.obteno.io.shared.invite.UserInvitationStatus

/**
 * The invitationStatus text is copied unchanged.
 */
fun UserInvitationStatusResponse.Default.toInvitationStatus(): UserInvitationStatus = UserInvitationStatus(
    statusId = this@toInvitationStatus.statusId,
    invitationStatus = this@toInvitationStatus.invitationStatus
)
