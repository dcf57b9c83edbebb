/*
 * Fills an AttTraceData record's display fields in place. It first stores the given away type,
 * then picks a branch by INOUT_TYPE (1 to 4), parses that branch's timestamp into mDate and an
 * hour-minute time, sets a localized description, and formats a duration into runtime. Any other
 * INOUT_TYPE value only sets prevAwayType.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace

import android.text.TextUtils
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import utils.DimensionUtils
import me.obteno.io.IOApp
import me.obteno.io.data.G
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.cps.R

// 依 INOUT_TYPE 填入顯示用的時間、說明與經過時間
fun AttTraceData.updateTraceData(awayType: String? = null) {
    // Set before any branch, so it is kept even when INOUT_TYPE matches none of them.
    this.prevAwayType = awayType
    if (this.INOUT_TYPE == 1) {
        this.mDate = DateTimeUtils.parseDate(this.ATTENDANCE_TIME, DateTimeUtils.DATE_MINUTE)
        // If parsing fails, mDate becomes null and time keeps whatever value it had before,
        // because it is never cleared here.
        if (this.mDate != null) {
            this.time = this.mDate!!.toString(DateTimeUtils.HOUR_MINUTE)
        }
        this.desc = IOApp.getLocalizedContext().getString(R.string.attendance)

        // Types 1, 2 and 4 all format workingTime; only type 3 takes its runtime from other
        // fields.
        this.runtime = DateTimeUtils.formatDurationOrZero(this.workingTime)
    } else if (this.INOUT_TYPE == 2) {
        this.mDate = DateTimeUtils.parseDate(this.QUITTING_TIME, DateTimeUtils.DATE_MINUTE)
        if (this.mDate != null) {
            this.time = this.mDate!!.toString(DateTimeUtils.HOUR_MINUTE)
        }
        this.desc = IOApp.getLocalizedContext().getString(R.string.quitting)

        this.runtime = DateTimeUtils.formatDurationOrZero(this.workingTime)
    } else if (this.INOUT_TYPE == 3) {
        this.mDate = DateTimeUtils.parseDate(this.awayStartTime, DateTimeUtils.DATE_MINUTE)
        if (this.mDate != null) {
            this.time = this.mDate!!.toString(DateTimeUtils.HOUR_MINUTE)
        }
        // Type 3 picks its text from the record's own awayType field. Meal and break append the
        // sub-kind in parentheses, so the result is the away text followed by the meal text in
        // brackets.
        if (G.AWAY.MEAL.equalsName(this.awayType)) {
            this.desc = "${IOApp.getLocalizedContext().getString(R.string.away)}(${IOApp.getLocalizedContext().getString(R.string.awayMeal)})"
        } else if (G.AWAY.BREAK.equalsName(this.awayType)) {
            this.desc = "${IOApp.getLocalizedContext().getString(R.string.away)}(${IOApp.getLocalizedContext().getString(R.string.awayBreak)})"
        } else if (G.AWAY.OUTSIDE_DUTY.equalsName(this.awayType)) {
            this.desc = IOApp.getLocalizedContext().getString(R.string.away)
        } else if (G.AWAY.MOVE.equalsName(this.awayType)) {
            this.desc = IOApp.getLocalizedContext().getString(R.string.move)
        } else if (G.AWAY.OTHER.equalsName(this.awayType)) {
            this.desc = IOApp.getLocalizedContext().getString(R.string.away)
            // The memo is appended only when it is non-empty, so OTHER with no memo reads the same
            // as the fallback branch.
            if (!TextUtils.isEmpty(this.awayMemo)) {
                this.desc = "${this.desc}(${this.awayMemo})"
            }
        } else {
            this.desc = IOApp.getLocalizedContext().getString(R.string.away)
        }

        // Runtime here is the sum of movingTime and awayTime, not workingTime.
        this.runtime = DateTimeUtils.formatDurationOrZero((DimensionUtils.sumTimes(this.movingTime, this.awayTime)))
    } else if (this.INOUT_TYPE == 4) {
        this.mDate = DateTimeUtils.parseDate(this.awayEndTime, DateTimeUtils.DATE_MINUTE)
        if (this.mDate != null) {
            this.time = this.mDate!!.toString(DateTimeUtils.HOUR_MINUTE)
        }
        // Unlike type 3, this check reads the awayType argument rather than the record's field.
        // The caller must pass the preceding away kind to get the move-end text; with no argument
        // the default null always yields awayEnd.
        this.desc = if (G.AWAY.MOVE.equalsName(awayType)) {
            IOApp.getLocalizedContext().getString(R.string.moveEnd)
        } else {
            IOApp.getLocalizedContext().getString(R.string.awayEnd)
        }
        this.runtime = DateTimeUtils.formatDurationOrZero(this.workingTime)
    }
}
