/*
 * Turns the channel statistics response into one LeaderBarChart per group in the caller's shared
 * list, each also registered with the model as a summary. Which groups are read depends on
 * isChannelModeLive: when true, getBrands() entries keyed by channel division; otherwise
 * getChannels() entries keyed by brand with a logo. The first group's LIST becomes the shared
 * colors, then colors, LOADED, the non-empty flag and the list are published. A null response
 * changes nothing, and failure posts an error state with an empty message.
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
 * 获取渠道统计数据结果
 */
class ChannelStatisticsCallback(
    private val model: BelteLixSSViewModel, private val list: ArrayList<Any>, private val colors: AtomicReference<List<CollectStats>?>
) : UseCase.UseCaseCallback<GetBelteLixSSSummaryList.ResponseValue> {

    override fun onSuccess(result: GetBelteLixSSSummaryList.ResponseValue?) = handleChannelStatistics(result)

    override fun onError(message: String) = handleChannelStatisticsFail()

    private fun handleChannelStatistics(result: GetBelteLixSSSummaryList.ResponseValue?) {
        result?.let { r ->
            if (model.isChannelModeLive.value!!) {
                if (r.getBrands().isNotEmpty()) {
                    for (i in 0 until r.getBrands().size) {
                        // Division id "0" is shown under the default group label instead of its
                        // own name; for other ids the name!! below needs a non-null
                        // CHANNEL_DIV_NAME.
                        val name = if (r.getBrands()[i].CHANNEL_DIV_ID == "0") {
                            model.wrappedContext.getString(R.string.defaultGroupLabel)
                        } else {
                            r.getBrands()[i].CHANNEL_DIV_NAME
                        }

                        val barChart = LeaderBarChart(r.getBrands()[i].CHANNEL_DIV_ID, name, null, r.getBrands()[i].LIST)
                        list.add(barChart)

                        model.addSummary(r.getBrands()[i].CHANNEL_DIV_ID, name!!, r.getBrands()[i].LIST)

                        // Only index 0 sets colors; an empty response keeps the previous colors.
                        if (i == 0) colors.set(r.getBrands()[i].LIST)
                    }
                }
            } else {
                if (r.getChannels().isNotEmpty()) {
                    for (i in 0 until r.getChannels().size) {
                        val barChart = LeaderBarChart(r.getChannels()[i].BRAND_ID, r.getChannels()[i].BRAND_NAME, r.getChannels()[i].BRAND_LOGO, r.getChannels()[i].LIST)
                        list.add(barChart)

                        model.addSummary(r.getChannels()[i].BRAND_ID, r.getChannels()[i].BRAND_NAME!!, r.getChannels()[i].LIST)

                        if (i == 0) colors.set(r.getChannels()[i].LIST)
                    }
                }
            }

            model.publishColors(colors.get())

            model.mutableFirst.value = Event(NetworkState.LOADED)

            model.mutableSecond.value = Event(list.isNotEmpty())

            model.emptyList.value = list
        }
    }

    private fun handleChannelStatisticsFail() {
        model.mutableFirst.value = Event(NetworkState.error(""))
    }
}
