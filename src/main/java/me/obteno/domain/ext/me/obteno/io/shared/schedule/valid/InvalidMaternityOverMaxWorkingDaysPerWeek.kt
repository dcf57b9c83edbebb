/*
 * Holds one entry of a working-days validation result as a Gson-mapped, serializable bean. It
 * pairs a start and end date, kept as strings, with the count of days worked in that span.
 */
package me.obteno.domain.ext.me.obteno.io.shared.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * Class Name  : InvalidMaternityOverMaxWorkingDaysPerWeek
 * Description : 모성보호 주 최대 근무일수 초과 리스트 모델
 */
class InvalidMaternityOverMaxWorkingDaysPerWeek : Serializable {
    @SerializedName("START_DATE")
    @JvmField
    var START_DATE: String? = null

    @SerializedName("END_DATE")
    @JvmField
    var END_DATE: String? = null

    /**
     * Defaults to 0, unlike the nullable dates, so a missing key reads as zero days.
     */
    @SerializedName("WORK_DAYS")
    @JvmField
    var WORK_DAYS: Int = 0

    companion object {
        private const val serialVersionUID = -83L
    }
}
