/*
 * Drives a user-list screen by turning UI calls into one-shot DialogEvent emissions and holding
 * the screen state (group name, selected groups, filter, loading flags, counts) in state flows.
 * Two Pagers, each with a page size of 20, build a new users or group-leaders paging source from
 * the group selection and filter stored at the moment the source is created. Callers therefore
 * change that state first and then emit a refresh signal through refreshUsers or loadLeaders. The
 * invite flow combines the not-joined user count with a server check on country support before it
 * emits the invite dialog event.
 */
package me.obteno.io.architecture.users

import android.content.Context
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.Pager
import androidx.paging.cachedIn
import app.datetime.ServerTimeSync
import app.result.ApiResult
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import invitation.InvitationSupportCountry
import invitation.toInvitationSupportCountry
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.group.GetGroupLeaders
import me.obteno.domain.usecase.invite.CheckInvitationSupportCountry
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.data.Account
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.invite.InvitationStatus
import me.obteno.io.shared.invite.InviteAvailableTimeModel
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import java.io.Serializable
import me.obteno.io.cps.R

@HiltViewModel
class UsersViewModelV2 @Inject constructor(
    @ApplicationContext context: Context,
    private val getUsers: GetUsers,
    internal val checkInvitationSupportCountry: CheckInvitationSupportCountry,
    private val getGroupLeaders: GetGroupLeaders
) : KotlinBaseViewModel(context) {

    // ViewModel에서 관리할 상태들
    internal val _events = MutableSharedFlow<DialogEvent>()
    /**
     * The flow has no replay, so a DialogEvent emitted while nothing collects is dropped. Each
     * show method emits from viewModelScope, so its caller never suspends.
     */
    val events: SharedFlow<DialogEvent> = _events

    /**
     * Starts as the default group name and is replaced whenever the selection changes.
     */
    private val _groupName = MutableStateFlow(context.getString(R.string.default_group_name))
    val groupName: StateFlow<String> = _groupName

    /**
     * Read only when a new users paging source is created, so a change takes effect on the next
     * refresh.
     */
    internal var isFiltered = false
    /**
     * Null means no joined-state filter. It is set by applyFilter and, like isFiltered, is picked
     * up only by the next users paging source.
     */
    private var joinedFilter: Boolean? = null

    /**
     * Passed as totalCount to every group-leaders paging source.
     */
    private val pageStateFlow = MutableStateFlow(0)
    val pageState: StateFlow<Int> = pageStateFlow
    /**
     * Null means no selection. An empty list is stored when a manager has selected every account
     * group.
     */
    internal val _selectedGroups = MutableStateFlow<ArrayList<GroupData>?>(null)
    val selectedGroups: StateFlow<ArrayList<GroupData>?> = _selectedGroups

    // 현재 로딩 상태를 관리하는 Flow
    private val _loadingState = MutableStateFlow(false) // 로딩 상태 여부
    val loadingState: StateFlow<Boolean> = _loadingState

    private val _filterState = MutableStateFlow<UserFilter>(UserFilter.AllUsers)
    val filterState: StateFlow<UserFilter> = _filterState

    /**
     * Starts at -1 and is handed to each users paging source as notJoinedUserCountState; nothing
     * else in this class writes it.
     */
    private val _notJoinedUserCount = MutableStateFlow(-1)
    val notJoinedUserCount: StateFlow<Int> = _notJoinedUserCount

    internal val _refreshEvents = MutableSharedFlow<Unit>()
    val refreshEvents: SharedFlow<Unit> = _refreshEvents

    // 리더 새로고침 이벤트
    internal val _leadersRefreshEvents = MutableSharedFlow<Unit>()
    val leadersRefreshEvents: SharedFlow<Unit> = _leadersRefreshEvents
    // 리더 로딩 상태
    internal val _leadersLoadingState = MutableStateFlow(false)
    val leadersLoadingState: StateFlow<Boolean> = _leadersLoadingState
    // 유저 모드 상태
    internal val _userModeState = MutableStateFlow(UserMode.NORMAL)
    val userModeState: StateFlow<UserMode> = _userModeState.asStateFlow()

    // 유저 수 상태
    internal val _userCountState = MutableStateFlow(0)
    val userCountState: StateFlow<Int> = _userCountState.asStateFlow()

    /**
     * Assigned only in showInviteUserDialog when the country is not supported; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var inviteLink: String

    /**
     * Each invalidation calls the factory again, so every new source reads the current groups,
     * filter and role. cachedIn keeps loaded pages in viewModelScope, so collectors share them.
     */
    internal val pagedUsers: Flow<PagingData<User>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { createUsersPagingSource() }
    ).flow
        .cachedIn(viewModelScope)

    // 리더 목록 페이징 데이터
    internal val pagedLeaders: Flow<PagingData<User>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { createGroupLeadersPagingSource() }
    ).flow
        .cachedIn(viewModelScope)

    internal val _usersPagingState = MutableStateFlow(PagingData.empty<User>())
    val usersPagingState: StateFlow<PagingData<User>> = _usersPagingState

    internal val _leadersPagingState = MutableStateFlow(PagingData.empty<User>())
    val leadersPagingState: StateFlow<PagingData<User>> = _leadersPagingState

    fun showAddUserDialog() {
        viewModelScope.launch {
            // The dialog gets a preselected group only when exactly one group is selected. No
            // selection or several groups give null.
            _events.emit(DialogEvent.ShowAddUserDialog(selectedGroups.value?.let { groups ->
                if (groups.size == 1) groups[0] else null
            }))
        }
    }

    fun showGroupSelectDialog() {
        viewModelScope.launch {
            _events.emit(DialogEvent.ShowGroupSelectDialog(selectedGroups.value))
        }
    }

    fun showSearchDialog() {
        viewModelScope.launch {
            _events.emit(DialogEvent.ShowSearchDialog)
        }
    }

    fun showUsersFilterDialog(currentFilter: UserFilter) {
        viewModelScope.launch {
            _events.emit(DialogEvent.ShowUsersFilterDialog(currentFilter))
        }
    }

    fun showHelpDialog() {
        viewModelScope.launch {
            _events.emit(DialogEvent.ShowHelpDialog)
        }
    }

    fun showUserDetail(user: User) {
        viewModelScope.launch {
            // Wraps the paging User first in UserLegacy and then in StaffLegacy, which is the form
            // the event carries.
            _events.emit(DialogEvent.ShowUserDetail(StaffLegacy(UserLegacy(user))))
        }
    }

    fun showUserDetailById(userId: String) {
        // Unlike the other show methods, this sets firstEvent directly instead of emitting a
        // DialogEvent.
        firstEvent.value = UserLegacy(userId)
    }

    // 초대 링크를 클립보드에 복사
    fun copyInviteLink(inviteLink: String) {
        // The parameter shadows the inviteLink property, so the caller's string is copied, not the
        // stored one.
        AppUtils.copyToClipboard(wrappedContext, inviteLink, wrappedContext.getString(R.string.invite_link_copy_label))
    }

    fun showInviteUserDialog() {

        viewModelScope.launch {
            // Set to Event(true) here and to Event(false) after the checks, which brackets the
            // server call.
            mutableFourth.value = Event(true)

            // Example: a count of -1 gives Error, 0 gives NoneLeft, and any other value such as 7
            // gives CanInvite(7).
            var inviteStatus: InviteSupportStatus = if (_userCountState.value == -1) {
                InviteSupportStatus.Error(wrappedContext.getString(R.string.invite_error))
            } else if (_userCountState.value == 0) {
                InviteSupportStatus.NoneLeft
            } else {
                InviteSupportStatus.CanInvite(_userCountState.value)
            }

            // Only a CanInvite status goes on to the server check; every other status goes
            // straight to the event.
            if (inviteStatus is InviteSupportStatus.CanInvite) {
                val supportCountry = when (val inviteSupportCountryResponse =
                    checkInvitationSupportCountry.invoke(CheckInvitationSupportCountry.RequestValues(ServerTimeSync.getNow()))) {
                    is ApiResult.Success -> {
                        inviteSupportCountryResponse.data.toInvitationSupportCountry()
                    }

                    is ApiResult.Error -> {
                        // An EXCEPTION status code gives the invite_exception text, a newline and
                        // the server message, which prints as "null" when absent.
                        inviteStatus = if (inviteSupportCountryResponse.statusCode == "EXCEPTION") {
                            InviteSupportStatus.Error(
                                "${
                                    wrappedContext.getString(
                                        R.string.invite_exception
                                    )
                                }\n${inviteSupportCountryResponse.errorBody?.errorMessage}"
                            )
                        } else {
                            (if (inviteSupportCountryResponse.errorBody?.errorCode == "USER_INVITATION_NOT_AVAILABLE_TIME") {
                                (inviteSupportCountryResponse.errorBody?.errorData as? InviteAvailableTimeModel)?.let {
                                    // This path yields CannotInvite with the server's time window
                                    // only when errorData casts to InviteAvailableTimeModel.
                                    // Otherwise the elvis falls back to the generic invite_error
                                    // message.
                                    InviteSupportStatus.CannotInvite(
                                        it.availableStartTime,
                                        it.availableEndTime
                                    )
                                }
                            } else {
                                InviteSupportStatus.Error(wrappedContext.getString(R.string.invite_error))
                            }) ?: InviteSupportStatus.Error(wrappedContext.getString(R.string.invite_error))
                        }
                        // The Error branch evaluates to Unit, so supportCountry is not an
                        // InvitationSupportCountry and the rejection check below is skipped.
                        Unit
                    }
                }

                // A successful response with isSupport false replaces CanInvite with
                // InviteRejected. It also stores the returned link, or the invite_error text when
                // the link is null.
                if (supportCountry is InvitationSupportCountry && !supportCountry.isSupport) {
                    inviteStatus = InviteSupportStatus.InviteRejected
                    inviteLink = supportCountry.inviteLink ?: wrappedContext.getString(R.string.invite_error)
                    _leadersLoadingState.value = true
                }
            }
            mutableFourth.value = Event(false)
            _events.emit(DialogEvent.ShowInviteUserDialog(inviteStatus))
        }
    }

    fun showLoading() {
        _loadingState.value = true
    }

    fun hideLoading() {
        _loadingState.value = false
    }

    fun hideLeadersLoading() {
        _leadersLoadingState.value = false
    }

    fun dismissDialog() {
        viewModelScope.launch {
            _events.emit(DialogEvent.DismissDialog)
        }
    }

    private fun createGroupLeadersPagingSource(): PagingSource<Int, User> {
        // singleOrNull yields an id only for exactly one group. A null, empty or multi-group
        // selection passes null.
        val groupId = _selectedGroups.value?.singleOrNull()?.groupId
        return GroupLeadersPagingSource(
            getGroupLeaders = getGroupLeaders,
            totalCount = pageStateFlow,
            groupId = groupId
        )
    }

    /**
     * Asks GetUsers for managed, non-deleted users with isAuth false in the selected groups. It
     * returns the reported total, or -1 when the call fails or the total is null.
     */
    internal suspend fun fetchNotJoinedUserCount(): Int {
        val getNotJoinedUserCountResult = getUsers(
            GetUsers.RequestValues(
                groupList = selectedGroups.value?.map { it.groupId },
                isManaged = true,
                isDelete = false,
                isAuth = false,
            )
        )

        return when (getNotJoinedUserCountResult) {
            is ApiResult.Success -> {
                getNotJoinedUserCountResult.data.total ?: -1
            }

            is ApiResult.Error -> -1
        }
    }

    internal fun updateNotJoinedUserCount() {
        viewModelScope.launch {
            // update retries its lambda if the value changes concurrently, so the fetch can run
            // more than once under contention.
            _userCountState.update {
                fetchNotJoinedUserCount()
            }
        }
    }

    fun refreshUsers() {
        viewModelScope.launch {
            // Emitted in its own coroutine, so the count update below runs independently of
            // collectors.
            _refreshEvents.emit(Unit)
        }
        updateNotJoinedUserCount()
    }

    fun loadLeaders() {
        viewModelScope.launch {
            _leadersRefreshEvents.emit(Unit)
        }
    }

    private fun createUsersPagingSource(): PagingSource<Int, User> {
        val isFiltered = isFiltered
        // Managers get isManaged null and all other roles get true. Groups and filters are
        // captured as they stand now.
        return UsersPagingSource(
            getUsersUseCase = getUsers,
            notJoinedUserCountState = _notJoinedUserCount,
            groupIdList = selectedGroups.value?.map { it.groupId },
            isManaged = if (Account.isManagerRole()) null else true,
            isFiltered = isFiltered,
            joined = joinedFilter,
        )
    }

    fun applyFilter(filter: UserFilter) {
        _filterState.value = filter
        // Example: NotJoinedUsers sets joinedFilter to false, then refreshUsers signals a reload
        // and refetches the count.
        joinedFilter = when (filter) {
            UserFilter.AllUsers -> null
            UserFilter.JoinedUsers -> true
            UserFilter.NotJoinedUsers -> false
        }
        refreshUsers()
    }

    fun updateSelectedGroups(newGroups: ArrayList<GroupData>?) {
        // depth, 이름 순으로 정렬 (오름차순)
        newGroups?.sortWith(compareBy({ it.GROUP_DEPTH }, { it.GROUP_NAME }))
        // The sort above reorders the caller's list in place, depth first and then name, before
        // the list is published.
        _selectedGroups.value = newGroups
        when {
            newGroups == null -> {
                // selectedGroups가 null일 경우 기본 그룹으로 초기화
                resetGroupSelection()
            }
            // Choosing as many groups as the account has counts as choosing all. For example, with
            // 3 of 3 groups chosen, a manager sees the default name and an empty list.
            newGroups.size == Account.getGroupData().size -> {
                if (Account.isManagerRole()) {
                    _groupName.value = wrappedContext.getString(R.string.default_group_name)
                    _selectedGroups.value = ArrayList()
                    // manager가 모든 하위 그룹을 포함하는 경우 데이터 호출을 하지 않는다
                } else {
                    _groupName.value = newGroups[0].GROUP_NAME
                    loadLeaders()
                }
            }
            else -> {
                // Any other selection is named after its first group after sorting, and leaders
                // load only for a single group.
                _groupName.value = newGroups[0].GROUP_NAME
                if (newGroups.size == 1) {
                    // 그룹이 하나만 선택된 경우 리더 목록 호출
                    loadLeaders()
                }
            }
        }
        // Runs in every branch, including the null and all-groups cases.
        refreshUsers()
    }

    /**
     * Makes the given group the only selection without refreshing users. Leaders load only when
     * the group has an id, and a null group falls back to resetGroupSelection.
     */
    internal fun selectGroup(favorite: Group?) {
        if (favorite != null) {
            _groupName.value = favorite.groupName ?: ""
            _selectedGroups.value = arrayListOf(GroupData(favorite))
            favorite.groupId?.let {
                loadLeaders()
            }
        } else {
            resetGroupSelection()
        }
    }

    internal fun resetGroupSelection() {
        // Managers only get the default name, and their selection is left unchanged. Other roles
        // are pinned to the account's first group, whose leaders are then loaded.
        if (Account.isManagerRole()) {
            _groupName.value = wrappedContext.getString(R.string.default_group_name)
        } else {
            val groups = Account.getGroupData()
            _groupName.value = groups[0].GROUP_NAME
            _selectedGroups.value = arrayListOf(groups[0])
            loadLeaders()
        }
    }

    override fun restoreState(bundle: Bundle?) {
        // Collecting with collectLatest cancels handling of an older PagingData as soon as a newer
        // one arrives.
        viewModelScope.launch(block = UsersViewModelV2StartClosure(bundle, this))
        viewModelScope.launch { pagedLeaders.collectLatest(UsersViewModelV2StartClosure2x1(this@UsersViewModelV2)) }
    }

    sealed class DialogEvent {
        data class ShowAddUserDialog(val selectedGroup: GroupData?) : DialogEvent()
        data class ShowGroupSelectDialog(val selectedGroup: ArrayList<GroupData>?) :
            DialogEvent()
        data class ShowUsersFilterDialog(val currentFilter: UserFilter) : DialogEvent()
        object ShowSearchDialog : DialogEvent()
        object ShowHelpDialog : DialogEvent()
        data class ShowUserDetail(val staffLegacy: StaffLegacy) :
            DialogEvent()
        data class ShowInviteUserDialog(val inviteSupportStatus: InviteSupportStatus) : DialogEvent()
        object DismissDialog : DialogEvent()
    }


    /**
     * Ties each InvitationStatus to a label and a color resource. The class is Serializable, so an
     * instance can go into a Bundle.
     */
    sealed class InviteStatus(
        @StringRes val stringResId: Int,
        @ColorRes val color: Int,
        val status: InvitationStatus,
    ) : Serializable {
        object NotInvited :
            InviteStatus(R.string.status_not_invited, R.color.invite_status_not_invited, InvitationStatus.NOT_SENT)

        object Joined : InviteStatus(R.string.status_joined, R.color.invite_status_joined, InvitationStatus.JOINED)
        /**
         * Shares its color with Joined and differs only in label and status.
         */
        object InviteComplete : InviteStatus(R.string.status_invite_complete, R.color.invite_status_joined, InvitationStatus.WAITING_FOR_JOINED)
        object InviteFail : InviteStatus(R.string.status_invite_fail, R.color.invite_status_fail, InvitationStatus.SENDING_FAILED)
    }

    @Stable
    enum class UserMode {
        NORMAL,
        RESIGN
    }

    /**
     * Outcomes of showInviteUserDialog, each carried by a ShowInviteUserDialog event.
     */
    sealed class InviteSupportStatus {
        data class CanInvite(val notJoinedUserCount: Int) : InviteSupportStatus()
        data class CannotInvite(val startTime: String, val endTime: String) :
            InviteSupportStatus()

        object NoneLeft : InviteSupportStatus()
        data class Error(val msg: String) : InviteSupportStatus()
        object InviteRejected : InviteSupportStatus()
    }

    /**
     * JoinedUsers reuses the status_joined label rather than a filter-specific string.
     */
    sealed class UserFilter(@StringRes val stringResId: Int) {
        object AllUsers : UserFilter(R.string.filter_all_users)
        object JoinedUsers : UserFilter(R.string.status_joined)
        object NotJoinedUsers : UserFilter(R.string.filter_not_joined_users)
    }


}
