/*
 * Carries the parameters that the schedule API sends and receives, as a Gson-mapped,
 * Java-serializable bean. Every field is nullable and starts null, so callers must null-check any
 * value they read, whether they built the object in code or Gson parsed it.
 */
package me.obteno.domain.ext.me.obteno.io.shared.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

/*
 * Description : 일정 API에서 주고받는 파라미터들을 담기 위한 BEAN
 */
class SCHEDULE_REQUEST : Serializable {
    @SerializedName("REQUEST_ID")
    @JvmField
    var REQUEST_ID: String? = null

    @SerializedName("SCH_IS_HALF_LEAVE")
    @JvmField
    var SCH_IS_HALF_LEAVE: String? = null

    @SerializedName("SCH_DATE")
    @JvmField
    var SCH_DATE: String? = null

    @SerializedName("SCH_TYPE")
    @JvmField
    var SCH_TYPE: String? = null

    @SerializedName("SCH_TYPE_NAME")
    @JvmField
    var SCH_TYPE_NAME: String? = null

    @SerializedName("SCH_WORKPLACE_ID")
    @JvmField
    var SCH_WORKPLACE_ID: String? = null

    @SerializedName("SCH_WORKPLACE_CODE")
    @JvmField
    var SCH_WORKPLACE_CODE: String? = null

    @SerializedName("SCH_WORKPLACE_NAME")
    @JvmField
    var SCH_WORKPLACE_NAME: String? = null

    @SerializedName("SCH_ETC_MEMO")
    @JvmField
    var SCH_ETC_MEMO: String? = null

    /**
     * The attendance, quitting and break times stay plain strings; nothing here parses or checks
     * their format.
     */
    @SerializedName("SCH_ATTENDANCE_TIME")
    @JvmField
    var SCH_ATTENDANCE_TIME: String? = null

    @SerializedName("SCH_QUITTING_TIME")
    @JvmField
    var SCH_QUITTING_TIME: String? = null

    @SerializedName("SCH_BREAK_TIME")
    @JvmField
    var SCH_BREAK_TIME: String? = null

    /**
     * The only numeric field: a JSON number maps here, while a non-numeric JSON value makes Gson's
     * parse fail.
     */
    @SerializedName("USAGE_UNIT")
    @JvmField
    var USAGE_UNIT: Float? = null

    @SerializedName("USER_ID")
    @JvmField
    var USER_ID: String? = null

    companion object {
        /**
         * A fixed version id, so Java deserialization does not reject stored instances after
         * recompiling an unchanged class.
         */
        private const val serialVersionUID = -112L
    }
}
