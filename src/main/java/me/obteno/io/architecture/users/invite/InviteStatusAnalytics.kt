/*
 * Reduces a list of invite status entries to a short code naming which of three statuses appear,
 * then logs that code as the status button action. reportStatus only forwards to
 * trackInviteStatus.
 */
package me.obteno.io.architecture.users.invite

import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusModel
import util.Analysis
import util.Analysis.SendInvite

fun reportStatus(inviteStatusData: List<InviteStatusModel>) {
    trackInviteStatus(inviteStatusData)
}

fun trackInviteStatus(inviteStatusData: List<InviteStatusModel>) {
    val notInvited = inviteStatusData.any { it.type == UsersViewModelV2.InviteStatus.NotInvited }
    val invited = inviteStatusData.any { it.type == UsersViewModelV2.InviteStatus.InviteComplete }
    val inviteFailed = inviteStatusData.any { it.type == UsersViewModelV2.InviteStatus.InviteFail }
    // The parts are appended in a fixed order, so not-invited and failed entries give "NotFail".
    var status = ""
    if (notInvited) status += "Not"
    if (invited) status += "Inv"
    if (inviteFailed) status += "Fail"
    Analysis.SendInviteTracker.logWithData(SendInvite.Action.BtnStatus, status)
}
