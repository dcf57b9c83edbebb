/*
 * Holds the state for a leader overview screen that shows trend statuses over a week or a month
 * and a status list for one day. Changes to the date, view mode or type re-derive the title and
 * header labels, and reloads run two injected use cases on viewModelScope. Each request sets
 * mutableFirst to running, then to success or error; mutableSecond is set true on reload and false
 * when the day's list comes back empty. Paging, per-day counts and date lookup all read the stored
 * trend items, so they produce nothing until a trend load has succeeded and called setItems.
 * One-shot UI signals are wrapped in Event.
 */
package me.obteno.io.architecture.ot.leader

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.ot.OTW_STATUS
import me.obteno.io.architecture.data.ot.OTW_STATUS_TREND
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.ot.domain.usecase.GetOtwStatusList
import me.obteno.io.architecture.ot.domain.usecase.GetOtwStatusTrend
import me.obteno.io.architecture.ot.leader.filter.OTLeaderMainFilter
import org.joda.time.DateTime
import app.resources2.StringIds
import leader.status.LeaderMainStatus
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class OTLeaderMainViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {
    /**
     * mode: 1 (weekly), 0 (monthly)
     */
    private val viewModeData = MutableLiveData<Int>().apply { setValue(1) }
    /**
     * Each reload replaces this with a fresh empty list before requesting, so rows from the
     * previous query are cleared while the new one loads.
     */
    private val listData = MutableLiveData<ArrayList<LeaderMainStatus>>().apply { value = ArrayList() }
    val viewMode: LiveData<Int> = viewModeData
    val listLiveData: LiveData<ArrayList<LeaderMainStatus>> = listData

    /**
     * Last trend result, stored by setItems. It stays null until the first successful trend load.
     */
    private var items: List<OTW_STATUS_TREND>? = null
    /**
     * Page position set only through setPage. The paging checks treat 1 as the first page and
     * items.size as the last.
     */
    private var currentIndex = 0

    val selectedDateData = MutableLiveData<Event<DateTime>>()
    val selectedDate: LiveData<Event<DateTime>> = selectedDateData

    val anchorDateData = MutableLiveData<Event<DateTime>>()
    val anchorDate: LiveData<Event<DateTime>> = anchorDateData

    val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    val headerLabelData = MutableLiveData<String>().apply { value = context.getString(R.string.assignPeopleHeader) }
    val headerLabel: LiveData<String> = headerLabelData

    val subHeaderLabelData = MutableLiveData<String>().apply { value = context.getString(R.string.assignPeopleSubHeader) }
    val subHeaderLabel: LiveData<String> = subHeaderLabelData

    val userCountData = MutableLiveData<String>()
    val userCount: LiveData<String> = userCountData

    val otwTimeData = MutableLiveData<String>()
    val otwTime: LiveData<String> = otwTimeData

    val workTimeData = MutableLiveData<String>()
    val workTime: LiveData<String> = workTimeData

    /**
     * These initial values stand until setPage runs updatePageButtons.
     */
    val hasPreviousData = MutableLiveData<Boolean>().apply { value = true }
    val hasPrevious: LiveData<Boolean> = hasPreviousData

    val hasNextData = MutableLiveData<Boolean>().apply { value = false }
    val hasNext: LiveData<Boolean> = hasNextData
    /**
     * Starts at the server-synced current time. It drives the trend period, the title labels, the
     * day sent by loadList and the lookup in updateUserCounts.
     */
    private var currentDate: DateTime = ServerTimeSync.getNow()

    val dateLabelData = MutableLiveData<String>()
    val dateLabel: LiveData<String> = dateLabelData

    /**
     * The use cases are field-injected. Any load that runs before injection fails on the
     * uninitialized lateinit.
     */
    @Inject
    lateinit var getOtwStatusTrend : GetOtwStatusTrend
    @Inject
    lateinit var getOtwStatusList : GetOtwStatusList

    private val filteredData = MutableLiveData<Event<List<OTW_STATUS_TREND>>>()
    val filtered: LiveData<Event<List<OTW_STATUS_TREND>>> = filteredData

    private val pageData = MutableLiveData<Event<Int>>()
    val page: LiveData<Event<Int>> = pageData

    private val typeData = MutableLiveData<Event<String>>()
    val type: LiveData<Event<String>> = typeData

    /**
     * This default matches the assign-people labels that headerLabelData and subHeaderLabelData
     * start with.
     */
    var currentType = "ASSIGN_PEOPLE"
        private set

    /**
     * Requests the statuses for currentDate only, as an ISO date, together with the shared filter
     * params. On a non-empty result each status is wrapped in a LeaderMainStatus and published as
     * the new list.
     */
    private fun loadList() {
        val requestValues = GetOtwStatusList.StatusListParams(
            DateTimeUtils.ISO_DATE.print(currentDate),
            OTLeaderMainFilter.getInstance().params
        )
        mutableFirst.setValue(Event(NetworkState.FACTORY.running()))

        viewModelScope.launch {
            useCaseHandler.execute(getOtwStatusList, requestValues,
                object : UseCase.UseCaseCallback<GetOtwStatusList.StatusListResult> {
                    override fun onSuccess(response: GetOtwStatusList.StatusListResult?) {
                        if (response != null) {
                            mutableFirst.value = Event<NetworkState>(NetworkState.FACTORY.success())
                            val statusItems: List<OTW_STATUS?> = response.getStatuses()
                            if (!statusItems.isEmpty()) {
                                val statuses = ArrayList<LeaderMainStatus>()
                                response.getStatuses()?.map { item: OTW_STATUS? ->
                                    statuses.add(
                                        LeaderMainStatus(
                                            item!!
                                        )
                                    )
                                }
                                listData.setValue(statuses)
                            } else {
                                mutableSecond.value = Event(false)
                            }
                        }
                    }

                    override fun onError(message: String) {
                        mutableFirst.setValue(
                            Event(
                                NetworkState.FACTORY.error(
                                    message
                                )
                            )
                        )
                    }
                })
        }
    }

    /**
     * Requests the whole period from periodStart to queryDate. On success the result is both
     * stored for paging and lookups and emitted through filtered.
     */
    private fun loadTrend() {
        //build request
        val requestValues = GetOtwStatusTrend.StatusTrendParams(
            DateTimeUtils.ISO_DATE.print(
                this.periodStart
            ), DateTimeUtils.ISO_DATE.print(
                this.queryDate
            ), OTLeaderMainFilter.getInstance().params
        )

        mutableFirst.setValue(Event(NetworkState.FACTORY.running()))

        //request and callback
        viewModelScope.launch {
            useCaseHandler.execute(
                getOtwStatusTrend, requestValues,
                object : UseCase.UseCaseCallback<GetOtwStatusTrend.StatusTrendResult> {
                    override fun onSuccess(response: GetOtwStatusTrend.StatusTrendResult?) {
                        response?.let {
                            mutableFirst.value = Event(NetworkState.FACTORY.success())
                            setItems(it.statuses)
                            filteredData.value = Event(it.statuses)
                        }
                    }

                    override fun onError(message: String) {
                        mutableFirst.setValue(
                            Event(
                                NetworkState.FACTORY.error(
                                    message
                                )
                            )
                        )
                    }
                })
        }
    }

    /**
     * Weekly mode starts at AppUtils.startOfWeek of currentDate, and monthly mode at day 1 of its
     * month. A null or unknown mode falls back to currentDate itself.
     */
    val periodStart: DateTime
        get() {
            return when (viewModeData.value) {
                1 -> AppUtils.startOfWeek(currentDate)
                0 -> currentDate.withDayOfMonth(1)
                else -> currentDate
            }
        }

    /**
     * Weekly mode ends at the week's last day. Joda's day-of-week maximum is 7, so a week starting
     * on day D ends on D+6. Monthly mode ends at the month's last day.
     */
    val queryDate: DateTime
        get() {
            when (viewModeData.value) {
                1 -> {
                    val start = periodStart
                    return start.plusDays(start.dayOfWeek().getMaximumValue() - 1)
                }

                0 -> return DateTimeUtils.lastDayOfMonth(currentDate)
                else -> return currentDate
            }
        }

    /**
     * In weekly mode the title is "start~end". If both ends fall in the same year, the end is
     * printed without its year (MONTH_DAY); if the week crosses a year boundary, both ends use the
     * full DOT_DATE. Any other mode leaves the title unchanged, while dateLabel is set in every
     * mode.
     */
    private fun updateDateLabels() {
        when (viewModeData.value) {
            1 -> {
                val days = AppUtils.startOfWeek(currentDate)
                val weekDays = days.plusDays(days.dayOfWeek().maximumValue - 1)
                if (days.year == weekDays.year) {
                    titleData.setValue(DateTimeUtils.DOT_DATE.print(days) + "~" + DateTimeUtils.MONTH_DAY.print(weekDays))
                } else {
                    titleData.setValue(
                        DateTimeUtils.DOT_DATE.print(days) + "~" + DateTimeUtils.DOT_DATE.print(
                            weekDays
                        )
                    )
                }
            }

            0 -> {
                titleData.setValue(DateTimeUtils.YEAR_MONTH_DOT.print(currentDate))
            }
        }
        dateLabelData.setValue(DateTimeUtils.DOT_DATE_WEEKDAY.print(currentDate))
    }

    /**
     * The mode is stored first because both the labels and reloadTrend's period getters read
     * viewModeData.
     */
    private fun applyViewMode(mode: Int) {
        viewModeData.setValue(mode)
        updateDateLabels()
        reloadTrend()
    }

    /**
     * This only publishes the requested page. currentIndex does not move until the observer calls
     * setPage.
     */
    fun nextPage() {
        // Allows paging while currentIndex is below the item count, matching updatePageButtons;
        // with an empty list nothing is published.
        if (items == null || currentIndex >= items?.size ?: 0) return
        pageData.setValue(Event(currentIndex + 1))
    }

    fun publishType() {
        typeData.setValue(Event(currentType))
    }

    fun publishAnchorDate() {
        anchorDateData.setValue(Event(currentDate))
    }

    fun publishSelectedDate() {
        selectedDateData.setValue(Event(currentDate))
    }

    /**
     * Index 1 or lower publishes nothing. Otherwise currentIndex - 1 is published, and setPage
     * still has to apply it.
     */
    fun previousPage() {
        if (items == null || currentIndex <= 1) return
        pageData.setValue(Event(if (currentIndex > 0) currentIndex - 1 else 0))
    }

    /**
     * Clears the list and sets mutableSecond to true before loading, so observers see a fresh
     * state for the new period.
     */
    fun reloadTrend() {
        mutableSecond.setValue(Event(true))
        listData.setValue(arrayListOf())
        loadTrend()
    }

    fun reloadList() {
        mutableSecond.setValue(Event(true))
        listData.setValue(arrayListOf())
        loadList()
    }

    fun setItems(items: List<OTW_STATUS_TREND>?) {
        this.items = items
    }

    /**
     * An unrecognized type string is still stored in currentType but leaves both labels as they
     * were. Republishing the stored items lets observers refilter them for the new type.
     */
    fun setType(type: String) {
        when (type) {
            "ACCREDITATION_TIME" -> {
                subHeaderLabelData.setValue(context.getString(R.string.accreditationTimeSubHeader))
                headerLabelData.setValue(context.getString(R.string.accreditationTimeHeader))
            }

            "ASSIGN_PEOPLE" -> {
                subHeaderLabelData.setValue(context.getString(R.string.assignPeopleSubHeader))
                headerLabelData.setValue(context.getString(R.string.assignPeopleHeader))
            }

            "ASSIGN_TIME" -> {
                subHeaderLabelData.setValue(context.getString(R.string.assignTimeSubHeader))
                headerLabelData.setValue(context.getString(R.string.assignTimeHeader))
            }
        }
        currentType = type
        items?.let { filteredData.value = Event(it) }
    }

    fun setPage(page: Int) {
        currentIndex = page
        updatePageButtons()
    }

    /**
     * Looks for the first trend item whose OTW_DATE parses to the same day as currentDate. If
     * items is null or no item matches, all three values stay as they were. A zero or negative
     * count shows "0", and zero or negative minutes show the zero-hours format.
     */
    fun updateUserCounts() {
        items?.let { list ->
            val selectedItem = list.firstOrNull {
                (DateTimeUtils.isSameDay(DateTimeUtils.parseDate(it.OTW_DATE, DateTimeUtils.ISO_DATE), currentDate))
            }
            selectedItem?.let { status ->
                userCountData.setValue(if (status.CNT_USER > 0) AppUtils.formatInt(status.CNT_USER) else "0")
                otwTimeData.setValue(
                    if (status.OTW_TIME_MINUTE > 0) DateTimeUtils.formatDuration(status.OTW_TIME_MINUTE) else DateTimeUtils.formatDurationOrZeroHours(
                        0
                    )
                )
                workTimeData.setValue(
                    if (status.WORK_TIME_MINUTE > 0) DateTimeUtils.formatDuration(status.WORK_TIME_MINUTE) else DateTimeUtils.formatDurationOrZeroHours(
                        0
                    )
                )
            }
        } ?: return
    }

    /**
     * Only refreshes the labels. Reloading data for the new date is left to the caller.
     */
    fun setDate(date: DateTime) {
        currentDate = date
        updateDateLabels()
    }

    /**
     * Releasing the view model triggers a full trend reload, which also clears the list.
     */
    override fun onRelease() {
        reloadTrend()
    }

    /**
     * The bundle is ignored. Data and labels are rebuilt from the current date and mode, and no
     * reset is performed.
     */
    override fun restoreState(bundle: Bundle?) {
        loadTrend()
        updateDateLabels()
    }

    /**
     * A repeated mode is skipped to avoid a redundant reload. A null current mode always gets
     * applied.
     */
    fun updateViewMode(mode: Int) {
        if (viewModeData.value == null || mode != viewModeData.value) {
            applyViewMode(mode)
        }
    }

    /**
     * With 7 items, index 1 gives hasPrevious false and hasNext true. Index 7 gives hasPrevious
     * true and hasNext false, matching the guards in previousPage and nextPage.
     */
    fun updatePageButtons() {
        hasPreviousData.setValue(currentIndex - 1 > 0)
        hasNextData.setValue(currentIndex + 1 <= items?.size ?:0)
    }

    //index of the trend for the date: -1 if not found, 0 without items
    fun indexOfDate(date: DateTime): Int {
        if (items == null) {
            return 0
        }
        var index = 0
        val iter: Iterator<OTW_STATUS_TREND> = items!!.iterator()
        while (iter.hasNext()) {
            if (iter.next().OTW_DATE == DateTimeUtils.ISO_DATE.print(date)) {
                return index
            } else {
                index++
            }
        }
        return -1
    }
}
