/*
 * Handles the overall brand statistics response by appending to the caller's shared list a
 * LeaderSummary for the first result with BRAND_TYPE "1", then a bar chart of all results, and
 * registering the same results with the model as summary "0". The results also become the shared
 * colors. Afterwards the model's colors, loading event, non-empty event and list are published;
 * failure only posts an error state with an empty message.
 */
package me.obteno.io.architecture.fm.leader.shelfshare

import app.collect.stats.CollectStats
import beltelix.LeaderBarChart
import beltelix.LeaderSummary
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryGen
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import app.resources2.StringIds
import java.util.concurrent.atomic.AtomicReference
import me.obteno.io.cps.R

/**
 * 获取品牌统计数据结果
 */
class BrandStatisticsCallback(
    private val model: BelteLixSSViewModel, private val colors: AtomicReference<List<CollectStats>?>, private val list: ArrayList<Any>
) : UseCase.UseCaseCallback<GetBelteLixSSSummaryGen.SummaryGenResponse> {

    override fun onSuccess(result: GetBelteLixSSSummaryGen.SummaryGenResponse?) = handleBrandStatistics(result)

    override fun onError(message: String) = handleBrandStatisticsFail()

    private fun handleBrandStatistics(result: GetBelteLixSSSummaryGen.SummaryGenResponse?) {
        result?.let { r ->
            if (r.results.isNotEmpty()) {
                for (item in r.results) {
                    if (item.BRAND_TYPE == "1") {
                        list.add(LeaderSummary(item))
                        break
                    }
                }

                val barChart = LeaderBarChart ("0", model.wrappedContext.getString(R.string.overallLabel), null, r.results)
                list.add(barChart)

                model.addSummary("0", model.wrappedContext.getString(R.string.overallLabel), r.results)

                colors.set(r.results)
            }
        }

        // Runs even for a null or empty response, so the colors published are whatever the shared
        // reference already held.
        model.publishColors(colors.get())

        model.mutableFirst.value = Event(NetworkState.LOADED)

        model.mutableSecond.value = Event(list.isNotEmpty())

        model.emptyList.value = list
    }

    private fun handleBrandStatisticsFail() {
        model.mutableFirst.value = Event(NetworkState.error(""))
    }
}
