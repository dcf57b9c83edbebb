package me.obteno.io.feature.approval.delegate

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.approval.RequestApprovalDelegate
import me.obteno.domain.usecase.approval.ValidApprovalDelegatePeriod
import me.obteno.domain.usecase.approval.ValidApprovalDelegateTargetUser
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime

/**
 * A new delegation request: the target user, the period and a memo. On request the period is
 * checked for the applicant, then the target user for the period, and the request is saved; a
 * period clash the server reports comes back as a [DialogEvent].
 */
@HiltViewModel
class ApprovalDelegateRequestViewModel @Inject constructor(
    private val validApprovalDelegatePeriod: ValidApprovalDelegatePeriod,
    private val validApprovalDelegateTargetUser: ValidApprovalDelegateTargetUser,
    private val requestApprovalDelegate: RequestApprovalDelegate,
) : BaseViewModel() {

    sealed interface DialogEvent {
        /**
         * The applicant or the target user already has a delegation, or leave, in the period.
         */
        data class DuplicatePeriodEvent(
            val titleRes: Int,
            val subtitleRes: Int,
            val messageRes: Int,
            val userName: String? = null,
            val duplicatedDelegationPeriod: DuplicatedDelegationPeriod,
        ) : DialogEvent

        /**
         * The applicant's own leave overlaps the period.
         */
        data class OverlapEvent(val duplicatedDelegationPeriod: DuplicatedDelegationPeriod) : DialogEvent
    }

    /**
     * Dismisses the progress first for every error; a known error code of the server becomes a
     * dialog, any other server error a toast with its message.
     */
    override val exceptionHandler = CoroutineExceptionHandler { _, error ->
        viewModelScope.launch {
            uiEventFlow.emit(UiEvent.DismissProgress)
            if (error !is IOCommonException) return@launch
            val errorBody = error.errorBody
            val period = errorBody?.let { parseErrorData(it.errorData) }
            val dialog = when (errorBody?.errorCode) {
                "DUPLICATE_DELEGATION_PERIOD_FOR_TARGET_USER" -> period?.let {
                    DialogEvent.DuplicatePeriodEvent(
                        R.string.app_delegate_something_went_wrong, R.string.app_cant_select_delegate,
                        R.string.app_delegate_period_duplicated_error_user_has_period, it.userName, it
                    )
                }
                "RESTRICTED_LEAVE_PERIODS_OVERLAP" -> period?.let {
                    DialogEvent.DuplicatePeriodEvent(
                        R.string.app_delegate_something_went_wrong, R.string.app_leave_period_overlap_error,
                        R.string.app_delegate_period_duplicated_error_user_in_leave, it.userName, it
                    )
                }
                "LEAVE_PERIODS_OVERLAP" -> period?.let { DialogEvent.OverlapEvent(it) }
                "DUPLICATE_DELEGATION_PERIOD_FOR_APPLICANT" -> period?.let {
                    DialogEvent.DuplicatePeriodEvent(
                        R.string.app_my_something_went_wrong, R.string.app_cant_select_delegate_user,
                        R.string.app_delegate_period_duplicated_error_user_has_period, duplicatedDelegationPeriod = it
                    )
                }
                else -> {
                    uiEventFlow.emit(UiEvent.stringToast(errorBody?.errorMessage ?: "Unknown error"))
                    null
                }
            }
            dialog?.let { dialogEventFlow.emit(it) }
        }
    }

    private val targetUserState = MutableStateFlow<User?>(null)
    val targetUser: StateFlow<User?> = targetUserState.asStateFlow()

    private val startDateState = MutableStateFlow<DateTime?>(null)
    val startDate: StateFlow<DateTime?> = startDateState.asStateFlow()

    private val endDateState = MutableStateFlow<DateTime?>(null)
    val endDate: StateFlow<DateTime?> = endDateState.asStateFlow()

    val memo = MutableStateFlow("")

    private val dialogEventFlow = MutableSharedFlow<DialogEvent>()
    val dialogEvent: SharedFlow<DialogEvent> = dialogEventFlow.asSharedFlow()

    /** Emits once the request is saved. */
    private val completedFlow = MutableSharedFlow<Unit>()
    val completed: SharedFlow<Unit> = completedFlow.asSharedFlow()

    fun setTargetUser(user: User) {
        targetUserState.value = user
    }

    fun setPeriod(start: DateTime, end: DateTime) {
        startDateState.value = start
        endDateState.value = end
    }

    /** The request can be sent once a target user and the whole period are chosen. */
    fun canRequest(): Boolean =
        targetUserState.value?.userId != null && startDateState.value != null && endDateState.value != null

    fun request() {
        val targetUserId = targetUserState.value?.userId ?: return
        val start = startDateState.value ?: return
        val end = endDateState.value ?: return
        val applicantId = Account.loginUser.UserId
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            validApprovalDelegatePeriod(ValidApprovalDelegatePeriod.DelegatePeriodRequestValues(applicantId, start, end))
            validApprovalDelegateTargetUser(ValidApprovalDelegateTargetUser.DelegateUserValues(targetUserId, start, end))
            requestApprovalDelegate(
                RequestApprovalDelegate.RequestValues(
                    applicantId = applicantId,
                    delegationTargetUserId = targetUserId,
                    startDate = start,
                    endDate = end,
                    requestMemo = memo.value.takeIf { it.isNotBlank() }
                )
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
            completedFlow.emit(Unit)
        }
    }

    /**
     * The server's error data for a period clash, or null when it does not read as one.
     */
    fun parseErrorData(errorData: Any?): DuplicatedDelegationPeriod? = runCatching {
        val gson = Gson()
        gson.fromJson<DuplicatedDelegationPeriod>(
            gson.toJson(errorData),
            ApprovalDelegateRequestViewModelParseErrorDataTypeTokenClosure1x1().type
        )
    }.getOrNull()
}
