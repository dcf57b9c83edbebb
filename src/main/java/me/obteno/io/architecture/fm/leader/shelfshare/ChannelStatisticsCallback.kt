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
 * 获取渠道统计数据结果
 */
class ChannelStatisticsCallback(
    private val model: BelteLixSSViewModel, private val list: ArrayList<Any>, private val colors: AtomicReference<List<Any>?>
) : UseCase.UseCaseCallback<GetBelteLixSSSummaryList.ResponseValue> {

    override fun onSuccess(result: GetBelteLixSSSummaryList.ResponseValue?) = handleChannelStatistics(result)

    override fun onError(message: String) = handleChannelStatisticsFail()

    /**
     * In channel mode the brand list is grouped by channel; otherwise the channel list is grouped
     * by brand. A null result publishes nothing at all.
     */
    private fun handleChannelStatistics(result: GetBelteLixSSSummaryList.ResponseValue?) {
        result?.let { r ->
            if (model.isChannelModeLive.value!!) {
                if (r.brandSummaryList.isNotEmpty()) {
                    for (i in 0 until r.brandSummaryList.size) {
                        // A channel id of "0" is shown with the default group label in place of
                        // the returned name.
                        val name = if (r.brandSummaryList[i].CHANNEL_DIV_ID == "0") {
                            model.wrappedContext.getString(R.string.defaultGroupLabel)
                        } else {
                            r.brandSummaryList[i].CHANNEL_DIV_NAME
                        }

                        val barChart = LeaderBarChart(r.brandSummaryList[i].CHANNEL_DIV_ID, name, null, r.brandSummaryList[i].LIST)
                        list.add(barChart)

                        // A null name throws here when the id is not "0".
                        model.addSummary(r.brandSummaryList[i].CHANNEL_DIV_ID, name!!, r.brandSummaryList[i].LIST)

                        // Only the first group sets the colors, so every chart shares the palette
                        // of the first one.
                        if (i == 0) colors.set(r.brandSummaryList[i].LIST)
                    }
                }
            } else {
                if (r.channelSummaryList.isNotEmpty()) {
                    for (i in 0 until r.channelSummaryList.size) {
                        val barChart = LeaderBarChart(r.channelSummaryList[i].BRAND_ID, r.channelSummaryList[i].BRAND_NAME, r.channelSummaryList[i].BRAND_LOGO, r.channelSummaryList[i].LIST)
                        list.add(barChart)

                        // A null BRAND_NAME throws here, after its chart has already been added to
                        // the list.
                        model.addSummary(r.channelSummaryList[i].BRAND_ID, r.channelSummaryList[i].BRAND_NAME!!, r.channelSummaryList[i].LIST)

                        if (i == 0) colors.set(r.channelSummaryList[i].LIST)
                    }
                }
            }

            model.publishColors(colors.get())

            model.networkStateOf.value = Event(NetworkState.LOADED)

            model.progressLive.value = Event(list.isNotEmpty())

            model.emptyList.value = list
        }
    }

    private fun handleChannelStatisticsFail() {
        model.networkStateOf.value = Event(NetworkState.error(""))
    }
}
