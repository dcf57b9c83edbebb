/*
 * Adapts a stored receiver to a no-argument callback whose invoke casts it to UserInviteViewModel
 * and calls dismiss; any other receiver makes the cast throw.
 */
package me.obteno.io.architecture.users.invite.compose

import me.obteno.io.architecture.users.invite.UserInviteViewModel

// Function reference to UserInviteViewModel::dismiss
internal class InviteScreenInviteScreenClosure1x1x1(private val receiver: Any?) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        var viewModel = receiver as UserInviteViewModel;
        viewModel.dismiss();
    }
}
