/*
 * Holds one client's reminder settings; every field except clientId is nullable.
 */
package me.obteno.data.network.model.request

data class PasswordChangeReminderRequest(
    val clientId: String,
    val used: Boolean?,
    val forceUsed: Boolean?,
    val interval: Int?)
