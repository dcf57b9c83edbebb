/*
 * Supplies a no-op click handler for cards whose taps should do nothing.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

object EmptyClickAction {
    fun onClick() {}
}
