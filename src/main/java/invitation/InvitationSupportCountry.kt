/*
 * Whether invitations are supported for a country, with an optional invite link.
 */
package invitation

data class InvitationSupportCountry(
    val isSupport: Boolean,
    val inviteLink: String?
)
