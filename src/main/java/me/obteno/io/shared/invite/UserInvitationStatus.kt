/*
 * Pairs a nullable status id with a status string; Gson reads both fields from JSON keys of the
 * same names.
 */
package me.obteno.io.shared.invite

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserInvitationStatus(
    @SerializedName("statusId") val statusId: String?,
    @SerializedName("invitationStatus") val invitationStatus: String
): Serializable
