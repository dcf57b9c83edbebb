/*
 * Holds the state behind the invite history dialog: the fetched history, the current invite status
 * and one-shot dismiss signals. restoreState takes the user id and status from the arguments
 * bundle and starts fetchInviteHistory. On success the history is replaced and the status is
 * overridden by the first entry's status; on failure the history is cleared and an error message
 * is posted through mutableThird.
 */
package me.obteno.io.architecture.users.detail.inviteHistory

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.users.invite.toInviteHistory
import app.users.invite.InviteHistoryModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.invite.GetInviteHistory
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.users.UsersViewModelV2
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class InviteHistoryViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val inviteHistoryUseCase: GetInviteHistory
) : KotlinBaseViewModel(context){

    private val mutableHistory = MutableStateFlow(InviteHistoryModel.empty())
    val history: StateFlow<InviteHistoryModel> = mutableHistory

    private val mutableStatus = MutableStateFlow<UsersViewModelV2.InviteStatus?>(null)
    val status: StateFlow<UsersViewModelV2.InviteStatus?> = mutableStatus

    /**
     * With no replay or buffer, emit waits for active collectors, and a dismiss sent while nothing
     * collects is dropped.
     */
    private val mutableDismissEvents = MutableSharedFlow<Unit>()
    val dismissEvents: SharedFlow<Unit> = mutableDismissEvents

    fun notifyDismiss() {
        viewModelScope.launch {
            mutableDismissEvents.emit(Unit)
        }
    }

    override fun restoreState(bundle: Bundle?) {
        val userId = bundle?.getString("EXTRA_KEY_USER_ID")
        // The typed getSerializable overload exists only from API 33 (TIRAMISU); older versions
        // use the deprecated form with a safe cast, so a value of the wrong type yields null.
        when (val status: UsersViewModelV2.InviteStatus? = if (bundle == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("EXTRA_KEY_DATA", UsersViewModelV2.InviteStatus::class.java)
        } else {
            @Suppress("DEPRECATION") bundle.getSerializable("EXTRA_KEY_DATA") as? UsersViewModelV2.InviteStatus
        }) {
            else -> mutableStatus.value = status
        }
        userId?.let {
            fetchInviteHistory(it)
        }
    }

    fun fetchInviteHistory(userId: String) {
        viewModelScope.launch {
            when (val result = inviteHistoryUseCase(GetInviteHistory.Params(userId))) {
                is ApiResult.Success -> {
                    // API 응답이 성공적이면 데이터를 변환하여 처리.
                    val models = result.data.map {
                        it.toInviteHistory()
                    }
                    // 변환된 데이터를 `inviteHistory`에 설정.
                    mutableHistory.value = InviteHistoryModel(models, false)
                    // inviteHistory의 첫 번째 항목을 초대 상태로 업데이트.
                    if (history.value.inviteHistory.isNotEmpty()) {
                        // The first entry's status replaces the one restored from the arguments;
                        // an empty result leaves the restored status in place.
                        mutableStatus.value = history.value.inviteHistory[0].inviteStatus
                    }
                }
                is ApiResult.Error -> {
                    // API 호출 에러 처리.
                    mutableThird.value = Event(wrappedContext.getString(R.string.error_message))
                    // 에러 발생 시 `inviteHistory`를 빈 상태로 설정.
                    mutableHistory.value = InviteHistoryModel(emptyList(), false)
                }
            }
        }
    }

}
