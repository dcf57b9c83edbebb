/*
 * Reads leave types from the JSON key "BODY" into a nullable list. The class also carries the
 * fields it inherits from BaseHead and implements Serializable.
 */
package me.obteno.data.network.model.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.leave.LEAVE_TYPE

data class LeaveTypeListLegacyResponse(
    @field:SerializedName("BODY")
    val body: List<LEAVE_TYPE>?
) : BaseHead(), Serializable
