/*
 * Lazy list item content that shows an InvitationStatusIndicator for the invite status fixed at
 * construction; the LazyItemScope receiver is not used.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.obteno.io.architecture.users.UsersViewModelV2

class InviteStatusItemContent(
    private val status: UsersViewModelV2.InviteStatus
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        InvitationStatusIndicator(
            inviteStatus = status
        )
    }
}
