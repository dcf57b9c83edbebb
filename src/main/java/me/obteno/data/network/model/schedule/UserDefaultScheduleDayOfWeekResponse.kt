/*
 * Describes one weekday of a user's default schedule. It carries a required schedule type, plus
 * optional times, break, workplace, memo and day-off type.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.workplace.WorkplaceInfoDto
import java.io.Serializable

/**
 * Gson does not enforce Kotlin non-null types, so dayOfWeek and schType are non-null only when the
 * payload includes them.
 */
data class UserDefaultScheduleDayOfWeekResponse(
    @SerializedName("dayOfWeek")
    val dayOfWeek: String,

    @SerializedName("schType")
    var schType: String,

    @SerializedName("attendanceTime")
    val attendanceTime: String? = null,

    @SerializedName("quittingTime")
    val quittingTime: String? = null,

    @SerializedName("breakTime")
    val breakTime: String? = null,

    @SerializedName("workplaceInfo")
    val workplaceInfo: WorkplaceInfoDto.Default? = null,

    @SerializedName("memo")
    val memo: String? = null,

    @SerializedName("dayoffTypeInfo")
    val dayoffTypeInfo: DayoffTypeInfo.Simple? = null,
) : Serializable {
    companion object {
        /**
         * Pinned so that serialized copies still load after compatible class changes. Altering it
         * makes earlier copies unreadable.
         */
        private const val serialVersionUID: Long = -107
    }
}
