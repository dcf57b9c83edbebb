package me.obteno.io.architecture.fm.leader.shelfshare

import beltelix.LeaderBarChart
import java.util.concurrent.atomic.AtomicReference
import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.fm.SSLeaderSummary
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Same flow as the region callback, but keyed by ITEM_ID and ITEM_NAME in live mode and reading
 * options otherwise.
 */
class OptionSummaryLoadCallback constructor(
  private val model: BelteLixSSViewModel,
  private val list: ArrayList<LeaderBarChart>,
  private val ref: AtomicReference<List<SSLeaderSummary>?>
) : UseCaseCallback {

  override fun onSuccess(response: Any?) {
    handleResponse(response as GetBelteLixSSSummaryList.ResponseValue?)
  }

  override fun onError(message: String) {
    model.networkStateOf.value = Event(NetworkState.error(""))
  }

  fun handleResponse(value: GetBelteLixSSSummaryList.ResponseValue?) {
    if (value == null) {
      return
    }
    // Throws if isChannelModeLive has no value yet; true reads brands, false reads options.
    if (model.isChannelModeLive.value!!) {
      if (value.brands.isNotEmpty()) {
        for (i in 0 until value.brands.size) {
          // An id of "0" gets the shared default label instead of its own name
          val label = if (value.brands[i].ITEM_ID != "0") {
            value.brands[i].ITEM_NAME
          } else {
            model.context.getString(R.string.defaultLabel)
          }
          list.add(
	          LeaderBarChart(value.brands[i].ITEM_ID,label,
	                         null,
	                         value.brands[i].LIST))

          model.addSummary(
	          id = value.brands[i].ITEM_ID,
	          name = label,
	          list = value.brands[i].LIST)

          // The first entry's list alone feeds publishColors, so reordering the response changes
          // the colours.
          if (i == 0){
            ref.set(value.brands[i].LIST)
          }
        }
      }
    } else {
      if (value.options.isNotEmpty()) {
        for (i in 0 until value.options.size) {
          list.add(
            LeaderBarChart(
              value.options[i].BRAND_ID,
              value.options[i].BRAND_NAME,
              value.options[i].BRAND_LOGO,
              value.options[i].LIST
            )
          )

          model.addSummary(
	          id = value.options[i].BRAND_ID,
	          name = value.options[i].BRAND_NAME,
	          list = value.options[i].LIST)

          if (i == 0){
            ref.set(value.options[i].LIST)
          }
        }
      }
    }

    // With an empty response this republishes the earlier reference value, which may be null.
    model.publishColors(list = ref.get())

    model.networkStateOf.value = Event(NetworkState.success())
    // Counts every chart in the shared list, not only those added by this response.
    model.progressLive.value = Event(list.isNotEmpty())
    model.emptyList.value = list
  }
}
