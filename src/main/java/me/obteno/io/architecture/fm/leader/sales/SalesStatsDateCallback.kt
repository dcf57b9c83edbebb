package me.obteno.io.architecture.fm.leader.sales

import app.text.AppUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class SalesStatsDateCallback(private val model: QuaveTraCategoryViewModel)
    : UseCase.UseCaseCallback {

    fun handleStatsDate(value: GetLeaderQuaveTraStatsDate.ResponseValue?) {

        value?.let {

            model.getStockCountLive().value = AppUtils.formatInt(it.totalSalesCnt)
            model.getTraceCountLive().value = AppUtils.formatInt(it.collectWorkplaceCnt)
            model.getOrderCountLive().value = AppUtils.formatInt(it.salesZeroWorkplaceCnt)
            model.getReturnCountLive().value = AppUtils.formatFloatOneDecimal(it.salesAvg)
            model.getCountLive().value = AppUtils.formatInt(it.maxSalesCnt)
            model.getDailyCountLive().value = AppUtils.formatInt(it.minSalesCnt)

            // Set only when a response was present.
            model.setLoaded(true)
        }

        // Cleared whether or not a response arrived, so a null response still ends the loading
        // indicator.
        model.getCategoryLoadingLive().value = Event(false)
    }

    override fun onError(error: String?) {

        model.getNetworkStateLive().value = Event(NetworkState.FACTORY.error(error))

        // Cleared on error as well, so loading never stays on after a failed request.
        model.getCategoryLoadingLive().value = Event(false)
    }

    override fun onSuccess(response: Any?) {

        handleStatsDate(response as GetLeaderQuaveTraStatsDate.ResponseValue?)
    }
}
