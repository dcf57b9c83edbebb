/*
 * Describes the result of handling an invite link: a plain true/false result, an invite paired
 * with a separately supplied user name, or a resolved invite whose names both come from
 * InviteUserInfo.
 */
package me.obteno.io.architecture.account.compose

import me.obteno.io.shared.invite.InviteUserInfo

sealed class InviteLinkStatus {
    class BooleanStatus(
        val value: Boolean,
    ) : InviteLinkStatus()

    class UserInvite(
        val userName: String,
        val inviteUserInfo: InviteUserInfo,
    ) : InviteLinkStatus() {
        val clientName: String = inviteUserInfo.clientName
    }

    class InviteResolved(
        val inviteUserInfo: InviteUserInfo,
    ) : InviteLinkStatus() {
        val userName: String = inviteUserInfo.userName
        val clientName: String = inviteUserInfo.clientName
    }
}
