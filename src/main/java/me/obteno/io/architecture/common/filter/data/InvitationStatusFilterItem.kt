/*
 * Adapts an InvitationStatus value into a FilterOption, using the constant's name as its id and a
 * localized string as its display name, with empty parent name and logo.
 */
package me.obteno.io.architecture.common.filter.data

import me.obteno.io.IOApp
import me.obteno.io.shared.invite.InvitationStatus
import app.resources2.StringIds
import me.obteno.io.cps.R

class InvitationStatusFilterItem(private val invitationStatus: InvitationStatus) :
    FilterOption() {

    override fun getId(): String {
        return invitationStatus.name
    }

    override fun getName(): CharSequence {
        // The when is an expression with no else branch, so every InvitationStatus constant must
        // have a branch here or the code will not compile.
        return when (invitationStatus) {
            // Text is looked up through the localized context on every call rather than stored, so
            // it follows whatever locale that context has at call time.
            InvitationStatus.NOT_SENT -> IOApp.getLocalizedContext()
                .getString(R.string.invitation_not_sent)
            InvitationStatus.WAITING_FOR_JOINED -> IOApp.getLocalizedContext()
                .getString(R.string.invitation_waiting_for_joined)
            InvitationStatus.SENDING_FAILED -> IOApp.getLocalizedContext()
                .getString(R.string.invitation_sending_failed)
            InvitationStatus.JOINED -> IOApp.getLocalizedContext()
                .getString(R.string.invitation_joined)
        }
    }

    override fun getParentName(): String {
        return ""
    }

    override fun getLogo(): String {
        return ""
    }
}
