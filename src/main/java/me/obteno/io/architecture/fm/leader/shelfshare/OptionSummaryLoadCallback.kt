/*
 * Turns a summary-list response into bar-chart rows and view-model updates. onSuccess passes the
 * response to handleResponse. The view model's live-channel flag decides whether brand entries or
 * option entries are read. Each entry is added to the shared list as a row and registered with the
 * view model. The first entry's stats go into the shared reference, which then drives
 * publishColors before the success state, the non-empty flag and the list are posted.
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
 * The list and reference belong to the caller and are written in place, so the caller sees the new
 * rows and the first entry's stats.
 */
class OptionSummaryLoadCallback constructor(
  private val model: BelteLixSSViewModel,
  private val list: ArrayList<Any>,
  private val ref: AtomicReference<List<CollectStats>?>
) : UseCaseCallback<GetBelteLixSSSummaryList.ResponseValue> {

  override fun onSuccess(response: GetBelteLixSSSummaryList.ResponseValue?) {
    handleResponse(response)
  }

  /**
   * The message is dropped: observers get an error state with empty text, and list and ref keep
   * their values.
   */
  override fun onError(message: String) {
    model.mutableFirst.value = Event(NetworkState.error(""))
  }

  /**
   * A null response returns early, so nothing at all is posted in that case.
   */
  fun handleResponse(value: GetBelteLixSSSummaryList.ResponseValue?) {
    if (value == null) {
      return
    }
    // The assertion throws if the live flag holds null; true reads brands, false reads options.
    if (model.isChannelModeLive.value!!) {
      if (value.getBrands().isNotEmpty()) {
        for (i in 0 until value.getBrands().size) {
          // An id of "0" gets the shared default label instead of its own name
          val label = if (value.getBrands()[i].ITEM_ID != "0") {
            value.getBrands()[i].ITEM_NAME
          } else {
            model.context.getString(R.string.defaultLabel)
          }
          list.add(
	          LeaderBarChart(value.getBrands()[i].ITEM_ID,label,
	                         null,
	                         value.getBrands()[i].LIST))

          model.addSummary(
	          id = value.getBrands()[i].ITEM_ID,
	          name = label,
	          summaryList = value.getBrands()[i].LIST)

          // Only index 0 writes ref; with brand ids "0" and "12", ref ends with the first brand's
          // LIST.
          if (i == 0){
            ref.set(value.getBrands()[i].LIST)
          }
        }
      }
    } else {
      if (value.getOptions().isNotEmpty()) {
        for (i in 0 until value.getOptions().size) {
          list.add(
            LeaderBarChart(
              value.getOptions()[i].BRAND_ID,
              value.getOptions()[i].BRAND_NAME,
              value.getOptions()[i].BRAND_LOGO,
              value.getOptions()[i].LIST
            )
          )

          model.addSummary(
	          id = value.getOptions()[i].BRAND_ID,
	          name = value.getOptions()[i].BRAND_NAME,
	          summaryList = value.getOptions()[i].LIST)

          if (i == 0){
            ref.set(value.getOptions()[i].LIST)
          }
        }
      }
    }

    // Rows are only appended and ref is only set when an entry exists, so an empty response
    // publishes the stats ref already held.
    model.publishColors(data = ref.get())

    model.mutableFirst.value = Event(NetworkState.success())
    // True whenever list has any row, including rows added by earlier calls.
    model.mutableSecond.value = Event(list.isNotEmpty())
    model.emptyList.value = list
  }
}
