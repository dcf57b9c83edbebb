/*
 * Turns invite dialog view-model events into calls on the owning fragment, which is why those
 * fragment members are internal.
 */
package me.obteno.io.architecture.users.invite

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(private val fragment: UserInviteDialogFragment): FlowCollector<UserInviteViewModel.InviteEvent> {
    override suspend fun emit(value: UserInviteViewModel.InviteEvent) {
        when (value) {
            is UserInviteViewModel.InviteEvent.Dismiss -> {
                // Only a dismissal marked as refresh runs the completion callback, and it runs
                // before the dialog closes; with no callback set, the safe call skips it.
                if (value.isRefresh) {
                    fragment.inviteCompleteCallback?.invoke()
                }
                fragment.dismiss()
            }
            is UserInviteViewModel.InviteEvent.ShowInviteStatusDialog -> {
                fragment.showInviteStatusDialog(value.selectedGroupIds, value.inviteStatusInfo)
            }
            is UserInviteViewModel.InviteEvent.ShowStaffSelectDialog -> {
                fragment.showSearchDialog(value.selectedGroupIds)
            }
        }
    }
}
