/*
 * Builds bar-chart rows from a summary-list response and pushes them into the view model. When the
 * live-channel flag is set, brand entries are read by their REGION fields, and an id of "0" gets
 * the default label. Otherwise region entries are read by their BRAND fields, logo included. Rows
 * go into the caller's list, and the first entry's stats go into the caller's reference, which
 * feeds publishColors. After that, the success state, the non-empty flag and the list are posted.
 */
package me.obteno.io.architecture.fm.leader.shelfshare

import app.collect.stats.CollectStats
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
 * Both list and ref are shared with the caller and are changed in place, never replaced.
 */
class SummaryLoadCallback constructor(
  private val model: BelteLixSSViewModel,
  private val list: ArrayList<Any>,
  private val ref: AtomicReference<List<CollectStats>?>
) : UseCaseCallback<GetBelteLixSSSummaryList.ResponseValue> {

  override fun onSuccess(response: GetBelteLixSSSummaryList.ResponseValue?) {
    handleResponse(response)
  }

  /**
   * Only an error state with empty text is posted; earlier rows and stats stay as they were.
   */
  override fun onError(message: String) {
    model.mutableFirst.value = Event(NetworkState.error(""))
  }

  /**
   * A null response returns before any state is posted.
   */
  fun handleResponse(value: GetBelteLixSSSummaryList.ResponseValue?) {
    if (value == null) {
      return
    }
    // A null live flag throws here through the non-null assertion.
    if (model.isChannelModeLive.value!!) {
      if (value.getBrands().isNotEmpty()) {
        for (i in 0 until value.getBrands().size) {
          // An id of "0" gets the shared default label instead of its own name
          val label = if (value.getBrands()[i].REGION_ID != "0") {
            value.getBrands()[i].REGION_NAME
          } else {
            model.context.getString(R.string.defaultLabel)
          }
          list.add(
	          LeaderBarChart(value.getBrands()[i].REGION_ID,
			          label,null,
			          value.getBrands()[i].LIST))

          model.addSummary(
	          id = value.getBrands()[i].REGION_ID,
	          name = label,
	          summaryList = value.getBrands()[i].LIST)

          // The first entry alone fills ref; for regions with BRAND_IDs "7" and "9", ref gets the
          // LIST of "7".
          if (i == 0){
            ref.set(value.getBrands()[i].LIST)
          }


        }
      }
    } else {
      // Live-off rows carry the brand logo, while live-on rows pass null for it.
      if (value.getRegions().isNotEmpty()) {
        for (i in 0 until value.getRegions().size) {
          list.add(
            LeaderBarChart(
              value.getRegions()[i].BRAND_ID,
              value.getRegions()[i].BRAND_NAME,
              value.getRegions()[i].BRAND_LOGO,
              value.getRegions()[i].LIST
            )
          )

          model.addSummary(
	          id = value.getRegions()[i].BRAND_ID,
	          name = value.getRegions()[i].BRAND_NAME,
	          summaryList = value.getRegions()[i].LIST)

          if (i == 0){
            ref.set(value.getRegions()[i].LIST)
          }

        }
      }
    }

    // With no entries, ref is untouched, so colors come from whatever stats an earlier call
    // stored.
    model.publishColors(data = ref.get())

    model.mutableFirst.value = Event(NetworkState.success())
    // The flag reflects the whole list, so rows added by earlier calls count too.
    model.mutableSecond.value = Event(list.isNotEmpty())
    model.emptyList.value = list
  }
}
