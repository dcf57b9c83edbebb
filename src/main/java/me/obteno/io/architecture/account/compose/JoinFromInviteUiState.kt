/*
 * Screen state that pairs an optional invite link result with a loading flag.
 */
package me.obteno.io.architecture.account.compose

data class JoinFromInviteUiState(
    val linkStatus: InviteLinkStatus? = null,
    val isLoading: Boolean = false,
)
