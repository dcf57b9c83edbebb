/*
 * Holds the calendar state for the overtime screen and exposes it as LiveData for the view to
 * observe. The init block picks week mode (1) or month mode (0) from the work policy and maternity
 * settings. Navigation and selection methods then move currentDate and emit Event-wrapped changes.
 * loadOTSummary sends the visible period, or the single selected day, to the GetUserOtwSummary use
 * case. The cached per-day list passed to setUserOtws is flattened by buildCalendarItems into
 * header, day and overtime rows, so a new selection can be shown again without a network call.
 */
package me.obteno.io.architecture.ot

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.StringIds
import app.schedule.CategoryItem
import app.schedule.MapSettingsModel
import app.schedule.OTMainOt
import app.schedule.OTMainSchedule
import unnamed.ShopLogger
import app.text.AppUtils
import com.kizitonwose.calendarview.model.InDateStyle
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.YearMonth
import java.util.Comparator
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.ot.USER_OTW
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwList
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwSummary
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class OTMainViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Field-injected after construction, so it must not be used in init; loadOTSummary runs it
     * through useCaseHandler with a SummaryCallback.
     */
    @Inject
    lateinit var userOtwListUseCase: GetUserOtwList

    @Inject
    lateinit var getUserOtwSummary: GetUserOtwSummary

    /**
     * Rows of mixed type built by buildCalendarItems: a CategoryItem header, OTMainSchedule and
     * OTMainOt rows, then a trailing MapSettingsModel.
     */
    private val _calendarItems = MutableLiveData<List<Any>>().apply { value = ArrayList() }
    val calendarItems: LiveData<List<Any>> = _calendarItems

    private val _dateChange = MutableLiveData<Event<DateTime>>()
    private val _headerTitle = MutableLiveData<String>()

    val dateChange: LiveData<Event<DateTime>> = _dateChange

    val headerTitle: LiveData<String> = _headerTitle

    internal val _scrollPosition = MutableLiveData<Spanned?>()

    val scrollPosition: LiveData<Spanned?> = _scrollPosition

    internal val _dayCellClick = MutableLiveData<String?>()

    val dayCellClick: LiveData<String?> = _dayCellClick

    internal val _dateSelection = MutableLiveData<String?>()

    val dateSelection: LiveData<String?> = _dateSelection

    internal val _dayClick = MutableLiveData<String?>()

    val dayClick: LiveData<String?> = _dayClick

    internal val _monthPicker = MutableLiveData<String?>()

    val monthPicker: LiveData<String?> = _monthPicker

    /**
     * Starts as "/0" and "0" until a page count is known.
     */
    internal val _pageIndicator = MutableLiveData<String?>().apply { value = "/0" }

    val pageIndicator: LiveData<String?> = _pageIndicator

    internal val _pageLabel = MutableLiveData<String?>().apply { value = "0" }

    val pageLabel: LiveData<String?> = _pageLabel

    /**
     * Starts as true, so a loading state shows before the first result arrives.
     */
    private val _isLoading = MutableLiveData<Boolean?>().apply { value = true }

    val isLoading: LiveData<Boolean?> = _isLoading

    private val _weekChange = MutableLiveData<Event<DateTime>>()

    val weekChange: LiveData<Event<DateTime>> = _weekChange

    private val _monthChange = MutableLiveData<Event<DateTime>>()

    val monthChange: LiveData<Event<DateTime>> = _monthChange

    private val _reloadTrigger = MutableLiveData<Event<Unit>>()
    private val _todayChange = MutableLiveData<Event<DateTime>>()
    val reloadTrigger: LiveData<Event<Unit>> = _reloadTrigger

    private val _viewMode = MutableLiveData<Int?>()
    val todayChange: LiveData<Event<DateTime>> = _todayChange

    private val _leftLabel = MutableLiveData<String?>()

    val viewMode: LiveData<Int?> = _viewMode

    private val _rightLabel = MutableLiveData<String?>()

    val leftLabel: LiveData<String?> = _leftLabel

    /**
     * Defaults to true; updateLabels only swaps the left and right labels when this holds true or
     * false, and does nothing on null.
     */
    internal val _isMaternity = MutableLiveData<Boolean?>().apply { value = true }
    val rightLabel: LiveData<String?> = _rightLabel

    val isMaternity: LiveData<Boolean?> = _isMaternity

    private val _viewModeChange = MutableLiveData<Event<Int>>()

    val viewModeChange: LiveData<Event<Int>> = _viewModeChange

    internal val _dayEvent = MutableLiveData<Event<Float>>()

    val dayEvent: LiveData<Event<Float>> = _dayEvent

    internal val _weekOfYear = MutableLiveData<Event<Map<String, List<String>>?>>()

    val weekOfYear: LiveData<Event<Map<String, List<String>>?>> = _weekOfYear

    /**
     * Anchor date for the visible week or month; it starts at the server-synced time and is
     * changed only through this class.
     */
    var currentDate: DateTime = ServerTimeSync.getNow()
        private set

    private val _subtitle = MutableLiveData<String?>()

    val subtitle: LiveData<String?> = _subtitle

    /**
     * Calendar configuration read by the view: week mode shows one month in FIRST_MONTH style, and
     * month mode shows six months with ALL_MONTHS style.
     */
    var inDateStyle = InDateStyle.FIRST_MONTH
        private set

    var numberOfMonths = 1
        private set

    var allMonths = false
        private set

    init {
        val code = WorkPolicyCodes.codeFor(
            FuncSet.getWorkPolicy()
        )

        // Policy code "1", or maternity use with maternity info present, gives week mode with a
        // week/month label pair; anything else gives month mode with the labels reversed.
        if (code == "1") {
            _viewMode.value = 1
            _leftLabel.value = context.getString(R.string.week)
            _rightLabel.value = context.getString(R.string.month)
            inDateStyle = InDateStyle.FIRST_MONTH
            numberOfMonths = 1
            allMonths = false
        } else {
            if (FuncSet.useMaternity() &&
                FuncSet.getUserMaternityInfo() != null
            ) {
                _viewMode.value = 1
                _leftLabel.value = context.getString(R.string.week)
                _rightLabel.value = context.getString(R.string.month)
                inDateStyle = InDateStyle.FIRST_MONTH
                numberOfMonths = 1
                allMonths = false
            } else {
                _viewMode.value = 0
                _leftLabel.value = context.getString(R.string.month)
                _rightLabel.value = context.getString(R.string.week)
                inDateStyle = InDateStyle.ALL_MONTHS
                numberOfMonths = 6
                allMonths = true
            }
        }
    }

    /**
     * Builds the title from currentDate and viewMode.value, so setViewMode stores the new mode
     * before calling it.
     */
    private fun updateHeaderTitles() {
        val viewMode = viewMode.value
        if (viewMode != null && viewMode == 1) {
            val workCycleWeekStartDay = FuncSet.getWorkCycleWeekStartDay()
            // The week runs from the work-cycle start day for maxWeekdayNumber days; with Joda's
            // dayOfWeek maximum of 7, the end is the start plus 6 days.
            val date = AppUtils.startOfWeekFrom(
                currentDate,
                workCycleWeekStartDay.value
            )

            val maxWeekdayNumber = date.dayOfWeek().maximumValue
            val endDate = date.plusDays(maxWeekdayNumber - 1)
            // The year is printed twice only when the week crosses a year boundary, for example a
            // week from December 29 that ends on January 4.
            if (date.year == endDate.year) {
                _headerTitle.value =
                    DateTimeUtils.DOT_DATE.print(date) + "~" + DateTimeUtils.MONTH_DAY.print(
                        endDate
                    )
            } else {
                _headerTitle.value =
                    DateTimeUtils.DOT_DATE.print(date) + "~" + DateTimeUtils.DOT_DATE.print(
                        endDate
                    )
            }

        } else if (viewMode != null && viewMode == 0) {
            _headerTitle.value = DateTimeUtils.YEAR_MONTH_DOT.print(currentDate)
        }

        var subtitleDate = currentDate
        // When DateTimeUtils.isPastToday reports true for currentDate, the subtitle shows the
        // server's current month instead.
        if (DateTimeUtils.isPastToday(currentDate)) {
            subtitleDate = ServerTimeSync.getNow()
        }

        _subtitle.value = DateTimeUtils.YEAR_MONTH_DOT.print(subtitleDate)
    }

    fun loadOTSummary() {
        // A selected day is queried alone; otherwise the visible month or week is queried.
        var startD: DateTime? = selectedDate
        var endD: DateTime? = startD
        if (startD == null) {
            val viewMode = viewMode.value
            if (viewMode != null && viewMode == 0) {
                // In month mode the range covers the whole calendar month; YearMonth gives the
                // last day, for example 29 for February in a leap year and 30 for April.
                startD = currentDate.withDayOfMonth(1)
                val ymLocal = YearMonth.of(
                    currentDate.year,
                    currentDate.monthOfYear
                )

                val lastDay: Int = ymLocal.atEndOfMonth().dayOfMonth
                endD = currentDate.withDayOfMonth(lastDay)
            } else {

                val currentMode = this.viewMode.value
                if (currentMode != null && currentMode == 1) {
                    val workCycleWeekStartDay = FuncSet.getWorkCycleWeekStartDay()
                    // In week mode the range uses the same start-of-week and seven-day calculation
                    // as updateHeaderTitles, so the query matches the header.
                    val date = AppUtils.startOfWeekFrom(
                        currentDate,
                        workCycleWeekStartDay.value
                    )

                    val maxWeekdayNumber = date.dayOfWeek().maximumValue
                    startD = date
                    endD = date.plusDays(maxWeekdayNumber - 1)
                }
            }
        }

        ShopLogger.instance.logDebug("load summary($startD ~ $endD)")

        val requestValues = GetUserOtwSummary.SummaryParams(
            DateTimeUtils.ISO_DATE.print(startD),
            DateTimeUtils.ISO_DATE.print(endD)
        )

        // The loading state is posted before the coroutine starts; SummaryCallback receives the
        // result afterwards.
        mutableFirst.value = Event(NetworkState.loading())
        viewModelScope.launch {
            useCaseHandler.execute(
                getUserOtwSummary, requestValues,
                SummaryCallback(this@OTMainViewModel)
            )
        }
    }

    fun emitCurrentDate() {
        _dateChange.value = Event(currentDate)
    }

    fun triggerReload() {
        _reloadTrigger.value = Event(Unit)
    }

    private var selectedDate: DateTime? = null
    private var userOtws: List<USER_OTW>? = null

    /**
     * The event carries the new date, and currentDate changes only when the mode is 0 or 1; a null
     * or other mode leaves it unchanged and emits nothing.
     */
    fun movePreviousPeriod() {
        val viewMode = viewMode.value
        var nextDate: DateTime? = null
        if (viewMode != null && viewMode == 1) {
            nextDate = currentDate.minusWeeks(1)
            _weekChange.value = Event(nextDate)
        } else if (viewMode != null && viewMode == 0) {
            nextDate = currentDate.minusMonths(1)
            _monthChange.value = Event(nextDate)
        }
        if (nextDate != null) {
            currentDate = nextDate
        }
    }

    fun moveNextPeriod() {
        val viewMode = viewMode.value
        var nextDate: DateTime? = null
        if (viewMode != null && viewMode == 1) {
            nextDate = currentDate.plusWeeks(1)
            _weekChange.value = Event(nextDate)
        } else if (viewMode != null && viewMode == 0) {
            nextDate = currentDate.plusMonths(1)
            _monthChange.value = Event(nextDate)
        }
        if (nextDate != null) {
            currentDate = nextDate
        }
    }

    /**
     * A selected day takes priority over the server's current time.
     */
    fun emitToday() {
        if (selectedDate != null) {
            _todayChange.value = Event(selectedDate!!)
        } else {
            _todayChange.value = Event(ServerTimeSync.getNow())
        }
    }

    /**
     * The header is refreshed first; clearSelectedDate then drops any selection so the summary
     * reloads for the whole week or month around the new date.
     */
    fun selectDate(date: DateTime) {
        currentDate = date
        updateHeaderTitles()
        clearSelectedDate()
    }

    fun clearSelectedDate() {
        // Signals the view before the selection is dropped and the reload starts.
        mutableSecond.value = Event(true)
        selectedDate = null
        loadOTSummary()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {

            // From API 33 the typed getSerializable overload is used; older versions use the
            // untyped call with a safe cast, so a stored value that is not a DateTime is ignored.
            val date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState
                    .getSerializable("EXTRA_KEY_DATE", DateTime::class.java)
            } else {
                savedInstanceState
                    .getSerializable("EXTRA_KEY_DATE")
                        as? DateTime
            }
            if (date != null) {
                selectDate(date)
            }
        }
    }

    /**
     * A null list still publishes an empty list, with no header and no map row.
     */
    fun buildCalendarItems(list: List<USER_OTW>?) {
        val arrayList = ArrayList<Any>()
        if (list != null) {
            var orgList = list
            val time = selectedDate
            // With a selection, only entries whose DATE string equals the selected day in ISO
            // format are kept.
            if (time != null) {
                val tempList = ArrayList<USER_OTW>()
                for (item in orgList) {
                    if (item.DATE == DateTimeUtils.ISO_DATE.print(time)) {
                        tempList.add(item)
                    }
                }
                orgList = tempList
            }

            val header = CategoryItem()
            header.isHeader = true
            arrayList.add(header)
            var i = 0
            val length = orgList.size
            while (i < length) {
                val masterSchedule = orgList[i].USER_SCHEDULE
                // Entries without USER_SCHEDULE are skipped entirely, overtime rows included.
                if (masterSchedule != null) {
                    val requests = orgList[i].OT_REQUEST
                    // A day counts as an overtime day when it has at least one request or an
                    // OT_SCHEDULE.
                    val isOtwDay =
                        if (requests != null && requests.isNotEmpty()) true
                        else orgList[i].OT_SCHEDULE != null

                    // This flag is true only for the final kept entry, and only when that day has
                    // no overtime.
                    val isLastDayWithOtw = !isOtwDay && i == orgList.size - 1
                    val date = DateTimeUtils.ISO_DATE.parseDateTime(orgList[i].DATE)
                    arrayList.add(
                        OTMainSchedule(
                            date, masterSchedule,
                            isOtwDay, isLastDayWithOtw
                        )
                    )

                    // Holds the day's schedule and its requests together so they can be ordered by
                    // start time and the last one flagged.
                    val list = ArrayList<Any>()

                    val otw: OTW? = orgList[i].OT_SCHEDULE
                    if (otw != null) list.add(otw)

                    val requests2: List<OTW_REQUEST>? = orgList[i].OT_REQUEST
                    requests2?.let {
                        requests2.map { r -> list.add(r) }
                    }

                    if (list.size > 1) {
                        list.sortWith(OtwStartTimeComparator())
                    }

                    for (k in list.indices) {
                        // The comparator and this loop both treat every element as OTW; isLast
                        // marks the final row of the day.
                        val item = list[k] as OTW
                        val isLast = k == list.size - 1
                        arrayList.add(OTMainOt(item, isLast))
                    }
                }

                i++
            }

            arrayList.add(MapSettingsModel())

        }
        _calendarItems.value = arrayList
    }

    /**
     * compareValues orders null start times before non-null ones.
     */
    class OtwStartTimeComparator : Comparator<Any> {
        override fun compare(a: Any, b: Any): Int {
            val otwA = a as OTW
            val otwB = b as OTW
            return compareValues(
                otwA.OTW_START_TIME,
                otwB.OTW_START_TIME
            )
        }
    }

    /**
     * Only caches the list; buildCalendarItems reads it later through moveToDate.
     */
    fun setUserOtws(userOtws: List<USER_OTW>?) {
        this.userOtws = userOtws
    }

    fun setYearMonth(year: Int, month: Int) {
        // The day of month is kept, and Joda's withMonthOfYear moves an invalid day to the month's
        // last valid day, so day 31 becomes 30 in April.
        val date = currentDate.withYear(year).withMonthOfYear(month)
        selectDate(date)
    }

    fun setYearMonthDay(year: Int, month: Int, day: Int) {
        val date = currentDate.withDate(year, month, day)
        selectDate(date)
    }

    /**
     * Maternity users get a week/month pair in week mode; other users get the reversed pair in the
     * same mode.
     */
    internal fun updateLabels() {
        if (isMaternity.value == true) {
            val viewMode = viewMode.value
            if (viewMode != null && viewMode == 1) {
                _leftLabel.value = wrappedContext
                    .getString(R.string.week)
                _rightLabel.value = wrappedContext
                    .getString(R.string.month)

            } else {
                _leftLabel.value = wrappedContext
                    .getString(R.string.month)
                _rightLabel.value = wrappedContext
                    .getString(R.string.week)
            }

        } else if (isMaternity.value == false) {
            val viewMode = viewMode.value
            if (viewMode != null && viewMode == 1) {
                _leftLabel.value = wrappedContext
                    .getString(R.string.month)
                _rightLabel.value = wrappedContext
                    .getString(R.string.week)

            } else {
                _leftLabel.value = wrappedContext
                    .getString(R.string.week)
                _rightLabel.value = wrappedContext
                    .getString(R.string.month)
            }
        }
    }

    /**
     * Rebuilds the rows from the cached list without querying again; passing null shows every
     * cached day.
     */
    fun moveToDate(date: DateTime?) {
        mutableSecond.value = Event(true)
        selectedDate = date
        buildCalendarItems(userOtws)
    }

    /**
     * Skips redundant updates, so the viewModeChange event fires only on an actual change or when
     * no mode is set yet.
     */
    fun setViewModeIfChanged(mode: Int) {
        val vMode = viewMode.value
        if (vMode == null || mode != vMode) {
            setViewMode(mode)
        }
    }

    /**
     * The mode is stored before the event and before updateHeaderTitles, because both observers
     * and the title logic read viewMode.value.
     */
    fun setViewMode(mode: Int) {
        _viewMode.value = mode
        _viewModeChange.value = Event(mode)
        updateHeaderTitles()
    }

}
