/*
 * Converts an invitation entity into the InviteHistory shown on screen. Sender and date are copied
 * across, and the status text becomes an InviteStatus.
 */
package app.users.invite

import invitation.model.InviteHistoryEntity
import me.obteno.io.architecture.users.UsersViewModelV2

/**
 * [InviteHistoryEntity] -> [InviteHistory]
 */
fun InviteHistoryEntity.toInviteHistory(): InviteHistory {
    // Any status text not listed below is shown as Joined, the same as "JOINED".
    return InviteHistory(
        sender = this.sender,
        inviteStatus = when (this.userInvitationStatus) {
            "NOT_SENT" -> UsersViewModelV2.InviteStatus.NotInvited // 미 초대
            "WAITING_FOR_JOINED" -> UsersViewModelV2.InviteStatus.InviteComplete // 초대 완료
            "SENDING_FAILED" -> UsersViewModelV2.InviteStatus.InviteFail // 초대 실패
            "JOINED" -> UsersViewModelV2.InviteStatus.Joined // 가입 완료
            else -> UsersViewModelV2.InviteStatus.Joined
        },
        regDt = this.regDt
    )
}
