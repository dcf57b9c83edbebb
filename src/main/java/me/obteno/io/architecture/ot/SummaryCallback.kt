/*
 * Turns the result of the overtime summary use case into values on OTMainViewModel's observable
 * fields. The use case calls onSuccess or onError. onSuccess casts the response and hands it to
 * showSummary. showSummary posts a success event, then fills the model in order: formatted totals,
 * the bold summary sentence, the per-division hours, the calendar items, the stored schedule list
 * and a usage percentage. A viewMode value of 1 selects the weekly maximum; any other value
 * selects the monthly maximum.
 */
package me.obteno.io.architecture.ot

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.ot.OT_DIVISION_WORK_MINUTE
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwSummary
import me.obteno.io.cps.R

class SummaryCallback(private val model: OTMainViewModel): UseCase.UseCaseCallback<Any?> {
    override fun onSuccess(response: Any?) {
        // The nullable cast lets null through, and showSummary then returns without posting
        // anything. A non-null response of another type throws ClassCastException.
        showSummary(response as GetUserOtwSummary.SummaryResult?)
    }

    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }

    fun showSummary(summary: GetUserOtwSummary.SummaryResult?) {
        // A null summary leaves mutableFirst untouched, so observers never see a success event for
        // it.
        if (summary == null) return

        // 서버통신 완료
        model.mutableFirst.value = Event(NetworkState.success())

        // 총 연장근로 시간
        model._pageLabel.value = DateTimeUtils.formatHoursDecimal(summary.summary.TOTAL_OT_WORK_MINUTE)
        // 최대 연장근로 시간 (주간/월간)
        model._pageIndicator.value = when (model.viewMode.value) {
            // Any viewMode other than 1, including null, falls to the monthly maximum. For
            // example, a MAX_MONTH_OT_WORK_MINUTE of 720 becomes "/" followed by the formatted 12
            // hours.
            1 -> "/" + DateTimeUtils.formatHoursDecimal(summary.summary.MAX_WEEK_OT_WORK_MINUTE)
            else -> "/" + DateTimeUtils.formatHoursDecimal(summary.summary.MAX_MONTH_OT_WORK_MINUTE)
        }


        // 총 연장근로 시간 문구 (시간 부분 굵게)
        val totalOvertimeHoursText: String =
            DateTimeUtils.formatDurationOrZeroHours(summary.summary.TOTAL_OT_WORK_MINUTE)

        // The hours text is both the format argument and the length of the bold span below.
        val startText: String = model.wrappedContext.getString(R.string.totalOvertimeFormat, totalOvertimeHoursText)
        val totalOvertimeSpannable = SpannableString(startText)

        // The span runs from index 0 over the hours text's length. It covers exactly the hours
        // only while the format string puts that argument first.
        totalOvertimeSpannable.setSpan(StyleSpan(Typeface.BOLD), 0, totalOvertimeHoursText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        model._scrollPosition.value = totalOvertimeSpannable

        // 연장근로 구분별 시간
        if (summary.summary.SHOW_OTW_SUMMARY == true) {
            // The flag is set to true only when SHOW_OTW_SUMMARY is exactly true and the division
            // minutes are present; null or false hides the breakdown.
            val divWorkMinute: OT_DIVISION_WORK_MINUTE? = summary.summary.OT_DIVISION_WORK_MINUTE
            if (divWorkMinute != null) {
                model._isMaternity.value = true

                model._dayCellClick.value = DateTimeUtils.formatDurationOrZeroHours(divWorkMinute.WORK)
                model._dateSelection.value = DateTimeUtils.formatDurationOrZeroHours(divWorkMinute.REQUEST_AVAILABLE)
                model._dayClick.value = DateTimeUtils.formatDurationOrZeroHours(divWorkMinute.ASSIGNMENT)
                model._monthPicker.value = DateTimeUtils.formatDurationOrZeroHours(divWorkMinute.WAIT)
            } else {
                model._isMaternity.value = false
            }
        } else {
            model._isMaternity.value = false
        }

        // 새로고침 작업
        model.updateLabels()

        // 날짜별 연장근로 구분
        val weekOfMinutes = summary.summary.OT_DIVISION_BY_DATE
        // Wrapping the value in Event lets the observer consume each per-date division list once.
        model._weekOfYear.value = Event(weekOfMinutes)

        // 연장근로일 표시
        model.buildCalendarItems(summary.summary.OTW_SCHEDULE_INFOS)

        // 연장근로 데이터 저장
        model.setUserOtws(summary.summary.OTW_SCHEDULE_INFOS)

        // 최대 대비 연장근로 비율(%)
        model._dayEvent.value =  when (model.viewMode.value) {
            1 -> {
                // Float division: 300 of 720 minutes gives about 41.67. A zero maximum gives
                // Infinity or NaN rather than an exception.
                val percent = (summary.summary.TOTAL_OT_WORK_MINUTE.toFloat()/ summary.summary.MAX_WEEK_OT_WORK_MINUTE.toFloat()*100)
                Event(percent.toFloat())
            }
            else -> {
                val percent = (summary.summary.TOTAL_OT_WORK_MINUTE.toFloat()/ summary.summary.MAX_MONTH_OT_WORK_MINUTE.toFloat()*100)
                Event(percent.toFloat())
            }
        }
    }

}
