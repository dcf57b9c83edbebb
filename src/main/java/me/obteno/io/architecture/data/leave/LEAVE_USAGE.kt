/*
 * Pairs one user with their total leave days and a list of per-entry usage summaries, for both
 * Gson and Java serialization. TOTAL_USAGE_DAYS is read as sent and is not computed from the list
 * here.
 */
package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

import me.obteno.io.shared.user.UserLegacy

class LEAVE_USAGE : Serializable {
    companion object {
        private const val serialVersionUID: Long = -121
    }

    @SerializedName("USER_INFO")
    @JvmField
    var USER_INFO: UserLegacy? = null

    @SerializedName("TOTAL_USAGE_DAYS")
    @JvmField
    var TOTAL_USAGE_DAYS: Float = 0f

    @SerializedName("LEAVE_USAGE_SUMMARY")
    @JvmField
    var LEAVE_USAGE_SUMMARY: ArrayList<LEAVE_USAGE_SUMMARY>? = null

    /**
     * Prints the list through each LEAVE_USAGE_SUMMARY's own toString, which leaves out several of
     * its fields.
     */
    override fun toString(): String = "LEAVE_USAGE(USER_INFO=${USER_INFO}, TOTAL_USAGE_DAYS=${TOTAL_USAGE_DAYS}, LEAVE_USAGE_SUMMARY=${LEAVE_USAGE_SUMMARY})"
}
