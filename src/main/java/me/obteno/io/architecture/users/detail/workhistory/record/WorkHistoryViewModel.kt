/*
 * Holds the attendance records for a work history list and turns content callbacks into one-shot
 * events. Each ContentListener callback wraps the content in an Event on its own stream: shown
 * goes to clickEvents, hidden to detailEvents, and changed to retryEvents. filterHistories keeps
 * the records that match a filter code and publishes them as histories. When nothing matches, it
 * also posts Event(false) on the base view model's mutableSecond.
 */
package me.obteno.io.architecture.users.detail.workhistory.record

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.ContentListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import filter.items.FilterItem
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.IContentData
import app.text.AppUtils

@HiltViewModel
class WorkHistoryViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ContentListener {
    /**
     * Starts as an empty list, so observers see no null before the first filter.
     */
    private val historiesData = MutableLiveData<List<AttendanceData>>().apply { value = emptyList() }
    val histories: LiveData<List<AttendanceData>> = historiesData

    private val detailEventData = MutableLiveData<Event<IContentData>>()
    val detailEvents: LiveData<Event<IContentData>> = detailEventData

    private val retryEventData = MutableLiveData<Event<IContentData>>()
    val retryEvents: LiveData<Event<IContentData>> = retryEventData

    private val clickEventData = MutableLiveData<Event<IContentData>>()
    val clickEvents: LiveData<Event<IContentData>> = clickEventData

    /**
     * Nothing is restored from the saved bundle.
     */
    override fun restoreState(savedState: Bundle?) {}
    override fun onContentShown(contentData: IContentData) {
        clickEventData.value = Event(contentData)
    }

    override fun onContentHidden(contentData: IContentData) {
        detailEventData.value = Event(contentData)
    }

    /**
     * Replaces the whole published list with the matches and leaves the input list unchanged; an
     * empty input publishes an empty list and posts the false event.
     */
    fun filterHistories(filterItem: FilterItem, histories: ArrayList<AttendanceData>) {
        val filtered = ArrayList<AttendanceData>()
        for (data in histories) {
            val filter = filterItem.filter
            // Each record is kept unless its code's test fails. For example, code "61" keeps a
            // record only when isStringOne accepts ABNORMAL_NSA, and "41" needs a non-null STATUS
            // together with IS_AUTO_CHECKOUT equal to "1".
            var add = true

            // Filter codes; an unknown code keeps every record
            when (filter) {
                "0" -> add = data.SCH_TYPE == "0"
                "1" -> add = !TextUtils.isEmpty(data.SCH_ATTENDANCE_TIME)
                "2" -> add =
                    data.SCH_TYPE == "2"
                "3" -> add =
                    data.SCH_TYPE == "3"
                "4" -> add =
                    data.SCH_TYPE == "4"
                "61" -> add = AppUtils.isStringOne(data.ABNORMAL_NSA)
                "62" -> add = AppUtils.isStringOne(data.ABNORMAL_OWA)
                "63" -> add = AppUtils.isStringOne(data.ABNORMAL_MOD)
                "64" -> add = AppUtils.isStringOne(data.ABNORMAL_ACO)
                "65" -> add = AppUtils.isStringOne(data.ABNORMAL_TWA)
                "21" -> add = AppUtils.isStringOne(data.IS_LATE)
                "22" -> add = AppUtils.isStringOne(data.IS_EARLY)
                "41" -> add =
                    data.STATUS != null && "1" == data.IS_AUTO_CHECKOUT
                "35" -> add = !TextUtils.isEmpty(data.ATTENDANCE_TIME)
                "14" -> add = data.STATUS == "4"
                "9" -> add = data.SCH_TYPE == "9"
            }
            if (add) {
                filtered.add(data)
            }
        }
        historiesData.value = filtered
        // A non-empty result posts nothing on mutableSecond, so an earlier false stays until other
        // code changes it.
        if (filtered.isEmpty()) {
            mutableSecond.value = Event(false)
        }
    }

    override fun onContentChanged(contentData: IContentData) {
        retryEventData.value = Event(contentData)
    }
}
