/*
 * Holds one notification record, filled either by Gson from server data under the upper-case
 * names, or by one of two constructors from a push payload read with the lower-case keys title,
 * msg, url, type, case and date. Both constructors map the same six keys and set the same fixed
 * values for the server-only fields; they differ only in taking a JSON string or a string map.
 * isRead has no serialized name; the constructors set it false, and GetNotifications sets it from
 * IS_CONFIRM. The nested AdditionalParameters holds further server fields whose setters are
 * private, so outside code can only read them.
 */
package me.obteno.io.architecture.data.notification

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

open class NOTIFICATION : Serializable {

    @SerializedName("TODO_ID")
    @JvmField
    var TODO_ID: Int = 0

    @SerializedName("TODO_TYPE")
    @JvmField
    var TODO_TYPE: Int = 0

    @SerializedName("USER_ID")
    @JvmField
    var USER_ID: String? = null

    @SerializedName("TARGET_ID")
    @JvmField
    var TARGET_ID: String? = null

    @SerializedName("TITLE")
    @JvmField
    var TITLE: String? = null

    @SerializedName("MESSAGE")
    @JvmField
    var MESSAGE: String? = null

    @SerializedName("URL")
    @JvmField
    var URL: String? = null

    @SerializedName("MESSAGE_TYPE")
    @JvmField
    var MESSAGE_TYPE: Int = 0

    @SerializedName("NOTIFICATION_CASE")
    @JvmField
    var NOTIFICATION_CASE: Int = 0

    /**
     * GetNotifications passes this to AppUtils.isOne to set isRead. Both constructors set it to 0.
     */
    @SerializedName("IS_CONFIRM")
    @JvmField
    var IS_CONFIRM: Int = 0

    @SerializedName("REG_DT")
    @JvmField
    var REG_DT: String? = null

    @SerializedName("ADDITIONAL_PARAMETERS")
    @JvmField
    var ADDITIONAL_PARAMETERS: AdditionalParameters? = null

    var isRead: Boolean = false

    /**
     * These are instance properties, not constants. Their initializers still run before either
     * secondary constructor body, so the lookups below see the keys.
     */
    val KEY_TITLE = "title"
    val KEY_MSG = "msg"
    val KEY_URL = "url"
    val KEY_TYPE = "type"
    val KEY_CASE = "case"
    val KEY_DATE = "date"

    class AdditionalParameters {
        @SerializedName("USER_ID")
        var userId: String? = null
            private set

        @SerializedName("SCH_DATE")
        var schDate: String? = null
            private set

        @SerializedName("C2E_TYPE")
        var c2eType: String? = null
            private set

        @SerializedName("TASK_USER_NAME")
        var TASK_USER_NAME: String? = null
            private set

        /**
         * Unlike the four nullable fields above, these five are lateinit and non-null, so each
         * must have been assigned before it is read.
         */
        @SerializedName("CALL_ID")
        lateinit var callId: String
            private set

        @SerializedName("CALL_DT")
        lateinit var callDt: String
            private set

        @SerializedName("REPLY_LIMIT_MINUTES")
        lateinit var replyLimitMinutes: String
            private set

        @SerializedName("REPLY_TAKEN_LIMIT_DT")
        lateinit var replyTakenLimitDt: String
            private set

        @SerializedName("IS_USE_FACE_AUTH")
        lateinit var isUseFaceAuth: String
            private set

        /**
         * Returns true for the same instance and false for any other type. Otherwise it compares
         * all nine properties in declaration order and stops at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is AdditionalParameters) {
                return false
            }

            if (userId != other.userId) {
                return false
            }

            if (schDate != other.schDate) {
                return false
            }

            if (c2eType != other.c2eType) {
                return false
            }

            if (TASK_USER_NAME != other.TASK_USER_NAME) {
                return false
            }

            if (callId != other.callId) {
                return false
            }

            if (callDt != other.callDt) {
                return false
            }

            if (replyLimitMinutes != other.replyLimitMinutes) {
                return false
            }

            if (replyTakenLimitDt != other.replyTakenLimitDt) {
                return false
            }

            if (isUseFaceAuth != other.isUseFaceAuth) {
                return false
            }

            return true
        }

        /**
         * Folds the nine properties in the same order as equals, multiplying by 31 at each step
         * and counting a null nullable field as 0. For example, userId "a" (hash 97) with schDate
         * null gives 31 * 97 + 0 = 3007 after the second step.
         */
        override fun hashCode(): Int {
            var result = userId?.hashCode() ?: 0
            result = 31 * result + (schDate?.hashCode() ?: 0)
            result = 31 * result + (c2eType?.hashCode() ?: 0)
            result = 31 * result + (TASK_USER_NAME?.hashCode() ?: 0)
            result = 31 * result + callId.hashCode()
            result = 31 * result + callDt.hashCode()
            result = 31 * result + replyLimitMinutes.hashCode()
            result = 31 * result + replyTakenLimitDt.hashCode()
            result = 31 * result + isUseFaceAuth.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdditionalParameters(userId=$userId, schDate=$schDate, c2eType=$c2eType, TASK_USER_NAME=$TASK_USER_NAME, callId=$callId, callDt=$callDt, replyLimitMinutes=$replyLimitMinutes, replyTakenLimitDt=$replyTakenLimitDt, isUseFaceAuth=$isUseFaceAuth)"
        }
    }

    /**
     * Throws JSONException when content is not a valid JSON object. A missing key gives an empty
     * string, or 0 for type and case; a type or case value that is not numeric also gives 0.
     */
    @Throws(JSONException::class)
    constructor(content: String) {
        val json = JSONObject(content)
        TODO_ID = -1
        TODO_TYPE = 1
        USER_ID = ""
        TARGET_ID = ""
        TITLE = json.optString(KEY_TITLE, "")
        MESSAGE = json.optString(KEY_MSG, "")
        URL = json.optString(KEY_URL, "")
        MESSAGE_TYPE = json.optInt(KEY_TYPE, 0)
        NOTIFICATION_CASE = json.optInt(KEY_CASE, 0)
        IS_CONFIRM = 0
        REG_DT = json.optString(KEY_DATE, "")
        isRead = false
    }

    /**
     * Maps the same keys from a string map, with the same defaults for absent keys. A type or case
     * value that is present but not a whole number makes toInt throw NumberFormatException: "2"
     * gives 2, while "x" throws.
     */
    constructor(content: Map<String, String>) {
        TODO_ID = -1
        TODO_TYPE = 1
        USER_ID = ""
        TARGET_ID = ""
        TITLE = content[KEY_TITLE] ?: ""
        MESSAGE = content[KEY_MSG] ?: ""
        URL = content[KEY_URL] ?: ""
        MESSAGE_TYPE = content[KEY_TYPE]?.toInt() ?: 0
        NOTIFICATION_CASE = content[KEY_CASE]?.toInt() ?: 0
        IS_CONFIRM = 0
        REG_DT = content[KEY_DATE] ?: ""
        isRead = false
    }

    companion object {
        /**
         * Fixes the Java serialization version identifier for this class, so it does not depend on
         * a computed default.
         */
        private const val serialVersionUID: Long = -29658
    }
}
