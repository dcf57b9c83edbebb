package me.obteno.io.architecture.fm.leader.shelfshare

import beltelix.LeaderBarChart
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import app.resources2.StringIds
import java.util.concurrent.atomic.AtomicReference
import me.obteno.io.cps.R

/**
 * 获取销售商统计数据结果
 */
class RetailerStatisticsCallback(
    private val model: BelteLixSSViewModel, private val list: ArrayList<Any>, private val colors: AtomicReference<List<Any>?>
) : UseCase.UseCaseCallback<GetBelteLixSSSummaryList.ResponseValue> {

    override fun onSuccess(result: GetBelteLixSSSummaryList.ResponseValue?) = handleRetailerStatistics(result)

    override fun onError(message: String) = handleRetailerStatisticsFail()

    /**
     * This mirrors the channel callback but groups by retailer; a null result publishes nothing.
     */
    private fun handleRetailerStatistics(result: GetBelteLixSSSummaryList.ResponseValue?) {
        result?.let { r ->
            if (model.isChannelModeLive.value!!) {
                if (r.brandSummaryList.isNotEmpty()) {
                    for (i in 0 until r.brandSummaryList.size) {
                        // A retailer id of "0" is shown with the default group label.
                        val name = if (r.brandSummaryList[i].RETAILER_ID == "0") {
                            model.wrappedContext.getString(R.string.defaultGroupLabel)
                        } else {
                            r.brandSummaryList[i].RETAILER_NAME
                        }

                        val barChart = LeaderBarChart(r.brandSummaryList[i].RETAILER_ID, name, null, r.brandSummaryList[i].LIST)
                        list.add(barChart)

                        // A null retailer name throws here when the id is not "0", after its chart
                        // has already been added.
                        model.addSummary(r.brandSummaryList[i].RETAILER_ID, name!!, r.brandSummaryList[i].LIST)

                        // Only the first group sets the colors, so every chart shares the palette
                        // of the first one.
                        if (i == 0) colors.set(r.brandSummaryList[i].LIST)
                    }
                }
            } else {
                if (r.retailerSummaryList.isNotEmpty()) {
                    for (i in 0 until r.retailerSummaryList.size) {
                        val barChart = LeaderBarChart(r.retailerSummaryList[i].BRAND_ID, r.retailerSummaryList[i].BRAND_NAME, r.retailerSummaryList[i].BRAND_LOGO, r.retailerSummaryList[i].LIST)
                        list.add(barChart)

                        // A null BRAND_NAME throws here, after its chart has already been added.
                        model.addSummary(r.retailerSummaryList[i].BRAND_ID, r.retailerSummaryList[i].BRAND_NAME!!, r.retailerSummaryList[i].LIST)

                        if (i == 0) colors.set(r.retailerSummaryList[i].LIST)
                    }
                }
            }

            model.publishColors(colors.get())

            model.networkStateOf.value = Event(NetworkState.LOADED)

            // Progress carries true only when the shared list holds at least one entry.
            model.progressLive.value = Event(list.isNotEmpty())

            model.emptyList.value = list
        }
    }

    private fun handleRetailerStatisticsFail() {
        model.networkStateOf.value = Event(NetworkState.error(""))
    }
}
