/*
 * Backs a per-user overtime screen. It keeps the selected user, a current date and a view mode (1
 * for week, 0 for month), and exposes each piece of screen state as a MutableLiveData with a
 * read-only LiveData getter. restoreState reads the user from a Bundle, picks the mode from the
 * user's work policy and calls loadOTSummary. loadOTSummary works out a date range from pickedDate
 * or the current week or month and runs a use case with a callback. buildItems flattens overtime
 * records into rows, and the navigation methods move currentDate and post one-shot Event values.
 */
package me.obteno.io.architecture.users.detail.ot

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.text.AppUtils
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.ot.USER_OTW
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.ot.WorkPolicyCodes
import me.obteno.io.architecture.users.detail.ot.usecase.GetOtwStatusUserSummary
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import app.resources2.StringIds
import app.schedule.CategoryItem
import app.schedule.MapSettingsModel
import app.schedule.OtMainItem
import app.schedule.ScheduleItem
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class UserOTViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    val titleData = MutableLiveData<String>()
    val titleLiveData: LiveData<String> get() = titleData

    val headerData = MutableLiveData<String>()
    val headerLiveData: LiveData<String> get() = headerData

    val itemsData = MutableLiveData<MutableList<Any>>()
    val itemsLiveData: LiveData<MutableList<Any>> get() = itemsData

    val dateLabelData = MutableLiveData<String>()
    val dateLabelLiveData: LiveData<String> get() = dateLabelData

    val nextMonthData = MutableLiveData<Event<DateTime>>()
    val nextMonthLiveData: LiveData<Event<DateTime>> get() = nextMonthData

    val nextWeekData = MutableLiveData<Event<DateTime>>()
    val nextWeekLiveData: LiveData<Event<DateTime>> get() = nextWeekData

    val dateData = MutableLiveData<Event<DateTime>>()
    val dateLiveData: LiveData<Event<DateTime>> get() = dateData

    val reloadData = MutableLiveData<Event<Unit>>()
    val reloadLiveData: LiveData<Event<Unit>> get() = reloadData

    val openCalendarData = MutableLiveData<Event<Any>>()
    val openCalendarLiveData: LiveData<Event<Any>> get() = openCalendarData

    /**
     * filterByDate rebuilds the list from this field without a network call; null gives an empty
     * row list.
     */
    var otwRecords: List<USER_OTW>? = null // 오버타임 목록
    /**
     * When set, loadOTSummary queries only this day and buildItems keeps only records whose DATE
     * matches it; resetAndReload clears it.
     */
    private var pickedDate: DateTime? = null
    /**
     * Starts at the server-synced current time; only this class can reassign it.
     */
    var currentDate: DateTime = ServerTimeSync.getNow()
        private set

    internal val loadingData = MutableLiveData<Any>()
    val loadingLiveData: LiveData<Any> get() = loadingData

    // 1: 주 단위, 0: 월 단위
    private val viewMode = MutableLiveData<Int>()
    val viewModeLiveData: LiveData<Int> get() = viewMode

    val emptyStateData = MutableLiveData<Any>()
    val emptyStateLiveData: LiveData<Any> get() = emptyStateData

    private val primaryLabelData = MutableLiveData<String>()
    val primaryLabelLiveData: LiveData<String> get() = primaryLabelData

    val pageLabelData = MutableLiveData<String>()
    val pageLabelLiveData: LiveData<String> get() = pageLabelData

    val errorCodeData = MutableLiveData<Event<Map<String, List<String>>?>>()
    val errorCodeLiveData: LiveData<Event<Map<String, List<String>>?>> get() = errorCodeData

    val flagData = MutableLiveData<Boolean>()
    val flagLiveData: LiveData<Boolean> get() = flagData

    val hasOtwFlagData = MutableLiveData<Boolean>()
    val hasOtwFlagLiveData: LiveData<Boolean> get() = hasOtwFlagData

    internal val loadingFlagData = MutableLiveData<Boolean>()
    val loadingFlagLiveData: LiveData<Boolean> get() = loadingFlagData

    val swipeData = MutableLiveData<Any>()
    val swipeLiveData: LiveData<Any> get() = swipeData

    internal val refreshSignalData = MutableLiveData<Any>()
    val refreshLiveData: LiveData<Any> get() = refreshSignalData

    internal val errorData = MutableLiveData<Any>()
    val errorLiveData: LiveData<Any> get() = errorData

    private val weekModeData = MutableLiveData<Boolean>()
    val weekModeLiveData: LiveData<Boolean> get() = weekModeData

    val secondaryLabelData = MutableLiveData<String>()
    val secondaryLabelLiveData: LiveData<String> get() = secondaryLabelData

    private val stateData = MutableLiveData<Event<Int>>()
    val stateLiveData: LiveData<Event<Int>> get() = stateData

    val toastData = MutableLiveData<Event<Float>>()
    val toastLiveData: LiveData<Event<Float>> get() = toastData

    var currentUser: UserLegacy? = null
        private set

    @Inject
    lateinit var getOtwStatusUserSummary: GetOtwStatusUserSummary


    /**
     * Observers get week mode, an empty list and cleared flags before restoreState runs.
     */
    init {
        // initialize default view state
        itemsData.value = ArrayList()
        dateLabelData.value = "/0"
        pageLabelData.value = "0"
        weekModeData.value = true
        viewMode.value = 1
        loadingFlagData.value = false
        flagData.value = false
        hasOtwFlagData.value = true
    }

    /**
     * In week mode the header is the week's start and end; the end uses MONTH_DAY when both dates
     * fall in the same year and DOT_DATE otherwise. Any mode other than 0 or 1 leaves the header
     * unchanged. The title is always the year and month of currentDate.
     */
    private fun updateTitle() {
        when (viewMode.value) {
            1 -> {
                val start = AppUtils.startOfWeekFrom(currentDate, currentUser.toDayOfWeek().value)
                // Joda's dayOfWeek maximum is 7, so end is start plus 6 days, the last day of a
                // 7-day week.
                val end = start.plusDays(start.dayOfWeek().maximumValue - 1)
                if (start.year == end.year) {
                    headerData.value = DateTimeUtils.DOT_DATE.print(start) + "~" +
                            DateTimeUtils.MONTH_DAY.print(end)
                } else {
                    headerData.value = DateTimeUtils.DOT_DATE.print(start) + "~" +
                            DateTimeUtils.DOT_DATE.print(end)
                }
            }

            0 -> headerData.value = DateTimeUtils.YEAR_MONTH_DOT.print(currentDate)
        }
        titleData.value = DateTimeUtils.YEAR_MONTH_DOT.print(currentDate)
    }

    /**
     * The primary and secondary labels swap with the view mode, and hasOtwFlagData reverses the
     * mapping: true in week mode puts the week label first, false puts the month label first. A
     * null flag leaves both labels as they are.
     */
    internal fun updateButtonLabels() {
        if (hasOtwFlagData.value == true) {
            if (viewMode.value == 1) {
                primaryLabelData.value = wrappedContext.getString(R.string.weekPrimaryLabel)
                secondaryLabelData.value = wrappedContext.getString(R.string.monthPrimaryLabel)
            } else {
                primaryLabelData.value = wrappedContext.getString(R.string.monthPrimaryLabel)
                secondaryLabelData.value = wrappedContext.getString(R.string.weekPrimaryLabel)
            }
        } else if (hasOtwFlagData.value == false) {
            if (viewMode.value == 1) {
                primaryLabelData.value = wrappedContext.getString(R.string.monthPrimaryLabel)
                secondaryLabelData.value = wrappedContext.getString(R.string.weekPrimaryLabel)
            } else {
                primaryLabelData.value = wrappedContext.getString(R.string.weekPrimaryLabel)
                secondaryLabelData.value = wrappedContext.getString(R.string.monthPrimaryLabel)
            }
        }
    }

    /**
     * Also emits a one-shot state event and refreshes the header and title, but does not reload
     * data.
     */
    private fun setViewMode(mode: Int) {
        viewMode.value = mode
        stateData.value = Event(mode)
        updateTitle()
    }

    //// Public API

    // 한 주 또는 한 달 이동 이벤트
    fun moveNextPeriod() {
        // Week mode adds one week and month mode adds one month. The event is posted before
        // currentDate changes, and any other mode leaves currentDate as it is. Joda clamps the
        // day, so the 31st plus one month lands on the last day of a shorter month.
        var nextDate: DateTime? = null
        when (viewModeLiveData.value) {
            1 -> {
                nextDate = currentDate.plusWeeks(1)
                nextWeekData.value = Event<DateTime>(nextDate)
            }

            0 -> {
                nextDate = currentDate.plusMonths(1)
                nextMonthData.value = Event<DateTime>(nextDate)
            }
        }
        if (nextDate != null) {
            currentDate = nextDate
        }
    }

    fun publishDate() {
        dateData.value = Event<DateTime>(currentDate)
    }

    fun publishReload() {
        reloadData.value = Event(Unit)
    }

    // 이전 주 또는 이전 달 이동 이벤트
    fun movePreviousPeriod() {
        var previousDate: DateTime? = null
        when (viewModeLiveData.value) {
            1 -> {
                previousDate = currentDate.minusWeeks(1)
                // Backward moves post on the same week and month streams as moveNextPeriod, so
                // observers can tell the direction only from the date.
                nextWeekData.value = Event<DateTime>(previousDate)
            }

            0 -> {
                previousDate = currentDate.minusMonths(1)
                nextMonthData.value = Event<DateTime>(previousDate)
            }
        }
        if (previousDate != null) {
            currentDate = previousDate
        }
    }

    /**
     * Does nothing for a null bundle or a missing key, and the cast throws if the stored value is
     * not a UserLegacy. Policy code "1", or maternity info while FuncSet.useMaternity() is on,
     * selects week mode; anything else selects month mode. viewMode is set directly rather than
     * through setViewMode, so no state event fires and the title is not refreshed.
     */
    override fun restoreState(bundle: Bundle?) {
        // 선택된 사용자 데이터를 받아 근무 정책에 따라 view mode 선택하고 label 업데이트
        if (bundle != null) {
            bundle.getSerializable("EXTRA_KEY_DATA")?.let { extract ->
                val user = extract as UserLegacy
                currentUser = user
                if (WorkPolicyCodes.codeFor(user.workPolicy) == "1") {
                    viewMode.value = 1
                    primaryLabelData.value = wrappedContext.getString(R.string.weekPrimaryLabel)
                    secondaryLabelData.value = wrappedContext.getString(R.string.monthPrimaryLabel)
                } else {
                    if (FuncSet.useMaternity() && user.MaternityInfo != null) {
                        viewMode.value = 1
                        primaryLabelData.value = wrappedContext.getString(R.string.weekPrimaryLabel)
                        secondaryLabelData.value = wrappedContext.getString(R.string.monthPrimaryLabel)
                    } else {
                        viewMode.value = 0
                        primaryLabelData.value = wrappedContext.getString(R.string.monthPrimaryLabel)
                        secondaryLabelData.value = wrappedContext.getString(R.string.weekPrimaryLabel)
                    }
                }
                // currentUser was assigned just above, so the load always starts here, using the
                // range of the chosen mode.
                currentUser?.let { usr ->
                    loadOTSummary(usr.UserId)
                }
            }
        }
    }

    /**
     * Clears the day filter so the reload covers the whole period, and empties the list at once so
     * stale rows are not shown. Nothing loads when no user is set.
     */
    fun resetAndReload() {
        mutableSecond.value = Event(true)
        pickedDate = null

        itemsData.value = ArrayList<Any>() //초기화
        currentUser?.let { usr -> loadOTSummary(usr.UserId) }
    }

    /*
      목록에 표시할 row 아이템을 설정하며, 선택된 날짜가 있으면 필터링해서 표시함
     */
    fun buildItems(element: List<USER_OTW>?) {
        // Rows run in this order: a header, then for each day a ScheduleItem followed by its
        // overtime items sorted by start time, then a MapSettingsModel footer. For example, a day
        // with one schedule and two requests adds one ScheduleItem and three OtMainItems, and only
        // the third is marked last. A null input gives an empty list with no header or footer.
        val mainItems = ArrayList<Any>()
        element?.let { eloment ->
            var elements = eloment
            // 날짜가 픽업된 상태이면 해당 일자의 아이템만 남김
            pickedDate?.let { selected ->
                elements = element.filter { it.DATE == DateTimeUtils.ISO_DATE.print(selected) }
            }

            // 목록 헤더 추가
            val title = CategoryItem().apply {
                isHeader = true
            }
            mainItems.add(title)
            val len = elements.size
            for (i in 0 until len) { // 목록의 아이템 만큼 순환
                // A day with no schedule is dropped together with its overtime entries.
                val userSchedule = elements[i].USER_SCHEDULE ?: continue  //스케줄 정보가 없는 경우 skip
                // A day counts as having overtime when it has a non-empty request list or an
                // overtime schedule.
                val withOTW = (elements[i].OT_REQUEST != null && elements[i].OT_REQUEST!!.isNotEmpty())
                || elements[i].OT_SCHEDULE != null
                // If the final record is skipped for lacking a schedule, no schedule row is marked
                // last.
                val isLast = !withOTW && i == elements.size - 1 // OTW가 없는 마지막 일자 여부
                val userDate: DateTime = DateTimeUtils.ISO_DATE.parseDateTime(elements[i].DATE)
                mainItems.add(ScheduleItem(userDate, userSchedule, withOTW, isLast))
                val otws = ArrayList<Any>()
                elements[i].OT_SCHEDULE?.let { otws.add(it) }
                elements[i].OT_REQUEST?.let { otws.addAll(it) }
                if (otws.size > 1) otws.sortWith(OtwStartTimeComparator())
                for (j in otws.indices) {
                    // Every OT_SCHEDULE and OT_REQUEST entry must be an OTW, or this cast throws.
                    val ot = otws[j] as OTW
                    val last = j == otws.size -1
                    val item = OtMainItem(ot, last)
                    mainItems.add(item)
                }
            }
            // 목록 푸터 추가
            mainItems.add(MapSettingsModel())
        }
        itemsData.value = mainItems
    }

    @Suppress("unused")
    fun setYearMonth(year: Int, month: Int) {
        // Joda clamps the day when the new month is shorter, so the 31st moved to a 30-day month
        // becomes the 30th.
        val date =  currentDate.withYear(year).withMonthOfYear(month)
        setSelectedDate(date)
    }

    @Suppress("unused")
    fun setYearMonthDay(year: Int, month: Int, day: Int) {
        // withDate throws when the day does not exist in that month, such as day 31 of a 30-day
        // month.
        val date =  currentDate.withDate(year, month, day)
        setSelectedDate(date)
    }

    /**
     * The date changes first so that both the header and the reload's range use it; resetAndReload
     * then clears any picked day.
     */
    fun setSelectedDate(date: DateTime) {
        currentDate = date
        updateTitle()
        resetAndReload()
    }

    /**
     * Filters the already loaded records locally, and null shows all of them. The picked day also
     * narrows the range of the next loadOTSummary.
     */
    fun filterByDate(time: DateTime?) {
        mutableSecond.value = Event(true)
        pickedDate = time
        buildItems(otwRecords)
    }

    /**
     * Repeating the current mode is ignored, so no duplicate state event is emitted.
     */
    fun changeViewMode(mode: Int) {
        val old = viewMode.value
        if (old == null || mode != old) setViewMode(mode)
    }

    // 선택된 일자 또는 현재 주/월 기간의 오버타임 요약 로딩
    fun loadOTSummary(userId: String?) {
        // A picked day gives a one-day range. Otherwise month mode spans day 1 to the month's last
        // day, 1 to 30 in a 30-day month, and week mode spans seven days from the user's first day
        // of the week.
        var from = pickedDate
        var to: DateTime? = from
        if (from == null) {
            val view = viewModeLiveData.value
            if (view == 0) {
                from = currentDate.withDayOfMonth(1)
                val ym = YearMonth.of(currentDate.year, currentDate.monthOfYear)
                // Month length comes from java.time, so February of a leap year gives 29.
                val lastDayOfMonth = ym.atEndOfMonth().dayOfMonth
                // from and to keep currentDate's time of day; only their ISO date part is sent.
                to = currentDate.withDayOfMonth(lastDayOfMonth)
            } else if (view == 1) {
                from = AppUtils.startOfWeekFrom(currentDate, currentUser.toDayOfWeek().value)
                to = from.plusDays(from.dayOfWeek().maximumValue - 1)
            }
        }
        ShopLogger.logDebug("load summary($from ~ $to)")

        val requestValues = GetOtwStatusUserSummary.GetOtwStatusUserSummaryRequest(
            userId,
            DateTimeUtils.ISO_DATE.print(from),
            DateTimeUtils.ISO_DATE.print(to)
        )
        // The running state is posted before the launch; the callback is given this view model so
        // it can post the results.
        mutableFirst.value = Event(NetworkState.running())
        viewModelScope.launch {
            useCaseHandler.execute(getOtwStatusUserSummary, requestValues, OtSummaryCallback(this@UserOTViewModel))
        }
    }

    /**
     * compareValues puts a null OTW_START_TIME before any non-null time; arguments that are not
     * OTW throw on the cast.
     */
    class OtwStartTimeComparator : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            return compareValues((first as OTW).OTW_START_TIME, (second as OTW).OTW_START_TIME)
        }
    }
}
