/*
 * Backs a user detail screen: it keeps the selected staff record, fetches that user's detail and
 * publishes the result to LiveData and StateFlow fields that the UI observes. It also invites,
 * deletes and recovers the user and updates their resignation date. Invite, delete and profile
 * loads run as coroutines in viewModelScope and switch on ApiResult. Recover and resignation go
 * through the callback-based UseCaseExecutor instead. onStaffLoaded must run before loadProfile or
 * refreshUserDetail, because both read the lateinit staffData.
 */
package me.obteno.io.architecture.users.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.mapper3.toUser
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.ResignDateBeforeHireDateException
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.invite.InviteUsers
import me.obteno.domain.usecase.user.DeleteUser
import me.obteno.domain.usecase.user.GetUserDetail
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.user.usecase.RecoverUser
import me.obteno.io.architecture.data.user.usecase.UpdateUserResignation
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.users.UsersViewModelV2.InviteStatus
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.invite.InviteAvailableTimeModel
import me.obteno.io.shared.invite.UserInvitationStatus
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import util2.parseDateTime
import me.obteno.io.cps.R

@HiltViewModel
class UserDetailViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inviteUsers: InviteUsers,
    private val getUserDetail: GetUserDetail,
    private val deleteUser: DeleteUser
) :
    ViewModel() {
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Set only by onStaffLoaded and read for its UserId by both profile fetches; reading it before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var staffData: StaffLegacy

    private val useCaseExecutor: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()
    /**
     * Both callback use cases are built once, at construction, with the application context, and
     * are reused for every call.
     */
    private val updateResignationExecutor: UpdateUserResignation = UseCaseProvider.createUpdateUserResignation(context)
    private val recoverUserExecutor: RecoverUser = UseCaseProvider.createRecoverUser(context)

    /**
     * Each operation sets this to true when it starts; the callback paths and the exception
     * handler set it back to false.
     */
    internal val loadingSignal = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = loadingSignal

    private val userMutable = MutableLiveData<LoginUser>()
    val user: LiveData<LoginUser> = userMutable

    private val inviteStatusMutable = MutableLiveData<InviteStatus>()
    val inviteStatusLive: LiveData<InviteStatus> = inviteStatusMutable

    private val errorCodeSignal = SingleLiveEvent<Int>()
    val errorCodeLive: LiveData<Int> = errorCodeSignal

    private val messageSignal = SingleLiveEvent<String>()
    val messageLive: LiveData<String> = messageSignal

    private val resignDateErrorSignal = SingleLiveEvent<DateTime>()
    val resignDateErrorLive: LiveData<DateTime> = resignDateErrorSignal

    private val deleteCompleteSignal = SingleLiveEvent<Boolean>()
    val deleteCompleteLive: LiveData<Boolean> = deleteCompleteSignal

    private val recoverCompleteSignal = SingleLiveEvent<Boolean>()
    val recoverCompleteLive: LiveData<Boolean> = recoverCompleteSignal

    /**
     * The dialog, sheet and confirm flags all start true; resetDialogState sets the first two to
     * false and leaves confirm true.
     */
    private val dialogVisible = MutableLiveData<Boolean>().apply { value = true }
    val dialogVisibleLive: LiveData<Boolean> = dialogVisible

    private val sheetVisible = MutableLiveData<Boolean>().apply { value = true }
    val sheetVisibleLive: LiveData<Boolean> = sheetVisible

    private val confirmVisible = MutableLiveData<Boolean>().apply { value = true }
    val confirmVisibleLive: LiveData<Boolean> = confirmVisible

    private val clearEventSignal = SingleLiveEvent<Unit>()
    val clearEventLive: LiveData<Unit> = clearEventSignal

    /**
     * Starts as a default User(), is seeded from the staff record in onStaffLoaded, then is
     * replaced by each successful detail fetch.
     */
    private val staffProfileState = MutableStateFlow(User())
    val staffProfileFlow: StateFlow<User> = staffProfileState

    /**
     * Starts true and turns false only after a successful invite.
     */
    private val inviteSentState = MutableStateFlow(true)
    val inviteSentFlow: StateFlow<Boolean> = inviteSentState

    /**
     * Turns coroutine failures into UI signals: a resign date earlier than the hire date posts the
     * exception's leaveDate, parsed to a DateTime. Any other throwable posts error code -1. Both
     * branches clear loading first.
     */
    private inner class ExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: UserDetailViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is ResignDateBeforeHireDateException -> {
                    loadingSignal.value = false
                    model.resignDateErrorSignal.value = exception.leaveDate.parseDateTime()
                }
                else -> {
                    loadingSignal.value = false
                    model.errorCodeSignal.value = -1
                }
            }
        }
    }

    /**
     * The order matters: store the record, show a header built from the staff data right away,
     * then fetch the full detail, which reads staffData.
     */
    fun onStaffLoaded(data: StaffLegacy) {
        staffData = data
        staffProfileState.value = data.toUser()
        loadProfile()
    }

    /**
     * With refresh true, only the header flow is updated; otherwise user and invite status are set
     * as well. On error, only USER_INFO_NOT_FOUND has an effect here, which is resetting the
     * dialog state.
     */
    fun loadProfile(refresh: Boolean = false) {
        viewModelScope.launch {
            loadingSignal.value = true
            when (val result = getUserDetail.invoke(GetUserDetail.RequestValues(staffData.UserId))) {
                is ApiResult.Success -> {
                    val userData = result.data
                    if (refresh) {
                        val userState = staffProfileState
                        userState.value = userData.toUser().apply {
                            userInvitationStatus = UserInvitationStatus(null, userData.userInvitationStatus)
                        }
                    } else {
                        userMutable.value = userData
                        // Maps the raw status string. For example, "WAITING_FOR_JOINED" becomes
                        // InviteComplete, while null or any unlisted string falls back to Joined.
                        inviteStatusMutable.value = when (userData.userInvitationStatus) {
                            "JOINED" -> InviteStatus.Joined
                            "WAITING_FOR_JOINED" -> InviteStatus.InviteComplete
                            "NOT_SENT" -> InviteStatus.NotInvited
                            "SENDING_FAILED" -> InviteStatus.InviteFail
                            else -> InviteStatus.Joined
                        }

                        // The header's invitation status wraps the same raw string, with null as
                        // the first argument.
                        staffProfileState.value = userData.toUser().apply {
                            userInvitationStatus = UserInvitationStatus(null, userData.userInvitationStatus)
                        }
                    }
                }
                is ApiResult.Error -> {
                    if (result.errorBody?.errorCode == "USER_INFO_NOT_FOUND") {
                        resetDialogState()
                    }
                }
            }
            // Runs after both the success and the error branch, once the fetch has returned.
            UserDetailViewModelLoadProfileClosure1x3(this@UserDetailViewModel).invoke()
        }
    }

    /**
     * The header's profile read again for a tab that changed the member (the profile tab calls it
     * whenever the detail's loading changes), without the loading signal, which would call it again.
     */
    fun refreshUserDetail() {
        viewModelScope.launch {
            val result = getUserDetail.invoke(GetUserDetail.RequestValues(staffData.UserId))
            // A failed fetch is ignored, so the header keeps its previous value.
            if (result is ApiResult.Success) {
                staffProfileState.value = result.data.toUser().apply {
                    userInvitationStatus = UserInvitationStatus(null, result.data.userInvitationStatus)
                }
            }
        }
    }

    /**
     * On success it posts the sent message, flips inviteSentFlow to false and marks the status
     * InviteComplete without refetching. A time-window error builds a message showing the allowed
     * hours; any other error posts the generic failure text.
     */
    fun inviteUser(user: User) {
        viewModelScope.launch {
            loadingSignal.value = true
            when (val result = inviteUsers.invoke(InviteUsers.InviteUsersValues(userId = user.userId))) {
                is ApiResult.Success -> {
                    messageSignal.value = context.getString(R.string.inviteSentMessage)
                    inviteSentState.value = false
                    inviteStatusMutable.value = InviteStatus.InviteComplete
                }
                is ApiResult.Error -> {
                    if (result.errorBody?.errorCode == "USER_INVITATION_NOT_AVAILABLE_TIME") {
                        val errorData = result.errorBody?.errorData
                        errorData.workHoursText(context)
                    } else {
                        messageSignal.value = context.getString(R.string.inviteFailedMessage)
                    }
                }
            }
            UserDetailViewModelInviteUserClosure1x3(this@UserDetailViewModel).invoke()
        }
    }

    /**
     * Builds a two-line message: the unavailable-time text, a newline, then the allowed range. The
     * range comes from the error's InviteAvailableTimeModel when errorData is one. Otherwise it
     * uses the marketing times in ClientConfig.inviteConfig, and if that is null no message is
     * posted.
     */
    private fun Any?.workHoursText(context: Context) {
        when (this) {
            is InviteAvailableTimeModel -> {
                messageSignal.value = "${context.getString(R.string.inviteUnavailableTimeMessage)}\n${
                    context.getString(
                        R.string.inviteAvailableTimeRange,
                        availableStartTime,
                        availableEndTime
                    )
                }"
            }
            else -> ClientConfig.inviteConfig?.apply {
                messageSignal.value = "${context.getString(R.string.inviteUnavailableTimeMessage)}\n${
                    context.getString(
                        R.string.inviteAvailableTimeRange,
                        marketingAvailableStartTime,
                        marketingAvailableEndTime
                    )
                }"
            }
        }
    }

    /**
     * A null userId is sent as an empty string, and the leave date is printed with
     * DateTimeUtils.ISO_DATE. The returned value is not inspected, so loading is cleared and
     * completion signaled once invoke returns.
     */
    fun deleteUser(user: User, leaveDate: DateTime, reason: String?) {
        viewModelScope.launch {
            loadingSignal.value = true
            deleteUser.invoke(
                DeleteUser.RequestValues(
                    user.userId ?: "",
                    DateTimeUtils.ISO_DATE.print(leaveDate),
                    reason
                )
            )
            loadingSignal.value = false
            deleteCompleteSignal.value = true
        }
    }

    /**
     * Reads the user posted by a non-refresh loadProfile; before that, or with null schedules, it
     * returns an empty list.
     */
    fun getBasicWorkSchedules(): List<BasicWorkSchedule> {
        return user.value?.basicWorkSchedules ?: listOf()
    }

    /**
     * A success clears loading, posts error code 0 and signals completion; an error only clears
     * loading, with no message or code.
     */
    fun recoverUser(userId: String) {
        loadingSignal.value = true
        useCaseExecutor.execute(recoverUserExecutor,
            RecoverUser.RequestValues(userId), object : UseCase.UseCaseCallback<RecoverUser.ResponseValue> {
                override fun onSuccess(response: RecoverUser.ResponseValue?) {
                    loadingSignal.value = false
                    errorCodeSignal.value = 0
                    recoverCompleteSignal.value = true
                }

                override fun onError(errorCode: String?) {
                    loadingSignal.value = false
                }
            })
    }

    /**
     * Delegates to the event's own clear() and sets no value.
     */
    fun clearEvents() {
        clearEventSignal.clear()
    }

    /**
     * Used when the backend reports the user missing, both for USER_INFO_NOT_FOUND in loadProfile
     * and for code 52001 here.
     */
    fun resetDialogState() {
        dialogVisible.value = false
        sheetVisible.value = false
        confirmVisible.value = true
    }

    /**
     * Sends the user's id and the date printed as ISO_DATE through the callback executor, then
     * shows the result.
     */
    fun updateResignation(user: User, resignDate: DateTime) {
        loadingSignal.value = true
        useCaseExecutor.execute(
            updateResignationExecutor,
            UpdateUserResignation.RequestValues(user.userId, DateTimeUtils.ISO_DATE.print(resignDate)),
            object : UseCase.UseCaseCallback<UpdateUserResignation.ResponseValue> {
                override fun onSuccess(response: UpdateUserResignation.ResponseValue?) {
                    loadingSignal.value = false
                    messageSignal.value = context.getString(R.string.resignationUpdatedMessage)

                    // Reloads the full profile in non-refresh mode only when the response is
                    // non-null, so user and invite status are republished too.
                    response?.let { loadProfile() }
                }

                override fun onError(errorCode: String?) {
                    loadingSignal.value = false

                    // "52030" posts error code 1 and "52001" resets the dialogs. Other codes, or a
                    // null code, only clear loading.
                    errorCode?.let {
                        when (it) {
                            "52030" -> {
                                errorCodeSignal.value = 1
                            }
                            "52001" -> {
                                resetDialogState()
                            }
                        }
                    }
                }
            })
    }
}
