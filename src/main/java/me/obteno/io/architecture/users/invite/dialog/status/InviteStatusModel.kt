/*
 * One status filter row: its type, count, label and checked state.
 */
package me.obteno.io.architecture.users.invite.dialog.status

import me.obteno.io.architecture.users.UsersViewModelV2

data class InviteStatusModel(
    val type: UsersViewModelV2.InviteStatus,
    val count: Int,
    val desc: String,
    val isChecked: Boolean
)
