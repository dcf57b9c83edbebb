/*
 * Loads the check-in summary for one id and turns it into a flat list of display widgets grouped
 * by schedule date. restoreState reads the id from a Bundle and calls loadInfo. loadInfo posts a
 * loading event, runs the use case on viewModelScope, and sends success to handleResponse or
 * failure to an error event. handleResponse publishes the title and the formatted count, then
 * walks the check-in list in order. For each date it emits a header, a top box, one timeline per
 * entry and a bottom box; a date that reappears after another date starts a new group.
 */
package me.obteno.io.architecture.zallalin.dialog

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.text.StyledTextBuilder
import textformat.formatInt
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE_CHECK_IN
import me.obteno.io.architecture.data.zallalin.usecase.GetZallaLinCheckInSummary
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.BoxWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.zallalin.CheckInTimelineWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R

@HiltViewModel
class ZallaLinCheckInDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context),
    ResultListener {

    /**
     * Built once from the application context and run by loadInfo through useCaseHandler.
     */
    private val checkInSummaryUseCase: GetZallaLinCheckInSummary =
        UseCaseProvider.createGetZallaLinCheckInSummary(context)

    /**
     * Starts as an empty list, so observers get a non-null value before any load finishes.
     */
    private val widgetsData = MutableLiveData<ArrayList<Widget>>().apply { value = ArrayList() }
    val widgets: LiveData<ArrayList<Widget>> = widgetsData

    private val statusData = SingleLiveEvent<Event<NetworkState>>()
    val status: LiveData<Event<NetworkState>> = statusData

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    private val checkInCountData = MutableLiveData<String>()
    val checkInCount: LiveData<String> = checkInCountData

    override fun restoreState(bundle: Bundle?) {
        // Nothing loads when the bundle is null or has no "EXTRA_KEY_ID" string.
        bundle?.getString("EXTRA_KEY_ID")?.let {
            loadInfo(it)
        }
    }

    override fun onResult(item: Any) {}

    fun loadInfo(id: String) {
        val requestValues = GetZallaLinCheckInSummary.RequestValues(id)

        // Set before the coroutine starts, so observers see loading right away.
        mutableFirst.value = Event(NetworkState.FACTORY.loading())

        viewModelScope.launch {
            useCaseHandler.execute(
                checkInSummaryUseCase,
                requestValues,
                object : UseCase.UseCaseCallback<GetZallaLinCheckInSummary.ResponseValue> {

                    override fun onSuccess(response: GetZallaLinCheckInSummary.ResponseValue?) {
                        handleResponse(response)
                    }

                    override fun onError(message: String) {
                        // Only the message is passed on; widgets, title and count keep their
                        // earlier values.
                        mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                    }
                })
        }
    }

    private fun handleResponse(response: GetZallaLinCheckInSummary.ResponseValue?) {
        // A null response posts nothing more, so the loading event from loadInfo stays the last
        // status.
        if (response != null) {
            mutableFirst.value = Event(NetworkState.FACTORY.loaded())

            titleData.value = response.info.TEMP_WORKPLACE_NAME
            checkInCountData.value = formatInt(response.info.CHECK_IN_CNT)

            // Built in a local list and assigned once at the end, so observers get a single update
            // per load.
            val nextWidgets = ArrayList<Widget>()
            // Starts as null, so the first entry with a non-null date opens a group.
            var prevSchDate: String? = null
            // A null checkInList leaves nextWidgets empty, which clears any widgets shown before.
            response.checkInList?.forEachIndexed { i: Int, e: TEMP_WORKPLACE_CHECK_IN ->
                val next = i + 1

                // A new date starts a group: date header followed by the group's top box
                if (e.SCH_DATE != prevSchDate) {
                    // Shows the date converted from ISO form to the dotted form with weekday.
                    val text = TextWidget()
                    text.text = (
                        StyledTextBuilder(
                            wrappedContext,
                            DateTimeUtils.convertDateString(
                                e.SCH_DATE,
                                DateTimeUtils.ISO_DATE,
                                DateTimeUtils.DOT_DATE_WEEKDAY
                            )
                        ).apply {
                            setColorAll(R.color.black24)
                            setTextSizeSp(12)
                        }
                    )
                    text.marginStart = 10
                    nextWidgets.add(text)

                    val box2: Widget = BoxWidget()
                    box2.height = 25
                    box2.background = R.drawable.ic_box_up
                    box2.marginTop = 10
                    // A zero bottom margin here and a zero top margin on the closing box let the
                    // boxes sit flush against the timeline rows between them.
                    box2.marginBottom = 0
                    nextWidgets.add(box2)

                    prevSchDate = e.SCH_DATE
                }

                // Last entry of the list, or the following entry belongs to another date
                val isLastOfDate = i == response.checkInList.size - 1 ||
                        (next <= response.checkInList.size - 1
                                && e.SCH_DATE != response.checkInList[next].SCH_DATE)

                // Example with dates A, A, B: entry 0 adds header A, a top box and a timeline with
                // its line; entry 1 is followed by B, so its line is hidden and a bottom box
                // follows; entry 2 adds header B, a top box, a timeline without a line (last
                // index) and a bottom box, 8 widgets in all.
                val timeline = CheckInTimelineWidget(e)
                // The connecting line is drawn only when another entry of the same date follows.
                timeline.visibleLine = !isLastOfDate
                timeline.padding = arrayOf(20, 0, 20, 0)
                timeline.backgroundColor = R.color.white27
                nextWidgets.add(timeline)

                if (isLastOfDate) {
                    val box: Widget = BoxWidget()
                    box.height = 25
                    box.background = R.drawable.ic_box_down
                    box.marginTop = 0
                    box.marginBottom = 20
                    nextWidgets.add(box)
                }
            }

            // Replaces the whole list rather than appending to the earlier one.
            widgetsData.value = nextWidgets
        }
    }
}
