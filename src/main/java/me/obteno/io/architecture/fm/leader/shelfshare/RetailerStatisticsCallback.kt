/*
 * Turns the retailer statistics response into one LeaderBarChart per group in the caller's shared
 * list, each also added to the model as a summary. With isChannelModeLive true it reads
 * getBrands() entries keyed by RETAILER_ID; otherwise getRetailers() entries keyed by BRAND_ID
 * with a logo. The first group's LIST is stored as the shared colors before colors, LOADED, the
 * non-empty flag and the list are published. A null response leaves the model unchanged; failure
 * posts an error state with an empty message.
 */
package me.obteno.io.architecture.fm.leader.shelfshare

import app.collect.stats.CollectStats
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
    private val model: BelteLixSSViewModel, private val list: ArrayList<Any>, private val colors: AtomicReference<List<CollectStats>?>
) : UseCase.UseCaseCallback<GetBelteLixSSSummaryList.ResponseValue> {

    override fun onSuccess(result: GetBelteLixSSSummaryList.ResponseValue?) = handleRetailerStatistics(result)

    override fun onError(message: String) = handleRetailerStatisticsFail()

    private fun handleRetailerStatistics(result: GetBelteLixSSSummaryList.ResponseValue?) {
        result?.let { r ->
            if (model.isChannelModeLive.value!!) {
                if (r.getBrands().isNotEmpty()) {
                    for (i in 0 until r.getBrands().size) {
                        // Retailer id "0" takes the default group label; any other id needs a
                        // non-null RETAILER_NAME for the name!! passed to addSummary.
                        val name = if (r.getBrands()[i].RETAILER_ID == "0") {
                            model.wrappedContext.getString(R.string.defaultGroupLabel)
                        } else {
                            r.getBrands()[i].RETAILER_NAME
                        }

                        val barChart = LeaderBarChart(r.getBrands()[i].RETAILER_ID, name, null, r.getBrands()[i].LIST)
                        list.add(barChart)

                        model.addSummary(r.getBrands()[i].RETAILER_ID, name!!, r.getBrands()[i].LIST)

                        if (i == 0) colors.set(r.getBrands()[i].LIST)
                    }
                }
            } else {
                if (r.getRetailers().isNotEmpty()) {
                    for (i in 0 until r.getRetailers().size) {
                        val barChart = LeaderBarChart(r.getRetailers()[i].BRAND_ID, r.getRetailers()[i].BRAND_NAME, r.getRetailers()[i].BRAND_LOGO, r.getRetailers()[i].LIST)
                        list.add(barChart)

                        model.addSummary(r.getRetailers()[i].BRAND_ID, r.getRetailers()[i].BRAND_NAME!!, r.getRetailers()[i].LIST)

                        if (i == 0) colors.set(r.getRetailers()[i].LIST)
                    }
                }
            }

            // With no groups, the colors from an earlier response are republished, and
            // mutableSecond is false only if the shared list was already empty.
            model.publishColors(colors.get())

            model.mutableFirst.value = Event(NetworkState.LOADED)

            model.mutableSecond.value = Event(list.isNotEmpty())

            model.emptyList.value = list
        }
    }

    private fun handleRetailerStatisticsFail() {
        model.mutableFirst.value = Event(NetworkState.error(""))
    }
}
