/*
 * Maps one history info item to InviteHistoryEntity. The sender is null when the response has no
 * sender info, and the other fields pass through unchanged.
 */
package invitation.model

import app.mapper3.toUserFromDefault
import me.obteno.data.network.model.invite.UserInvitationHistoryResponse

fun UserInvitationHistoryResponse.Info.toInviteHistoryEntity(): InviteHistoryEntity {
    return InviteHistoryEntity(
        sender = invitationSendUserInfo?.let { inviteUser -> inviteUser.toUserFromDefault() },
        userInvitationStatus = userInvitationStatus,
        regDt = regDt
    )
}
