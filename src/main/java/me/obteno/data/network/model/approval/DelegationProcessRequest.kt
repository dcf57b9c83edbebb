/*
 * Request body that applies processType to the delegation request named by delegationRequestId,
 * with an optional memo that Gson leaves out of the JSON when it is null, under default settings.
 */
package me.obteno.data.network.model.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class DelegationProcessRequest(
    @Expose @SerializedName("delegationRequestId") @JvmField val delegationRequestId: String,
    @Expose @SerializedName("processType") @JvmField val processType: String,
    @Expose @SerializedName("memo") @JvmField val memo: String?
)
