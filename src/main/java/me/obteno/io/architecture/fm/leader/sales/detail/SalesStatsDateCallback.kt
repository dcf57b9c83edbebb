/*
 * The date-stats use case calls back into this class, which turns the result into text on the
 * brand detail view model and then ends loading. onSuccess hands the response to applyStats.
 * onError only clears loading. A null response leaves the stats and the loaded flag as they were,
 * but still clears loading.
 */
package me.obteno.io.architecture.fm.leader.sales.detail

import text.AttendanceFormatter
import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate
import me.obteno.io.architecture.kotlin.Event

class SalesStatsDateCallback constructor(val model: QuaveTraBrandDetailViewModel): UseCaseCallback<GetLeaderQuaveTraStatsDate.ResponseValue?>{

    fun applyStats(value : GetLeaderQuaveTraStatsDate.ResponseValue?) {
        value?.let {
            model.salesText.value = AttendanceFormatter.formatInt(value.totalSalesCnt)
            model.collectWorkplaceLive.value = AttendanceFormatter.formatInt(value.collectWorkplaceCnt)
            model.zeroWorkplaceLive.value = AttendanceFormatter.formatInt(value.salesZeroWorkplaceCnt)
            // The average is shown with one decimal. All other counts are formatted as whole
            // numbers.
            model.salesAvgLive.value = AttendanceFormatter.formatFloatOneDecimal(value.salesAvg)
            model.maxSalesLive.value = AttendanceFormatter.formatInt(value.maxSalesCnt)
            model.minSalesLive.value = AttendanceFormatter.formatInt(value.minSalesCnt)
            model.loaded = true
        }
        // This runs whether or not the response was null, so loading always ends after a success
        // callback.
        model.mutableLoading.value = Event(false)
        return
    }

    override fun onSuccess(response: GetLeaderQuaveTraStatsDate.ResponseValue?) {
        applyStats(response)
    }

    override fun onError(message: String?) {
        model.mutableLoading.value = Event(false)
        return
    }

}
