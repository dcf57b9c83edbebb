/*
 * Request body for one page of users who may receive a delegation, searched by type and an
 * optional name, with 20 records per page unless record is given.
 */
package me.obteno.data.network.model.approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class DelegatableTargetUserSearchRequest(
    @Expose @SerializedName("searchType") @JvmField val searchType: String,
    @Expose @SerializedName("searchName") @JvmField val searchName: String?,
    @Expose @SerializedName("page") @JvmField val page: Int,
    @Expose @SerializedName("record") @JvmField val record: Int = 20
)
