/*
 * Holds the state of an invite-users screen: the groups handed in through a Bundle, the chosen
 * invite option, the picked statuses or staff, and a running invitee count. restoreState must run
 * first with a non-null bundle, because it fills the lateinit selectedGroups and groupName that
 * the dialog and request code read. The screen picks an option through selectInviteOption and
 * dispatchInviteOption, and the dialogs report back through setInviteStatuses or setStaffItems.
 * inviteUsers then turns the current option into one InviteUsers request. One-shot navigation goes
 * out on events, while counts, options and picks are exposed as StateFlows.
 */
package me.obteno.io.architecture.users.invite

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import me.obteno.domain.usecase.group.GetGroupList
import me.obteno.domain.usecase.invite.InviteUsers
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusModel
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.GroupNode
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.invite.InvitationFilter
import me.obteno.io.shared.invite.InvitationStatus
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import app.result.ApiResult
import app.resources2.StringIds
import util.Analysis
import util.Analysis.SendInvite.Action
import me.obteno.io.cps.R

@HiltViewModel
class UserInviteViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getGroupList : GetGroupList,
    private val inviteUsers: InviteUsers
) : KotlinBaseViewModel(context) {
    lateinit var selectedGroups : List<Group>
    lateinit var groupName : String
    // Empty until loadAllGroups answers: the screen reads it from its first frame (a manager's
    // member list hands no selected groups, and the screen then names all groups).
    var allGroups : List<Group> = emptyList()


    /**
     * Each option pairs its label with the InvitationFilter sent to the server, and every when
     * over it must cover all three objects.
     */
    sealed class InviteOption(@StringRes val labelRes: Int, val filter: InvitationFilter) {
        object NotJoinedOption         : InviteOption(R.string.inviteNotJoinedUsers, InvitationFilter.NOT_JOINED_USERS)
        object SpecificStatusOption : InviteOption(R.string.inviteByStatus, InvitationFilter.SPECIFIC_INVITATION_STATUS)
        object SpecificUsersOption     : InviteOption(R.string.inviteSpecificUsers, InvitationFilter.SPECIFIC_USERS)
    }

    /**
     * No replay is configured, so an event emitted while nothing collects events is dropped, not
     * queued.
     */
    private val eventChannel = MutableSharedFlow<InviteEvent>()
    val events: SharedFlow<InviteEvent> = eventChannel

    sealed class InviteEvent {
        data class Dismiss(val isRefresh: Boolean) : InviteEvent()
        data class ShowInviteStatusDialog(val selectedGroupIds: ArrayList<String>, val inviteStatusInfo: InviteStatusInfo) : InviteEvent()
        data class ShowStaffSelectDialog(val selectedGroupIds: ArrayList<String>) : InviteEvent()
    }

    /**
     * Each flag is true when at least one status of that kind is already picked, letting the
     * status dialog reopen with the earlier choice.
     */
    data class InviteStatusInfo(
        val isNotInvitedChecked:Boolean,
        val isInviteCompleteChecked:Boolean,
        val isInviteFailChecked:Boolean
    ):Serializable


    private val _selectedOption = MutableStateFlow<InviteOption>(InviteOption.NotJoinedOption)
    val selectedOptionFlow: StateFlow<InviteOption> = _selectedOption
    /**
     * The shown count is recomputed from the new option's own source. Example: picked statuses
     * with counts 3 and 5 show 8, and switching back to NotJoinedOption restores the bundle's
     * count.
     */
    fun selectInviteOption(option: InviteOption) {
        _selectedOption.value = option
        // 重新计算 inviteCount
        _inviteCount.value = when (selectedOptionFlow.value) {
            InviteOption.NotJoinedOption  -> inviteCount
            InviteOption.SpecificStatusOption -> countInvitees()
            InviteOption.SpecificUsersOption  -> staffFlow.value.count()
        }
    }

    fun dispatchInviteOption(inviteOption: InviteOption) {
        // NotJoinedOption needs no further input, so only the other two options open a dialog.
        when (inviteOption) {
            InviteOption.NotJoinedOption -> {
            }
            InviteOption.SpecificStatusOption -> {
                showSelectInviteStatusDialog()
            }
            InviteOption.SpecificUsersOption -> {
                showSelectStaffDialog()
            }
        }
    }

    /**
     * Shared by all three options; whichever setter ran last wins, even if it belongs to another
     * option.
     */
    private val _inviteCount = MutableStateFlow<Int>(0)
    val inviteCountFlow: StateFlow<Int> = _inviteCount

    /**
     * Keeps the bundle's count so NotJoinedOption can restore it after another option overwrote
     * the shown count.
     */
    private var inviteCount = 0

fun showSelectInviteStatusDialog(){
    viewModelScope.launch {
        val inviteStatuses = inviteStatusesFlow.value
        val isNotInvitedChecked = inviteStatuses.any { it.type.status == InvitationStatus.NOT_SENT }
        val isInviteCompleteChecked = inviteStatuses.any { it.type.status == InvitationStatus.WAITING_FOR_JOINED }
        val isInviteFailChecked = inviteStatuses.any { it.type.status == InvitationStatus.SENDING_FAILED }
        val inviteStatusInfo = InviteStatusInfo(
            isNotInvitedChecked = isNotInvitedChecked,
            isInviteCompleteChecked = isInviteCompleteChecked,
            isInviteFailChecked = isInviteFailChecked
        )
        // filterIsInstance drops null ids, so a size mismatch means some id was null. Then an
        // empty list is sent instead of a partial one: ["a", null] gives [].
        val selectedGroupIdsAsStringArrayList = selectedGroups.map { it.groupId }
        val filteredIds: List<String> = selectedGroupIdsAsStringArrayList.filterIsInstance<String>()
        val arrayList: ArrayList<String> = if (selectedGroupIdsAsStringArrayList.size == filteredIds.size) {
            ArrayList(filteredIds)
        } else {
            ArrayList<String>()
        }
        eventChannel.emit(InviteEvent.ShowInviteStatusDialog(arrayList, inviteStatusInfo))
    }
}

    fun showSelectStaffDialog(){
        viewModelScope.launch {
            // Same null-id rule as the status dialog: one null groupId empties the whole list.
            val selectedGroupIdsAsStringArrayList = selectedGroups.map { it.groupId }
            val filteredIds: List<String> = selectedGroupIdsAsStringArrayList.filterIsInstance<String>()
            val arrayList: ArrayList<String> = if (selectedGroupIdsAsStringArrayList.size == filteredIds.size) {
                ArrayList(filteredIds)
            } else {
                ArrayList<String>()
            }
            eventChannel.emit(InviteEvent.ShowStaffSelectDialog(arrayList))
        }
    }

    override fun restoreState(bundle: Bundle?) {

        // Not awaited: allGroups and groupDatas fill in later, after the bundle below has already
        // been read.
        viewModelScope.launch {
            loadAllGroups()
        }
        // With a null bundle, selectedGroups and groupName stay uninitialized, and later reads of
        // them throw.
        if (bundle != null) {
            val selectedGroupsNodeList : ArrayList<GroupData>? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // From TIRAMISU on, the typed getSerializable overload is used; older releases
                    // use the untyped call with a safe cast.
                    bundle.getSerializable("EXTRA_KEY_DATA", ArrayList::class.java) as ArrayList<GroupData>?
                else
                    bundle.getSerializable("EXTRA_KEY_DATA") as? ArrayList<GroupData>
            // Depth level is fixed at 0 and originalName copies the name, since GroupData supplies
            // neither.
            selectedGroups = selectedGroupsNodeList?.map { groupData ->
                Group(
                    groupId = groupData.getGroupId(),
                    groupName = groupData.GROUP_NAME,
                    groupDepth = groupData.getGroupDepth(),
                    originalName= groupData.GROUP_NAME,
                    groupDepthLevel = 0,
                    groupUserCnt = groupData.GROUP_USER_CNT
                )
            } ?: emptyList<Group>()

            // Falls back to the default group name string when the bundle held no groups.
            groupName= selectedGroups.firstOrNull()?.groupName ?: context.getString(R.string.defaultGroupName)
            // getInt yields 0 when the key is missing.
            inviteCount = bundle.getInt("EXTRA_KEY_COUNT")
            _inviteCount.value = inviteCount
        }
    }

    /**
     * Runs on Main, so the lateinit and flow writes below happen on the main thread.
     */
    suspend fun loadAllGroups() : List<Group> = withContext(Dispatchers.Main){
        // Raised before the network call; the closure invoked after the result is handled runs on
        // success and on failure alike.
        mutableFourth.value = Event(true)
        val groupListResponse: ApiResult<List<GroupNode>> = getGroupList.invoke(GetGroupList.GroupListRequestValues())
        val groups = when(groupListResponse){
            is ApiResult.Success -> {
                // Mirrors each node into the older GroupData shape, with IS_MANAGED stored as 1 or
                // 0.
                groupDatas = groupListResponse.data.map { groupNode ->
                    GroupData().apply {
                        GROUP_NAME       = groupNode.group.groupName
                        GROUP_ID         = groupNode.group.groupId
                        GROUP_DEPTH      = groupNode.group.groupDepth
                        PARNET_GROUP_ID  = groupNode.parentId
                        DEPTH            = groupNode.group.groupDepthLevel
                        GROUP_USER_CNT   = groupNode.group.groupUserCnt
                        IS_MANAGED       = if(groupNode.isManaged) 1 else 0
                    }
                }
                groupListResponse.data.map { it.group }
            }
            else -> listOf()
        }
        UserInviteViewModelGetAllGroupsClosure2x3(this@UserInviteViewModel).invoke()
        allGroups = groups
        allGroups
    }

    /**
     * Assigned only when loadAllGroups succeeds.
     */
    lateinit var groupDatas :List<GroupData>

    private val _staffFlow = MutableStateFlow<List<User>>(emptyList())
    val staffFlow : StateFlow<List<User>> = _staffFlow

    /**
     * Sets the count to the staff size whatever option is selected; three staff give a count of 3.
     */
    fun setStaffItems(staff: List<UserLegacy>) {
        _staffFlow.value = staff.map { it.toUser() }
        _inviteCount.value = staffFlow.value.count()
    }

    fun dismiss() {
        viewModelScope.launch {
            eventChannel.emit(InviteEvent.Dismiss(false))
        }
    }

    /**
     * The filter is sent by its enum name, and each branch logs its analytics action before it
     * builds its request.
     */
    fun buildInviteUsersRequest(): InviteUsers.InviteUsersValues {
        val filter = selectedOptionFlow.value.filter

        // 基本参数
        val baseRequest = InviteUsers.InviteUsersValues(invitationFilter = filter.name)

        return when (filter) {
            InvitationFilter.NOT_JOINED_USERS -> {
                Analysis.SendInviteTracker.log(Action.BtnAll)
                // A null groupId is sent as an empty string, so the list keeps one entry per
                // selected group.
                val groupIds = selectedGroups.map { it.groupId ?: "" }
                baseRequest.copy(
                    groupIds = groupIds,
                )
            }
            InvitationFilter.SPECIFIC_INVITATION_STATUS -> {
                reportStatus(inviteStatusesFlow.value)
                val groupIds = selectedGroups.map { it.groupId ?: "" }
                // Sends each picked status's enum name; an empty pick list sends an empty list.
                val statuses = inviteStatusesFlow.value.map { it.type.status.name }

                baseRequest.copy(
                    groupIds = groupIds,
                    invitationStatuses = statuses
                )
            }
            InvitationFilter.SPECIFIC_USERS -> {
                Analysis.SendInviteTracker.log(Action.BtnMem)
                // Null user ids become empty strings, keeping one entry per picked staff member.
                val userIds = staffFlow.value.map { it.userId ?: "" }
                baseRequest.copy(userIds = userIds)
            }
        }
    }

    /**
     * Sums the per-status counts; with no statuses picked it gives 0.
     */
    fun countInvitees() = inviteStatusesFlow.value.sumOf { it.count }

    fun inviteUsers() {
        viewModelScope.launch {
            mutableFourth.value = Event(true)

            val request = buildInviteUsersRequest()
            val result = inviteUsers.invoke(request)
            // Only success also emits Dismiss(true), asking the screen to close and refresh;
            // failure shows its message and leaves the screen open.
            if (result is ApiResult.Success) {
                mutableThird.value = Event(context.getString(R.string.inviteSuccess))
                eventChannel.emit(InviteEvent.Dismiss(true))
            } else {
                mutableThird.value = Event(context.getString(R.string.inviteFailure))
            }

            // Runs after either outcome.
            UserInviteViewModelInviteUsersClosure1x3(this@UserInviteViewModel).invoke()
        }
    }

    fun setInviteStatuses(inviteStatuses: List<InviteStatusModel>) {
        // The count is recomputed here even if another option is selected.
        _inviteStatusesState.value = inviteStatuses
        // 更新後重新計算總邀請人數
        _inviteCount.value = countInvitees()
    }
    private val _inviteStatusesState = MutableStateFlow<List<InviteStatusModel>>(emptyList())
    val inviteStatusesFlow : StateFlow<List<InviteStatusModel>> = _inviteStatusesState
}
