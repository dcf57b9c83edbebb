/*
 * Holds the settings of one basic work entry as a serializable value. Equality and hashing compare
 * the three times only by their formatTime() text, so two entries whose times fall on different
 * dates but format the same are equal. isValid checks only the rest rule for WORK schedules: the
 * rest length must be shorter than the working span, and an end at or before the start counts as
 * an overnight shift.
 */
package me.obteno.io.architecture.schedule.basicwork.model

import app.schedule3.formatTime

import java.io.Serializable

import kotlin.time.Duration.Companion.minutes

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.Workplace

import org.joda.time.DateTime
import org.joda.time.Duration

data class BasicWorkInfo(
    val selectedWeekDays: List<G.WEEKDAY> = listOf(),
    var schType: G.SCHEDULE? = null,
    var dayOffType: DayOffType? = null,
    var workplace: Workplace? = null,
    var startTime: DateTime? = null,
    var endTime: DateTime? = null,
    var restTime: DateTime? = null,
    var memo: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        return other is BasicWorkInfo &&
                schType == other.schType &&
                selectedWeekDays == other.selectedWeekDays &&
                dayOffType == other.dayOffType &&
                workplace == other.workplace &&
                (startTime?.formatTime() == other.startTime?.formatTime()) &&
                (endTime?.formatTime() == other.endTime?.formatTime()) &&
                (restTime?.formatTime() == other.restTime?.formatTime()) &&
                memo == other.memo
    }

    /**
     * Uses the same fields and formatted times as equals, so equal entries hash alike; a null
     * field or time contributes 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = selectedWeekDays.hashCode()
        result = 31 * result + schType.hashCode()
        result = 31 * result + dayOffType.hashCode()
        result = 31 * result + workplace.hashCode()
        result = 31 * result + (startTime?.formatTime().hashCode())
        result = 31 * result + (endTime?.formatTime().hashCode())
        result = 31 * result + (restTime?.formatTime().hashCode())
        result = 31 * result + memo.hashCode()
        return result
    }

    fun isValid(): Boolean {

        // 휴식 조건 체크 (Empty or Valid)
        return when {
            // Any other schedule, including a null schType, passes without checking the times.
            schType != G.SCHEDULE.WORK -> true
            restTime == null -> true
            else -> {
                // If the start minute of the day is at or after the end, the start moves back one
                // day. For example, 22:00 to 06:00 on one date becomes a 480-minute span, and an
                // equal start and end gives 24 hours.
                val calibratedStartTime =
                    if ((startTime?.minuteOfDay ?: 0) >= (endTime?.minuteOfDay ?: 0)) {
                        DateTime(startTime).minusDays(1)
                    } else { // 자정시간이 기준
                        startTime
                    }

                val workingMinutes =
                    Duration(calibratedStartTime?.millis ?: 0L, endTime?.millis ?: 0L).standardMinutes
                        .minutes.inWholeMinutes

                // The rest time is read as a time of day, so 01:30 means 90 rest minutes; that
                // passes against 480, and a rest equal to the span fails.
                workingMinutes > (restTime?.minuteOfDay ?: 0)
            }
        }
    }

}
