/*
 * Holds the V3 calendar's state: the selected month and its title, the staff member whose schedule
 * is loaded, the rows shown, and one-shot load-state and date-picker events. restoreState reads
 * the date and staff from the arguments, falling back to the server time and the logged-in user,
 * and then calls loadScheduleUser. That method runs GetScheduleUser through the use-case handler
 * and, on success, replaces the rows with the first schedule row's SCH_LIST. Month navigation only
 * changes selectedDate and the title.
 */
package me.obteno.io.architecture.scheduleV3.calendar

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import me.obteno.io.data.Account

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import listener.ItemClickListener

import javax.inject.Inject

import kotlinx.coroutines.launch

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.scheduleV3.domain.usecase.GetScheduleUser
import me.obteno.io.net.data.ScheduleRowData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.net.data.WorkerData

import prefs.PreferenceStore
import app.util.ServerClock
import dates.DateFormats

import org.joda.time.DateTime

@HiltViewModel
class ScheduleCalendarViewModel @Inject constructor(

    @ApplicationContext context: Context,
) :
    KotlinBaseViewModel(context), ItemClickListener {

    @Inject
    lateinit var getScheduleUser: GetScheduleUser

    /** The request's state (running, done, failed) as one-shot events; the page shows it. */
    val mutableLoadState = MutableLiveData<Event<ResultState>>()
    val loadState: LiveData<Event<ResultState>> = mutableLoadState

    private var selectedDate: DateTime? = null
    private var fromLeader: Boolean = false
    private var staff: StaffLegacy? = null
    /**
     * Starts as an empty list so observers never get null before the first load.
     */
    private val rowsData = MutableLiveData<ArrayList<Any>>().apply { value = ArrayList() }
    val rows: LiveData<ArrayList<Any>> = rowsData
    var firstDayOfWeek = PreferenceStore.getInstance().getInt("DB_KEY_FIRST_DAY_OF_WEEK")
    /**
     * The day before the first day of the week, wrapping round: a first day of 1 gives 7, and a
     * first day of 2 gives 1.
     */
    var lastDayOfWeek = if (firstDayOfWeek == 1) 7 else firstDayOfWeek - 1

    override fun restoreState(arguments: Bundle?) {
        arguments?.also { args ->
            fromLeader = args.getBoolean("EXTRA_KEY_FROM_LEADER", fromLeader)
        }

        // The cast expects a DateTime under this key; only when the key is missing does the
        // selection fall back to ServerClock.now().
        arguments?.getSerializable("EXTRA_KEY_DATE")?.also { date ->
            setSelectedDate(date as DateTime)
        } ?: setSelectedDate(ServerClock.now())

        var isStaffFound = false

        // Staff from the arguments takes precedence; otherwise one is built from the logged-in
        // account, so staff is set before loadScheduleUser reads its UserId.
        arguments?.getSerializable("EXTRA_KEY_STAFF_DATA")?.let { model ->
            this.staff = model as StaffLegacy
            isStaffFound = true
        }

        if (!isStaffFound) this@ScheduleCalendarViewModel.staff = StaffLegacy(Account.getLoginUser())

        loadScheduleUser()
    }

    fun loadScheduleUser() {
        this@ScheduleCalendarViewModel.viewModelScope.launch {
            // Loading is posted before the request so the spinner shows; a callback later replaces
            // it with success or error.
            mutableLoadState.value = Event(ResultState.LoadState.loading())
            val request = GetScheduleUser.Request("2020-11-30", "2021-01-10", this@ScheduleCalendarViewModel.staff?.UserId)
            useCaseHandler.execute(getScheduleUser, request, object : UseCase.UseCaseCallback<GetScheduleUser.Result2> {
                override fun onSuccess(result: GetScheduleUser.Result2?) {
                    // A null result is reported through postError like any failure.
                    if (result != null) {
                        // Success is posted before the rows change.
                        mutableLoadState.value = Event(ResultState.LoadState.success())
                        updateSchedule(result.workers, result.scheduleRows, result.extraRows)
                    } else {
                        postError("")
                    }
                }

                override fun onError(message: String) {
                    postError(message)
                }
            })
        }
    }

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> = titleData

    val dateTrigger = SingleLiveEvent<DateTime>()
    val dateEvent: LiveData<DateTime> = dateTrigger


    fun nextMonth() {
        // With no selected date, null is passed on as the new selection.
        setSelectedDate(selectedDate?.plusMonths(1))
    }

    fun previousMonth() {
        setSelectedDate(selectedDate?.minusMonths(1))
    }

    fun postSelectedDate() {
        // The fragment opens the month picker on this event; a null selectedDate is posted as it
        // is.
        dateTrigger.value = selectedDate
    }

    override fun onItemClick(item: Any) {
    }

    fun postError(message: String) {
        mutableLoadState.value = Event(ResultState.LoadState.error(message))
    }

    fun updateSchedule(headers: List<WorkerData>, items: List<ScheduleRowData>, extraRows: List<ScheduleRowData>?) {
        // Only the first schedule row is used, and its SCH_LIST is copied into a new list. The
        // headers and extraRows are ignored, and an empty items list leaves the previous rows in
        // place.
        if (items.isNotEmpty()) {
            val row = items[0]
            rowsData.value = ArrayList(row.SCH_LIST)
        }

    }

    /**
     * The title is set together with the date so the two stay in step, formatted with MONTH_TITLE.
     */
    fun setSelectedDate(time: DateTime?) {
        selectedDate = time
        titleData.value = DateFormats.MONTH_TITLE.print(time)
    }
}
