/*
 * Holds the attendance screen's state as LiveData, exposing each private mutable holder through a
 * read-only view. onCreate first reads connectivity and then draws the date for selectedDate, and
 * later assignments to selectedDate redraw it through its setter. Check-in, check-out, leave and
 * refresh requests are sent as one-shot Event values for the view to consume.
 */
package me.obteno.io.architecture.attendance

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import org.joda.time.DateTime
import app.util.ServerClock as Clock
import datetime.DateFormats
import connection.ConnectionState

@HiltViewModel
class AttendanceMainViewModel
@Inject
constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val _employeeName = MutableLiveData<String>()
    val employeeNameData: LiveData<String> = _employeeName

    private val _dateText = MutableLiveData<String>()
    val dateTextData: LiveData<String> = _dateText

    // Starts with the gray arrow so the next button looks inactive before the first
    // refreshDateDisplay call sets it.
    private val _arrowIcon = MutableLiveData<Int>().apply { value = R.drawable.svg_btn_right_mini_gray_n }
    val arrowIconData: LiveData<Int> = _arrowIcon

    private val _nextEnabled = MutableLiveData<Boolean>()
    val nextEnabledData: LiveData<Boolean> = _nextEnabled

    private val _checkInEvent = MutableLiveData<Event<Unit>>()
    val checkInEventData: LiveData<Event<Unit>> = _checkInEvent

    private val _checkOutEvent = MutableLiveData<Event<Unit>>()
    val checkOutEventData: LiveData<Event<Unit>> = _checkOutEvent

    private val _leaveEvent = MutableLiveData<Event<Unit>>()
    val leaveEventData: LiveData<Event<Unit>> = _leaveEvent

    private val _offlineFlag = MutableLiveData<Boolean>()
    val offlineFlagData: LiveData<Boolean> = _offlineFlag

    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEventData: LiveData<Event<Unit>> = _refreshEvent

    // Computed once when the view model is built, so if the screen stays open past midnight it
    // still refers to the day of creation.
    val todayEnd: DateTime = Clock.now().withTime(23, 59, 59, 0)

    var selectedDate: DateTime = Clock.now()
        set(value) {
            field = value
            refreshDateDisplay(value)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        loadEmployeeState()
        refreshDateDisplay(selectedDate)
    }

    fun requestRefresh() { _refreshEvent.value = Event(Unit) }
    fun requestCheckIn() { _checkInEvent.value = Event(Unit) }
    fun requestCheckOut() { _checkOutEvent.value = Event(Unit) }
    fun requestLeave() { _leaveEvent.value = Event(Unit) }

    // Only the display is updated; selectedDate itself stays unchanged
    fun shiftDate(deltaDays: Int) {
        // minusDays means a positive delta moves back: deltaDays 1 shows yesterday, while -1 shows
        // tomorrow.
        val date = selectedDate.minusDays(deltaDays)
        refreshDateDisplay(date)
    }

    fun refreshDateDisplay(date: DateTime) {
        _dateText.value = DateFormats.dateFormatter.print(date)
        // On todayEnd's day the next arrow is grayed and the button disabled; any other date gets
        // the normal arrow and enables it.
        if (DateFormats.isSameDay(date, todayEnd)) {
            _arrowIcon.value = R.drawable.svg_btn_right_mini_gray_n
            _nextEnabled.value = false
        } else {
            _arrowIcon.value = R.drawable.svg_btn_right_mini_n
            _nextEnabled.value = true
        }
    }

    fun loadEmployeeState() {
        // Online, only the offline flag is cleared and the employee name keeps its current value;
        // offline, the name is read from ConnectionState.
        if (ConnectionState.getInstance().isOnline) {
            _offlineFlag.value = false
        } else {
            _offlineFlag.value = true
            _employeeName.value = ConnectionState.getInstance().employeeName()
        }
    }
}
