/*
 * Applies a trend list result to BelteLixSSTrendViewModel. A non-null response is stored as
 * chartDataList, published as an Event to brandIdData or productNameData, and, if non-empty, used
 * to pick the color items for the selected option before the chart is bound. mutableFirst gets an
 * error Event from onError and a success Event after every onSuccess, null response included,
 * while mutableSecond gets Event(false) for an empty or null list.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase.GetBelteLixSSTrendList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.fm.ChartData

class StatisticsLoadCallback(private val model: BelteLixSSTrendViewModel) :
    UseCase.UseCaseCallback<GetBelteLixSSTrendList.TrendListResponse?> {
    override fun onSuccess(response: GetBelteLixSSTrendList.TrendListResponse?) {
        handleStatistics(response)
    }

    override fun onError(message: String) {
        // The message text isn't passed on; observers receive an error state with empty text.
        model.mutableFirst.value = Event(NetworkState.error(""))
    }

    fun handleStatistics(response: GetBelteLixSSTrendList.TrendListResponse?) {
        if (null != response) {
            @Suppress("UNCHECKED_CAST")
            val chartDataList = response.items as List<ChartData>?
            model.chartDataList = chartDataList

            // Option "5" feeds brandIdData and every other option productNameData; a null list
            // goes out as an empty one, while chartDataList keeps the null.
            if (model.selectedOption.id == "5")
                model.brandIdData.value = Event(chartDataList ?: emptyList())
            else
                model.productNameData.value = Event(chartDataList ?: emptyList())

            if (null == chartDataList || chartDataList.isEmpty()) {
                model.mutableSecond.value = Event(false)
            } else {
                // chartIndex points at the last entry; for example 12 entries give index 11.
                model.chartIndex = chartDataList.size - 1
                // Option "0" takes subItems whatever showBrandLive holds.
                when (model.selectedOption.id) {
                    "0" -> model.setColorItems(response.subItems)

                    "2" -> {
                        // When the brand view is shown, every option uses subItems; otherwise each
                        // key takes the list its by-brand type fills (channel thirdItems, retailer
                        // fourthItems, region extraItems). showBrandLive must hold a value, or the
                        // assertion throws.
                        val extraItemData =
                            if (model.showBrandLive.value!!) response.subItems else response.thirdItems
                        model.setColorItems(extraItemData)
                    }

                    "3" -> {
                        val otherItemData =
                            if (model.showBrandLive.value!!) response.subItems else response.fourthItems
                        model.setColorItems(otherItemData)
                    }

                    "4" -> {
                        val fourItemData =
                            if (model.showBrandLive.value!!) response.subItems else response.extraItems
                        model.setColorItems(fourItemData)
                    }

                    "5" -> {
                        // For "5" the non-brand list is sixthItems, and any other id, such as "1",
                        // falls to fifthItems.
                        val sixItemData =
                            if (model.showBrandLive.value!!) response.subItems else response.sixthItems
                        model.setColorItems(sixItemData)
                    }

                    else -> {
                        val itemData =
                            if (model.showBrandLive.value!!) response.subItems else response.fifthItems
                        model.setColorItems(itemData)
                    }
                }

                // Colors are set before bindChart, which is reached just with a non-empty list.
                model.bindChart(chartDataList)
            }
        }

        // Runs on every success path, so observers see success even when no chart was bound.
        model.mutableFirst.value = Event(NetworkState.success())
    }
}
