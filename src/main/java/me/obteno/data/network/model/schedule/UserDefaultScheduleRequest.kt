/*
 * Builds the body for adding a default schedule entry for one weekday. Add mirrors the response's
 * fields, but it sends the workplace and day-off type as ids and adds a correct flag.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class UserDefaultScheduleRequest {
    data class Add(
        @SerializedName("dayOfWeek")
        @Expose
        @JvmField
        var dayOfWeek: String,

        @SerializedName("schType")
        @Expose
        @JvmField
        var schType: String,

        @SerializedName("dayoffTypeId")
        @Expose
        @JvmField
        var dayoffTypeId: String?,

        @SerializedName("workplaceId")
        @Expose
        @JvmField
        var workplaceId: String?,

        @SerializedName("attendanceTime")
        @Expose
        @JvmField
        var attendanceTime: String?,

        @SerializedName("quittingTime")
        @Expose
        @JvmField
        var quittingTime: String?,

        @SerializedName("breakTime")
        @Expose
        @JvmField
        var breakTime: String?,

        @SerializedName("memo")
        @Expose
        @JvmField
        var memo: String?,

        @SerializedName("correct")
        @Expose
        @JvmField
        var correct: Boolean?,
    ) : Serializable

    companion object {
        private const val serialVersionUID: Long = -20
    }
}
