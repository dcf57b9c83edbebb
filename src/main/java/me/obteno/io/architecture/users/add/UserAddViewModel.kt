package me.obteno.io.architecture.users.add

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.result.ApiResult
import app.schedule3.toBasicWorkInfo
import app.schedule3.toDayOffInfo
import app.schedule3.toSchedules
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.Logger
import common.asFlag
import common.isUseFlag
import common.isYesFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import listener.ItemClickListener
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.domain.usecase.code.GetDayOffTypes
import me.obteno.domain.usecase.invite.CheckInvitationSupportCountry
import me.obteno.domain.usecase.invite.InviteUsers
import me.obteno.domain.usecase.user.AddUserV2
import me.obteno.domain.usecase.user.UpdateUserV2
import me.obteno.io.architecture.data.attr.Attr
import me.obteno.io.architecture.data.attr.usecase.GetUserAttrs
import me.obteno.io.architecture.data.user.usecase.DeleteUsersV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.WorkplaceState
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.architecture.users.add.adapter.data.UserAddWorkplace
import me.obteno.io.architecture.users.add.adapter.data.UserWorkSchedule
import me.obteno.io.architecture.users.add.adapter.viewholder.UserWorkScheduleViewHolder
import me.obteno.io.cps.R
import me.obteno.io.data.Account as AccountStore
import me.obteno.io.data.G
import me.obteno.io.net.data.GradeData
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.attribute.AttrRequest
import me.obteno.io.shared.attribute.Attribute
import me.obteno.io.shared.invite.InviteAvailableTimeModel
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import useritems.AttendanceItem
import useritems.AttrSelectItem
import useritems.AttrTextItem
import useritems.DeleteItem
import useritems.GradeItem
import useritems.HireDateItem
import useritems.SelectAllItem
import useritems.SpacerItem
import useritems.ToggleItem
import useritems.UserEntry
import android.util.Patterns

@HiltViewModel
class UserAddViewModel
@Inject
constructor(
    @ApplicationContext context: Context,
    private val addUserUseCase: AddUserV2,
    val inviteUsersUseCase: InviteUsers,
    private val checkInvitationUseCase: CheckInvitationSupportCountry,
    private val updateUserUseCase: UpdateUserV2,
    private val getDayOffTypeUseCase: GetDayOffTypes,
) : KotlinBaseViewModel(context), ItemClickListener {

    private val getUserAttrsUseCase: GetUserAttrs = UseCaseProvider.createGetUserAttrs(context)
    private val deleteUsersUseCase: DeleteUsersV2 = UseCaseProvider.createDeleteUsersV2(context)

    private val _titleLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String> get() = _titleLiveData

    private val _itemsLiveData = MutableLiveData<List<Any>>().apply { value = arrayListOf() }
    val itemsLiveData: LiveData<List<Any>> get() = _itemsLiveData

    private val _groupDialogEvent = SingleLiveEvent<Unit?>()
    val groupDialogLiveData: LiveData<Unit?> get() = _groupDialogEvent

    private val _positionEvent = SingleLiveEvent<AttrSelectItem>()
    val positionLiveData: LiveData<AttrSelectItem> get() = _positionEvent

    private val _gradeEvent = SingleLiveEvent<GradeItem>()
    val gradeLiveData: LiveData<GradeItem> get() = _gradeEvent

    private val _hireDateEvent = SingleLiveEvent<DateTime>()
    val hireDateLiveData: LiveData<DateTime> get() = _hireDateEvent

    private val _userLegacyLiveData = SingleLiveEvent<UserLegacy>()
    val userLegacyLiveData: LiveData<UserLegacy> get() = _userLegacyLiveData

    private val _optionEvent = SingleLiveEvent<AttrSelectItem>()
    val optionLiveData: LiveData<AttrSelectItem> get() = _optionEvent

    private val _collapseEvent = SingleLiveEvent<ToggleItem?>()
    val collapseLiveData: LiveData<ToggleItem?> get() = _collapseEvent

    private val _selectedEvent = SingleLiveEvent<ToggleItem?>()
    val selectedLiveData: LiveData<ToggleItem?> get() = _selectedEvent

    private val _placeDialogEvent = SingleLiveEvent<UserEntry>()
    val placeDialogLiveData: LiveData<UserEntry> get() = _placeDialogEvent

    private val _defaultInfoEvent = SingleLiveEvent<Unit>()
    val defaultInfoLiveData: LiveData<Unit> get() = _defaultInfoEvent

    private val _clearEvent = SingleLiveEvent<Unit>()
    val clearLiveData: LiveData<Unit> get() = _clearEvent

    private val _deleteEvent = SingleLiveEvent<Unit>()
    val deleteDialogLiveData: LiveData<Unit> get() = _deleteEvent

    internal val _entryDateEvent = SingleLiveEvent<DateTime>()
    val entryDateLiveData: LiveData<DateTime> get() = _entryDateEvent

    private val _workInfoEvent = SingleLiveEvent<Unit>()
    val workInfoLiveData: LiveData<Unit> get() = _workInfoEvent

    private val _workInfoEvent2 = SingleLiveEvent<BasicWorkInfo>()
    val workInfoLiveData2: LiveData<BasicWorkInfo> get() = _workInfoEvent2

    private val _scheduleListEvent = SingleLiveEvent<List<BasicWorkSchedule>>()
    val scheduleListLiveData: LiveData<List<BasicWorkSchedule>> get() = _scheduleListEvent

    private val _rowIndexEvent = SingleLiveEvent<Int>()
    val rowIndexLiveData: LiveData<Int> get() = _rowIndexEvent

    private val _workplaceEvent = SingleLiveEvent<WorkplaceState>()
    val workplaceLiveData: LiveData<WorkplaceState> get() = _workplaceEvent

    private val _selectAllEvent = SingleLiveEvent<Unit>()
    val selectAllLiveData: LiveData<Unit> get() = _selectAllEvent

    private val _selectionIndexEvent = SingleLiveEvent<Int>()
    val selectionIndexLiveData: LiveData<Int> get() = _selectionIndexEvent

    internal val _errorEvent = SingleLiveEvent<String>()
    val errorMessageLiveData: LiveData<String> get() = _errorEvent

    private val _errorIndexEvent = SingleLiveEvent<Int>()
    val errorIndexLiveData: LiveData<Int> get() = _errorIndexEvent

    private val _saveState = MutableLiveData<Boolean?>()
    val savingLiveData: LiveData<Boolean?> get() = _saveState

    private val userItems: ArrayList<Any> = ArrayList()
    private val attrItems: ArrayList<Any> = ArrayList()
    private val visibleItems: ArrayList<Any> = ArrayList()
    private var basicWorkSchedules: ArrayList<BasicWorkSchedule> = ArrayList()

    var editingUser: UserLegacy? = null
        private set

    var invitationInfo: InviteAvailableTimeModel? = null

    val userEntry: UserEntry = UserEntry()
    val attItem: AttendanceItem = AttendanceItem()
    val snIdItem: AttrTextItem = AttrTextItem("SN_ID", context.getString(R.string.sn_id))
    val empIdItem: AttrTextItem = AttrTextItem("EMP_ID", context.getString(R.string.profile_title_number))
    val positionItem: AttrSelectItem = AttrSelectItem("POSITION", context.getString(R.string.profile_title_position))
    val gradeItem: GradeItem = GradeItem()
    private var addMode: Boolean = false
    private val attrItemList = ArrayList<Any>()
    val loadingLiveData: MutableState<Boolean> = mutableStateOf(true)
    private var dayOffTypes: List<DayOffType> = emptyList()

    init {
        val clientData = AccountStore.getClientData()
        clientData?.apply {
            // Prefills the client's basic workplace. In edit mode fillFromLegacy may replace it.
            if (BASIC_WORKPLACE_ID?.isNotEmpty() == true) {
                userEntry.workplaceItem.data = WorkplaceLegacy(BASIC_WORKPLACE_ID, BASIC_WORKPLACE_NAME)
            }
        }
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            @Suppress("UNCHECKED_CAST")
            val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("EXTRA_KEY_DATA_LIST", ArrayList::class.java)
            } else {
                it.getSerializable("EXTRA_KEY_DATA_LIST") as? ArrayList<*>
            } as ArrayList<BasicWorkSchedule>?
            if (list != null) {
                // The bundle list replaces the field, so later edits change that same list.
                basicWorkSchedules = list
            }
        }
        val serializable = bundle?.getSerializable("EXTRA_KEY_USER_DATA")
        if (bundle != null && serializable != null) {
            // This cast throws if the extra is not a UserLegacy.
            val user = serializable as UserLegacy
            editingUser = user
            fillFromLegacy(user)
            _titleLiveData.value = context.getString(R.string.user_info)
            addMode = false
        } else {
            _titleLiveData.value = context.getString(R.string.add_user)
            addMode = true
            // The preset group is read only in add mode.
            bundle?.getSerializable("EXTRA_KEY_GROUP_DATA")?.let {
                userEntry.group = it as GroupData
            }
        }
        // Add mode first loads the default holidays, then the attributes. Edit mode loads the
        // attributes directly, because its schedules came from the bundle.
        if (addMode) {
            getDayOffType()
        } else {
            loadUserAttrs()
        }
    }

    override fun onItemClick(item: Any) {
        when {
            item == "OPEN_SEARCH_GROUP_DIALOG" -> _groupDialogEvent.call()
            item == "OPEN_SEARCH_PLACE_DIALOG" -> {
                _placeDialogEvent.value = userEntry
            }
            item == "OPEN_DEFAULT_WORK_INFO" -> {
                _defaultInfoEvent.call()
            }
            item is HireDateItem -> _hireDateEvent.value = userEntry.hireDateItem.date
            item is GradeItem -> _gradeEvent.value = item
            item is AttrSelectItem -> {
                if (item.attrId == "POSITION") {
                    _positionEvent.value = item
                } else {
                    _optionEvent.value = item
                }
            }
            item is DeleteItem -> {
                // Deleting is offered only while an existing user is being edited.
                editingUser?.let { _deleteEvent.call() }
            }
            item is SelectAllItem -> {
                // expanded shows every row, collapsed only the main rows
                val selected = !item.isExpanded
                visibleItems.clear()
                if (selected) visibleItems.addAll(userItems) else visibleItems.addAll(attrItems)
                item.isExpanded = selected
                _selectAllEvent.value = Unit
            }
            item == UserWorkScheduleViewHolder.Companion.Event.Default -> _workInfoEvent.call()
            item is UserWorkScheduleViewHolder.Companion.Event.EditSchedule -> {
                _workInfoEvent2.value = item.targetDaysOfWeek.toBasicWorkInfo()
            }
            item is UserWorkScheduleViewHolder.Companion.Event.RemoveSchedule -> {
                _scheduleListEvent.value = item.targetDaysOfWeek
            }
        }
    }

    fun updateSaveState() {
        _saveState.value = userEntry.canSave()
    }

    fun postCurrentState() {
        _rowIndexEvent.value = userItems.indexOf(userEntry)
    }

    fun getRemainingWorkInfo(info: BasicWorkInfo?): BasicWorkInfo? {
        if (basicWorkSchedules.isEmpty()) {
            return null
        }
        // The copies keep the removals below from touching the stored schedules.
        val schedules = basicWorkSchedules.map { it.copy() }.toMutableList()
        // Only the first schedule for each selected weekday is removed. For example, with Mon–Sun
        // stored and Mon and Tue selected, the result holds the other five days.
        info?.selectedWeekDays?.forEach { weekday ->
            val index = schedules.indexOfFirst { it.dayOfWeek == weekday.getValue() }
            if (index >= 0) {
                schedules.removeAt(index)
            }
        }
        // Returns null when every stored day was selected.
        return if (schedules.isNotEmpty()) schedules.toBasicWorkInfo() else null
    }

    fun updateWorkInfo(previousInfo: BasicWorkInfo?, basicWorkInfo: BasicWorkInfo) {
        // For each incoming schedule, the last entry for that weekday is replaced, so a day keeps
        // only one entry as long as there were no duplicates before.
        fun BasicWorkInfo.applyTo(target: ArrayList<BasicWorkSchedule>) {
            val schedules = this.toSchedules()
            for (schedule in schedules) {
                val index = target.indexOfLast { it.dayOfWeek == schedule.dayOfWeek }
                if (index >= 0) {
                    target.removeAt(index)
                }
                target.add(schedule)
                if (target.size > 1) {
                    // The list is re-sorted after every insert so it stays in id order.
                    target.sortWith(BasicWorkScheduleIdComparator())
                }
            }
        }
        var position = -1
        // First the days of the previous selection are removed, so days dropped from the edit do
        // not keep their old schedule.
        previousInfo?.let {
            it.toSchedules().forEach { schedule ->
                val index = this.basicWorkSchedules.indexOfLast { s -> s.dayOfWeek == schedule.dayOfWeek }
                if (index >= 0) {
                    this.basicWorkSchedules.removeAt(index)
                }
            }
        }
        basicWorkInfo.applyTo(this.basicWorkSchedules)
        // Only the last work-schedule row is refreshed, and only when it is present in the visible
        // list.
        _itemsLiveData.value?.also {
            position = it.indexOfLast { item -> item is UserWorkSchedule }
            if (position >= 0) {
                _rowIndexEvent.value = position
            }
        }
    }

    private fun applyDefaultHolidays(holidays: List<DayOffType>) {
        // Without a default day-off type nothing is added, not even the working days.
        val dayOffType = holidays.find { it.isDefault } ?: return
        val clientData = AccountStore.getClientData() ?: return
        clientData.BASIC_HOLIDAYS?.let { holidayNames ->
            val remaining = ArrayList(G.WEEKDAY.values().asList())
            // BASIC_HOLIDAYS is a "|"-separated list of weekday names. Empty segments add no day
            // off but still go through the remove call.
            val dayOffList = holidayNames.split("|").toTypedArray()
            if (dayOffList.isNotEmpty()) {
                for (day in dayOffList) {
                    if (day.isNotEmpty()) {
                        val id = G.WEEKDAY.getWeekByName(day).getValue()
                        val dayOffInfo = dayOffType.toDayOffInfo()
                        dayOffInfo.isDefault = true
                        val schedule = BasicWorkSchedule(id, G.SCHEDULE.DAYOFF.name, null, null, null, null, null, dayOffInfo)
                        basicWorkSchedules.add(schedule)
                    }
                    remaining.remove(G.WEEKDAY.getWeekByName(day))
                }
            }
            // Working schedules are added for the leftover weekdays only when both the attendance
            // and quitting times are set. For example, "SAT|SUN" gives two day-off entries plus
            // five work entries.
            if (remaining.isNotEmpty()
                && !TextUtils.isEmpty(clientData.BASIC_ATTENDANCE_TIME)
                && !TextUtils.isEmpty(clientData.BASIC_QUITTING_TIME)
            ) {
                for (week in remaining) {
                    basicWorkSchedules.add(
                        BasicWorkSchedule(
                            week.getValue(),
                            G.SCHEDULE.WORK.name,
                            clientData.BASIC_ATTENDANCE_TIME,
                            clientData.BASIC_QUITTING_TIME,
                            if (TextUtils.isEmpty(clientData.BASIC_BREAK_TIME)) null else clientData.BASIC_BREAK_TIME,
                            Workplace().apply {
                                workplaceName = clientData.BASIC_WORKPLACE_NAME
                                workplaceId = clientData.BASIC_WORKPLACE_ID
                            },
                            null,
                            null
                        )
                    )
                }
            }
        }
    }

    fun updateOption(item: AttrSelectItem) {
        val index = userItems.indexOf(item)
        if (index >= 0) {
            val attr = userItems[index] as AttrSelectItem
            attr.optionId = item.optionId
            attr.optionName = item.optionName
        }
        // The index is posted even when it is -1 and the item was not found.
        _rowIndexEvent.value = index
    }

    fun updateGrade(item: GradeData?) {
        gradeItem.grade = item
        _rowIndexEvent.value = userItems.indexOf(gradeItem)
    }

    fun updateGroup(item: GroupData) {
        userEntry.group = item
        _rowIndexEvent.value = userItems.indexOf(userEntry)
        updateSaveState()
    }

    fun updateHireDate(date: DateTime) {
        userEntry.hireDateItem.date = date
        _rowIndexEvent.value = userItems.indexOf(userEntry)
    }

    // The row order is fixed: entry, schedule, header, select-all, then the attributes and the
    // bottom row. attrItems keeps only the rows that stay visible while collapsed.
    internal fun loadAttributes(list: List<Attr>) {
        val clientData = AccountStore.getClientData()
        // Each call appends to the existing lists, so this must run only once per screen.
        userItems.add(userEntry)
        val workSchedule = UserWorkSchedule(basicWorkSchedules)
        workSchedule.isAddUserMode = addMode
        userItems.add(workSchedule)
        userItems.add("HEADER_16")
        userItems.add(SelectAllItem())
        userItems.add(SpacerItem())
        userItems.add(SpacerItem())
        if (FuncSet.useAtt()) {
            userItems.add(attItem)
        }
        // clientData is used without a null check here, although the other readers of
        // getClientData allow null.
        if (clientData.USER_SN_ID_USE.isUseFlag()) {
            attrItemList.add(snIdItem)
        }
        if (clientData.IS_USE_EMP_ID.isUseFlag()) {
            attrItemList.add(empIdItem)
        }
        attrItemList.add(positionItem)
        if (FuncSet.useUserGrade()) {
            attrItemList.add(gradeItem)
        }
        // Only data types "1" (text) and "4" (select) become rows. Other types are logged and
        // dropped.
        for (attr in list) {
            when (attr.dataType) {
                "1" -> {
                    attrItemList.add(AttrTextItem(attr.attrId, attr.attrName, attr.value))
                }
                "4" -> {
                    // The server stores the option name as the value, so the option id is found by
                    // matching names. If nothing matches, the id is null.
                    val option = attr.optionList?.find { it.optionName == attr.value }?.optionId
                    val newItem = AttrSelectItem(attr.attrId, attr.attrName, option, attr.value)
                    newItem.options = attr.optionList?.let { ArrayList(it) }
                    attrItemList.add(newItem)
                }
                else -> {
                    Logger.i("DATA_TYPE error : " + attr.dataType)
                }
            }
        }
        if (attrItemList.isNotEmpty()) {
            userItems.addAll(attrItemList)
        }
        userItems.add("BOTTOM_16")
        editingUser?.let {
            // A user can't delete themself, so the delete row is left out for the current account.
            if (it.UserId != AccountStore.getLoginUser().UserId) {
                userItems.add(DeleteItem())
            }
        }
        // rows shown while the attribute section is collapsed
        userItems.filter {
            it is UserEntry || it is DeleteItem || it == "HEADER_16" ||
                it is SelectAllItem || it == "BOTTOM_16" || it is UserWorkSchedule
        }.toCollection(attrItems)
        visibleItems.addAll(attrItems)
        _itemsLiveData.value = visibleItems
    }

    private fun onInviteCheckResult(isSuccess: Boolean) {
        editingUser?.let {
            // An authenticated user whose phone changed goes back to the screen through
            // userLegacyLiveData instead of being updated here. Otherwise the update runs with
            // loading cleared.
            if (it.IS_AUTH.isYesFlag() && userEntry.phone.value != it.Phone) {
                loadingLiveData.value = isSuccess
                _userLegacyLiveData.value = it
            } else {
                loadingLiveData.value = false
                updateUser(it)
            }
        } ?: run {
            loadingLiveData.value = isSuccess
            _userLegacyLiveData.call()
        }
    }

    private fun getDayOffType() {
        viewModelScope.launch {
            when (val result = getDayOffTypeUseCase(GetDayOffTypes.GetDayOffTypesRequest())) {
                is ApiResult.Success -> {
                    applyDefaultHolidays(result.data)
                    loadUserAttrs()
                }
                is ApiResult.Error -> {
                    loadUserAttrs()
                }
            }
        }
    }

    private fun fillFromLegacy(user: UserLegacy) {
        userEntry.name.value = user.Name
        userEntry.phone.value = user.Phone
        userEntry.group = GroupData(user.GroupID, user.Group)
        userEntry.isGroupLeader = user.IS_GROUP_LEADER.asFlag()
        userEntry.isGroupPermitApproval = user.IS_GROUP_PERMIT_APPROVAL.asFlag()
        if (user.LoginEmail?.isNotEmpty() == true) {
            userEntry.useEmail = true
            userEntry.email.value = user.LoginEmail
        }
        attItem.isHistoryMenuEnabled = user.ENABLE_MY_HISTORY_MENU.asFlag()
        // HIRE_DATE has to fit DateTimeUtils.ISO_DATE (yyyy-MM-dd).
        user.HIRE_DATE?.let { userEntry.hireDateItem.date = DateTimeUtils.ISO_DATE.parseDateTime(it) }
        user.SN_ID?.let { snIdItem.text.value = it }
        user.EMP_ID?.let { empIdItem.text.value = it }
        user.PositionID?.let {
            positionItem.optionId = it
            positionItem.optionName = user.Position
        }
        user.USER_GRADE_ID?.let { gradeItem.grade = GradeData(it, user.USER_GRADE_NAME, user.USER_GRADE_ICON) }
        // When the basic work info has no workplace, the prefilled basic workplace is cleared.
        user.BASIC_WORK_INFO?.let {
            userEntry.workplaceItem = UserAddWorkplace()
            it.WORKPLACE_INFO?.let { place -> userEntry.workplaceItem.data = place }
                ?: run { userEntry.workplaceItem = UserAddWorkplace() }
        }
    }

    fun setWorkSchedules(basicWorkSchedules: List<BasicWorkSchedule>) {
        for (day in basicWorkSchedules) {
            // Removes the last stored schedule for each given weekday.
            val index = this.basicWorkSchedules.indexOfLast { it.dayOfWeek == day.dayOfWeek }
            if (index >= 0) {
                this.basicWorkSchedules.removeAt(index)
            }
        }
        _itemsLiveData.value?.let {
            val index = it.indexOfLast { item -> item is UserWorkSchedule }
            if (index >= 0) {
                _rowIndexEvent.value = index
            }
        }
    }

    fun deleteUser(leaveDate: DateTime) {
        editingUser?.let { user ->
            viewModelScope.launch {
                mutableLoading.value = Event(true)
                val param = DeleteUsersV2.RequestValues(user.UserId, DateTimeUtils.ISO_DATE.print(leaveDate))
                useCaseHandler.execute(deleteUsersUseCase, param, DeleteUserCallback(this@UserAddViewModel, leaveDate))
            }
        }
    }

    private fun loadUserAttrs() {
        viewModelScope.launch {
            mutableLoading.value = Event(true)
            useCaseHandler.execute(
                getUserAttrsUseCase,
                GetUserAttrs.RequestValues(),
                UserAttrsCallback(this@UserAddViewModel)
            )
        }
    }

    internal fun applyUserAttrs(user: UserLegacy, attrs: List<Attr>) {
        user.ATTR_LIST?.forEach { item ->
            attrs.findLast { it.attrId == item.ATTR_ID }?.value = item.VALUE
        }
    }

    fun updateUser(userLegacy: UserLegacy) {
        if (userEntry.useEmail) {
            val email = userEntry.email.value
            var isEmail = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
            if (isEmail && email != null) {
                val parts = email.split("@")
                // local part may hold at most 64 characters, the domain label at most 255
                if (parts[0].length > 64 || parts[1].split(".")[0].length > 255) {
                    isEmail = false
                }
            }
            // On failure the user row is marked and both refreshed and focused, and nothing is
            // sent.
            if (!isEmail) {
                userEntry.isEmailInvalid = true
                val index = userItems.indexOf(userEntry)
                _rowIndexEvent.value = index
                _selectionIndexEvent.value = index
                return
            }
        }
        viewModelScope.launch {
            mutableLoading.value = Event(true)
            val params = UpdateUserV2.RequestValues(
                userLegacy.UserId,
                userEntry.name.value ?: "",
                userEntry.group?.GROUP_ID ?: "",
                userEntry.phone.value ?: "",
                userEntry.email.value,
                empIdItem.text.value,
                userEntry.isGroupLeader,
                userEntry.isGroupPermitApproval,
                attItem.isHistoryMenuEnabled,
                userEntry.workplaceItem.data?.WORKPLACE_ID,
                positionItem.optionId,
                gradeItem.grade?.USER_GRADE_ID,
                snIdItem.text.value,
                userEntry.hireDateItem.date?.let { DateTimeUtils.ISO_DATE.print(it) },
                null,
                buildUpdateAttrs(),
                basicWorkSchedules,
                null, null, null, null, null
            )
            when (val result = updateUserUseCase(params)) {
                is ApiResult.Success -> {
                    // The invite runs only after a successful update and only when the flag is
                    // still true. Otherwise the success message goes out through _errorEvent.
                    if (loadingLiveData.value) {
                        viewModelScope.launch(block = InviteUserLambda(this@UserAddViewModel, userLegacy))
                    } else {
                        _errorEvent.value = context.getString(R.string.msg_update_user_success)
                    }
                }
                is ApiResult.Error -> {
                    mutableLoading.value = Event(false)
                    // Update failures come back as numeric codes, while add failures come back as
                    // named codes. Both paths flag the same rows.
                    when (result.errorBody?.errorCode) {
                        "52024" -> {
                            userEntry.isPhoneDuplicated = true
                            val index = userItems.indexOf(userEntry)
                            _rowIndexEvent.value = index
                            _selectionIndexEvent.value = index
                        }
                        "52025" -> {
                            mutableThird.value = Event(context.getString(R.string.msg_add_user_error_duplicate_emp_id))
                            _errorIndexEvent.value = userItems.indexOf(empIdItem)
                        }
                        "52026" -> {
                            mutableThird.value = Event(context.getString(R.string.msg_add_user_error_duplicate_sn_id))
                            _errorIndexEvent.value = userItems.indexOf(snIdItem)
                        }
                        "52009" -> {
                            userEntry.isUserDuplicated = true
                            val index = userItems.indexOf(userEntry)
                            _rowIndexEvent.value = index
                            _selectionIndexEvent.value = index
                        }
                        else -> {
                            // An unknown update error sends an empty message, unlike the add path,
                            // which forwards the server message.
                            mutableThird.value = Event("")
                        }
                    }
                }
            }
        }
    }

    fun uploadUser() {
        viewModelScope.launch {
            mutableLoading.value = Event(true)
            // The name, phone and group are force-unwrapped, so the caller must make sure they are
            // set. userEntry.canSave() gates saving for the screen.
            val params = AddUserV2.RequestValues(
                userEntry.name.value!!,
                userEntry.phone.value!!,
                userEntry.group?.GROUP_ID!!,
                positionItem.optionId,
                gradeItem.grade?.USER_GRADE_ID,
                empIdItem.text.value,
                userEntry.workplaceItem.data?.WORKPLACE_ID,
                userEntry.isGroupLeader,
                userEntry.isGroupPermitApproval,
                attItem.isHistoryMenuEnabled,
                userEntry.hireDateItem.date?.let { DateTimeUtils.ISO_DATE.print(it) },
                snIdItem.text.value,
                buildAddAttrs(),
                if (basicWorkSchedules.isEmpty()) null else basicWorkSchedules,
                loadingLiveData.value,
                FuncSet.getIsSettingsPageLanding(),
                null, null, null, null, null
            )
            val result = addUserUseCase(params)
            val onDone: suspend () -> Unit = UploadUserDoneLambda(this@UserAddViewModel)
            when (result) {
                is ApiResult.Success -> {
                    _errorEvent.value = context.getString(R.string.msg_add_user_success)
                }
                is ApiResult.Error -> {
                    Logger.i(result.toString())
                    var handled = true
                    when (result.errorBody?.errorCode) {
                        "USER_PHONE_NUMBER_DUPLICATE" -> {
                            userEntry.isPhoneDuplicated = true
                            val index = userItems.indexOf(userEntry)
                            _rowIndexEvent.value = index
                            _selectionIndexEvent.value = index
                        }
                        "USER_SN_ID_DUPLICATE" -> {
                            mutableThird.value = Event(context.getString(R.string.msg_add_user_error_duplicate_sn_id))
                            _errorIndexEvent.value = userItems.indexOf(snIdItem)
                        }
                        "USER_EMP_ID_DUPLICATE" -> {
                            mutableThird.value = Event(context.getString(R.string.msg_add_user_error_duplicate_emp_id))
                            _errorIndexEvent.value = userItems.indexOf(empIdItem)
                        }
                        else -> {
                            handled = false
                        }
                    }
                    // Only unmatched codes fall through to the server message. A failure with no
                    // message shows nothing.
                    if (!handled) {
                        result.errorBody?.errorMessage?.let {
                            mutableThird.value = Event(it)
                        }
                    }
                }
            }
            // Runs after either outcome, so whatever UploadUserDoneLambda does also happens after
            // a failure.
            onDone()
        }
    }

    fun sendResult() {
        viewModelScope.launch {
            val now = ServerTimeSync.getNow()
            when (val result = checkInvitationUseCase(CheckInvitationSupportCountry.RequestValues(now))) {
                is ApiResult.Success -> {
                    // An unsupported country skips the invitation step and saves at once.
                    if (result.data.isCountryProvided) {
                        onInviteCheckResult(true)
                    } else {
                        saveUser()
                    }
                }
                is ApiResult.Error -> {
                    // Only this error code keeps the invitation flow going;
                    // onInviteCheckResult(false) then reports a failed check. Any other failure
                    // falls back to a plain save.
                    if (result.errorBody?.errorCode == "USER_INVITATION_NOT_AVAILABLE_TIME") {
                        loadingLiveData.value = false
                        // The error payload is kept only when it is an InvitationInfo; any other
                        // payload leaves invitationInfo null.
                        invitationInfo = result.errorBody?.errorData as? InviteAvailableTimeModel
                        onInviteCheckResult(false)
                    } else {
                        saveUser()
                    }
                }
            }
        }
    }

    private fun buildAddAttrs(): List<AttrRequest> {
        val list = ArrayList<AttrRequest>()
        for (item in attrItemList) {
            if (item is AttrTextItem) {
                if (!item.isEmpty) {
                    val attr = AttrRequest()
                    attr.attrId = item.attrId
                    attr.dataType = "1"
                    attr.value = item.text.value
                    list.add(attr)
                }
            } else if (item is AttrSelectItem) {
                // A select attribute is added only when it has an option id. buildUpdateAttrs
                // sends non-empty selects even when the id is null.
                if (!item.isEmpty && !item.optionId.isNullOrEmpty()) {
                    val attr = AttrRequest()
                    attr.attrId = item.attrId
                    attr.dataType = "4"
                    attr.optionId = item.optionId
                    list.add(attr)
                }
            }
        }
        return list
    }

    private fun buildUpdateAttrs(): List<Attribute> {
        val list = ArrayList<Attribute>()
        for (item in attrItemList) {
            if (item is AttrTextItem) {
                if (!item.isEmpty) {
                    list.add(Attribute(item.attrId, "1", item.text.value))
                }
            } else if (item is AttrSelectItem) {
                if (!item.isEmpty) {
                    list.add(Attribute(item.attrId, "4", optionId = item.optionId))
                }
            }
        }
        return list
    }

    private fun saveUser() {
        loadingLiveData.value = false
        // Both paths clear loadingLiveData first, so the later update or add runs without an
        // invitation.
        editingUser?.let(::updateUser) ?: uploadUser()
    }
}
