/*
 * Loads the detail of a leave reminder plan and downloads that plan as a PDF, running each job in
 * a viewModelScope coroutine. Both jobs emit Progress(true) before the use-case call and
 * Progress(false) after it, whatever the result. The loaded detail is published through a
 * StateFlow, while the Toast, DownLoadDone and Progress signals go out as one-off UiEvents on a
 * SharedFlow. An ApiResult.Error is dropped without a message.
 */
package me.obteno.io.architecture.leave.reminder.staff

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.StringIds
import app.result.ApiResult

import me.obteno.domain.usecase.common.DownloadFile
import me.obteno.domain.usecase.leave.GetLeaveReminderPlanDetail
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.Account
import me.obteno.io.shared.leave.LeaveReminderPlanDetail
import me.obteno.io.push.PushBaseManager
import me.obteno.io.cps.R

@HiltViewModel
class LeaveReminderRequestViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getLeaveReminderPlanDetail: GetLeaveReminderPlanDetail,
    private val downloadFile: DownloadFile
) : KotlinBaseViewModel(context) {

    /**
     * Has no replay or buffer, so events emitted while no collector is active are lost and not
     * delivered later.
     */
    private val events = MutableSharedFlow<UiEvent>()

    /**
     * Stays null until the first successful load, and a failed load keeps whatever value it held
     * before.
     */
    private val planDetailState = MutableStateFlow<LeaveReminderPlanDetail?>(null)

    fun getEvents(): SharedFlow<UiEvent> = events

    fun getPlanDetail(): StateFlow<LeaveReminderPlanDetail?> = planDetailState

    /**
     * Reads nothing from the bundle.
     */
    override fun restoreState(bundle: Bundle?) {
    }

    sealed class UiEvent {
        data class Progress(val visible: Boolean) : UiEvent()
        data class Toast(val message: String) : UiEvent()
        data class DownLoadDone(val path: String) : UiEvent()
    }

    fun loadLeaveReminderPlanDetail(reminderId: String) {
        viewModelScope.launch {
            events.emit(UiEvent.Progress(true))
            when (val result =
                getLeaveReminderPlanDetail(GetLeaveReminderPlanDetail.PlanDetailRequest(reminderId))) {
                is ApiResult.Success -> this@LeaveReminderRequestViewModel.planDetailState.emit(result.data)
                is ApiResult.Error -> Unit
            }
            // Runs after either branch, so the progress indicator is hidden on error as well as on
            // success.
            events.emit(UiEvent.Progress(false))
        }
    }

    fun downloadFile(reminderId: String) {
        viewModelScope.launch {
            events.emit(UiEvent.Progress(true))
            // The name joins the logged-in user's Name with server time in COMPACT_DATE_TIME form,
            // and the URL is a relative path: reminderId "42" gives
            // "/rest/user/leave/reminder/plan/42/download".
            when (val result = downloadFile(
                DownloadFile.DownloadRequest.PublicDir(
                    context = IOApp.getAppContext(),
                    appName = PushBaseManager.getApplicationName(wrappedContext),
                    fileName = "AnnualLeaveUsePlan_${Account.getLoginUser().Name}_${
                        DateTimeUtils.COMPACT_DATE_TIME
                            .print(ServerTimeSync.getNow())
                    }.pdf",
                    url = "/rest/user/leave/reminder/plan/" + reminderId + "/download"
                )
            )) {
                is ApiResult.Success -> {
                    // On success the use case returns the path of the saved file as a String.
                    val path = result.data
                    events.emit(
                        UiEvent.Toast(
                            wrappedContext.getString(
                                R.string.download_complete
                            )
                        )
                    )
                    // Comes after the Toast, so a collector sees the completion message before the
                    // file path.
                    events.emit(UiEvent.DownLoadDone(path))
                }
                else -> Unit
            }
            events.emit(UiEvent.Progress(false))
        }
    }


}
