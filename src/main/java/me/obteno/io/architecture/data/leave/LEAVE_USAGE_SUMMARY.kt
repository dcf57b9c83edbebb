/*
 * Describes one leave-usage entry: the date, unit and day amount used, which leave type and
 * request it belongs to, and flags for promoted or ungranted data, all read by Gson under matching
 * keys.
 */
package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LEAVE_USAGE_SUMMARY : Serializable {
    companion object {
        private const val serialVersionUID: Long = -16058
    }

    @SerializedName("USAGE_DATE")
    @JvmField
    var USAGE_DATE: String? = null

    /**
     * USAGE_UNIT and USAGE_DAYS are separate values from the JSON; neither is derived from the
     * other here.
     */
    @SerializedName("USAGE_UNIT")
    @JvmField
    var USAGE_UNIT: Float = 0f

    @SerializedName("LEAVE_TYPE_ID")
    @JvmField
    var LEAVE_TYPE_ID: String? = null

    @SerializedName("LEAVE_TYPE_NAME")
    @JvmField
    var LEAVE_TYPE_NAME: String? = null

    @SerializedName("USAGE_DAYS")
    @JvmField
    var USAGE_DAYS: Float = 0f

    @SerializedName("REQUEST_ID")
    @JvmField
    var REQUEST_ID: String? = null

    // 승격 데이터 여부
    @SerializedName("IS_PROMOTED")
    @JvmField
    var IS_PROMOTED: String? = null

    // 미부여 데이터 여부 =0(기본)
    @SerializedName("IS_UNGRANT")
    @JvmField
    var IS_UNGRANT: String = "0"

    // 색상이 없으면 기본값으로 처리
    @SerializedName("LEAVE_TYPE_COLOR")
    @JvmField
    var LEAVE_TYPE_COLOR: String = "#5E9CF8"

    /**
     * Only the first five fields appear; REQUEST_ID, the two flags and the color are left out of
     * the text.
     */
    override fun toString(): String = "LEAVE_USAGE_SUMMARY(USAGE_DATE=${USAGE_DATE}, USAGE_UNIT=${USAGE_UNIT}, LEAVE_TYPE_ID=${LEAVE_TYPE_ID}, LEAVE_TYPE_NAME=${LEAVE_TYPE_NAME}, USAGE_DAYS=${USAGE_DAYS})"
}
