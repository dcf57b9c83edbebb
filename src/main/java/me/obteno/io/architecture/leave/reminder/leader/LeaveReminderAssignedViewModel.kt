/*
 * Loads one leave reminder's detail for the assigned-reminder dialog and passes a chosen staff
 * member back to the base view model. restoreState reads the LeaveReminderStatus that the dialog
 * stored under "EXTRA_KEY_DATA" and passes its reminderId to loadLeaveReminderDetail. A successful
 * result lands in detailData, which the dialog observes.
 */
package me.obteno.io.architecture.leave.reminder.leader

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.leave.GetLeaveReminderDetail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderStatus
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import app.result.ApiResult

@HiltViewModel
class LeaveReminderAssignedViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val detailUseCase: GetLeaveReminderDetail,
) : KotlinBaseViewModel(context) {

    sealed class UiState {

    }

    private val mutableEvents = MutableSharedFlow<UiState>()
    val events: SharedFlow<UiState> = mutableEvents

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // API 33 added the typed getSerializable overload. Older versions use the untyped call
            // with a safe cast, so a missing or differently typed value yields null and nothing
            // loads.
            val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("EXTRA_KEY_DATA", LeaveReminderStatus::class.java)
            } else {
                it.getSerializable("EXTRA_KEY_DATA") as? LeaveReminderStatus
            }
            status?.let {
                loadLeaveReminderDetail(it.reminderId)
            }
        }
    }

    fun loadLeaveReminderDetail(reminderId: String) {
        viewModelScope.launch {
            // Set to Event(true) before the request and back to Event(false) after either result
            // branch, so the two values come in pairs.
            mutableFourth.value = Event(true)
            val result = detailUseCase(GetLeaveReminderDetail.DetailRequest(reminderId))
            // An error leaves detailData unchanged, so the dialog keeps showing nothing or the
            // detail it already has.
            when (result) {
                is ApiResult.Success -> {
                    mutableDetailData.value = result.data
                }
                is ApiResult.Error -> {
                    // do nothing.
                }
            }
            mutableFourth.value = Event(false)
        }
    }

    /**
     * Starts as null, which the dialog's observer skips until a load succeeds.
     */
    private val mutableDetailData = MutableLiveData<LeaveReminderDetail?>(null)

    val detailData: LiveData<LeaveReminderDetail?>
        get() = mutableDetailData

    /**
     * The dialog's onSelectStaff callback calls this, and it assigns firstEvent, which is declared
     * in the base view model.
     */
    fun publishUser(user: User) {
        // Wraps the new User in UserLegacy because the base's user event (the profile dialog)
        // holds the legacy type.
        firstEvent.value = UserLegacy(user)
    }
}
