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
 * Fills the caller's chart list and summary reference from one summary response, then publishes
 * the result to the view model.
 */
class SummaryLoadCallback constructor(
  private val model: BelteLixSSViewModel,
  private val list: ArrayList<LeaderBarChart>,
  private val ref: AtomicReference<List<SSLeaderSummary>?>
) : UseCaseCallback {

  /**
   * A response of another type makes this cast throw; null falls through to handleResponse and is
   * ignored.
   */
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
    // isChannelModeLive must hold a value before a response arrives, or this throws; true reads
    // brands, false reads regions.
    if (model.isChannelModeLive.value!!) {
      if (value.brands.isNotEmpty()) {
        for (i in 0 until value.brands.size) {
          // An id of "0" gets the shared default label instead of its own name
          val label = if (value.brands[i].REGION_ID != "0") {
            value.brands[i].REGION_NAME
          } else {
            model.context.getString(R.string.defaultLabel)
          }
          list.add(
	          LeaderBarChart(value.brands[i].REGION_ID,
			          label,null,
			          value.brands[i].LIST))

          model.addSummary(
	          id = value.brands[i].REGION_ID,
	          name = label,
	          list = value.brands[i].LIST)

          // Only the first entry's list is kept for colours, so the order of the response decides
          // which one is used.
          if (i == 0){
            ref.set(value.brands[i].LIST)
          }


        }
      }
    } else {
      if (value.regions.isNotEmpty()) {
        for (i in 0 until value.regions.size) {
          list.add(
            LeaderBarChart(
              value.regions[i].BRAND_ID,
              value.regions[i].BRAND_NAME,
              value.regions[i].BRAND_LOGO,
              value.regions[i].LIST
            )
          )

          model.addSummary(
	          id = value.regions[i].BRAND_ID,
	          name = value.regions[i].BRAND_NAME,
	          list = value.regions[i].LIST)

          if (i == 0){
            ref.set(value.regions[i].LIST)
          }

        }
      }
    }

    // If no entries came back, this publishes whatever the reference already held, possibly null.
    model.publishColors(list = ref.get())

    model.networkStateOf.value = Event(NetworkState.success())
    // Progress gets true when at least one chart was added, including entries left from earlier
    // loads since the list is never cleared here.
    model.progressLive.value = Event(list.isNotEmpty())
    model.emptyList.value = list
  }
}
