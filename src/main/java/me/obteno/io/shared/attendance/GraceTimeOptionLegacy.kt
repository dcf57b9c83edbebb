package me.obteno.io.shared.attendance

import com.google.gson.annotations.SerializedName

/**
 * Properties are non-null with no defaults, but Gson bypasses Kotlin constructors, so a missing
 * JSON key can still leave a nested setting null at runtime.
 */
data class GraceTimeOptionLegacy (

        @SerializedName("IS_USE")
        var isUse: Boolean,

        @SerializedName("PUNCHED_IN_GRACE_TIME_USE")
        var punchedInGraceTimeUse: Boolean,

        @SerializedName("PUNCHED_OUT_GRACE_TIME_USE")
        var punchedOutGraceTimeUse: Boolean,

        @SerializedName("PUNCHED_IN_GRACE_TIME_SETTING")
        var punchedInGraceTimeSetting: GraceTimeSettingLegacy,

        @SerializedName("PUNCHED_OUT_GRACE_TIME_SETTING")
        var punchedOutGraceTimeSetting: GraceTimeSettingLegacy
)
