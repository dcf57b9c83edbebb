/*
 * Turns the overtime-work summary use case's result into display values on UserOTViewModel.
 * onSuccess hands the result to applySummary. For an OTW_USER result, applySummary fills labels, a
 * total text with a bold prefix, an optional per-division breakdown, schedule rows and a usage
 * percentage. For any other non-null result it only flips two flags. onError records just the
 * error state. The callback keeps no state of its own and writes everything into the model's live
 * data.
 */
package me.obteno.io.architecture.users.detail.ot

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.users.detail.ot.usecase.GetOtwStatusUserSummary
import me.obteno.io.cps.R

class OtSummaryCallback(private val model: UserOTViewModel)
    : UseCase.UseCaseCallback<GetOtwStatusUserSummary.GetOtwStatusUserSummaryResult?> {

    /**
     * A null result changes nothing, not even the load state.
     */
    fun applySummary(result: GetOtwStatusUserSummary.GetOtwStatusUserSummaryResult?) {
        if (result != null) {
            model.run {
                // The load has finished (as the own overtime's SummaryCallback marks it); only
                // onError moves it to an error state.
                mutableFirst.value = Event(NetworkState.success())
                // OTW_USER is a nullable Boolean, so null and false both skip this block and reach
                // the two flag writes below; the success state set above still stays.
                if (result.summary.OTW_USER != null && result.summary.OTW_USER!!) {
                    loadingFlagData.value = true
                    flagData.value = false
                    pageLabelData.value =
                        DateTimeUtils.formatHoursDecimal(result.summary.TOTAL_OT_WORK_MINUTE)
                    // View mode 1 uses the weekly limit, any other mode the monthly one.
                    dateLabelData.value =
                        if (viewModeLiveData.value != 1) {
                            "/" + DateTimeUtils.formatHoursDecimal(result.summary.MAX_MONTH_OT_WORK_MINUTE)
                        } else {
                            "/" + DateTimeUtils.formatHoursDecimal(result.summary.MAX_WEEK_OT_WORK_MINUTE)
                        }
                    val totalText =
                        DateTimeUtils.formatDurationOrZeroHours(result.summary.TOTAL_OT_WORK_MINUTE)
                    val results = wrappedContext.getString(R.string.ot_total_work_time, totalText)
                    val spannableString = SpannableString(results)
                    // Only the first totalText.length characters are bolded, so this marks the
                    // total only while the ot_total_work_time string places the formatted total at
                    // its very start.
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        totalText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    loadingData.value = spannableString
                    // Comparing with true lets a null SHOW_OTW_SUMMARY count as "not shown", which
                    // hides the breakdown just as false does.
                    if (result.summary.SHOW_OTW_SUMMARY == true) {
                        val otDivision = result.summary.OT_DIVISION_WORK_MINUTE
                        // The result may carry no breakdown even when the summary is shown.
                        if (otDivision != null) {
                            hasOtwFlagData.value = true
                            refreshSignalData.value =
                                DateTimeUtils.formatDurationOrZeroHours(otDivision.WORK)
                            emptyStateData.value =
                                DateTimeUtils.formatDurationOrZeroHours(otDivision.REQUEST_AVAILABLE)
                            errorData.value =
                                DateTimeUtils.formatDurationOrZeroHours(otDivision.ASSIGNMENT)
                            swipeData.value =
                                DateTimeUtils.formatDurationOrZeroHours(otDivision.WAIT)
                        } else {
                            hasOtwFlagData.value = false
                        }
                    } else {
                        hasOtwFlagData.value = false
                    }
                    // This runs after hasOtwFlagData has been set on every branch above.
                    updateButtonLabels()
                    errorCodeData.value = Event(result.summary.OT_DIVISION_BY_DATE)
                    // buildItems runs before otwRecords is replaced, so anything it reads from
                    // that field still holds the previous result's records.
                    buildItems(result.summary.OTW_SCHEDULE_INFOS)
                    otwRecords = result.summary.OTW_SCHEDULE_INFOS
                    // toFloat keeps the fraction; for example, 600 worked minutes against a
                    // 2700-minute monthly limit gives 600/2700*100, about 22.2.
                    toastData.value =
                        if (viewModeLiveData.value != 1) {
                            Event(
                                result.summary.TOTAL_OT_WORK_MINUTE.toFloat() /
                                    result.summary.MAX_MONTH_OT_WORK_MINUTE * 100
                            )
                        } else {
                            Event(
                                result.summary.TOTAL_OT_WORK_MINUTE.toFloat() /
                                    result.summary.MAX_WEEK_OT_WORK_MINUTE * 100
                            )
                        }
                    // Returning here keeps the OTW path from reaching the flag resets meant for
                    // non-OTW results.
                    return
                }
                loadingFlagData.value = false
                flagData.value = true
            }
        }
    }

    /**
     * Only the load state changes, so labels and rows from an earlier success stay on screen.
     */
    override fun onError(message: String) {
        model.mutableFirst.value = Event(NetworkState.error(message))
    }

    override fun onSuccess(response: GetOtwStatusUserSummary.GetOtwStatusUserSummaryResult?) {
        applySummary(response)
    }
}
