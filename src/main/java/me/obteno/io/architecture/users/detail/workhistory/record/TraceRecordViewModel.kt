/*
 * Loads one user's attendance trace for a single date and turns it into observable state for a
 * screen: the schedule, the user, the trace list, map points and a modify permission.
 * loadTraceRecord must run first, because it sets the user and schDate before the use case runs.
 * On success it marks the load as done, then applies the schedule, the filtered in/out list and
 * the numbered traces, in that order. A null response or an error goes to showEmpty. The
 * attendance record, schDate and workplaceNames are state shared by these steps.
 */
package me.obteno.io.architecture.users.detail.workhistory.record

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import app.text.AppUtils

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

import kotlinx.coroutines.launch

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.ext.copyScheduleFields
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.staff.home.attendacne.trace.updateTraceData
import me.obteno.io.architecture.users.detail.domain.usecase.GetUserAttendanceTrace
import me.obteno.io.shared.attendance.AttData
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.TraceData

import org.joda.time.DateTime
import me.obteno.io.cps.R

@HiltViewModel
class TraceRecordViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {
    /**
     * Replaced by each successful response and only stored here for callers to read.
     */
    var userState: UserState? = null
    /**
     * Set only by loadTraceRecord; updateTraces reads it for any trace with a date, so calling
     * that earlier throws.
     */
    private lateinit var schDate: DateTime
    var schedule: ScheduleData? = null
    private val attendanceUseCase: GetUserAttendanceTrace =
        UseCaseProvider.createGetUserAttendanceTrace(context)

    /**
     * Starts as an empty list so observers get a value before any load finishes.
     */
    private val tracesData = MutableLiveData<List<AttTraceData>>().apply { value = emptyList() }
    val traces: LiveData<List<AttTraceData>> = tracesData

    /**
     * Posted together with traces, with one point per trace in the same order.
     */
    private val mapPointsData = MutableLiveData<Event<ArrayList<TraceData>>>()
    val mapPoints: LiveData<Event<ArrayList<TraceData>>> = mapPointsData

    private val userData = MutableLiveData<UserLegacy>()
    val user: LiveData<UserLegacy> = userData

    private val scheduleInfoData = MutableLiveData<Event<ScheduleData>>()
    val scheduleInfo: LiveData<Event<ScheduleData>> = scheduleInfoData

    private val scheduleStateData = MutableLiveData<Event<ScheduleData>>()
    val scheduleState: LiveData<Event<ScheduleData>> = scheduleStateData

    private val modifyPermitData = MutableLiveData<Event<Boolean>>()
    val modifyPermit: LiveData<Event<Boolean>> = modifyPermitData

    /**
     * Distinct workplace names in first-seen order; a trace's number is its name's position plus
     * one. Cleared at the start of every updateTraces.
     */
    private val workplaceNames = ArrayList<String>()

    override fun restoreState(state: Bundle?) {}

    /**
     * Both schedule streams get their own Event for the same schedule, then the schedule's fields
     * are copied into attendance.
     */
    fun updateSchedule(schedule: ScheduleData) {
        this.schedule = schedule

        scheduleStateData.value = Event(schedule)
        scheduleInfoData.value = Event(schedule)

        attendance.copyScheduleFields(schedule)
    }

    var attendance: AttendanceData = AttendanceData()

    fun updateTraces(atts: List<AttTraceData>) {
        workplaceNames.clear()

        if (atts.isNotEmpty()) {
            val traces = ArrayList<TraceData>()

            for (att in atts) {
                att.updateTraceData()

                // A trace dated on a different day from schDate is flagged; a trace without a date
                // counts as the same day.
                if (att.mDate != null) {
                    att.isOtherDay = !DateTimeUtils.isSameDay(schDate, att.mDate)
                } else {
                    att.isOtherDay = false
                }

                // Example: names A, B, A give indexes 1, 2, 1 and icons for 0, 1, 0. A trace with
                // an empty name keeps the index it already had.
                if (!TextUtils.isEmpty(att.workplaceName)) {
                    var idx = workplaceNames.indexOf(att.workplaceName)
                    if (idx == -1) {
                        workplaceNames.add(att.workplaceName)
                        idx = workplaceNames.size - 1
                    }
                    att.index = idx + 1
                }

                // The index is shifted down by one, so an index of 0 becomes -1 and takes the
                // default marker.
                att.icon = getMarkerIcon(att.index - 1)

                traces.add(TraceData(att.workplaceLat, att.workplaceLng, att.icon))
            }

            mapPointsData.value = Event(traces)
            tracesData.value = atts
        } else {
            // Empty input leaves the previous traces and map points in place and only posts the
            // empty state.
            showEmpty()
        }
    }

    // Numbered markers cover the first 30 workplaces; everything else gets the default marker
    private fun getMarkerIcon(index: Int): Int {
        return if (index < 30 && index != -1) {
            R.id.firstNumberedMarker + index
        } else {
            R.id.defaultMarker
        }
    }

    /**
     * Replaces attendance.ATT_LIST. It holds the same objects that updateTraces later changes, so
     * those changes show up there too.
     */
    private fun filterTraces(atts: List<AttTraceData>) {
        val items = ArrayList<AttData>()
        for (data in atts) {
            // Only add in or out records
            if (data.INOUT_TYPE == 1 || data.INOUT_TYPE == 2) {
                items.add(data)
            }
        }
        attendance.ATT_LIST = items
    }

    fun setModifyPermit(permit: String) {
        modifyPermitData.value = Event(AppUtils.isStringOne(permit))
    }

    fun showEmpty() {
        // An error state with an empty message stands for "nothing to show". It is used for empty
        // traces, null responses and use-case errors.
        mutableFirst.value = Event(NetworkState.FACTORY.error(""))
    }

    /**
     * The user, UserId and schDate are set at once, before the coroutine, so they are ready when
     * the callback runs. date must match DateTimeUtils.ISO_DATE.
     */
    fun loadTraceRecord(date: String, userLegacy: UserLegacy) {
        this.userData.value = userLegacy
        attendance.UserId = userLegacy.UserId
        this.schDate = DateTimeUtils.parseDate(date, DateTimeUtils.ISO_DATE)

        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.loading())

            val params = GetUserAttendanceTrace.AttendanceTraceParams(userLegacy.UserId, date)

            useCaseHandler.execute(attendanceUseCase, params,
                object: UseCase.UseCaseCallback<GetUserAttendanceTrace.AttendanceTraceResult> {
                    override fun onSuccess(response: GetUserAttendanceTrace.AttendanceTraceResult?) {
                        response?.let {
                            mutableFirst.value = Event(NetworkState.FACTORY.loaded())

                            updateSchedule(response.schedule)
                            userState = response.userState

                            // An unchecked cast, so an element of another type only fails when it
                            // is used.
                            @Suppress("UNCHECKED_CAST")
                            val traces = response.trace as List<AttTraceData>
                            // Runs before updateTraces so the in/out list is built from the same
                            // list that is then numbered.
                            filterTraces(traces)
                            updateTraces(traces)

                            setModifyPermit(response.modifyPermit)
                        } ?: showEmpty()
                    }

                    override fun onError(message: String) {
                        showEmpty()
                    }
                }
            )
        }
    }
}
