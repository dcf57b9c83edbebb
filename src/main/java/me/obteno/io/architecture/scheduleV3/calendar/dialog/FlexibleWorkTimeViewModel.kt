/*
 * Keeps the state for a dialog that shows one month of flexible work time: the month in _date, its
 * label, the totals and the schedule rows loaded for it. Month navigation and restoreState first
 * set _date and then call loadData. loadData marks the base network state as loading and sends a
 * month request to the use case handler along with a LoadDataCallback. That callback writes the
 * results back into the public LiveData fields, so totals, hours and selectedDate change only
 * after a load finishes.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog

import me.obteno.io.shared.shared_const.FlexibleWorkTimeCalculationMethod
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.schedule.usecase.GetScheduleUserFixed
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime

@HiltViewModel
class FlexibleWorkTimeViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val scheduleUserFixedUseCase: GetScheduleUserFixed =
        UseCaseProvider.createGetScheduleUserFixed(context)

    val dateLabel = MutableLiveData<String>()
    val dateLabelLive: LiveData<String> get() = dateLabel

    /**
     * Stays empty until the first successful load replaces it with a duration or "-".
     */
    val overtimeText = MutableLiveData("")
    val overtimeTextLive: LiveData<String> get() = overtimeText

    /**
     * Starts as the zero-duration text, so the hours field shows a value before any load has
     * finished.
     */
    val hours = MutableLiveData(DateTimeUtils.formatDurationOrZeroHours(0))
    val hoursLive: LiveData<String> get() = hours

    val selectedDate = MutableLiveData<DateTime>()
    val selectedDateLive: LiveData<DateTime> get() = selectedDate

    /**
     * Only postCurrentDate feeds this event.
     */
    val dateEvent = SingleLiveEvent<DateTime>()
    val dateEventLive: LiveData<DateTime> get() = dateEvent

    val methodEvent = SingleLiveEvent<FlexibleWorkTimeCalculationMethod?>()
    val methodEventLive: LiveData<FlexibleWorkTimeCalculationMethod?> get() = methodEvent

    // Lets LoadDataCallback post to the protected network state of the base view model
    internal val loadState get() = mutableFirst

    /**
     * Reads the saved month back from the bundle, updates the label and fetches that month again.
     * A null bundle changes nothing.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.apply {
            _date = getSerializable("EXTRA_KEY_DATE") as DateTime
            setCurrentDate(_date)
            loadData(_date)
        }
    }

    /**
     * Rows of the most recently loaded month, assigned by LoadDataCallback. It is null until a
     * load succeeds.
     */
    var scheduleList: List<ScheduleData>? = null
    /**
     * The month being shown. It starts at the server-synced current time and is changed by
     * setCurrentDate and directly by restoreState.
     */
    var _date: DateTime = ServerTimeSync.getNow()

    /**
     * Walks the list from the end, so when two rows have the same date the later row is returned.
     * A row matches when its SCH_DATE equals the ISO date text of date. Returns null if no month
     * is loaded or no row matches.
     */
    fun findScheduleByDate(date: DateTime): ScheduleData? {
        val scheduleList = scheduleList ?: return null
        val it = scheduleList.listIterator(scheduleList.size)
        while (it.hasPrevious()) {
            val schedule = it.previous()
            if (schedule.SCH_DATE == DateTimeUtils.ISO_DATE.print(date)) {
                return schedule
            }
        }
        return null
    }

    /**
     * Only the year and month of dateTime go into the request. The full dateTime travels inside
     * the callback and becomes selectedDate on success.
     */
    fun loadData(dateTime: DateTime) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.loading())
            val month = DateTimeUtils.YEAR_MONTH.print(dateTime)
            val values = GetScheduleUserFixed.RequestValues(month)
            useCaseHandler.execute(
                scheduleUserFixedUseCase, values,
                LoadDataCallback(
                    this@FlexibleWorkTimeViewModel,
                    dateTime
                )
            )
        }
    }

    /**
     * Joda clamps the day to the length of the new month, so the 31st becomes the 30th when the
     * next month has 30 days. setCurrentDate must run before loadData, because loadData reads the
     * updated _date.
     */
    fun moveToNextMonth() {
        val newMonth = _date.plusMonths(1)
        setCurrentDate(newMonth)
        loadData(_date)
    }

    fun postCurrentDate() {
        dateEvent.value = _date
    }

    /**
     * Posts nothing when the work policy is not Flexible, so observers get no event in that case.
     */
    fun postCalculationMethod() {
        val workPolicy = FuncSet.getWorkPolicy()
        if (workPolicy is WorkPolicy.Flexible) {
            val method = workPolicy.contractualWorkingHoursCalculationMethod
            methodEvent.value = method
        }
    }

    fun moveToPreviousMonth() {
        val newMonth = _date.minusMonths(1)
        setCurrentDate(newMonth)
        loadData(_date)
    }

    fun reloadData() = loadData(_date)

    /**
     * Changes only the month and its label. Callers must call loadData themselves to refresh the
     * totals.
     */
    fun setCurrentDate(dateTime: DateTime) {
        this._date = dateTime
        dateLabel.value = DateTimeUtils.YEAR_MONTH_DOT.print(dateTime)
    }
}
