/*
 * Loads and shows one leave type's details for a selected year. restoreState reads the leave,
 * leader flag, user id and year from a Bundle, then loadInfo runs GetUserLeaveInfo with the type
 * id, selected year, user id and leader flag, passing results to LoadInfoCallback. The year
 * controls change selectedDate and yearData through selectYear and then load again through reload.
 * Plain MutableLiveData fields hold layout values, while Event and SingleLiveEvent fields carry
 * one-shot requests to the view, mostly built from leave2, which must be set before those methods
 * give anything but null.
 */
package me.obteno.io.architecture.leave.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.injection.UseCaseProvider
import app.resources2.StringIds
import text.AttendanceFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.data.common.CHART_DATA
import me.obteno.io.architecture.data.leave.LEAVE_GRANT
import me.obteno.io.architecture.data.leave.LEAVE_USAGE_SUMMARY
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveInfo
import me.obteno.io.shared.leave.LeaveReminderType
import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel class LeaveTypeDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    /**
     * Created once per view model and reused by every loadInfo call.
     */
    internal val getUserLeaveInfo = UseCaseProvider.createGetUserLeaveInfo(context)

    /**
     * Set only from the bundle's LEAVE in restoreState; stays null when no data is passed, and the
     * request then carries null.
     */
    private var leaveTypeId: String? = null

    var grants: List<LEAVE_GRANT>? = null
    /**
     * Becomes true once the full list has been published and false once only the first two have
     * been; it starts false, so the first toggle shows the full list.
     */
    private var showingFirstOnly = false

    /**
     * Starts at the server's current year so the title matches selectedDate before restoreState
     * runs.
     */
    private val yearData = MutableLiveData<String>().apply {
        value = ServerTimeSync.getNow().year.toString()
    }
    val yearLive: LiveData<String> = yearData
    /**
     * Changed only through selectYear; requests use only its year.
     */
    var selectedDate: DateTime = ServerTimeSync.getNow()
        private set

    private val colorData = MutableLiveData<Int>()

    /** The layout's values; [LoadInfoCallback] sets them from the loaded leave. */
    val typeName = MutableLiveData<String?>()
    val description = MutableLiveData<CharSequence?>()
    val headerTitle = MutableLiveData<String?>()
    /**
     * Reads the same data as yearLive.
     */
    val titleText: LiveData<String> get() = yearData
    val titleVisible = MutableLiveData<Boolean>().apply { value = true }
    val typeColor: LiveData<Int> get() = colorData
    val typeColorVisible = MutableLiveData<Boolean>().apply { value = false }
    val hintVisible = MutableLiveData<Boolean>().apply { value = false }
    val noticeVisible = MutableLiveData<Boolean>()
    val actionVisible = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Mirrors canGoBackData, which selectYear recomputes on each year change.
     */
    val toggleActive: LiveData<Boolean> get() = canGoBackData
    val linkText = MutableLiveData<String?>()
    val rowsVisible = MutableLiveData<Boolean>().apply { value = false }
    val firstRowVisible = MutableLiveData<Boolean>().apply { value = false }
    val firstRowValue = MutableLiveData<String?>()
    val secondRowVisible = MutableLiveData<Boolean>().apply { value = false }
    val secondRowValue = MutableLiveData<String?>()
    val thirdRowVisible = MutableLiveData<Boolean>().apply { value = false }
    val thirdRowValue = MutableLiveData<String?>()
    val firstSummary = MutableLiveData<String?>()
    val firstDaysTitle = MutableLiveData<String?>()
    val firstSummaryDividerVisible = MutableLiveData<Boolean>().apply { value = false }
    val secondSummary = MutableLiveData<String?>()
    val secondDaysTitle = MutableLiveData<String?>()
    val secondSummaryDividerVisible = MutableLiveData<Boolean>().apply { value = false }
    val thirdSummary = MutableLiveData<String?>()
    val thirdDaysTitle = MutableLiveData<String?>()
    val thirdSummaryDividerVisible = MutableLiveData<Boolean>().apply { value = false }

    /** The type's description, shown cut to three lines with a "more" toggle. */
    val detailText = MutableLiveData<String?>()

    /** The request card flag, and whether more than two grants are there to show. */
    val flagTwoData = MutableLiveData<Boolean>().apply { value = false }
    val rangeData = MutableLiveData<Boolean>().apply { value = false }

    private val labelData = MutableLiveData<String>().apply {
        value = context.getString(R.string.labelShowMore)
    }
    val moreText: LiveData<String> = labelData

    private val dateEventData = MutableLiveData<Event<DateTime>>()
    val yearPickerRequest: LiveData<Event<DateTime>> = dateEventData

    private val leaveData = MutableLiveData<Event<LEAVE?>>()
    val leaveRequest: LiveData<Event<LEAVE?>> = leaveData

    val grantsData = MutableLiveData<Event<List<LEAVE_GRANT>>>()
    val leaveGrants: LiveData<Event<List<LEAVE_GRANT>>> = grantsData

    val chartData = MutableLiveData<Event<List<CHART_DATA>>>()
    val firstUsage = MutableLiveData<Event<List<LEAVE_USAGE_SUMMARY>>>()
    val secondUsage = MutableLiveData<Event<List<LEAVE_USAGE_SUMMARY>>>()
    val thirdUsage = MutableLiveData<Event<List<LEAVE_USAGE_SUMMARY>>>()

    /**
     * Declared after toggleActive, which is safe because that getter reads the field only when
     * called.
     */
    private val canGoBackData = MutableLiveData<Boolean>().apply {
        value = true
    }

    private val reminderData = SingleLiveEvent<LEAVE_REMINDER?>()
    val reminderRequest: LiveData<LEAVE_REMINDER?> = reminderData

    /**
     * errorMessage carries the grant type string that updateGrantType publishes.
     */
    private val grantTypeData = SingleLiveEvent<String?>()
    val errorMessage: LiveData<String?> = grantTypeData

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            val serializable = bundle.getSerializable("EXTRA_KEY_DATA")
            fromLeader = bundle.getBoolean("EXTRA_KEY_FROM_LEADER")
            userId = bundle.getString("EXTRA_KEY_USER_ID")
            serializable?.also {
                // The cast throws if the serialized extra is not a LEAVE.
                val data = serializable as LEAVE
                leaveTypeId = data.LEAVE_TYPE_INFO?.LEAVE_TYPE_ID
                // The colour comes from the type info's hex string.
                colorData.value = AttendanceFormatter.hexToColor(data.LEAVE_TYPE_INFO?.LEAVE_TYPE_COLOR)
            }
            val year = bundle.getInt("EXTRA_KEY_YEAR", ServerTimeSync.getNow().year)
            // getInt returns the current server year when the key is absent. withYear keeps
            // the current month, day and time and replaces only the year.
            selectYear(DateTime().withYear(year))

        }
        // Runs even with a null bundle, then with a null type id, the current year, no user id and
        // fromLeader false.
        loadInfo()
    }

    fun loadInfo() {
        val requestValues = GetUserLeaveInfo.RequestValues(leaveTypeId, selectedDate.year.toString(), userId, fromLeader)
        // The running state is posted before the coroutine starts so the view can show progress at
        // once.
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        viewModelScope.launch {
            useCaseHandler.execute(getUserLeaveInfo, requestValues, LoadInfoCallback(this@LeaveTypeDetailViewModel))
        }
    }

    override fun reload() {
        // Signals the base class through mutableSecond before starting the same load as loadInfo.
        mutableSecond.value = Event(true)
        loadInfo()
    }

    // Switches the grant list between its first two entries and the full list.
    fun toggleGrants() {
        // Does nothing while grants is null.
        grants?.also {
            if (showingFirstOnly) {
                // Keeps indexes 0 and 1 only: five grants publish two, while one or zero are
                // published as they are.
                grantsData.value = Event(it.filterIndexed { index, _ -> index < 2 })
                labelData.value = wrappedContext.getString(R.string.labelShowMore)
                showingFirstOnly = false
            } else {
                grantsData.value = Event(it)
                labelData.value = wrappedContext.getString(R.string.labelShowLess)
                showingFirstOnly = true
            }
        }
    }

    fun nextYear() {
        // selectYear must run first so that reload builds its request from the new year.
        selectYear(selectedDate.plusYears(1))
        reload()
    }

    fun previousYear() {
        selectYear(selectedDate.minusYears(1))
        reload()
    }

    fun selectYear(date: DateTime) {
        selectedDate = date
        yearData.value = date.year.toString()
        // Going back stays enabled only while the year before the chosen date is still later than
        // DateTimeUtils.EPOCH; otherwise toggleActive turns false.
        canGoBackData.value = date.minusYears(1).millis > DateTimeUtils.EPOCH.millis
    }

    /**
     * Read by the reminder, publishLeave and updateGrantType methods; while it is null, each of
     * them publishes null.
     */
    var leave2: LEAVE? = null
    var fromLeader = false
        private set

    /** A leader looking at a staff member's leave sees it without the request and usage actions. */
    fun isReadOnly(): Boolean = fromLeader
    private var userId: String? = null

    fun updateAnnualReminder() {
        // find returns the first reminder of this type, or null when the list is null or has none;
        // null is published too.
        val reminder = leave2?.REMINDER_LIST?.find { it.REMINDER_TYPE == LeaveReminderType.ANNUAL }
        // SingleLiveEvent delivers this value as a one-time request rather than as lasting state.
        reminderData.value = reminder
    }

    fun updateMonth1Reminder() {
        val reminder = leave2?.REMINDER_LIST?.find { it.REMINDER_TYPE == LeaveReminderType.MONTH_1_TIME }
        reminderData.value = reminder
    }

    fun updateMonth2Reminder() {
        val reminder = leave2?.REMINDER_LIST?.find { it.REMINDER_TYPE == LeaveReminderType.MONTH_2_TIME }
        reminderData.value = reminder
    }

    fun publishLeave() {
        // Wrapping the leave in Event lets the view handle each request once, even when leave2 is
        // null.
        leaveData.value = Event(leave2)
    }

    internal var filterKey: String? = null

    fun updateGrantType() {
        val type = leave2?.LEAVE_TYPE_INFO
        // Null when leave2 or its type info is null.
        grantTypeData.value = type?.GRANT_TYPE
    }

    fun publishSelectedDate() {
        // Passes the full selectedDate, not only its year, so the picker opens on the current
        // selection.
        dateEventData.value = Event(selectedDate)
    }
}
