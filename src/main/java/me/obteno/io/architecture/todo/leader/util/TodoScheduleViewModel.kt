package me.obteno.io.architecture.todo.leader.util

import androidx.lifecycle.MutableLiveData

import app.text.AppUtils

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync

import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.shared.todo.RepeatType
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.util.FuncSet

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration

class TodoScheduleViewModel (work : TodoWork? = null, template : TodoTemplate? = null, mine : Boolean? = null, val now : DateTime = ServerTimeSync.getNow()){
    /**
     * "1" marks a repeating schedule and "0" a single one; validate checks the repeat end only
     * when this is "1".
     */
    val repeatFlag : MutableLiveData<String> = MutableLiveData<String>().apply { value = "0" }
    var repeatType = REPEAT_TYPE.DAILY
    var repeatInterval = 1
    var repeatData : String? = null
    /**
     * The default start is the next whole hour, except during hour 23, when it stays at 23:00 so
     * it does not cross into tomorrow. withMinuteOfHour leaves seconds and millis as they were in
     * now. At 14:20 this gives 15:00 to 16:00, and at 23:10 it gives 23:00 to 00:00 of the next
     * day.
     */
    var startTime : DateTime = if (now.hourOfDay == 23) {
        now.withMinuteOfHour(0)
    } else {
        now.withMinuteOfHour(0).plusHours(1)
    }
    var endTime : DateTime = if (now.hourOfDay == 23) {
        now.withMinuteOfHour(0).plusHours(1)
    } else {
        now.withMinuteOfHour(0).plusHours(2)
    }
    val allDay = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Set to the parsed start by loadFromWork and to now by loadRepeatTemplate; it stays null
     * after the default or plain-template paths.
     */
    var baseDate : DateTime? = null
        private set
    /**
     * Copies the initial startTime, so this declaration must stay below startTime's.
     */
    var cursorDate = startTime
    var noRepeatEnd = true
    var repeatEnd : DateTime? = null
    val scheduleFlag = MutableLiveData<String>().apply { value = "0" }
    /**
     * The work chip starts selected so that a schedule switched on fresh passes validate's chip
     * check.
     */
    val allowedWork = MutableLiveData<Boolean>().apply { value = true }
    val allowedTraining = MutableLiveData<Boolean>().apply { value = false }
    val allowedEtc = MutableLiveData<Boolean>().apply { value = false }

    /**
     * A work item takes precedence over a template. A template with mine false or null goes
     * through loadRepeatTemplate.
     */
    init {
        if (null != work) {
            loadFromWork(work)
        } else if (null != template) {
            if (mine == true) {
                initFromPlainTemplate(template)
            } else {
                loadRepeatTemplate(template)
            }
        }
    }

    /**
     * Only the schedule settings come from the template; everything else goes back to the
     * constructor defaults. cursorDate is set to now, not to the start, and baseDate is left
     * untouched.
     */
    fun initFromPlainTemplate(template : TodoTemplate) {
        this.repeatFlag.value = "0"
        this.repeatType = REPEAT_TYPE.DAILY
        this.repeatInterval = 1
        this.repeatData = null
        this.startTime = if (now.hourOfDay == 23) {
            now.withMinuteOfHour(0)
        } else {
            now.withMinuteOfHour(0).plusHours(1)
        }
        this.endTime = if (now.hourOfDay == 23) {
            now.withMinuteOfHour(0).plusHours(1)
        } else {
            now.withMinuteOfHour(0).plusHours(2)
        }
        this.allDay.value = false
        this.cursorDate = now
        this.noRepeatEnd = true
        this.repeatEnd = null
        // When the template has scheduling off, the chips keep their previous values. Nothing here
        // changes when useSch is false.
        if (FuncSet.useSch()) {
            this.scheduleFlag.value = if (AppUtils.isStringOne(template.isScheduleUse)) {
                "1"
            } else {
                "0"
            }
            if (AppUtils.isStringOne(template.isScheduleUse)) {
                this.allowedWork.value = AppUtils.isStringOne(template.allowedScheduleInfo?.allowedWork)
                this.allowedTraining.value = AppUtils.isStringOne(template.allowedScheduleInfo?.allowedTraining)
                this.allowedEtc.value = AppUtils.isStringOne(template.allowedScheduleInfo?.allowedEtc)
            }
        }
    }

    /**
     * Copies only the work's times and leaves the repeat fields as they were. It forces all-day
     * on, scheduling off and baseDate to the parsed start.
     */
    fun loadFromWork(work : TodoWork) {
        this.startTime = DateTimeUtils.parseDate(work.startDt, DateTimeUtils.ISO_DATE_TIME)
        this.endTime = DateTimeUtils.parseDate(work.endDt, DateTimeUtils.ISO_DATE_TIME)

        this.allDay.value = true
        this.baseDate = startTime
        this.scheduleFlag.value = "0"
    }

    /**
     * Does the same template dispatch as init, but with mine required.
     */
    fun loadTemplate(todoTemplate: TodoTemplate, mine: Boolean) {
        if (mine) {
            initFromPlainTemplate(todoTemplate)
        } else {
            loadRepeatTemplate(todoTemplate)
        }
    }

    fun bindWork(todoWork: TodoWork) {
        loadFromWork(todoWork)
    }

    /**
     * Returns null when valid. Code 1 beats code 2, and codes 3 and 4 are checked only while
     * nothing has been found yet.
     */
    fun validate() : Int? {
        var errFlag : Int? = null

        errFlag = if (this.repeatFlag.value == "1") {
            // Passes when there is no repeat end or when the cursor falls on or before it. With
            // the repeat end at 23:59:59 of a day and the cursor at 09:00 on the next day, the
            // result is 2.
            if (noRepeatEnd || (null == this.repeatEnd) || (!cursorDate.isAfter(this.repeatEnd!!))) {
                null
            } else {
                2 // Start is after the repeat end
            }
        } else {
            null
        }

        // Runs after the repeat check, so an inverted or zero-length range replaces a code 2 with
        // 1.
        errFlag = if (!this.startTime.isBefore(endTime)) {
            1 // Start time is not before end time
        } else {
            errFlag
        }

        if (null == errFlag) {
            errFlag = if (this.repeatType == REPEAT_TYPE.WEEKLY) {
                if (!this.repeatData.isNullOrEmpty()) {
                    errFlag
                } else {
                    3 // Weekly Repeat - No Day Selected
                }
            } else {
                errFlag
            }
        }

        if (null == errFlag) {
            errFlag = if (this.scheduleFlag.value == "1") {
                // Reports code 4 only when all three chips are explicitly false; a null chip value
                // does not count as unselected.
                if (this.allowedWork.value == false && this.allowedTraining.value == false && this.allowedEtc.value == false) { // No Chip Selected
                    4
                } else {
                    errFlag
                }
            } else {
                errFlag
            }
        }

        return errFlag
    }

    /**
     * Moves the template's times to the next task date, or to today, keeping their time of day,
     * and then applies the repeat end and chips.
     */
    fun loadRepeatTemplate(template: TodoTemplate) {
        this.repeatFlag.value = if (template.repeatType == RepeatType.NONE) {
            "0"
        } else {
            "1"
        }

        // A null repeat type keeps the current repeatType. valueOf needs both enums to share
        // constant names and throws on a name with no match.
        if (null != template.repeatType) {
            this.repeatType = if (template.repeatType!! == RepeatType.NONE) {
                REPEAT_TYPE.DAILY
            } else {
                REPEAT_TYPE.valueOf(template.repeatType!!.name)
            }
        }

        this.repeatInterval = template.repeatInterval?:1
        this.repeatData = template.repeatData
        this.startTime = DateTimeUtils.parseDate(template.startDt, DateTimeUtils.ISO_DATE_TIME)
        this.endTime = DateTimeUtils.parseDate(template.endDt, DateTimeUtils.ISO_DATE_TIME)

        if (template.repeatType == RepeatType.NONE) { // 비반복 근태는 금일로 바로 반영되도록 조정
            if (startTime.isBefore(now)) {
                val dayGap = daysBetween(startTime, now)
                startTime = startTime.plusDays(dayGap)
                endTime = endTime.plusDays(dayGap)
            }
        } else {
            // A repeating template is always moved, back as well as forward. A start six days
            // before the next task date shifts start and end by six days each.
            if (null != template.nextTaskDate) {
                val nextTaskDt = DateTimeUtils.parseDate(template.nextTaskDate, DateTimeUtils.ISO_DATE_TIME)

                val dayGap = daysBetween(startTime, nextTaskDt)
                startTime = startTime.plusDays(dayGap)
                endTime = endTime.plusDays(dayGap)
            } else {
                val dayGap = daysBetween(startTime, now)
                startTime = startTime.plusDays(dayGap)
                endTime = endTime.plusDays(dayGap)
            }
        }

        // True whenever the times are anything other than exactly 00:00 and 23:59; only that exact
        // span leads to the now-based hours below.
        allDay.value = (startTime.hourOfDay != 0 || startTime.minuteOfHour != 0 || endTime.hourOfDay != 23 || endTime.minuteOfHour != 59)
        // The dates stay as shifted above; only hour and minute are taken from now. Example: at
        // 14:20 the times become 15:00 and 16:00, and at 23:20 they become 23:00 and 00:00. In the
        // 23:xx case an end that would fall before the start moves to midnight of the next day.
        if (allDay.value == false) { // Fall back to the default hours derived from now
            val startTimeOrigin = if (now.hourOfDay == 23) {
                now.withMinuteOfHour(0)
            } else {
                now.withMinuteOfHour(0).plusHours(1)
            }

            val endTimeOrigin = if (now.hourOfDay == 23) {
                now.withMinuteOfHour(0).plusHours(1)
            } else {
                now.withMinuteOfHour(0).plusHours(2)
            }

            startTime = startTime.withTime(startTimeOrigin.hourOfDay, startTimeOrigin.minuteOfHour, 0, 0)
            endTime = endTime.withTime(endTimeOrigin.hourOfDay, endTimeOrigin.minuteOfHour, 0, 0)
            if (!endTime.isAfter(startTime)) {
                endTime = startTime.plusHours(1)
            }
        }

        if (template.repeatType == RepeatType.NONE) {
            this.cursorDate = now
            noRepeatEnd = true
            repeatEnd = null
        } else {
            this.cursorDate = startTime

            // A repeat end is kept only when the template has both a next task date and a repeat
            // end date.
            if (null == template.nextTaskDate) {
                noRepeatEnd = true
                repeatEnd = null
            } else {
                if (null == template.repeatEndDate) {
                    noRepeatEnd = true
                    repeatEnd = null
                } else {
                    noRepeatEnd = false
                    // Extends the end to the last second of that date, so a cursor anywhere on
                    // that day still passes validate.
                    repeatEnd = DateTimeUtils.parseDate(template.repeatEndDate, DateTimeUtils.ISO_DATE).withTime(23, 59, 59, 59)
                }
            }
        }

        this.baseDate = now

        if (FuncSet.useSch()) {
            this.scheduleFlag.value = if (AppUtils.isStringOne(template.isScheduleUse)) {
                "1"
            } else {
                "0"
            }
            if (AppUtils.isStringOne(template.isScheduleUse)) {
                this.allowedWork.value = AppUtils.isStringOne(template.allowedScheduleInfo?.allowedWork)
                this.allowedTraining.value = AppUtils.isStringOne(template.allowedScheduleInfo?.allowedTraining)
                this.allowedEtc.value = AppUtils.isStringOne(template.allowedScheduleInfo?.allowedEtc)
            }
        }
    }

    /**
     * Compares the current LiveData values rather than the holders, and leaves out baseDate and
     * now. Any other type falls back to Any's identity check.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TodoScheduleViewModel) {
            (this.repeatFlag.value == other.repeatFlag.value
                    && this.repeatType == other.repeatType
                    && this.repeatInterval == other.repeatInterval
                    && this.repeatData == other.repeatData
                    && this.startTime == other.startTime
                    && this.endTime == other.endTime
                    && this.allDay.value == other.allDay.value
                    && this.cursorDate == other.cursorDate
                    && this.noRepeatEnd == other.noRepeatEnd
                    && this.repeatEnd == other.repeatEnd
                    && this.scheduleFlag.value == other.scheduleFlag.value
                    && this.allowedWork.value == other.allowedWork.value
                    && this.allowedTraining.value == other.allowedTraining.value
                    && this.allowedEtc.value == other.allowedEtc.value)
        } else {
            super.equals(other)
        }

    }

    /**
     * Hashes a subset of the fields equals compares, leaving out repeatEnd, so equal instances
     * still hash alike.
     */
    override fun hashCode(): Int {
        var result = repeatFlag.value?.hashCode() ?: 0
        result = 31 * result + repeatType.hashCode()
        result = 31 * result + repeatInterval
        result = 31 * result + (repeatData?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (allDay.value?.hashCode() ?: 0)
        result = 31 * result + cursorDate.hashCode()
        result = 31 * result + noRepeatEnd.hashCode()
        result = 31 * result + (scheduleFlag.value?.hashCode() ?: 0)
        result = 31 * result + (allowedWork.value?.hashCode() ?: 0)
        result = 31 * result + (allowedTraining.value?.hashCode() ?: 0)
        result = 31 * result + (allowedEtc.value?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Counts calendar days, not elapsed time. A start at 09:00 three days ago and a now of
         * 08:00 today give 3 even though fewer than 72 hours have passed.
         */
        fun daysBetween(one: DateTime, two: DateTime): Int {
            // Both ends are reduced to their local dates so only calendar days count, and the
            // result is negative when the first date is after the second. DST changes do not
            // affect the count.
            return Days.daysBetween(one.toLocalDate(), two.toLocalDate()).days
        }
    }
}
