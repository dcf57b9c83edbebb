/*
 * One invite history entry, made of an optional sender, the invitation status text and the
 * registration date string.
 */
package invitation.model

import me.obteno.io.shared.user.User

data class InviteHistoryEntity(
    val sender: User?,
    val userInvitationStatus: String,
    val regDt: String
) {
    override fun toString(): String {
        return "InviteHistoryEntity(sender=$sender, userInvitationStatus=$userInvitationStatus, regDt=$regDt)"
    }
}
