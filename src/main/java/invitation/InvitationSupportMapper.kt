/*
 * Maps CountryInvitationSupport to InvitationSupportCountry, renaming isCountryProvided to
 * isSupport and passing the link through.
 */
package invitation

import invitation.model.CountryInvitationSupport

fun CountryInvitationSupport.toInvitationSupportCountry(): InvitationSupportCountry = InvitationSupportCountry(
    isSupport = this.isCountryProvided,
    inviteLink = this.inviteLink
)
