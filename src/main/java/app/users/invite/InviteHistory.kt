package app.users.invite

import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.shared.user.User

/**
 * Holds one invitation record: its sender, its status and the date it was registered.
 */
data class InviteHistory(

    val sender: User?,

    val inviteStatus: UsersViewModelV2.InviteStatus,

    /** 초대일자 */
    val regDt: String
)
