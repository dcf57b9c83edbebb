/*
 * Builds and drives a staff profile screen: a fetched user detail or a bound login user becomes an
 * ordered list of row objects in items, and row taps come back through onResult as LiveData events
 * or server edits. restoreState sets the lateinit user and, when a login user is also saved, runs
 * the permission check. That check sets basicWorkScheduleEditable before bindUser builds the rows,
 * so the workplace and schedule rows see the current flag. Workplace edits go through use cases,
 * then patch the matching row in place and post its index on scrollEvent. Result messages are
 * posted to mutableThird as Event values.
 */
package me.obteno.io.architecture.users.detail.profile

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import kotlinx.collections.immutable.toPersistentList
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.user.CheckBasicWorkScheduleEditPermission
import me.obteno.domain.usecase.user.EditUserBasicWorkplace
import me.obteno.domain.usecase.user.GetUserDetail
import me.obteno.domain.usecase.user.UpdateUserManagingWorkplace
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import me.obteno.io.architecture.users.edit.adapter.viewholder.UserWorkScheduleViewHolder
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.shared_const.WorkPolicyType
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.FuncSet
import me.toWorkPolicyUiModel
import profile.ProfileAppVersion
import profile.ProfileBasic
import profile.ProfileEmployeeNumber
import profile.ProfileFaceHistory
import profile.ProfileFixWorkplace
import profile.ProfileFlag
import profile.ProfileGrade
import profile.ProfileManagingWorkplace
import profile.ProfilePhone
import profile.ProfileWorkPolicy
import profile.ProfileWorkplace
import app.resources2.StringIds
import app.result.ApiResult
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * Acts as the ResultListener for the profile rows, so row clicks arrive at onResult. Message and
 * label strings are read from context.
 */
@HiltViewModel
class UserProfileViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val getUserDetail: GetUserDetail,
    internal val checkBasicWorkScheduleEditPermission: CheckBasicWorkScheduleEditPermission,
    internal val editUserBasicWorkplace: EditUserBasicWorkplace,
    internal val updateUserManagingWorkplace: UpdateUserManagingWorkplace,
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Starts as an empty list, so observers never see null before the first bind. It holds mixed
     * row model types in display order.
     */
    internal val items: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>().apply {
        value = ArrayList()
    }

    val itemsLive: LiveData<List<Any>>
        get() = items

    private val callEvent: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()

    val callEventLive: LiveData<Event<StaffLegacy>>
        get() = callEvent

    private val messageEvent: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()

    val messageEventLive: LiveData<Event<StaffLegacy>>
        get() = messageEvent

    private val chattingEvent: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()

    val chattingEventLive: LiveData<Event<StaffLegacy>>
        get() = chattingEvent

    private val defaultWorkInfoEvent: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()

    val defaultWorkInfoEventLive: LiveData<Event<StaffLegacy>>
        get() = defaultWorkInfoEvent

    private val deviceEvent: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()

    val deviceEventLive: LiveData<Event<StaffLegacy>>
        get() = deviceEvent

    private val faceHistoryEvent: MutableLiveData<Event<StaffLegacy>> = MutableLiveData()

    val faceHistoryEventLive: LiveData<Event<StaffLegacy>>
        get() = faceHistoryEvent

    private val userEditEvent: SingleLiveEvent<Pair<StaffLegacy, Boolean>> = SingleLiveEvent()

    val userEditEventLive: LiveData<Pair<StaffLegacy, Boolean>>
        get() = userEditEvent

    private val workplaceEvent: SingleLiveEvent<StaffLegacy> = SingleLiveEvent()

    val workplaceEventLive: LiveData<StaffLegacy>
        get() = workplaceEvent

    private val imageEvent: SingleLiveEvent<List<ImageData>> = SingleLiveEvent()

    val imageEventLive: LiveData<List<ImageData>>
        get() = imageEvent

    /**
     * Not wrapped in Event; onResult republishes the current scheduleList here when an
     * edit-schedule action arrives.
     */
    private val scheduleEvent: MutableLiveData<List<BasicWorkSchedule>> = MutableLiveData()

    val scheduleEventLive: LiveData<List<BasicWorkSchedule>>
        get() = scheduleEvent

    /**
     * Carries the index in items of the row that was just changed in place.
     */
    internal val scrollEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    val scrollEventLive: LiveData<Int>
        get() = scrollEvent

    private val loadingEvent: MutableLiveData<Event<Any>> = MutableLiveData()

    val loadingEventLive: LiveData<Event<Any>>
        get() = loadingEvent

    private val maternityEvent: SingleLiveEvent<StaffLegacy> = SingleLiveEvent()

    val maternityEventLive: LiveData<StaffLegacy>
        get() = maternityEvent

    /**
     * Starts at null and is exposed only through the read-only view below.
     */
    internal val stateFlow = MutableStateFlow<Any?>(null)

    val stateFlowReadOnly: StateFlow<Any?> = stateFlow.asStateFlow()

    /**
     * Must be assigned, by restoreState or a caller, before any method that reads it; reading a
     * lateinit property before that throws.
     */
    lateinit var user: StaffLegacy
    /**
     * Becomes true only when a permission response says schedules are editable and user info is
     * not. bindUser reads it for the workplace and schedule rows.
     */
    internal var basicWorkScheduleEditable: Boolean = false

    /**
     * Replaced on each bind with the user's basic schedules, or an empty list when they are
     * absent.
     */
    var scheduleList: List<BasicWorkSchedule> = emptyList()
        private set

    fun loadProfile(user: StaffLegacy) {
        viewModelScope.launch {
            // Fetches the detail by the given user's id. On success the result is rendered by
            // bindUser; on failure a load-failed message is posted and items keep their previous
            // rows.
            val result = getUserDetail(
                GetUserDetail.RequestValues(
                    userId = user.UserId
                )
            )
            when (result) {
                is ApiResult.Success -> bindUser(result.data)

                is ApiResult.Error -> {
                    val message = context.getString(
                        R.string.userDetailLoadFailed
                    )
                    mutableThird.value = Event(message)
                }
            }
        }
    }

    /**
     * Uses the stored user, so user must already be set.
     */
    fun reloadProfile() {
        loadProfile(user)
    }

    fun setScheduleData(data: List<BasicWorkSchedule>) {
        scheduleList = data
        // last with a predicate throws NoSuchElementException when nothing matches, so this needs
        // a UserWorkSchedule row in items. bindUser adds that row only for schedule-based or
        // flexible policies when the scheduling config is on. The row object is changed in place
        // rather than replacing the list.
        items.value?.last { i -> i is UserWorkSchedule }?.apply {
            (this as UserWorkSchedule).scheduleDataList = scheduleList.toMutableList()
        }

        // indexOfLast returns -1 when no row matches, and only a real index is posted, for example
        // 9 when the schedule row is tenth.
        val i = items.value?.indexOfLast { i -> i is UserWorkSchedule }
        if (i != null && i >= 0) {
            scrollEvent.value = i
        }
    }

    /**
     * A null id list is passed through unchanged. The collector also receives the ids alongside
     * the view model.
     */
    fun updateManagingWorkplaces(managingWorkplaceIds: List<String>?) {
        viewModelScope.launch {
            updateUserManagingWorkplace(user.UserId, managingWorkplaceIds)
                .collect(
                    WorkplaceStateCollector(
                        this@UserProfileViewModel,
                        managingWorkplaceIds,
                    )
                )
        }
    }

    fun updateWorkplaceInfo(workplaceLegacy: WorkplaceLegacy?) {
        viewModelScope.launch {
            // A null workplace, or one with a null id, sends a null workplaceId, which the success
            // branch below reports as a removal.
            val result = editUserBasicWorkplace(
                EditUserBasicWorkplace.RequestValues(
                    userId = user.UserId,
                    workplaceId = workplaceLegacy?.WORKPLACE_ID
                )
            )
            if (result is ApiResult.Success) {
                if (workplaceLegacy?.WORKPLACE_ID == null) {
                    val message = context.getString(
                        R.string.basicWorkplaceRemoved
                    )
                    mutableThird.value = Event(message)
                } else {
                    val message = context.getString(
                        R.string.basicWorkplaceChanged
                    )
                    mutableThird.value = Event(message)
                }
                // Keeps the cached StaffLegacy in line with the server, so later events carry the
                // new workplace.
                user.PlaceID = workplaceLegacy?.WORKPLACE_ID
                user.Place = workplaceLegacy?.WORKPLACE_NAME
                // bindUser always adds one ProfileWorkplace, so after a bind this match exists.
                // The row's name is patched in place, and its index is then posted for the view.
                items.value?.last { i -> i is ProfileWorkplace }?.apply {
                    (this as ProfileWorkplace)
                        .fixWorkplaceName = workplaceLegacy?.WORKPLACE_NAME
                }

                val index = items.value?.indexOfLast { it is ProfileWorkplace }
                if (index != null && index >= 0) {
                    scrollEvent.value = index
                }
            } else if (result is ApiResult.Error) {
                // An error with no body or no code fills the format argument with an empty string.
                mutableThird.value = Event(
                    context.getString(
                        R.string.basicWorkplaceChangeFailed,
                        result.errorBody?.errorCode.orEmpty()
                    )
                )
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Both keys are read independently. A saved staff only restores user, while a saved login
        // user also starts the permission check, which ends in bindUser and so relies on user
        // being restored first.
        savedInstanceState?.getSerializable("EXTRA_KEY_STAFF_DATA")?.let {
            user = it as StaffLegacy
        }
        savedInstanceState?.getSerializable("EXTRA_KEY_LOGIN_USER")?.let {
            getBasicWorkScheduleEditPermission(it as LoginUser)
        }
    }

    override fun onResult(item: Any) {
        // Row model types are matched by class, while plain actions arrive as string constants
        // compared with equals; anything else is ignored.
        when (item) {
            is ProfileFaceHistory -> {
                emitFaceHistory()
            }

            is ProfilePhone -> {
                emitDevice()
            }

            is ProfileFlag -> {
                // The flag value chosen in bindUser, default or true, travels with the user in the
                // edit event.
                userEditEvent.value = Pair(user, item.flag)
            }

            is ProfileManagingWorkplace -> {
                updateManagingWorkplaces(item.managingWorkplaceIds)
            }

            is ProfileFixWorkplace -> {
                // Wraps the chosen id and name in a WorkplaceLegacy, so the basic-workplace path
                // can report a change or a removal from the id.
                updateWorkplaceInfo(WorkplaceLegacy().apply {
                    WORKPLACE_ID = item.workplaceId
                    WORKPLACE_NAME = item.workplaceName
                })
            }

            "CALL" -> {
                emitCall()
            }

            "MESSAGE" -> {
                emitMessage()
            }

            "CHATTING" -> {
                emitChatting()
            }

            "OPEN_DEFAULT_WORK_INFO" -> {
                emitDefaultWorkInfo()
            }

            "OPEN_MATERNITY_INFO" -> {
                emitMaternity()
            }

            is UserWorkScheduleViewHolder.Companion.ScheduleAction.EditSchedule -> {
                scheduleEvent.value = scheduleList
            }

            is ProfileWorkplace -> {
                emitWorkplace()
            }

            else -> {

            }
        }
    }

    fun bindUser(user: LoginUser) {
        // Merges the fresh login user into the stored StaffLegacy first, because the grade, phone,
        // employee number and position rows read this.user rather than the parameter.
        this.user.updateUser(user)
        val data = ArrayList<Any>()
        // The two flag conditions test IS_RESIGN in opposite ways, so at most one ProfileFlag row
        // is added. The default one is for a managed, non-resigned, undeleted account; the true
        // one is for a resigned account marked editable.
        if (FuncSet.permissionModUser() &&
            !AppUtils.isStringOne(user.IS_RESIGN) && user.isManaged &&
            !AppUtils.isStringOne(user.isAccountDelete)) {
            data.add(ProfileFlag())
        }
        if (FuncSet.permissionModUser() && AppUtils.isStringOne(user.IS_RESIGN) &&
            AppUtils.isStringOne(user.isEdit)) {
            data.add(ProfileFlag(true))
        }
        data.add(
            ProfileBasic(
                context.getString(R.string.emailLabel),
                user.LoginEmail.orEmpty()
            )
        )

        if (FuncSet.useUserGrade()) {
            data.add(
                ProfileGrade(
                    context.getString(R.string.gradeLabel),
                    this.user.USER_GRADE_NAME,
                    this.user.USER_GRADE_ICON
                )
            )
        }

        // buildFaceHistoryItem reads index 0, so the row is added only when there is at least one
        // history entry.
        if (!user.FACE_HISTORY.isNullOrEmpty()) {
            data.add(buildFaceHistoryItem(user))
        }
        data.add(
            ProfilePhone(
                this.user.Phone,
                this.user.DEVICE_MODEL,
                AppUtils.isStringOne(this.user.IS_RESIGN)
            )
        )
        data.add(
            ProfileEmployeeNumber(
                context.getString(R.string.employeeNumberLabel),
                this.user.EMP_ID
            )
        )
        data.add(
            ProfileBasic(
                context.getString(R.string.positionLabel),
                this.user.Position
            )
        )
        if (!user.ATTR_LIST.isNullOrEmpty()) {
            for (attr in user.ATTR_LIST) {
                data.add(
                    ProfileBasic(
                        attr.ATTR_NAME,
                        attr.VALUE
                    )
                )
            }
        }

        // Set before the rows below, so both the schedule row and later edit-schedule events use
        // this bind's schedules.
        scheduleList = user.basicWorkSchedules ?: emptyList()

        data.add(
            ProfileWorkplace(
                userId = user.UserId,
                fixWorkplaceName = user.BASIC_WORK_INFO.WORKPLACE_INFO.WORKPLACE_NAME,
                fixWorkplaceId = user.BASIC_WORK_INFO.WORKPLACE_INFO.WORKPLACE_ID,
                fixWorkplaceCode = user.BASIC_WORK_INFO.WORKPLACE_INFO.WORKPLACE_CODE,
                managingWorkplaceNames = (user.managingWorkplaceNames ?: emptyList()).toPersistentList(),
                managingWorkplaceIds = (user.managingWorkplaceIds ?: emptyList()).toPersistentList(),
                isEdit = basicWorkScheduleEditable
            )
        )

        // The work policy row appears whenever the scheduling config is on, and missing maternity
        // fields become empty strings.
        if (ClientConfig.isUseSch) {
            data.add(
                ProfileWorkPolicy(
                    user.UserId,
                    user.workPolicy?.toWorkPolicyUiModel(),
                    user.MaternityInfo?.MATERNITY_STATUS.orEmpty(),
                    user.MaternityInfo?.START_DATE.orEmpty(),
                    user.MaternityInfo?.END_DATE.orEmpty()
                )
            )

            // Only schedule-based and flexible policies get a schedule row; a null policy fails
            // both checks.
            if (user.workPolicy?.workPolicyType == WorkPolicyType.SCHEDULE_BASED ||
                user.workPolicy?.workPolicyType == WorkPolicyType.FLEXIBLE) {
                data.add(
                    UserWorkSchedule(
                        scheduleList.toMutableList(),
                        basicWorkScheduleEditable
                    )
                )
            }
        }
        if (AppUtils.isStringOne(user.IS_AUTH)) {
            data.add(buildAppVersionItem(user))
        }
        // The whole list is replaced at once, and then the loading event is posted to mark the end
        // of a bind.
        items.value = data

        loadingEvent.value = Event(Unit)
    }

    /**
     * Each emit method hands out the current user, so user must be set before any of them runs.
     */
    fun emitCall() {
        callEvent.value = Event(user)
    }

    private fun emitMessage() {
        messageEvent.value = Event(user)
    }

    private fun emitChatting() {
        chattingEvent.value = Event(user)
    }

    fun emitDefaultWorkInfo() {
        defaultWorkInfoEvent.value = Event(user)
    }

    fun emitDevice() {
        deviceEvent.value = Event(user)
    }

    fun emitWorkplace() {
        workplaceEvent.value = user
    }

    fun emitFaceHistory() {
        faceHistoryEvent.value = Event(user)
    }

    fun emitImages(imageUrl: String) {
        imageEvent.value = listOf(
            ImageData(imageUrl)
        )
    }

    fun emitMaternity() {
        maternityEvent.value = user
    }

    private fun buildAppVersionItem(user: LoginUser): ProfileAppVersion {
        // Labels take the form v<name>(<code>). Name 2.1.0 with code 210 gives v2.1.0(210), no
        // name with code 210 gives (210), neither gives -, and a name without a code gives
        // v2.1.0(-).
        var current = if (user.CurrentAppVersionName == null) {
            user.CurrentAppVersion?.let { "($it)" } ?: "-"
        } else {
            "v${user.CurrentAppVersionName}(${user.CurrentAppVersion ?: "-"})"
        }
        val recent = if (user.LatestAppVersionName == null) {
            user.LatestAppVersion?.let { "($it)" } ?: "-"
        } else {
            "v${user.LatestAppVersionName}(${user.LatestAppVersion ?: "-"})"
        }
        // Both codes are parsed with toInt and compared as numbers: latest 210 with current 211
        // gives true, and latest 212 with current 211 gives false. If either code is null or
        // empty, the result is false.
        val isRecent = if (!user.LatestAppVersion.isNullOrEmpty() &&
            !user.CurrentAppVersion.isNullOrEmpty()) {
            user.LatestAppVersion!!.toInt() <= user.CurrentAppVersion!!.toInt()
        } else false
        return ProfileAppVersion(
            currentVersionLabel = current,
            latestVersionLabel = recent,
            isLatest = isRecent
        )
    }

    private fun buildFaceHistoryItem(user: LoginUser): ProfileFaceHistory {
        // The newest entry is taken to be index 0, and its timestamp is converted from the ISO
        // date-time pattern to the dotted minute pattern.
        val recentHistoryTime = DateTimeUtils.convertDateString(
            user.FACE_HISTORY[0].FACE_UPDATE_DT,
            DateTimeUtils.ISO_DATE_TIME,
            DateTimeUtils.DOT_DATE_MINUTE
        )
        val recentHistory = user.FACE_HISTORY[0]
        // Up to three entries are shown; with one or two entries the later slots are null.
        val secondHistory = if (user.FACE_HISTORY.size > 1) user.FACE_HISTORY[1] else null
        val thirdHistory = if (user.FACE_HISTORY.size > 2) user.FACE_HISTORY[2] else null
        // Each photo tap passes that entry's FACE_IMG to emitImages, which posts it as a one-item
        // list.
        return ProfileFaceHistory(
            profile = this.user,
            lastFaceChangeDate = recentHistoryTime,
            history01 = recentHistory,
            history02 = secondHistory,
            history03 = thirdHistory,
            photoClickListener = { history ->
                emitImages(history.FACE_IMG)
            }
        )
    }

    /**
     * 기본 근무제 수정 권한 체크
     */
    fun getBasicWorkScheduleEditPermission(user: StaffLegacy) {
        // Only the first permission record is used, and an empty list leaves the earlier flag
        // unchanged. Editable requires scheduleEditable to be true and userInfoEditable to be
        // exactly false, so null in either counts as not editable. The profile is loaded either
        // way, and a failed check forces false.
        viewModelScope.launch {
            val result = checkBasicWorkScheduleEditPermission(
                CheckBasicWorkScheduleEditPermission.RequestValues(
                    userId = user.UserId
                )
            )
            when (result) {
                is ApiResult.Success -> {
                    result.data.firstOrNull()?.let {
                        basicWorkScheduleEditable = it.scheduleEditable == true &&
                                it.userInfoEditable == false
                    }
                    loadProfile(user)
                }

                is ApiResult.Error -> {
                    basicWorkScheduleEditable = false
                    loadProfile(user)
                }
            }
        }
    }

    /**
     * 기본 근무제 수정 권한 체크
     */
    fun getBasicWorkScheduleEditPermission(loginUser: LoginUser) {
        // Runs the same check as the StaffLegacy overload, but renders the given login user
        // directly through bindUser instead of fetching the detail. restoreState calls this
        // overload.
        viewModelScope.launch {
            val result = checkBasicWorkScheduleEditPermission(
                CheckBasicWorkScheduleEditPermission.RequestValues(
                    userId = loginUser.UserId
                )
            )
            when (result) {
                is ApiResult.Success -> {
                    result.data.firstOrNull()?.let {
                        basicWorkScheduleEditable = it.scheduleEditable == true &&
                                it.userInfoEditable == false
                    }
                    bindUser(loginUser)
                }

                is ApiResult.Error -> {
                    basicWorkScheduleEditable = false
                    bindUser(loginUser)
                }
            }
        }
    }
}
