/*
 * Holds the state for a staff leave reminder screen: one reminder detail and a list of holiday
 * dates as state flows, plus one-off progress and toast events on a shared flow.
 * loadLeaveReminderDetail fetches the detail, turns a rejected submission into a fresh plan,
 * publishes it and, while initialLoad is still true, fetches holidays from tomorrow up to the
 * detail's expiredDate. The initialLoad flag is cleared only once holidays load successfully.
 * prefillDetail can seed a placeholder detail from a stored reminder row but never replaces a
 * detail already present. All loading runs in the coroutine scope the caller passes in.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import android.os.Bundle
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.result.ApiResult
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.common.GetHolidayList
import me.obteno.domain.usecase.leave.GetLeaveReminderDetail
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.leave.AprvAutoRegYesCancelType
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.shared.leave.LeaveReminderType
import org.joda.time.DateTime
import util2.parseDateTime
import me.obteno.io.cps.R

@HiltViewModel
class LeaveReminderMainViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val leaveReminderDetailUseCase: GetLeaveReminderDetail,
    private val holidayListUseCase: GetHolidayList
) : KotlinBaseViewModel(context) {

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the event,
     * and an event emitted while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<LeaveReminderMainViewModel.UiEvent>()

    private val detailState = MutableStateFlow<LeaveReminderDetail?>(null)

    private val holidayListState = MutableStateFlow<List<DateTime>?>(null)

    override fun restoreState(savedState: Bundle?) {
        // nothing to restore
    }

    /**
     * Stays true until a holiday load succeeds, so every detail load before then asks for holidays
     * again; setInitialLoad lets the screen reset or clear it.
     */
    private var initialLoad = true

    fun isInitialLoad() = initialLoad

    fun getHolidayListFlow(): StateFlow<List<DateTime>?> = holidayListState
    fun getDetailFlow(): StateFlow<LeaveReminderDetail?> = detailState
    fun getEventFlow(): SharedFlow<LeaveReminderMainViewModel.UiEvent> = eventChannel

    private fun loadHolidayList(endDate: DateTime, scope: CoroutineScope) {
        scope.launch {
            //start ให้เริ่มที่พรุ่งนี้
            val startDate =
                ServerTimeSync.getNow()
                    .plusDays(1)
                    .withTime(0, 0, 0, 0)

            // Both bounds are printed as ISO dates, so any time of day on endDate is dropped and
            // the request covers whole days only.
            val startDateTxt = DateTimeUtils.ISO_DATE.print(startDate)
            val endDateTxt = DateTimeUtils.ISO_DATE.print(endDate)

            // load holidays from tomorrow up to the end date
            val getHolidayListReq =
                GetHolidayList.HolidayListRequest(startDateTxt, endDateTxt)

            // Any non-success result is ignored: the holiday state keeps its previous value and
            // initialLoad stays true, so the next detail load retries the holiday request.
            when (val holidayRes = holidayListUseCase(getHolidayListReq)) {
                is ApiResult.Success -> {
                    holidayListState.emit(holidayRes.data)
                    initialLoad = false
                }
                else -> {}
            }
        }
    }

    fun loadLeaveReminderDetail(reminderId: String, scope: CoroutineScope) {
        scope.launch {
            // Progress(true) here is paired with Progress(false) after the when, which both the
            // success branch and the error branch reach.
            eventChannel.emit(LeaveReminderMainViewModel.UiEvent.Progress(true))
            val detailRes =
                leaveReminderDetailUseCase(GetLeaveReminderDetail.DetailRequest(reminderId))
            when (detailRes) {
                is ApiResult.Success -> {
                    val detail = detailRes.data
                    if (detail.submitStatus == LeaveReminderSubmitStatusType.REJECTED) {
                        // A rejected submission is reopened as a new plan: the plan id is cleared
                        // (empty) and the detail's usage list is carried into its plan items, so it
                        // is not sent as an edit of the rejected plan.
                        detail.planInfo = detail.planInfo?.copy(planId = "", planItemList = detail.usageList)
                    }
                    detailState.emit(detail)

                    // if it's initial load
                    // then load corresponding holiday
                    if (isInitialLoad()) {
                        // A detail without an expiredDate triggers no holiday request and leaves
                        // initialLoad unchanged.
                        detail.expiredDate?.let { expiredDate ->
                            loadHolidayList(expiredDate, scope)
                        }
                    }
                }
                is ApiResult.Error -> {
                    // The message joins the localized load-error text and the server's error
                    // message with " : ".
                    eventChannel.emit(
                        LeaveReminderMainViewModel.UiEvent.Toast(
                            wrappedContext.getString(R.string.loadDetailError) + " : " + detailRes.errorBody?.errorMessage
                        )
                    )
                }
            }
            eventChannel.emit(LeaveReminderMainViewModel.UiEvent.Progress(false))
        }
    }


    fun setInitialLoad(isInitLoad: Boolean) {
        initialLoad = isInitLoad
    }

    /**
     * Replaces the detail synchronously, without the rejected-plan rewrite that
     * loadLeaveReminderDetail applies.
     */
    fun setReminderDetail(reminderDetail: LeaveReminderDetail) {
        detailState.value = reminderDetail
    }

    fun prefillDetail(reminder: LEAVE_REMINDER) {
        // A detail that is already present, whether fetched or set by setReminderDetail, always
        // wins over this placeholder.
        if (detailState.value != null) return
        with(reminder) {
            // Missing row fields fall back to defaults: an empty id, type ANNUAL, status
            // NEED_SUBMIT and the current device time for both submit dates; the remaining fields
            // start empty, null or zero until the real detail arrives.
            detailState.value = LeaveReminderDetail(
                reminderId = REMINDER_ID ?: "",
                reminderType = REMINDER_TYPE ?: LeaveReminderType.ANNUAL,
                reminderDays = 0.0,
                expiredDate = null,
                submitStartDate = SUBMIT_START_DATE?.let { it.parseDateTime() }
                    ?: DateTime(),
                submitEndDate = SUBMIT_END_DATE?.let { it.parseDateTime() }
                    ?: DateTime(),
                submitStatus = SUBMIT_STATUS ?: LeaveReminderSubmitStatusType.NEED_SUBMIT,
                submitDt = null,
                planInfo = null,
                usageList = listOf(),
                historyList = listOf(),
                userInfo = null,
                settings = null,
                aprvAutoRegUse = false,
                aprvAutoRegYesCancelType = AprvAutoRegYesCancelType.CANCEL,
                unselectableDates = listOf()
            )
        }
    }

    /**
     * Events are delivered once to whoever collects getEventFlow: Progress shows or hides a
     * loading indicator, and Toast carries a ready-built message.
     */
    sealed class UiEvent {
        data class Progress(val visible: Boolean) : LeaveReminderMainViewModel.UiEvent()
        data class Toast(val message: String) : LeaveReminderMainViewModel.UiEvent()
    }
}
