/*
 * Gson model pairing a user name with that user's invalid delegation periods.
 */
package me.obteno.io.feature.approval.delegate

import com.google.gson.annotations.SerializedName

data class DuplicatedDelegationPeriod(
    @SerializedName("userName") val userName: String,
    @SerializedName("invalidPeriods") val invalidPeriods: List<InvalidPeriod>
)
