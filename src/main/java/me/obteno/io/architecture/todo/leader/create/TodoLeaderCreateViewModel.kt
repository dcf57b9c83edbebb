package me.obteno.io.architecture.todo.leader.create

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.input.Dimens
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoTemplateBasicSetting
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoWorkBasicSetting
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.util.TodoForm
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.G.TODO.ASSIGN_TARGET_TYPE
import me.obteno.io.data.G.TODO.REQUEST_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.net.data.GroupData
import me.obteno.io.net.data.PositionData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import util.Analysis.Todo.Action
import util.Analysis.Todo.SubAction
import util.Analysis.TodoTracker
import me.obteno.io.cps.R

/**
 * Field-injected use cases are set by Hilt after construction, so they must not be used from the
 * constructor or from the base-class constructor.
 */
@HiltViewModel
class TodoLeaderCreateViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : TodoCreateBaseViewModel(context) {

    @Inject
    lateinit var updateTodoWorkBasicSetting: UpdateTodoWorkBasicSetting

    @Inject
    lateinit var updateTodoTemplateBasicSetting: UpdateTodoTemplateBasicSetting

    /**
     * Left unset until `updateSubmitEnabled` runs with the parent step restored, so observers get
     * no value before then.
     */
    private val submitEnabledData: MutableLiveData<Boolean> = MutableLiveData()
    val submitEnabled: LiveData<Boolean> = submitEnabledData

    private val refreshEvent = SingleLiveEvent<Unit>()
    val refreshEventLive: LiveData<Unit> = refreshEvent

    private val headerText: MutableLiveData<String> = MutableLiveData()
    val headerTextLive: LiveData<String> = headerText

    private val selectedUser: MutableLiveData<UserLegacy?> = MutableLiveData()
    val selectedUserLive: LiveData<UserLegacy?> = selectedUser

    private val primaryIcon: MutableLiveData<Drawable?> = MutableLiveData(null)
    val primaryIconLive: LiveData<Drawable?> = primaryIcon

    // if Primary has Position
    private val primaryHasPositions: MutableLiveData<Boolean> = MutableLiveData(false)
    val primaryHasPositionsLive: LiveData<Boolean> = primaryHasPositions

    // if Primary has Group(s)
    private val primaryHasGroups: MutableLiveData<Boolean> = MutableLiveData(false)
    val primaryHasGroupsLive: LiveData<Boolean> = primaryHasGroups

    private val primaryName: MutableLiveData<CharSequence?> = MutableLiveData()
    val primaryNameLive: LiveData<CharSequence?> = primaryName

    private val primaryPositionName: MutableLiveData<CharSequence?> = MutableLiveData()
    val primaryPositionNames: LiveData<CharSequence?> = primaryPositionName


    private val alarmOffset: MutableLiveData<Int> = MutableLiveData()
    val alarmOffsetLive: LiveData<Int> = alarmOffset

    private val subtitleText: MutableLiveData<String?> = MutableLiveData()
    val subtitleTextLive: LiveData<String?> = subtitleText

    private val secondaryIcon: MutableLiveData<Drawable?> = MutableLiveData(null)
    val secondaryIconLive: LiveData<Drawable?> = secondaryIcon

    // if Secondary has Position
    private val secondaryHasPositions: MutableLiveData<Boolean> = MutableLiveData(false)
    val secondaryHasPositionsLive: LiveData<Boolean> = secondaryHasPositions

    private val secondaryHasGroups: MutableLiveData<Boolean> = MutableLiveData(false)
    val secondaryHasGroupsLive: LiveData<Boolean> = secondaryHasGroups

    private val secondaryName: MutableLiveData<CharSequence?> = MutableLiveData()
    val secondaryNameLive: LiveData<CharSequence?> = secondaryName

    private val secondaryPositionName: MutableLiveData<CharSequence?> = MutableLiveData()
    val secondaryPositionNameLive: LiveData<CharSequence?> = secondaryPositionName

    /**
     * Read once at construction from `Account.isManagerRole()` and never updated afterwards.
     */
    private val accountIsOwner: MutableLiveData<Boolean> = MutableLiveData(Account.isManagerRole())
    val accountIsOwnerLive: LiveData<Boolean> = accountIsOwner


    private val selectedUserLabel: MutableLiveData<CharSequence?> = MutableLiveData()
    val selectedUserLabelLive: LiveData<CharSequence?> = selectedUserLabel

    private val confirmer: MutableLiveData<UserLegacy?> = MutableLiveData()
    val confirmerLive: LiveData<UserLegacy?> = confirmer

    private val targetTypeEvent = SingleLiveEvent<TARGET_TYPE>()
    val targetTypeEventLive: LiveData<TARGET_TYPE> = targetTypeEvent

    private val assignTypeEvent = SingleLiveEvent<TARGET_TYPE>()
    val assignTypeEventLive: LiveData<TARGET_TYPE> = assignTypeEvent

    private val groupPositionEvent = SingleLiveEvent<Unit>()
    val groupPositionEventLive: LiveData<Unit> = groupPositionEvent

    private val groupSaveEvent = SingleLiveEvent<Unit>()
    val groupSaveEventLive: LiveData<Unit> = groupSaveEvent

    private val userEvent = SingleLiveEvent<ArrayList<UserLegacy>?>()
    val userEventLive: LiveData<ArrayList<UserLegacy>?> = userEvent

    private val workplaceEvent = SingleLiveEvent<ArrayList<WorkplaceLegacy>?>()
    val workplaceEventLive: LiveData<ArrayList<WorkplaceLegacy>?> = workplaceEvent

    private val statusEvent = SingleLiveEvent<ArrayList<UserLegacy>?>()
    val statusEventLive: LiveData<ArrayList<UserLegacy>?> = statusEvent

    private val dialogEvent = SingleLiveEvent<InfoDialog.DIALOG_TYPE>()
    val dialogEventLive: LiveData<InfoDialog.DIALOG_TYPE> = dialogEvent


    private val employeeAssignable: MutableLiveData<Boolean> = MutableLiveData(true)
    val employeeAssignableLive: LiveData<Boolean> = employeeAssignable

    private val multipleText: MutableLiveData<Boolean> = MutableLiveData(false)
    val multipleTextLive: LiveData<Boolean> = multipleText

    private val feedbackText: MutableLiveData<Boolean> = MutableLiveData(false)
    val feedbackTextLive: LiveData<Boolean> = feedbackText

    private val alarmText: MutableLiveData<Boolean> = MutableLiveData(false)
    val alarmTextLive: LiveData<Boolean> = alarmText

    internal val state: TodoForm by lazy {
        parentViewModel.basicForm
    }

    /**
     * The bundle is ignored; the view is rebuilt entirely from the form held by the parent.
     */
    override fun restoreState(bundle: Bundle?) {
        updateTargetLabels()
    }

    override fun refreshContent() {
        updateTargetLabels()
    }

    /**
     * Rebuilds the header, subtitle and confirmer labels from the current form. Inside the `when`,
     * the branch's setter runs and repopulates the primary or secondary widgets before the header
     * string is assigned. For GROUP_N_POSITION, `applyGroupsAndPositions` also writes the same
     * lists back into `state`.
     */
    private fun updateTargetLabels() {
        headerText.value = when(state.targetType.value) {
            TARGET_TYPE.ALL_USER -> wrappedContext.getString(R.string.labelAllUsers)
            TARGET_TYPE.SOME_USER -> {
                setSelectedUsers(state.targetUsers)
                wrappedContext.getString(R.string.labelSomeUsers)
            }
            TARGET_TYPE.GROUP_N_POSITION -> {
                applyGroupsAndPositions(
                    PRIMARY,
                    state.targetGroups,
                    state.targetPositions
                )
                wrappedContext.getString(R.string.labelGroupAndPosition)
            }
            TARGET_TYPE.WORKPLACE_ALL_USER -> ""
            TARGET_TYPE.SOME_WORKPLACE -> {
                setWorkplaces(state.targetWorkplaces)
                wrappedContext.getString(R.string.labelSomeWorkplaces)
            }
            TARGET_TYPE.ALL_WORKPLACE -> wrappedContext.getString(R.string.labelAllWorkplaces)
            else -> ""
        }

        // The writer side only has labels for GROUP_N_POSITION and WORKPLACE_ALL_USER; any other
        // writer type yields an empty subtitle and leaves the secondary widgets as they were.
        subtitleText.value = when (state.workplaceWriterType.value) {
            TARGET_TYPE.GROUP_N_POSITION -> {
                applyGroupsAndPositions(
                    SECONDARY,
                    state.writerGroups,
                    state.writerPositions
                )
                wrappedContext.getString(R.string.labelGroupAndPosition)
            }
            TARGET_TYPE.WORKPLACE_ALL_USER -> wrappedContext.getString(R.string.labelWorkplaceAllUsers)
            else -> ""
        }

        updateSelectedUser(state.confirmers)

    }

    /**
     * Called when the writer type changes. Switching to WORKPLACE_ALL_USER drops any writer groups
     * and positions from the form and blanks the secondary widgets. Switching to GROUP_N_POSITION
     * keeps earlier writer selections and only changes the subtitle.
     */
    fun workplaceWriterTypeListener(type: TARGET_TYPE) {
        state.workplaceWriterType.value = type
        when (type) {
            TARGET_TYPE.GROUP_N_POSITION -> {
                subtitleText.value = wrappedContext.getString(R.string.labelGroupAndPosition)
            }
            TARGET_TYPE.WORKPLACE_ALL_USER -> {
                subtitleText.value = wrappedContext.getString(R.string.labelWorkplaceAllUsers)
                state.writerPositions = null
                state.writerGroups = null
                clearSecondary()
            }
            else -> {}
        }
        updateSubmitEnabled()
    }

    /**
     * A manager starts with every user as target; any other role starts with group-and-position
     * targeting. Both start with employees as assignable.
     */
    fun startNewTodo() {
        if (Account.isManagerRole()) {
            startTodoRequest(REQUEST_TYPE.NEW, TARGET_TYPE.ALL_USER, ASSIGN_TARGET_TYPE.EMPLOYEE)
        } else {
            startTodoRequest(REQUEST_TYPE.NEW, TARGET_TYPE.GROUP_N_POSITION, ASSIGN_TARGET_TYPE.EMPLOYEE)
        }

    }


    /**
     * Does nothing until the parent reports the step restored, so partial loading cannot enable
     * submit. Once restored, submit is enabled only when the form validates and differs from the
     * parent's `basicInfo`, so an unchanged form stays disabled.
     */
    fun updateSubmitEnabled() {
        if (parentViewModel.stepRestoredLive.value == true) {
            submitEnabledData.value = state.isValid() && state != parentViewModel.basicInfo
        }
    }

    /**
     * Resets only the SECONDARY widgets; the writer lists in `state` are not touched here.
     */
    fun clearSecondary() {
        secondaryIcon.value = null
        secondaryName.value = null
        secondaryHasGroups.value = false
        secondaryHasPositions.value = false
        secondaryPositionName.value = null
    }

    fun setConfirmer(confirmer: ArrayList<UserLegacy>) {
        state.confirmers = confirmer
        updateSelectedUser(confirmer)
        updateSubmitEnabled()
    }

    /**
     * Builds the confirmer label. With three confirmers it shows "FirstName +2" with "+2" styled
     * via `countHighlight`; with one it shows the plain name. A null or empty list clears both the
     * label and `confirmer`.
     */
    fun updateSelectedUser(confirmers: ArrayList<UserLegacy>?) {
        if (confirmers.isNullOrEmpty()) {
            selectedUserLabel.value = null
            confirmer.value = null
        } else {
            selectedUserLabel.value = if (confirmers.size > 1) {
                AppUtils.applyTypeface(
                    "${confirmers[0].Name} +${confirmers.size - 1}",
                    "+${confirmers.size - 1}",
                    wrappedContext.getString(R.string.countHighlight)
                )
            } else {
                confirmers[0].Name
            }
            confirmer.value = confirmers[0]
        }

    }

    /**
     * The work path is checked first, so when both work and template are restored, the work branch
     * is taken. When neither flag is true, nothing is logged or sent.
     */
    fun onEditClick() {
        @Suppress("IfThenToElvis")
        if (parentViewModel.workRestoredLive.value == true) {
            TodoTracker.log(Action.EditChild, SubAction.BasicSet)
            updateWork()
        } else if (parentViewModel.templateRestoredLive.value == true) {
            TodoTracker.log(Action.EditParent, SubAction.BasicSet)
            refreshEvent.clear()
        }
    }

    /**
     * Any non-null primary name selects the default offset from `Dimens`; a null name gives 0.
     */
    fun updateAlarmOffset() {
        if (primaryName.value == null) {
            alarmOffset.value = 0
        } else {
            alarmOffset.value = Dimens.Defaults.offset()
        }
    }

    /**
     * The raw string is stored in the form, and the view flag is derived from it through
     * `AppUtils.isStringOne`; `setFeedback` and `setMultiple` follow the same pattern.
     */
    fun setAlarm(alarm: String) {
        state.workEndPush.value = alarm
        alarmText.value = AppUtils.isStringOne(alarm)
        updateSubmitEnabled()
    }

    fun setFeedback(feedback: String) {
        state.confirm.value = feedback
        feedbackText.value = AppUtils.isStringOne(feedback)
        updateSubmitEnabled()
    }

    fun setMultiple(multiple: String) {
        state.multiWrite.value = multiple
        multipleText.value = AppUtils.isStringOne(multiple)
        updateSubmitEnabled()
    }


    /**
     * Sends the whole form as the basic setting of the parent's work, and silently does nothing if
     * no work is loaded. `mutableFourth` is raised before the call and lowered on success or
     * error.
     */
    fun updateWork() {
        parentViewModel.work?.let { work ->
            mutableFourth.value = Event(true)
            useCaseHandler.execute(
                updateTodoWorkBasicSetting,
                UpdateTodoWorkBasicSetting.RequestValues(work.workId, state),
                object : UseCase.UseCaseCallback<UpdateTodoWorkBasicSetting.ResponseValue> {
                    // On a non-null response, the work is marked loaded and submit is disabled
                    // until the form is edited again.
                    override fun onSuccess(response: UpdateTodoWorkBasicSetting.ResponseValue?) {
                        response?.let {
                            mutableThird.value =
                                Event(wrappedContext.getString(R.string.messageSaved))
                            mutableFourth.value = Event(false)
                            parentViewModel.workLoaded = true
                            submitEnabledData.value = false
                        }
                    }

                    // The failure text is the saved-failed string plus the use case message, for
                    // example "<saveFailed> : timeout".
                    override fun onError(message: String) {
                        mutableFourth.value = Event(false)
                        mutableThird.value =
                            Event("${wrappedContext.getString(R.string.messageSaveFailed)} : $message")
                    }
                })
        }
    }

    /**
     * Template counterpart of `updateWork`; it saves under `tmplId` and sets `templateLoaded` on
     * success.
     */
    fun updateTemplate() {
        parentViewModel.template?.let { template ->
            mutableFourth.value = Event(true)
            useCaseHandler.execute(
                updateTodoTemplateBasicSetting,
                UpdateTodoTemplateBasicSetting.RequestValues(template.tmplId, state),
                object : UseCase.UseCaseCallback<UpdateTodoTemplateBasicSetting.ResponseValue> {
                    override fun onSuccess(response: UpdateTodoTemplateBasicSetting.ResponseValue?) {
                        response?.let {
                            mutableThird.value =
                                Event(wrappedContext.getString(R.string.messageSaved))
                            mutableFourth.value = Event(false)
                            parentViewModel.templateLoaded = true
                            submitEnabledData.value = false
                        }
                    }

                    override fun onError(message: String) {
                        mutableFourth.value = Event(false)
                        mutableThird.value =
                            Event("${wrappedContext.getString(R.string.messageSaveFailed)} : $message")
                    }
                })
        }
    }

    /**
     * Asks the view to open the picker that matches the current target type, seeding it with the
     * current selection where one exists. Other target types emit nothing.
     */
    fun onTargetSelected() {
        when (state.targetType.value) {
            TARGET_TYPE.SOME_USER -> userEvent.value = state.targetUsers
            TARGET_TYPE.GROUP_N_POSITION -> groupPositionEvent.clear()
            TARGET_TYPE.SOME_WORKPLACE -> workplaceEvent.value = state.targetWorkplaces
            else -> {}
        }
    }

    /**
     * Replaces the target users in the form and shows the first user, plus a highlighted count of
     * the rest. A null or empty list clears the primary name, which in turn makes
     * `updateAlarmOffset` return 0.
     */
    fun setSelectedUsers(targetUsers: ArrayList<UserLegacy>?) {
        state.targetUsers = targetUsers
        if (targetUsers.isNullOrEmpty()) {
            selectedUser.value = null
            primaryName.value = null
        } else {
            primaryName.value = if (targetUsers.size > 1) {
                AppUtils.applyTypeface(
                    "${targetUsers[0].Name} +${targetUsers.size - 1}",
                    "+${targetUsers.size - 1}",
                    wrappedContext.getString(R.string.countHighlight)
                )
            } else {
                targetUsers[0].Name
            }
            selectedUser.value = targetUsers[0]
        }
        updateAlarmOffset()
        updateSubmitEnabled()
    }

    /**
     * Resets the form to a new target and assign type. Only REQUEST_TYPE.NEW also clears the
     * writer side and picks the writer type from the account role, so other actions keep the
     * existing writer choice. The target-side lists and primary widgets are cleared for every
     * action before the new labels are set.
     */
    fun startTodoRequest(
        action: REQUEST_TYPE,
        targetType: TARGET_TYPE,
        assignTargetType: ASSIGN_TARGET_TYPE
    ) {
        if (action == REQUEST_TYPE.NEW) {
            clearSecondary()
            clearUsers()
            state.workplaceWriterType.value =
                if (Account.isManagerRole()) TARGET_TYPE.WORKPLACE_ALL_USER else TARGET_TYPE.GROUP_N_POSITION
        }
        resetSelections()
        clearGroupsAndPositions()
        state.targetType.value = targetType
        state.assignTargetType.value = assignTargetType

        headerText.value = when (targetType) {
            TARGET_TYPE.ALL_USER -> {
                wrappedContext.getString(R.string.labelAllUsers)
            }
            TARGET_TYPE.GROUP_N_POSITION -> wrappedContext.getString(R.string.labelGroupAndPosition)
            TARGET_TYPE.SOME_USER -> wrappedContext.getString(R.string.labelSomeUsers)
            TARGET_TYPE.ALL_WORKPLACE -> {
                wrappedContext.getString(R.string.labelAllWorkplaces)
            }
            TARGET_TYPE.SOME_WORKPLACE -> wrappedContext.getString(R.string.labelSomeWorkplaces)
            else -> ""
        }

        // After a NEW request the writer lists are null, so for GROUP_N_POSITION the secondary
        // group flag is set true while the icon and names are cleared.
        subtitleText.value = when (state.workplaceWriterType.value) {
            TARGET_TYPE.GROUP_N_POSITION -> {
                applyGroupsAndPositions(
                    SECONDARY,
                    state.writerGroups,
                    state.writerPositions
                )
                wrappedContext.getString(R.string.labelGroupAndPosition)
            }
            TARGET_TYPE.WORKPLACE_ALL_USER -> wrappedContext.getString(R.string.labelWorkplaceAllUsers)
            else -> ""
        }
        // `employeeAssignable` is true only when the assign target type is EMPLOYEE.
        employeeAssignable.value = assignTargetType == ASSIGN_TARGET_TYPE.EMPLOYEE
        updateSubmitEnabled()
        updateAlarmOffset()
    }

    /**
     * Despite the name, this also drops target users and target workplaces, so every target-side
     * selection is cleared.
     */
    fun clearGroupsAndPositions() {
        state.targetGroups = null
        state.targetPositions = null
        state.targetUsers = null
        state.targetWorkplaces = null
    }

    /**
     * Clears the writer groups and positions in the form, not any user list.
     */
    fun clearUsers() {
        state.writerGroups = null
        state.writerPositions = null
    }

    /**
     * Clears only the PRIMARY widgets and `selectedUser`; the target lists in `state` are cleared
     * separately by `clearGroupsAndPositions`.
     */
    fun resetSelections() {
        selectedUser.value = null
        primaryIcon.value = null
        primaryName.value = null
        primaryHasGroups.value = false
        primaryHasPositions.value = false
        primaryPositionName.value = null
    }

    /**
     * Only the manager role can open the assign-target picker; if the writer type is null, nothing
     * is emitted.
     */
    fun selectAssignTarget() {
        if (Account.isManagerRole()) {
            state.workplaceWriterType.value?.let { type ->
                assignTypeEvent.value = type
            }
        }
    }

    fun showDialog(type: InfoDialog.DIALOG_TYPE) {
        dialogEvent.value = type
    }

    /**
     * Requests a group save only while the writer type is GROUP_N_POSITION.
     */
    fun saveGroupSelection() {
        when (state.workplaceWriterType.value) {
            TARGET_TYPE.GROUP_N_POSITION -> groupSaveEvent.clear()
            else -> {}
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setWorkplaces(targetWorkplaces: java.util.ArrayList<WorkplaceLegacy>?) {
        state.targetWorkplaces = targetWorkplaces
        if (targetWorkplaces.isNullOrEmpty()) {
            primaryIcon.value = null
            primaryName.value = null
        } else {
            primaryName.value = if (targetWorkplaces.size > 1) {
                AppUtils.applyTypeface(
                    "${targetWorkplaces[0].WORKPLACE_NAME} +${targetWorkplaces.size - 1}",
                    "+${targetWorkplaces.size - 1}",
                    wrappedContext.getString(R.string.countHighlight)
                )
            } else {
                targetWorkplaces[0].WORKPLACE_NAME
            }
            primaryIcon.value = ContextCompat.getDrawable(wrappedContext, R.drawable.iconWorkplace)
        }
        updateAlarmOffset()
        updateSubmitEnabled()
    }

    /**
     * Emits the confirmer list as it stands, which may be null.
     */
    fun emitStatus() {
        statusEvent.value = state.confirmers
    }

    /**
     * `index` must be PRIMARY or SECONDARY; any other value throws on the first array access,
     * before the form is touched. The arrays pair each index with its LiveData, so one body serves
     * both sides.
     */
    @Suppress("UNCHECKED_CAST")
    fun applyGroupsAndPositions(
        index: Int,
        groups: ArrayList<GroupData>?,
        positions: ArrayList<PositionData>?
    ) {

        val hasGroupValues =
            arrayOf(primaryHasGroups, secondaryHasGroups)

        val groupsValues =
            arrayOf(state.targetGroups, state.writerGroups)

        val positionsValues =
            arrayOf(state.targetPositions, state.writerPositions)

        val iconValues =
            arrayOf(primaryIcon, secondaryIcon)

        val nameValues =
            arrayOf(primaryName, secondaryName)

        val hasPositionValues =
            arrayOf(primaryHasPositions, secondaryHasPositions)

        val positionNameValues =
            arrayOf(primaryPositionName, secondaryPositionName)

        // The has-groups flag becomes true even when `groups` is null.
        hasGroupValues[index].value = true
        when (index) {
            PRIMARY -> {
                state.targetGroups = groups
                state.targetPositions = positions
            }
            SECONDARY -> {
                state.writerGroups = groups
                state.writerPositions = positions
            }
        }


        // Group display rules: null clears the icon and name; an empty list shows the group icon
        // with the empty-selection label; a non-empty list shows "FirstGroup +N".
        // `updateAlarmOffset` follows each case because it depends on the primary name.
        if (groups != null) {
            if (groups.size > 0) {
                iconValues[index].value =
                    ContextCompat.getDrawable(wrappedContext, R.drawable.iconGroup)
                nameValues[index].value =
                    if (groups.size > 1) {
                        AppUtils.applyTypeface(
                            "${groups[0].GROUP_NAME} +${groups.size - 1}",
                            "+${groups.size - 1}",
                            wrappedContext.getString(R.string.countHighlight)
                        )
                    } else {
                        groups[0].GROUP_NAME
                    }
                updateAlarmOffset()
            } else {
                iconValues[index].value =
                    ContextCompat.getDrawable(wrappedContext, R.drawable.iconGroup)
                nameValues[index].value = wrappedContext.getString(R.string.labelEmptySelection)
                updateAlarmOffset()
            }
        } else {
            iconValues[index].value = null
            nameValues[index].value = null
            updateAlarmOffset()
        }

        // Position display rules: null hides positions; an empty list still sets the flag true but
        // shows the empty-selection label; two positions show "FirstName +1".
        if (positions != null) {
            if (positions.size > 0) {
                hasPositionValues[index].value = true
                positionNameValues[index].value =
                    if (positions.size > 1) {
                        AppUtils.applyTypeface(
                            "${positions[0].name} +${positions.size - 1}",
                            "+${positions.size - 1}",
                            wrappedContext.getString(R.string.countHighlight)
                        )
                    } else {
                        positions[0].name
                    }
            } else {
                hasPositionValues[index].value = true
                positionNameValues[index].value = wrappedContext.getString(R.string.labelEmptySelection)
            }
        } else {
            hasPositionValues[index].value = false
            positionNameValues[index].value = null
        }

        updateSubmitEnabled()

    }

    /**
     * Emits nothing when the target type is null.
     */
    fun emitTargetType() {
        state.targetType.value?.let { type ->
            targetTypeEvent.value = type
        }
    }

    /**
     * Index values used by `applyGroupsAndPositions` to choose the target side (0) or the writer
     * side (1).
     */
    companion object {
        const val PRIMARY = 0
        const val SECONDARY = 1
    }
}
