/*
 * Holds one holiday entry for schedules as a Gson-mapped, Java-serializable bean whose three
 * nullable string fields use their own upper-case JSON keys.
 */
package me.obteno.domain.ext.me.obteno.io.shared.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * Class Name  : SCHEDULE_HOLIDAY
 * Description : 일정 휴일 리스트 모델
 */
class SCHEDULE_HOLIDAY : Serializable {

    companion object {
        private const val serialVersionUID = -98L
    }

    /**
     * Starts null, so a key missing from the JSON leaves it null.
     */
    @SerializedName("DATE")
    @JvmField
    var DATE: String? = null

    @SerializedName("HOLIDAY_KIND")
    @JvmField
    var HOLIDAY_KIND: String? = null

    @SerializedName("HOLIDAY_NAME")
    @JvmField
    var HOLIDAY_NAME: String? = null
}
