/*
 * Request body asking whether userId may be a delegation target from startDate to endDate, with
 * all three values required.
 */
package me.obteno.data.network.model.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class DelegatableUserValidationRequest(
    @Expose @SerializedName("userId") @JvmField val userId: String,
    @Expose @SerializedName("startDate") @JvmField val startDate: String,
    @Expose @SerializedName("endDate") @JvmField val endDate: String
)
