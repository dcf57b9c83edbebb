/*
 * Gson-mapped pair of integer minute values, bound to upper-case JSON keys.
 */
package me.obteno.io.shared.attendance

import com.google.gson.annotations.SerializedName

data class GraceTimeSettingLegacy (

        @SerializedName("GRACE_IN_MINUTES")
        var graceInMinutes: Int,

        @SerializedName("GRACE_OUT_MINUTES")
        var graceOutMinutes: Int
)
