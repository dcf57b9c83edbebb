/*
 * Backs a screen that lists leave reminders with the REQUEST_FAILED status inside a year or
 * date-range filter, and lets the user validate and then submit a manual reminder for one entry.
 * The filter lives in state flows that the Pager's factory passes to each new paging source.
 * restoreState fills those flows from a Bundle, builds the range label and starts collecting
 * pages. Validation reports through showEvents, and submission reports through requestEvents and
 * mutableThird messages. Both set mutableFourth to true before their call and back to false
 * afterwards.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.ServerTimeSync
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.leave.GetLeaveReminderStatusList
import me.obteno.domain.usecase.leave.RequestSubmitManualLeaveReminder
import me.obteno.domain.usecase.leave.ValidSubmitManualLeaveReminder
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.ext.formatDateRange
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusPagingSource
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.leave.LeaveReminderRequestStatusType
import me.obteno.io.shared.leave.LeaveReminderStatus
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import resources.R
import app.result.ApiResult.Error as ApiError
import app.result.ApiResult.Success as ApiSuccess

@HiltViewModel
class LeaveReminderNeedRequestViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getLeaveReminderStatusList: GetLeaveReminderStatusList,
    private val validSubmitManualLeaveReminder: ValidSubmitManualLeaveReminder,
    private val requestSubmitManualLeaveReminder: RequestSubmitManualLeaveReminder,
) : KotlinBaseViewModel(context) {
    /**
     * Both ends default to the server clock's current time until restoreState replaces them; under
     * YEAR only startDate's year reaches the label.
     */
    private val startDate: MutableStateFlow<DateTime> = MutableStateFlow(ServerTimeSync.getNow())
    private val endDate: MutableStateFlow<DateTime> = MutableStateFlow(ServerTimeSync.getNow())
    private val dateType: MutableStateFlow<DateSelectDialog.TYPE> = MutableStateFlow(DateSelectDialog.TYPE.YEAR)
    private val dateRangeText = MutableStateFlow("")
    /**
     * Nullable and starting at 0; handed to the paging source and exposed read-only through
     * getSelectedCount.
     */
    private val selectedCount = MutableStateFlow<Int?>(0)

    /**
     * The factory passes the flow objects rather than their values, so every source created after
     * an invalidation reads the current filter; cachedIn shares loaded pages among collectors for
     * the life of viewModelScope.
     */
    private val pagedStatuses = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            LeaveReminderStatusPagingSource(
                getLeaveReminderStatusList,
                dateType,
                startDate,
                endDate,
                selectedCount,
                leaveReminderRequestStatusType = LeaveReminderRequestStatusType.REQUEST_FAILED
            )
        }).flow.cachedIn(viewModelScope)

    /**
     * Starts as an empty PagingData, so observers see an empty list before any page is collected.
     */
    internal val _listState = MutableStateFlow(PagingData.empty<LeaveReminderStatus>())
    val listState: StateFlow<PagingData<LeaveReminderStatus>> = _listState
    /**
     * A plain field that nothing observes; in this class only a successful submission sets it to
     * true.
     */
    private var isLoading: Boolean = false

    private val _showEvent = MutableSharedFlow<UiEvent>()
    val showEvents: SharedFlow<UiEvent> = _showEvent

    private val _requestEvent = MutableSharedFlow<Unit>()
    val requestEvents: SharedFlow<Unit> = _requestEvent

    sealed class UiEvent {
        data class ShowValidSuccess(val reminderStatus: LeaveReminderStatus) : UiEvent()
        data class ShowValidFailedExistPendingApproval(val leaveType: LEAVE_TYPE) : UiEvent()
        object ExhaustedGrant : UiEvent()
    }

    override fun restoreState(savedState: Bundle?) {
        // With a null bundle it returns before collecting, so no pages are requested until a
        // non-null bundle arrives.
        savedState ?: return
        // A missing or wrongly typed key leaves the current value, so the defaults from
        // construction survive.
        savedState.getSerializableCompat<DateSelectDialog.TYPE>("EXTRA_KEY_TYPE")?.let {
            dateType.value = it
        }
        savedState.getSerializableCompat<DateTime>("EXTRA_KEY_DATE_START")?.let {
            startDate.value = it
        }
        savedState.getSerializableCompat<DateTime>("EXTRA_KEY_DATE_END")?.let {
            endDate.value = it
        }
        // For example, YEAR with a start in March 2024 gives "2024"; every other type formats the
        // start–end span instead.
        when (dateType.value) {
            DateSelectDialog.TYPE.YEAR -> dateRangeText.value = startDate.value.year.toString()
            else -> dateRangeText.value = startDate.value.formatDateRange(endDate.value)
        }
        // collectLatest cancels handling of an older PagingData when a newer one arrives; each
        // restoreState call launches another collector.
        viewModelScope.launch {
            pagedStatuses.collectLatest(
                LeaveReminderNeedRequestViewModelStartClosure4x1(this@LeaveReminderNeedRequestViewModel)
            )
        }
    }

    fun setUser(user: User) {
        firstEvent.value = UserLegacy(user)
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun isLoading() = isLoading

    fun getDateRangeText(): StateFlow<String> = dateRangeText
    fun getSelectedCount(): StateFlow<Int?> = selectedCount

    /**
     * Emits ShowValidSuccess with the same status so the screen can confirm, and only then call
     * requestSubmitManualLeaveReminder.
     */
    fun caheckValidSubmitManualLeaveReminder(reminderStatus: LeaveReminderStatus) {
        launchSafely {
            mutableFourth.value = Event(true)
            val result = validSubmitManualLeaveReminder.invoke(
                ValidSubmitManualLeaveReminder.ValidateSubmitReminderInput(
                    reminderId = reminderStatus.reminderId
                )
            )
            when (result) {
                is ApiSuccess<*> -> {
                    _showEvent.emit(UiEvent.ShowValidSuccess(reminderStatus))
                }

                is ApiError -> {
                    val error = result.errorBody
                    // A null errorBody falls through to the generic message with an empty detail.
                    when (error?.errorCode) {
                        "EXISTS_PENDING_APPROVAL" -> {
                            (error?.parseErrorData(LEAVE_TYPE::class.java) as? LEAVE_TYPE)
                                ?.let { leaveType -> _showEvent.emit(UiEvent.ShowValidFailedExistPendingApproval(leaveType)) }
                        }

                        "EXHAUSTED_GRANT" -> _showEvent.emit(UiEvent.ExhaustedGrant)
                        else -> mutableThird.value = Event(wrappedContext.getString(R.string.error_with_message, error?.errorMessage ?: ""))
                    }
                }
            }
            // Reached after every branch of the result, clearing the flag set at the start.
            mutableFourth.value = Event(false)
        }
    }

    fun requestSubmitManualLeaveReminder(reminderId: String) {
        launchSafely {
            mutableFourth.value = Event(true)
            // The use case takes a list of ids; this screen always sends exactly one.
            val result = requestSubmitManualLeaveReminder.invoke(
                RequestSubmitManualLeaveReminder.SubmitReminderInput(
                    reminderIdList = listOf(reminderId)
                )
            )
            when (result) {
                is ApiSuccess<*> -> {
                    // Only the success path sets the flag; an error leaves it unchanged.
                    setIsLoading(true)
                    mutableThird.value = Event(wrappedContext.getString(R.string.leave_reminder_request_success))
                    // Emitted after the success message is set, so listeners can refresh or close
                    // the screen.
                    _requestEvent.emit(Unit)
                }

                is ApiError -> {
                    // A missing errorBody or errorMessage yields the error template with an empty
                    // detail.
                    mutableThird.value = Event(wrappedContext.getString(R.string.error_with_message, result.errorBody?.errorMessage ?: ""))
                }
            }
            // Runs after both success and error.
            LeaveReminderNeedRequestViewModelRequestSubmitManualLeaveReminderClosure1x3(this@LeaveReminderNeedRequestViewModel).invoke()
        }
    }
}

// Reads a Serializable extra with the typed API on Android 13+ and a checked cast below it.
private inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(key, T::class.java) else getSerializable(key) as? T
