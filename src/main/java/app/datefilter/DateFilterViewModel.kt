/*
 * Backs a date filter screen with LiveData for the shown date text, label and today flag, plus
 * one-off refresh, loading, retry and error events. Assigning selectedDate or calling shiftDays
 * goes through updateDate, which formats the date and compares it with a fixed end-of-day today.
 * refreshProfile reads the shared FilterManager into the loading flag and the profile summary.
 */
package app.datefilter

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.filter.FilterManager
import app.resources2.ResourceIds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class DateFilterViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    val dateText = MutableLiveData<String>()
    /**
     * The get-only views cast the mutable fields to LiveData for observers.
     */
    val dateTextLive get() = dateText as LiveData<String>
    /**
     * Starts on the today label; isToday stays unset until updateDate runs.
     */
    val dateLabel = MutableLiveData<Int>().apply { this.value = R.drawable.TODAY_LABEL }
    val isToday = MutableLiveData<Boolean>()
    val refreshTrigger = MutableLiveData<Event<Unit>>()
    val refreshTriggerLive get() = refreshTrigger as LiveData<Event<Unit>>

    val loadingTrigger = MutableLiveData<Event<Unit>>()
    val loadingTriggerLive get() = loadingTrigger as LiveData<Event<Unit>>

    val retryTrigger = MutableLiveData<Event<Unit>>()
    val retryTriggerLive get() = retryTrigger as LiveData<Event<Unit>>

    val loadingFlag = MutableLiveData<Boolean>()
    val loadingFlagLive get() = loadingFlag as LiveData<Boolean>

    val errorTrigger = MutableLiveData<Event<Unit>>()
    val errorTriggerLive get() = errorTrigger as LiveData<Event<Unit>>

    val profileData = MutableLiveData<Any>()
    val profile get() = profileData as LiveData<Any>

    fun refreshProfile() {

        // With no active filter, the loading flag clears and profileData keeps its previous
        // value.
        if (!FilterManager.getInstance().isFiltered()) {
            loadingFlag.value = false
        } else {
            loadingFlag.value = true
            profileData.value = FilterManager.getInstance().getFilteredSummary()
        }
    }

    /**
     * Computed once at construction as 23:59:59 of the server's current day, so it does not
     * advance if the view model outlives midnight.
     */
    val today = ServerTimeSync.getNow().withTime(23,59,59,0)
    val isTodayLive get() = isToday as LiveData<Boolean>
    val dateLabelLive get() = dateLabel as LiveData<Int>
    /**
     * The initializer sets the backing field directly, so the setter and updateDate do not run
     * until a later assignment or restoreState.
     */
    var selectedDate = ServerTimeSync.getNow()
        set(value) {
            field = value
            updateDate(field)
        }

    // isToday is set to false when the date is the same day as today
    fun updateDate(date: DateTime) {
        dateText.value = DateTimeUtils.DOT_DATE_WEEKDAY.print(date)
        if (DateTimeUtils.isSameDay(date,today)) {
            dateLabel.value = R.drawable.TODAY_LABEL
            isToday.value = false
        } else {
            dateLabel.value = R.drawable.OTHER_DAY_LABEL
            isToday.value = true
        }
    }

    // Shows the shifted date without changing the selected date
    fun shiftDays(days: Int) {
        // minusDays moves backwards for positive input: with selectedDate on the 10th,
        // shiftDays(1) shows the 9th and shiftDays(-1) shows the 11th.
        val date = selectedDate.minusDays(days)
        updateDate(date)
    }

    override fun restoreState(bundle: Bundle?) {
        // The bundle is not read; state is rebuilt from FilterManager and the current
        // selectedDate.
        refreshProfile()
        updateDate(selectedDate)
    }

    fun requestRefresh() {
        refreshTrigger.value = Event(Unit)
    }

    fun requestLoading() {
        loadingTrigger.value = Event(Unit)
    }

    fun requestRetry() {
        retryTrigger.value = Event(Unit)
    }

    override fun onRelease() {
        refreshProfile()
        errorTrigger.value = Event(Unit)
    }
}
