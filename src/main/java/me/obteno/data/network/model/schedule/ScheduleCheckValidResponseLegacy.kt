/*
 * Models the legacy schedule validity check reply: BaseHead supplies the shared header and body
 * carries the outcomes as one BODY object. BODY is a flat set of independent nullable fields,
 * mostly lists of violation records whose element types come from the valid package, plus
 * maternity records and a work policy summary. Nothing here checks or merges entries, so callers
 * read each field on its own. Every field starts as null, so a key missing from the JSON stays
 * null while an empty array gives an empty list, and readers have to treat both as no result.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.legacy.MaternityInfo
import me.obteno.data.network.model.schedule.valid.ERROR_DATA
import me.obteno.data.network.model.schedule.valid.INVALID_DELEGATION_PERIOD
import me.obteno.data.network.model.schedule.valid.INVALID_FLEXIBLE_WORK_MONTHLY
import me.obteno.data.network.model.schedule.valid.INVALID_LEAVE_EXIST_OTW
import me.obteno.data.network.model.schedule.valid.INVALID_LEAVE_GRANT
import me.obteno.data.network.model.schedule.valid.INVALID_LEAVE_TYPE
import me.obteno.data.network.model.schedule.valid.INVALID_MATERNITY_MAX_OVER_TIME_PER_DAY
import me.obteno.data.network.model.schedule.valid.INVALID_MATERNITY_MAX_OVER_TIME_PER_WEEK
import me.obteno.data.network.model.schedule.valid.INVALID_MATERNITY_OVER_MAX_WORKING_TIME_PER_DAY
import me.obteno.data.network.model.schedule.valid.INVALID_OVER_WEEK_OT_WORK_TIME
import me.obteno.data.network.model.schedule.valid.INVALID_OVER_WEEK_WORK_TIME
import me.obteno.data.network.model.schedule.valid.INVALID_WORK_CYCLE
import me.obteno.data.network.model.schedule.valid.INVALID_WORK_CYCLE_OT_WORK_TIME
import me.obteno.data.network.model.schedule.valid.INVALID_WORK_RANGE
import me.obteno.data.network.model.schedule.valid.InvalidDuplicationOt
import me.obteno.data.network.model.schedule.work_policy.WsPolicyAggregateSummaryViewResponseLegacy

/**
 * Gson fills this from the server's upper-case keys. It and its nested BODY are Serializable.
 */
class ScheduleCheckValidResponseLegacy : BaseHead(), Serializable {
    @JvmField
    @SerializedName("BODY")
    var body: BODY? = null

    /**
     * BODY is a nested class, not an inner one, so it holds no reference to the enclosing response
     * and can be built and serialized on its own.
     */
    class BODY : Serializable {
        /**
         * Unlike the list-typed violation keys, this holds one ERROR_DATA object, so an error
         * payload is either present or null.
         */
        @JvmField
        @SerializedName("ERROR_DATA")
        var ERROR_DATA: ERROR_DATA? = null

        /**
         * Shares its element type with the two maternity DUPLICATION_OTW lists below, so the same
         * handling fits all three.
         */
        @JvmField
        @SerializedName("INVALID_DUPLICATION_OT")
        var INVALID_DUPLICATION_OT: List<InvalidDuplicationOt>? = null

        @JvmField
        @SerializedName("INVALID_OVER_WEEK_WORK_TIME")
        var INVALID_OVER_WEEK_WORK_TIME: List<INVALID_OVER_WEEK_WORK_TIME>? = null

        @JvmField
        @SerializedName("INVALID_OVER_WEEK_OT_WORK_TIME")
        var INVALID_OVER_WEEK_OT_WORK_TIME: List<INVALID_OVER_WEEK_OT_WORK_TIME>? = null

        /**
         * Holds MaternityInfo records rather than a violation type; the maternity fields below
         * keep pre-policy and post-policy results under separate keys.
         */
        @JvmField
        @SerializedName("USER_MATERNITY_LIST")
        var USER_MATERNITY_LIST: List<MaternityInfo>? = null

        @JvmField
        @SerializedName("WS_POLICY")
        var WS_POLICY: WsPolicyAggregateSummaryViewResponseLegacy? = null

        /**
         * Pre and post variants share element types: both per-day keys use
         * INVALID_MATERNITY_MAX_OVER_TIME_PER_DAY and both per-week keys use the PER_WEEK type.
         */
        @JvmField
        @SerializedName("INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_DAY")
        var INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_DAY: List<INVALID_MATERNITY_MAX_OVER_TIME_PER_DAY>? = null

        @JvmField
        @SerializedName("INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_WEEK")
        var INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_WEEK: List<INVALID_MATERNITY_MAX_OVER_TIME_PER_WEEK>? = null

        @JvmField
        @SerializedName("INVALID_MATERNITY_PRE_POLICY_MAX_OVER_TIME_PER_DAY")
        var INVALID_MATERNITY_PRE_POLICY_MAX_OVER_TIME_PER_DAY: List<INVALID_MATERNITY_MAX_OVER_TIME_PER_DAY>? = null

        @JvmField
        @SerializedName("INVALID_MATERNITY_PRE_POLICY_MAX_OVER_TIME_PER_WEEK")
        var INVALID_MATERNITY_PRE_POLICY_MAX_OVER_TIME_PER_WEEK: List<INVALID_MATERNITY_MAX_OVER_TIME_PER_WEEK>? = null

        @JvmField
        @SerializedName("INVALID_MATERNITY_POST_POLICY_OVER_MAX_WORKING_TIME_PER_DAY")
        var INVALID_MATERNITY_POST_POLICY_OVER_MAX_WORKING_TIME_PER_DAY: List<INVALID_MATERNITY_OVER_MAX_WORKING_TIME_PER_DAY>? = null

        @JvmField
        @SerializedName("INVALID_MATERNITY_PRE_POLICY_OVER_MAX_WORKING_TIME_PER_DAY")
        var INVALID_MATERNITY_PRE_POLICY_OVER_MAX_WORKING_TIME_PER_DAY: List<INVALID_MATERNITY_OVER_MAX_WORKING_TIME_PER_DAY>? = null

        @JvmField
        @SerializedName("INVALID_MATERNITY_POST_POLICY_DUPLICATION_OTW_LIST")
        var INVALID_MATERNITY_POST_POLICY_DUPLICATION_OTW_LIST: List<InvalidDuplicationOt>? = null

        @JvmField
        @SerializedName("INVALID_MATERNITY_PRE_POLICY_DUPLICATION_OTW_LIST")
        var INVALID_MATERNITY_PRE_POLICY_DUPLICATION_OTW_LIST: List<InvalidDuplicationOt>? = null

        /**
         * These entries decode as bare strings with no structured fields, as do the four holiday
         * list keys further down.
         */
        @JvmField
        @SerializedName("INVALID_MATERNITY_POST_POLICY_NO_OVER_TIME")
        var INVALID_MATERNITY_POST_POLICY_NO_OVER_TIME: List<String>? = null

        @JvmField
        @SerializedName("INVALID_MATERNITY_PRE_POLICY_NO_OVER_TIME")
        var INVALID_MATERNITY_PRE_POLICY_NO_OVER_TIME: List<String>? = null

        /**
         * The per-period key reuses the PER_WEEK element type, so per-week and per-period entries
         * decode to the same shape and only the field they sit in tells them apart.
         */
        @JvmField
        @SerializedName("INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_PERIOD")
        var INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_PERIOD: List<INVALID_MATERNITY_MAX_OVER_TIME_PER_WEEK>? = null

        /**
         * This and the four range keys after it all decode into INVALID_WORK_RANGE, so only the
         * field holding an entry shows which range rule it broke.
         */
        @JvmField
        @SerializedName("INVALID_FLEXIBLE_WORK_MANDATORY_RANGE_LIST")
        var INVALID_FLEXIBLE_WORK_MANDATORY_RANGE_LIST: List<INVALID_WORK_RANGE>? = null

        @JvmField
        @SerializedName("INVALID_FLEXIBLE_WORK_LIMIT_RANGE_LIST")
        var INVALID_FLEXIBLE_WORK_LIMIT_RANGE_LIST: List<INVALID_WORK_RANGE>? = null

        @JvmField
        @SerializedName("INVALID_FIXED_WORK_LIMIT_RANGE_LIST")
        var INVALID_FIXED_WORK_LIMIT_RANGE_LIST: List<INVALID_WORK_RANGE>? = null

        @JvmField
        @SerializedName("INVALID_STAGGERED_WORK_LIMIT_RANGE_LIST")
        var INVALID_STAGGERED_WORK_LIMIT_RANGE_LIST: List<INVALID_WORK_RANGE>? = null

        @JvmField
        @SerializedName("INVALID_SCHEDULE_BASED_WORK_LIMIT_RANGE_LIST")
        var INVALID_SCHEDULE_BASED_WORK_LIMIT_RANGE_LIST: List<INVALID_WORK_RANGE>? = null

        /**
         * Monthly work time breaches use their own INVALID_FLEXIBLE_WORK_MONTHLY type instead of
         * the range type above.
         */
        @JvmField
        @SerializedName("INVALID_FLEXIBLE_WORK_MONTHLY_WORK_TIME_LIST")
        var INVALID_FLEXIBLE_WORK_MONTHLY_WORK_TIME_LIST: List<INVALID_FLEXIBLE_WORK_MONTHLY>? = null

        @JvmField
        @SerializedName("INVALID_FLEXIBLE_WORK_HOLIDAY_LIST")
        var INVALID_FLEXIBLE_WORK_HOLIDAY_LIST: List<String>? = null

        @JvmField
        @SerializedName("INVALID_SCHEDULE_BASED_WORK_HOLIDAY_LIST")
        var INVALID_SCHEDULE_BASED_WORK_HOLIDAY_LIST: List<String>? = null

        @JvmField
        @SerializedName("INVALID_FIXED_WORK_HOLIDAY_LIST")
        var INVALID_FIXED_WORK_HOLIDAY_LIST: List<String>? = null

        @JvmField
        @SerializedName("INVALID_STAGGERED_WORK_HOLIDAY_LIST")
        var INVALID_STAGGERED_WORK_HOLIDAY_LIST: List<String>? = null

        @JvmField
        @SerializedName("INVALID_OVER_WORK_CYCLE_OT_WORK_TIME")
        var INVALID_OVER_WORK_CYCLE_OT_WORK_TIME: List<INVALID_WORK_CYCLE_OT_WORK_TIME>? = null

        @JvmField
        @SerializedName("INVALID_FLEXIBLE_WORK_OVER_WORK_CYCLE_WORK_TIME")
        var INVALID_FLEXIBLE_WORK_OVER_WORK_CYCLE_WORK_TIME: List<INVALID_WORK_CYCLE>? = null

        /**
         * Each leave and delegation key has its own element type and, like every other field here,
         * stays null when the server omits it.
         */
        @JvmField
        @SerializedName("INVALID_LEAVE_EXIST_OTW_LIST")
        var INVALID_LEAVE_EXIST_OTW_LIST: List<INVALID_LEAVE_EXIST_OTW>? = null

        @JvmField
        @SerializedName("INVALID_LEAVE_TYPE_LIST")
        var INVALID_LEAVE_TYPE_LIST: List<INVALID_LEAVE_TYPE>? = null

        @JvmField
        @SerializedName("INVALID_LEAVE_GRANT_LIST")
        var INVALID_LEAVE_GRANT_LIST: List<INVALID_LEAVE_GRANT>? = null

        @JvmField
        @SerializedName("INVALID_DELEGATION_PERIODS")
        var INVALID_DELEGATION_PERIODS: List<INVALID_DELEGATION_PERIOD>? = null

        companion object {
            /**
             * Kotlin emits this private const as a static field on BODY, which Java serialization
             * reads as the class version; changing it makes BODY data serialized earlier fail to
             * read back with InvalidClassException. The outer class declares none, so its computed
             * default changes whenever its shape does.
             */
            private const val serialVersionUID = -25L
        }
    }
}
