/*
 * Holds an invitation check result: whether the country is provided, plus an optional link.
 */
package invitation.model

data class CountryInvitationSupport(
    val isCountryProvided: Boolean,
    val inviteLink: String?
) {
    override fun toString(): String {
        return "CheckInvitationSupportCountryEntity(isCountryProvided=$isCountryProvided, inviteLink=$inviteLink)"
    }
}
