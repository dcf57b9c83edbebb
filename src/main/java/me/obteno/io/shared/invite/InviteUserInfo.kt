/*
 * Carries a client id, client name, phone and user name, and is Serializable so it can go through
 * Java serialization.
 */
package me.obteno.io.shared.invite

import java.io.Serializable

data class InviteUserInfo(
    val clientId: String,
    val clientName: String,
    val phone: String,
    val userName: String
): Serializable
