/*
 * Holds the optional text reason for each kind of abnormal attendance, as Gson reads it from JSON.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class AttendanceAbnormalReason(
    @SerializedName("noShow")
    @Expose
    @JvmField
    var noShow: String? = null,

    @SerializedName("early")
    @Expose
    @JvmField
    var early: String? = null,

    @SerializedName("noSchedulePunchIn")
    @Expose
    @JvmField
    var noSchedulePunchIn: String? = null,

    @SerializedName("otherWorkplacePunchIn")
    @Expose
    @JvmField
    var otherWorkplacePunchIn: String? = null,

    @SerializedName("autoPunchOut")
    @Expose
    @JvmField
    var autoPunchOut: String? = null,

    @SerializedName("late")
    @Expose
    @JvmField
    var late: String? = null
)
