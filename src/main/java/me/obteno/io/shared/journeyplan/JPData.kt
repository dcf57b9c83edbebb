/*
 * Gson-mapped visit record that plugs into the task list through its TaskData overrides.
 * Completion flags come from REASON and the VisitState codes. isEndDeadLine checks END_TIME
 * against the server clock. arrVisitDt stays empty until setVisitDt is called after VISIT_DT is
 * set. copy rebuilds a record from another instance's mapped fields.
 */
package me.obteno.io.shared.journeyplan

import android.text.TextUtils
import app.util.ServerClock
import com.google.gson.annotations.SerializedName
import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType
import me.obteno.io.shared.task.TaskData
import org.joda.time.LocalTime
import java.io.Serializable

data class JPData(
    @SerializedName("SCH_DATE")
    var SCH_DATE: String? = null,
    @SerializedName("IS_SCH")
    var IS_SCH: String? = null,
    @SerializedName("START_TIME")
    var START_TIME: String? = null,
    @SerializedName("END_TIME")
    var END_TIME: String? = null,
    @SerializedName("WORKPLACE_ID")
    var WORKPLACE_ID: String? = null,
    @SerializedName("WORKPLACE_NAME")
    var WORKPLACE_NAME: String? = null,
    @SerializedName("WORKPLACE_CODE")
    var WORKPLACE_CODE: String? = null,
    @SerializedName("WORKPLACE_ADDR")
    var WORKPLACE_ADDR: String? = null,
    @SerializedName("WORKPLACE_LAT")
    var WORKPLACE_LAT: Double = 0.toDouble(),
    @SerializedName("WORKPLACE_LNG")
    var WORKPLACE_LNG: Double = 0.toDouble(),
    @SerializedName("VISIT_STATE")
    var VISIT_STATE: String? = null,
    @SerializedName("VISIT_DT")
    var VISIT_DT: String? = null,
    @SerializedName("REASON")
    var REASON: String? = null,
    @SerializedName("MEMO")
    var MEMO: String? = null,
    var prevState: String? = null,
    var order: Int = -1
) : TaskData(), Serializable {

    /**
     * Pipe-separated parts of VISIT_DT, left null until setVisitDt runs on a non-empty value.
     */
    var arrVisitDt: Array<String>? = null

    override val assignTarget: Int
        get() = TaskFilterType.STAFF.value

    override val period: Int
        get() = TaskFilterType.DUE_TODAY.value

    /**
     * Any REASON text marks the record complete even under state "2". State codes "1" (complete)
     * and "3" (not scheduled) also count.
     */
    override val isComplete: Boolean
        get() = !TextUtils.isEmpty(REASON) || VisitState.STATE_COMPLETE.value == VISIT_STATE
                || VisitState.STATE_NOT_SCHEDULE.value == VISIT_STATE

    /**
     * Stricter than isComplete: only code "1" reports COMPLETE, so a not-scheduled or reason-only
     * record reports NOT_COMPLETE.
     */
    override val completeStatus: Int
        get() = (if (VisitState.STATE_COMPLETE.value == VISIT_STATE)
            TaskFilterType.COMPLETE
        else
            TaskFilterType.NOT_COMPLETE).value

    override val isEndToday: Boolean
        get() = true

    /**
     * True once the server clock reaches END_TIME at minute precision, and false for null or empty
     * END_TIME; an unparseable END_TIME throws.
     */
    val isEndDeadLine: Boolean
        get() {
            if (!TextUtils.isEmpty(END_TIME)) {
                val end = LocalTime.parse(END_TIME).hourOfDay
                val current = ServerClock.instance.now().hourOfDay().get()
                // In the same hour the minutes decide, so an end of 14:30 is reached at 14:30 but
                // not at 14:29. Otherwise the hour decides: end 13 at 14:05 gives true.
                return if (end == current)
                    LocalTime.parse(END_TIME)
                        .minuteOfHour <= ServerClock.instance.now().minuteOfHour().get()
                else
                    end <= current
            }
            return false
        }

    fun setVisitDt() {
        val visitDt = VISIT_DT
        if (visitDt != null && visitDt != "") {
            // The pipe is escaped because split takes a regex, and trailing empty parts are
            // dropped, so "09:00|10:00|" yields two entries.
            val arr = visitDt.split("\\|".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            arrVisitDt = arr
        }
    }

    /**
     * Copies from data, not from this instance; prevState, order and arrVisitDt fall back to null,
     * -1 and null.
     */
    fun copy(data: JPData): JPData {
        val copy = JPData(
            data.SCH_DATE,
            data.IS_SCH,
            data.START_TIME,
            data.END_TIME,
            data.WORKPLACE_ID,
            data.WORKPLACE_NAME,
            data.WORKPLACE_CODE,
            data.WORKPLACE_ADDR,
            data.WORKPLACE_LAT,
            data.WORKPLACE_LNG,
            data.VISIT_STATE,
            data.VISIT_DT,
            data.REASON,
            data.MEMO
        )
        // type is set outside the constructor, so it is copied separately.
        copy.type = data.type
        return copy
    }
}
