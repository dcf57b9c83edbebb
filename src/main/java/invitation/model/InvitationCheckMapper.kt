/*
 * Maps an invitation check response to CountryInvitationSupport, using the link meant for
 * unprovided countries as inviteLink.
 */
package invitation.model

import me.obteno.data.network.model.invite.UserInvitationCheckResponse

fun UserInvitationCheckResponse.toCountryInvitationSupport(): CountryInvitationSupport {
    return CountryInvitationSupport(
        isCountryProvided = isCountryProvided,
        inviteLink = unprovidedCountryAppDownloadLink
    )
}
