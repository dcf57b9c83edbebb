package me.obteno.io.architecture.users.edit

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.profile2.UserAddEssential
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.data.network.repository.InviteRepository
import me.obteno.data.network.repository.TutorialRepository2
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.data.network.repository.remote.InviteRemoteDataSource
import me.obteno.data.network.repository.remote.TutorialRemoteDataSource
import me.obteno.data.network.repository.remote.UserRemoteDataSource
import me.obteno.domain.usecase.invite.InviteUsers
import me.obteno.domain.usecase.onboarding.GetTutorialStatus
import me.obteno.domain.usecase.onboarding.ProcessTutorialStatus
import me.obteno.domain.usecase.user.AddUserV2
import me.obteno.domain.usecase.user.DeleteUser
import me.obteno.domain.usecase.user.UpdateUserV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.data.source.remote.OnBoardingRemoteDataSource
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.LoginUser
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R
import org.joda.time.DateTime

/**
 * The member form of [UserAddDialogFragment]: the mode, the member edited (EDIT, RECOVER,
 * RESIGN_EDIT) or the group a new member joins (ADD), the form's rows and its one action.
 *
 * The form's essential row ([UserAddEssential]) holds the name, the phone or e-mail the member
 * signs in with, the e-mail, the group and the leader flags; the action is on while that row is
 * valid ([UserAddEssential.isFormValid]: a group, a name, a phone or e-mail, and a resign date in
 * RECOVER and RESIGN_EDIT) and sends the mode's call: ADD adds the member (AddUserV2), EDIT saves
 * them (UpdateUserV2), RECOVER saves them as working again (UpdateUserV2 with isReinstate) and
 * RESIGN_EDIT stores the changed resign date (DeleteUser). [done] then tells the form to close.
 */
@HiltViewModel
class UserEditViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context) {

    // The use cases over the repositories the app's Hilt modules provide (DataRepositoryModule,
    // OnBoardingRepositoryModule).
    private val userRepository = UserRemoteRepository(UserRemoteDataSource())
    private val inviteUsersUseCase = InviteUsers(InviteRepository(InviteRemoteDataSource()))
    private val addUser: AddUserV2 = run {
        val tutorials = TutorialRepository2(TutorialRemoteDataSource(OnBoardingRemoteDataSource()))
        AddUserV2(userRepository, inviteUsersUseCase, ProcessTutorialStatus(tutorials, GetTutorialStatus(tutorials)))
    }
    private val updateUser = UpdateUserV2(userRepository)
    private val deleteUser = DeleteUser(userRepository)

    var mode: UserEditMode = UserEditMode.ADD
    var user: LoginUser? = null
    var selectedGroup: GroupData? = null
    var scheduleList: ArrayList<BasicWorkSchedule> = arrayListOf()

    /** The form's essential row: name, phone or e-mail, e-mail, group, leader flags, dates. */
    val essential = UserAddEssential()

    private val toolbarTitleData = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = toolbarTitleData

    private val actionTextData = MutableLiveData<String>()
    val actionText: LiveData<String> = actionTextData

    // The action stays off until the form holds what the mode needs.
    private val actionEnabledData = MutableLiveData(false)
    val actionEnabled: LiveData<Boolean> = actionEnabledData

    private val itemsData = MutableLiveData<List<Any>>(listOf())
    val items: LiveData<List<Any>> = itemsData

    /** Loading, shown by the form while a call runs. */
    val loadingState = MutableLiveData<Event<Boolean>>()

    /** A refusal or failure the form shows. */
    val errorMessage = MutableLiveData<Event<String>>()

    /** A message the form shows as a toast. */
    val toastMessage = MutableLiveData<String>()

    /** The member was stored: the form closes and the list is read again. */
    val done = MutableLiveData<Event<Boolean>>()

    private val formWatcher = Observer<Any?> { refreshActionState() }

    init {
        essential.userNameData.observeForever(formWatcher)
        essential.phoneData.observeForever(formWatcher)
        essential.extraData.observeForever(formWatcher)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun restoreState(args: Bundle?) {
        args ?: return
        mode = args.getSerializable("EXTRA_KEY_MODE") as? UserEditMode ?: UserEditMode.ADD
        user = args.getSerializable("EXTRA_KEY_USER_DATA") as? LoginUser
        selectedGroup = args.getSerializable("EXTRA_KEY_DATA") as? GroupData
        scheduleList = args.getSerializable("EXTRA_KEY_DATA_LIST") as? ArrayList<BasicWorkSchedule> ?: arrayListOf()
        toolbarTitleData.value = wrappedContext.getString(if (mode == UserEditMode.ADD) R.string.add_user else R.string.save)
        actionTextData.value = wrappedContext.getString(R.string.save)

        essential.editMode = mode
        val member = user
        if (mode == UserEditMode.ADD || member == null) {
            essential.group = selectedGroup
        } else {
            essential.legacyUser = member
            essential.userNameData.value = member.Name
            essential.phoneData.value = member.Phone?.takeIf { it.isNotEmpty() } ?: member.LoginEmail
            essential.extraData.value = member.Email ?: member.LoginEmail
            essential.group = member.GroupID?.let { GroupData(it, member.Group) }
            essential.leader = member.IS_GROUP_LEADER == "1" || member.IS_LEADER == "1"
            essential.permitApproval = member.IS_GROUP_PERMIT_APPROVAL != "0"
            essential.dateInfo.date = member.HIRE_DATE?.let { parseDate(it) }
            if (mode == UserEditMode.RECOVER || mode == UserEditMode.RESIGN_EDIT) {
                essential.resignDate.visible = true
                // The stored resign date, when the member has one; the row's date picker sets another.
                essential.resignDate.date = member.RESIGN_DT?.let { parseDate(it.take(10)) }
            }
        }
        itemsData.value = listOf(essential)
        refreshActionState()
    }

    /** The group picked for the member (the row's group picker). */
    fun onGroupSelected(group: GroupData?) {
        essential.group = group
        refreshActionState()
    }

    fun onHireDateSelected(date: DateTime) {
        essential.dateInfo.date = date
        refreshActionState()
    }

    fun onResignDateSelected(date: DateTime) {
        essential.resignDate.date = date
        refreshActionState()
    }

    fun refreshActionState() {
        actionEnabledData.value = essential.isFormValid()
    }

    fun onActionClick() {
        // The action does nothing while the form misses what the mode needs (the action is off).
        if (!essential.isFormValid()) {
            refreshActionState()
            return
        }
        if (loadingState.value?.peekContent() == true) return
        when (mode) {
            UserEditMode.ADD -> add()
            UserEditMode.EDIT -> update(reinstate = null)
            UserEditMode.RECOVER -> update(reinstate = true)
            UserEditMode.RESIGN_EDIT -> changeResignDate()
        }
    }

    private fun text(data: MutableLiveData<Any?>): String? = (data.value as CharSequence?)?.toString()?.trim()

    private fun add() {
        val group = essential.group ?: return
        viewModelScope.launch {
            loadingState.value = Event(true)
            val request = AddUserV2.RequestValues(
                userName = text(essential.userNameData)!!,
                phone = text(essential.phoneData)!!,
                groupId = group.GROUP_ID,
                positionId = null,
                userGradeId = null,
                empId = null,
                workplaceId = essential.workplace.data?.WORKPLACE_ID,
                isLeader = essential.leader,
                isPermitApproval = essential.permitApproval,
                useMyWorkHistory = false,
                hireDate = essential.dateInfo.date?.let { DateTimeUtils.ISO_DATE.print(it) },
                snId = null,
                attrs = null,
                defaultScheduleList = scheduleList.takeIf { it.isNotEmpty() },
                requestInvite = false,
                tutorialInComplete = false,
                managingWorkplaceIds = essential.managingWorkplaces.workplaceIds?.takeIf { it.isNotEmpty() },
                workPolicyId = null,
                workPolicyStartDate = null,
                workPolicyEndDate = null,
                afterEndDateWsPolicyId = null,
            )
            val result = addUser(request)
            loadingState.value = Event(false)
            when (result) {
                is ApiResult.Success -> {
                    toastMessage.value = wrappedContext.getString(R.string.msg_add_user_success)
                    done.value = Event(true)
                }
                is ApiResult.Error -> showError(result)
            }
        }
    }

    private fun update(reinstate: Boolean?) {
        val member = user ?: return
        val group = essential.group ?: return
        viewModelScope.launch {
            loadingState.value = Event(true)
            val request = UpdateUserV2.RequestValues(
                userId = member.UserId,
                userName = text(essential.userNameData)!!,
                groupId = group.GROUP_ID,
                phone = text(essential.phoneData)!!,
                email = text(essential.extraData)?.takeIf { it.isNotEmpty() },
                empId = member.EMP_ID,
                isLeader = essential.leader,
                isPermitApproval = essential.permitApproval,
                useMyWorkHistory = false,
                workplaceId = essential.workplace.data?.WORKPLACE_ID,
                positionId = null,
                userGradeId = null,
                snId = null,
                hireDate = essential.dateInfo.date?.let { DateTimeUtils.ISO_DATE.print(it) },
                isReinstate = reinstate,
                attrs = null,
                defaultScheduleList = scheduleList.takeIf { it.isNotEmpty() },
                managingWorkplaceIds = essential.managingWorkplaces.workplaceIds?.takeIf { it.isNotEmpty() },
                workPolicyId = null,
                workPolicyStartDate = null,
                workPolicyEndDate = null,
                afterEndDateWsPolicyId = null,
            )
            val result = updateUser(request)
            loadingState.value = Event(false)
            when (result) {
                is ApiResult.Success -> {
                    toastMessage.value = wrappedContext.getString(R.string.msg_update_user_success)
                    done.value = Event(true)
                }
                is ApiResult.Error -> showError(result)
            }
        }
    }

    private fun changeResignDate() {
        val member = user ?: return
        val date = essential.resignDate.date ?: return
        viewModelScope.launch {
            loadingState.value = Event(true)
            val outcome = runCatching {
                deleteUser(DeleteUser.RequestValues(member.UserId, DateTimeUtils.ISO_DATE.print(date), member.resignReason))
            }
            loadingState.value = Event(false)
            outcome.onSuccess {
                toastMessage.value = wrappedContext.getString(R.string.msg_update_user_success)
                done.value = Event(true)
            }.onFailure {
                errorMessage.value = Event(wrappedContext.getString(R.string.resign_date_before_hire_date))
            }
        }
    }

    private fun showError(error: ApiResult.Error) {
        errorMessage.value = Event(error.errorBody?.errorMessage?.takeIf { it.isNotEmpty() }
            ?: wrappedContext.getString(R.string.generic_error))
    }

    private fun parseDate(text: String): DateTime? = runCatching { DateTimeUtils.ISO_DATE.parseDateTime(text) }.getOrNull()

    override fun onCleared() {
        essential.userNameData.removeObserver(formWatcher)
        essential.phoneData.removeObserver(formWatcher)
        essential.extraData.removeObserver(formWatcher)
        super.onCleared()
    }
}
