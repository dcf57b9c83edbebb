package me.obteno.io.architecture.fm.leader.shelfshare.trend

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase.GetBelteLixSSTrendList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

class StatisticsLoadCallback(private val model: BelteLixSSTrendViewModel) :
    UseCase.UseCaseCallback<GetBelteLixSSTrendList.TrendListResponse?> {
    override fun onSuccess(response: GetBelteLixSSTrendList.TrendListResponse?) {
        handleStatistics(response)
    }

    override fun onError(message: String) {
        model.messageData.value = Event(NetworkState.error(""))
    }

    fun handleStatistics(response: GetBelteLixSSTrendList.TrendListResponse?) {
        if (null != response) {
            model.chartDataList = response.chartDataList

            // Option key "5" sends the chart data to the brand stream; every other key goes to the
            // product-name stream.
            if (model.selectedOption.key == "5")
                model.brandIdData.value = Event(response.chartDataList)
            else
                model.productNameData.value = Event(response.chartDataList)

            // An empty or missing list only stops loading; chart index, color items and chart
            // callbacks are left as they were.
            if (null == response.chartDataList || response.chartDataList.isEmpty()) {
                model.loadingData.value = Event(false)
            } else {
                // Points at the last entry, so for 12 points the index is 11.
                model.chartIndex = if (response.chartDataList != null) response.chartDataList.size - 1 else 0
                when (model.selectedOption.key) {
                    "0" -> model.colorItems = response.subItems

                    "2" -> {
                        // When the brand view is shown, every option uses subItems; otherwise each
                        // key takes its own list. showBrandLive must hold a value, or the
                        // assertion throws.
                        val extraItemData =
                            if (model.showBrandLive.value!!) response.subItems else response.extraItems
                        model.colorItems = extraItemData
                    }

                    "3" -> {
                        val otherItemData =
                            if (model.showBrandLive.value!!) response.subItems else response.thirdItems
                        model.colorItems = otherItemData
                    }

                    "4" -> {
                        val fourItemData =
                            if (model.showBrandLive.value!!) response.subItems else response.fourthItems
                        model.colorItems = fourItemData
                    }

                    "5" -> {
                        val sixItemData =
                            if (model.showBrandLive.value!!) response.subItems else response.sixthItems
                        model.colorItems = sixItemData
                    }

                    else -> {
                        val itemData =
                            if (model.showBrandLive.value!!) response.subItems else response.fifthItems
                        model.colorItems = itemData
                    }
                }

                response.chartDataList?.let { model.onChartDataLoaded(it) }
            }
        }

        // Success is posted for every call, including a null response and an empty chart list.
        model.messageData.value = Event(NetworkState.success())
    }
}
