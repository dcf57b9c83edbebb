package invitation.model

import app.mapper3.UserMapper2
import me.obteno.data.network.model.invite.UserInvitationHistoryResponse

fun UserInvitationHistoryResponse.Info.toInviteHistoryEntity(): InviteHistoryEntity {
    return InviteHistoryEntity(
        sender = invitationSendUserInfo?.let { inviteUser -> UserMapper2.toUserFromDefault(inviteUser) },
        userInvitationStatus = userInvitationStatus,
        regDt = regDt
    )
}
