package me.obteno.io.architecture.todo.leader.create

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import session.UserSession
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import layout.LayoutConfig
import util.WorkplaceUtils
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoTemplateBasicSetting
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoWorkBasicSetting
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.util.TodoSettingState
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.G.TODO.ASSIGN_TARGET_TYPE
import me.obteno.io.data.G.TODO.REQUEST_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.net.data.GroupData
import me.obteno.io.placeinfo.data.FilterData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy

/**
 * Hilt passes the application Context to the constructor and fills the two lateinit use cases by
 * field injection after construction, so they can be used from onInit onward but not during
 * construction.
 */
@HiltViewModel
class TodoCreateBasicSettingViewModel @Inject constructor(
    @ApplicationContext context : Context
) : TodoBaseViewModel(context) {
    /**
     * Only saveWork uses this use case, to persist the basic setting of an existing work by its
     * workId.
     */
    @Inject
    lateinit var updateTodoWorkBasicSetting: UpdateTodoWorkBasicSetting
    /**
     * Only saveTemplate uses this use case, keyed by the template's tmplId.
     */
    @Inject
    lateinit var updateTodoTemplateBasicSetting: UpdateTodoTemplateBasicSetting
    /**
     * Written by updateSaveEnabled while in edit mode, and reset to false after a successful save
     * until the next change.
     */
    private val saveEnabled = MutableLiveData<Boolean>()
    val saveEnabledLive:LiveData<Boolean> = saveEnabled
    /**
     * Fired by save() only while creating; what happens next is left to the observer.
     */
    private val saveEvent = SingleLiveEvent<Unit>()
    val saveEventLive:LiveData<Unit> = saveEvent
    private val targetTypeLabel = MutableLiveData<String>()
    val targetTypeLabelLive:LiveData<String> = targetTypeLabel
    /**
     * Holds the first user of a SOME_USER list, and null when that list is null or empty.
     */
    val selectedUser = MutableLiveData<UserLegacy>()
    val selectedUserLive :LiveData<UserLegacy> = selectedUser
    /**
     * Icon for the main target caption: the group icon from updateGroupSelection(0, ...), the
     * office icon from setWorkplaces, or null when nothing is selected.
     */
    private val workplaceIconData = MutableLiveData<Drawable?>().apply { value = null }
    val workplaceIcon:LiveData<Drawable?> = workplaceIconData
    private val filterSelected = MutableLiveData<Boolean>().apply { value = false }
    val filterSelectedLive:LiveData<Boolean> = filterSelected
    private val groupSelected = MutableLiveData<Boolean>().apply { value = false }
    val groupSelectedLive:LiveData<Boolean> = groupSelected
    /**
     * Caption of the main target, shared by groups, users and workplaces; updateMaxConfirmerCount
     * decides from whether this is null.
     */
    val selectedTargetName = MutableLiveData<CharSequence?>()
    val selectedTargetNameLive:LiveData<CharSequence?> = selectedTargetName
    val groupNameText = MutableLiveData<CharSequence?>()
    val groupNameTextLive:LiveData<CharSequence?> = groupNameText
    /**
     * Either 0 or LayoutConfig.MULTIPLE_TARGET_MAX_CONFIRMER, as set by updateMaxConfirmerCount.
     */
    val maxConfirmerCount = MutableLiveData<Int>()
    val maxConfirmerCountLive:LiveData<Int> = maxConfirmerCount
    val subTargetLabel = MutableLiveData<String>()
    val subTargetLabelLive:LiveData<String> = subTargetLabel
    val groupIcon = MutableLiveData<Drawable?>().apply { value = null }
    val groupIconLive:LiveData<Drawable?> = groupIcon
    /**
     * These sub-target flags are the index-1 counterparts of filterSelected and groupSelected in
     * updateGroupSelection.
     */
    private val positionFilterSet = MutableLiveData<Boolean>().apply { value = false }
    val positionFilterSetLive:LiveData<Boolean> = positionFilterSet
    private val positionSelected = MutableLiveData<Boolean>().apply { value = false }
    val positionSelectedLive:LiveData<Boolean> = positionSelected
    private val groupNameCaption = MutableLiveData<CharSequence?>()
    val groupNameCaptionLive:LiveData<CharSequence?> = groupNameCaption
    private val positionNameText = MutableLiveData<CharSequence?>()
    val positionNameTextLive:LiveData<CharSequence?> = positionNameText
    /**
     * UserSession.canTargetAllUsers() is read once when the view model is built, while
     * resetTarget, publishTargetType and initTargetSettings query it again on each call.
     */
    private val allowAllUsers = MutableLiveData<Boolean>().apply { value = UserSession.canTargetAllUsers() }
    val allowAllUsersLive:LiveData<Boolean> = allowAllUsers
    val confirmerName = MutableLiveData<CharSequence?>()
    val confirmerNameLive:LiveData<CharSequence?> = confirmerName
    val confirmer = MutableLiveData<UserLegacy?>()
    val confirmerLive:LiveData<UserLegacy?> = confirmer
    /**
     * Carries the current main target type to the view; publishTargetTypeEvent sends it.
     */
    val targetTypeEvent = SingleLiveEvent<TARGET_TYPE>()
    val targetTypeEventLive:LiveData<TARGET_TYPE> = targetTypeEvent
    /**
     * Carries the current sub-target type; it is only sent when the user may target all users.
     */
    val targetTypeSelected = SingleLiveEvent<TARGET_TYPE>()
    val targetTypeSelectedLive:LiveData<TARGET_TYPE> = targetTypeSelected
    val groupSelectionEvent = SingleLiveEvent<Unit>()
    val groupSelectionEventLive:LiveData<Unit> = groupSelectionEvent
    val groupClearEvent = SingleLiveEvent<Unit>()
    val groupClearEventLive:LiveData<Unit> = groupClearEvent
    val userSelectionEvent = SingleLiveEvent<ArrayList<UserLegacy>>()
    val userSelectionEventLive:LiveData<ArrayList<UserLegacy>> = userSelectionEvent
    val workplaceSelectionEvent = SingleLiveEvent<ArrayList<WorkplaceLegacy>?>()
    val workplaceSelectionEventLive:LiveData<ArrayList<WorkplaceLegacy>?> = workplaceSelectionEvent
    val confirmerSelectionEvent = SingleLiveEvent<ArrayList<UserLegacy>>()
    val confirmerSelectionEventLive:LiveData<ArrayList<UserLegacy>> = confirmerSelectionEvent
    val dialogEvent = SingleLiveEvent<InfoDialog.DIALOG_TYPE>()
    val dialogEventLive:LiveData<InfoDialog.DIALOG_TYPE> = dialogEvent
    /**
     * True only when the assign target type passed to initTargetSettings is EMPLOYEE.
     */
    val employeeTargetFlag = MutableLiveData<Boolean>().apply { value = true }
    val employeeTargetFlagLive:LiveData<Boolean> = employeeTargetFlag
    /**
     * Holds WorkplaceUtils.isValidText of the last text given to setMultipleFeedback.
     */
    val multipleFeedbackText = MutableLiveData<Boolean>().apply{
        value = false
    }
    val multipleFeedbackTextLive:LiveData<Boolean> = multipleFeedbackText
    /**
     * Holds WorkplaceUtils.isValidText of the last text given to setFeedback.
     */
    val feedbackText = MutableLiveData<Boolean>().apply{ value = false }
    val feedbackTextLive:LiveData<Boolean> = feedbackText
    /**
     * Resolved on first access and kept for the view model's life, so settingObj must already hold
     * its basic setting by then. Every setter mutates this same instance, and updateSaveEnabled
     * compares it against settingObj.savedBasicSetting().
     */
    val basicSettingItem: TodoSettingState by lazy { settingObj.basicSetting() }
    /**
     * The bundle is ignored; the screen is rebuilt only from the stored model.
     */
    override fun onInit(bundle: Bundle?) {
        updateTargetLabels()
    }
    override fun onRefresh() = updateTargetLabels()
    /**
     * Rebuilds every label from the model. For list-based target types it feeds the stored lists
     * back through the matching setter, which writes them into the model again, refreshes captions
     * and recomputes the save and confirmer state. For example, a SOME_WORKPLACE target with two
     * stored workplaces goes through setWorkplaces and gets a "first +1" caption.
     */
    private fun updateTargetLabels() {
        targetTypeLabel.value = when (basicSettingItem.targetType().value) {
            TARGET_TYPE.ALL_USER -> context.getString(R.string.all_staff_in_company)
            TARGET_TYPE.GROUP_N_POSITION -> {
                // Index 0 routes the main target's groups and filters to the main-target display
                // fields.
                updateGroupSelection(0, basicSettingItem.targetGroups(), basicSettingItem.targetFilters())
                context.getString(R.string.specific_group_position)
            }

            TARGET_TYPE.SOME_USER -> {
                setSomeUsers(basicSettingItem.targetUsers())
                context.getString(R.string.specific_user)
            }

            TARGET_TYPE.ALL_WORKPLACE -> context.getString(R.string.all_workplace_in_company)
            TARGET_TYPE.SOME_WORKPLACE -> {
                setWorkplaces(basicSettingItem.targetWorkplaces())
                context.getString(R.string.specific_workplace)
            }
            else -> ""
        }
        // The sub target has only two handled types; any other value, including null, gives an
        // empty label.
        subTargetLabel.value = when (basicSettingItem.subTargetType().value) {
            TARGET_TYPE.GROUP_N_POSITION -> {
                updateGroupSelection(1, basicSettingItem.subTargetGroups(), basicSettingItem.subTargetFilters())
                context.getString(R.string.specific_group_position)
            }

            TARGET_TYPE.WORKPLACE_ALL_USER -> context.getString(R.string.all_staff_in_workplace)
            else -> ""
        }
        // Confirmer captions are rebuilt from the model without changing it.
        showConfirmerName(basicSettingItem.confirmers())
    }
    /**
     * Starts a fresh target choice, using ALL_USER for users allowed to target everyone and
     * GROUP_N_POSITION otherwise, and always assigns to employees.
     */
    fun resetTarget() = if (UserSession.canTargetAllUsers()) {
        initTargetSettings(REQUEST_TYPE.NEW, TARGET_TYPE.ALL_USER, ASSIGN_TARGET_TYPE.EMPLOYEE)
    } else {
        initTargetSettings(REQUEST_TYPE.NEW, TARGET_TYPE.GROUP_N_POSITION, ASSIGN_TARGET_TYPE.EMPLOYEE)
    }
    /**
     * Asks the view to clear its group selection only when the sub target is GROUP_N_POSITION; for
     * a null or other sub target nothing happens.
     */
    fun clearGroupSelection() {
        basicSettingItem.subTargetType().value?.let {
            when (it) {
                TARGET_TYPE.GROUP_N_POSITION -> groupClearEvent.call()
                else -> {
                }
            }
        }
    }
    /**
     * Users without all-user permission never receive the sub-target selection event.
     */
    fun publishTargetType() {
        if (UserSession.canTargetAllUsers()) {
            basicSettingItem.subTargetType().value?.let { targetTypeSelected.value = it }
        }
    }
    fun showDialog(type: InfoDialog.DIALOG_TYPE) {
        dialogEvent.value = type
    }
    /**
     * Hands the view the model's current confirmer list so the picker can preselect it.
     */
    fun publishConfirmer() {
        confirmerSelectionEvent.value = basicSettingItem.confirmers()
    }
    /**
     * Asks the view to open the picker that matches the main target type, passing the current
     * users or workplaces. Group selection sends no data, and other types send nothing.
     */
    fun refreshTargetDetails() {
        basicSettingItem.targetType().value?.let {
            when (it) {
                TARGET_TYPE.GROUP_N_POSITION -> groupSelectionEvent.call()
                TARGET_TYPE.SOME_USER -> userSelectionEvent.value = basicSettingItem.targetUsers()
                TARGET_TYPE.SOME_WORKPLACE -> workplaceSelectionEvent.value = basicSettingItem.targetWorkplaces()
                else -> {
                }
            }
        }
    }
    fun publishTargetTypeEvent() {
        basicSettingItem.targetType().value?.let { targetTypeEvent.value = it }
    }
    /**
     * A null caption (nothing chosen, or a type with no list such as ALL_USER) gives 0, and any
     * caption gives the multiple-target maximum. For example, clearing the workplaces nulls the
     * caption, so the count drops to 0.
     */
    fun updateMaxConfirmerCount() {
        val sinaleTarget = selectedTargetName.value == null
        if (sinaleTarget) {
            maxConfirmerCount.value = 0
        } else if (sinaleTarget.not()) {
            maxConfirmerCount.value = LayoutConfig.MULTIPLE_TARGET_MAX_CONFIRMER
        }
    }
    /**
     * The model is updated first so that updateSaveEnabled compares the new confirmers against the
     * saved setting.
     */
    fun setConfirmers(confirmer: ArrayList<UserLegacy>) {
        basicSettingItem.updateConfirmers(confirmer)
        showConfirmerName(confirmer)
        updateSaveEnabled()
    }
    /**
     * For several confirmers, the caption is the first name plus the count of the rest, with that
     * suffix handed to WorkplaceUtils.boldSuffix and the bold typeface string. For example, three
     * confirmers A, B, C give "A +2" with suffix "+2". An empty list clears both the caption and
     * confirmer.
     */
    private fun showConfirmerName(list: ArrayList<UserLegacy>){
        if (list.isEmpty().not()) {
            confirmerName.value = if (list.size > 1) {
                WorkplaceUtils.boldSuffix(
                    "${list[0].Name} +${list.size - 1}", "+" + (list.size - 1),
                    context.getString(R.string.io_typeface_bold)
                )
            } else {
                list[0].Name
            }
            // Only the first confirmer is exposed individually.
            confirmer.value = list[0]
        } else {
            confirmerName.value = null
            confirmer.value = null
        }
    }
    /**
     * Sets the sub target, not the main one, and updates its label.
     */
    fun setTargetType(targetType: TARGET_TYPE) {
        basicSettingItem.subTargetType().value = targetType
        when (targetType) {
            TARGET_TYPE.GROUP_N_POSITION -> {
                subTargetLabel.value = context.getString(R.string.specific_group_position)
            }
            TARGET_TYPE.WORKPLACE_ALL_USER -> {
                subTargetLabel.value = context.getString(R.string.all_staff_in_workplace)
                // Choosing WORKPLACE_ALL_USER drops any sub-target groups and filters from the
                // model and from the display, so that they are not saved with it.
                basicSettingItem.updateSubTargetFilters(null)
                basicSettingItem.updateSubTargetGroups(null)
                clearGroupSelectionState()
            }
            else -> {
            }
        }
        updateSaveEnabled()
    }
    /**
     * The raw text is stored even when it fails isValidText; the flag only reports validity.
     */
    fun setFeedback(feedback: String) {
        basicSettingItem.feedback().value = feedback
        feedbackText.value = WorkplaceUtils.isValidText(feedback)
        updateSaveEnabled()
    }
    /**
     * Outside edit mode this does nothing and saveEnabled keeps its last value. In edit mode save
     * is allowed only when the model is valid and differs, by equality, from the saved copy.
     */
    fun updateSaveEnabled() = if (settingObj.editMode().value == true){
        saveEnabled.value = basicSettingItem.isValid() && basicSettingItem != settingObj.savedBasicSetting()
    }else{
    }
    // typeIndex 0 updates the main target, 1 the sub target
    fun updateGroupSelection(typeIndex: Int, targetList: ArrayList<GroupData>?, filterList: ArrayList<FilterData>?) {
        // Each array is indexed by typeIndex: slot 0 holds the main-target LiveData and slot 1 the
        // sub-target LiveData. Any other index throws ArrayIndexOutOfBoundsException on the next
        // line.
        val selectedArray = arrayOf(groupSelected, positionSelected)
        val oldGroup = basicSettingItem.targetGroups()
        val oldPosition = basicSettingItem.subTargetGroups()
        val oldGroupFilter = basicSettingItem.targetFilters()
        val oldPositionFilter = basicSettingItem.subTargetFilters()
        val workplaceIconArray = arrayOf(workplaceIconData, groupIcon)
        val targetNameArray = arrayOf(selectedTargetName, groupNameCaption)
        val filterArray = arrayOf(filterSelected, positionFilterSet)
        val filterNameArray = arrayOf(groupNameText, positionNameText)
        // The selection flag is true only for a non-null, non-empty group list.
        selectedArray[typeIndex].value = !(targetList == null || targetList.isEmpty())
        // The lists are stored as given, null included, before the display is derived from them.
        when (typeIndex) {
            0 -> {
                basicSettingItem.updateTargetGroups(targetList)
                basicSettingItem.updateTargetFilters(filterList)
            }
            1 -> {
                basicSettingItem.updateSubTargetGroups(targetList)
                basicSettingItem.updateSubTargetFilters(filterList)
            }
        }
        // There are three caption states. A non-empty list shows the group icon and a "first +N"
        // caption, for example "G1 +2" for three groups. An empty list shows the icon with the
        // cs_total text. A null list clears both the icon and the caption.
        targetList?.let {
            if (targetList.isNotEmpty()) {
                workplaceIconArray[typeIndex].value = ContextCompat.getDrawable(context, R.drawable.svg_icon_group_mini_bk)
                targetNameArray[typeIndex].value = if (targetList.size > 1) {
                    val text = "${targetList[0].GROUP_NAME} +${targetList.size - 1}"
                    WorkplaceUtils.boldSuffix(text, "+" + (targetList.size - 1),
                        context.getString(R.string.io_typeface_bold))
                } else targetList[0].GROUP_NAME
                updateMaxConfirmerCount()
            } else {
                workplaceIconArray[typeIndex].value = ContextCompat.getDrawable(context, R.drawable.svg_icon_group_mini_bk)
                targetNameArray[typeIndex].value = context.getString(R.string.cs_total)
            }
        } ?: run{
            workplaceIconArray[typeIndex].value = null
            targetNameArray[typeIndex].value = null
        }
        // A non-null filter list always sets the filter flag, even when it is empty, in which case
        // the caption is the cs_total text. Only a null list turns the flag off and clears the
        // caption.
        filterList?.let {
            if (filterList.isNotEmpty()) {
                filterArray[typeIndex].value = true
                filterNameArray[typeIndex].value = if (filterList.size > 1) {
                    WorkplaceUtils.boldSuffix("${filterList[0].name} +${filterList.size - 1}",
                        "+" + (filterList.size - 1), context.getString(R.string.io_typeface_bold))
                } else filterList[0].name
            } else {
                filterArray[typeIndex].value = true
                filterNameArray[typeIndex].value = context.getString(R.string.cs_total)
            }
        } ?: run {
            filterArray[typeIndex].value = false
            filterNameArray[typeIndex].value = null
        }
        // Runs last so the check sees the lists stored above.
        updateSaveEnabled()
    }
    /**
     * Resets only the main-target display fields. The model and the sub-target display are left
     * untouched, so callers pair this with clearTargetSelections.
     */
    fun clearSelection() {
        selectedUser.value = null
        workplaceIconData.value = null
        selectedTargetName.value = null
        groupSelected.value = false
        filterSelected.value = false
        groupNameText.value = null
    }
    /**
     * The raw text is stored as given, and the flag holds its validity.
     */
    fun setMultipleFeedback(multiple: String) {
        basicSettingItem.multipleFeedback().value = multiple
        multipleFeedbackText.value = WorkplaceUtils.isValidText(multiple)
        updateSaveEnabled()
    }
    /**
     * Nulls every main-target list in the model without touching LiveData or recomputing save
     * state.
     */
    fun clearTargetSelections() {
        basicSettingItem.updateTargetGroups(null)
        basicSettingItem.updateTargetFilters(null)
        basicSettingItem.updateTargetUsers(null)
        basicSettingItem.updateTargetWorkplaces(null)
    }
    /**
     * Mirrors setSomeUsers for workplaces and uses the office icon. Null and empty lists both
     * clear the icon and the caption.
     */
    fun setWorkplaces(workplaceList: ArrayList<WorkplaceLegacy>?) {
        basicSettingItem.updateTargetWorkplaces(workplaceList)
        workplaceList?.let {
            if (workplaceList.isNotEmpty()) {
                selectedTargetName.value = if (workplaceList.size > 1) {
                    WorkplaceUtils.boldSuffix(
                        "${workplaceList[0].WORKPLACE_NAME} +${workplaceList.size - 1}", "+" + (workplaceList.size - 1),
                        context.getString(R.string.io_typeface_bold)
                    )
                } else workplaceList[0].WORKPLACE_NAME
                workplaceIconData.value = ContextCompat.getDrawable(context, R.drawable.svg_icon_office_mini_bk)
            } else {
                workplaceIconData.value = null
                selectedTargetName.value = null
            }
        } ?: run {
            workplaceIconData.value = null
            selectedTargetName.value = null
        }
        // The caption has just changed, so the confirmer limit and save state are recomputed in
        // that order.
        updateMaxConfirmerCount()
        updateSaveEnabled()
    }
    /**
     * Clears only the model's sub-target lists; clearGroupSelectionState clears their display.
     */
    fun clearPositionFilters() {
        basicSettingItem.updateSubTargetGroups(null)
        basicSettingItem.updateSubTargetFilters(null)
    }
    /**
     * For NEW requests the sub target is also reset, to WORKPLACE_ALL_USER or GROUP_N_POSITION
     * depending on permission, together with its lists and display. The main-target display and
     * lists are always cleared before the new types are stored, so no earlier selection survives a
     * change of type.
     */
    fun initTargetSettings(action: REQUEST_TYPE, targetType: TARGET_TYPE, assignTargetType: ASSIGN_TARGET_TYPE) {
        if (action== REQUEST_TYPE.NEW) {
            clearGroupSelectionState()
            clearPositionFilters()
            basicSettingItem.subTargetType().value = if (UserSession.canTargetAllUsers()) {
                TARGET_TYPE.WORKPLACE_ALL_USER
            } else {
                TARGET_TYPE.GROUP_N_POSITION
            }
        }
        clearSelection()
        clearTargetSelections()
        basicSettingItem.targetType().value = targetType
        basicSettingItem.assignTargetType().value = assignTargetType
        targetTypeLabel.value = when (targetType) {
            TARGET_TYPE.ALL_USER -> context.getString(R.string.all_staff_in_company)
            TARGET_TYPE.GROUP_N_POSITION -> context.getString(R.string.specific_group_position)
            TARGET_TYPE.SOME_USER -> context.getString(R.string.specific_user)
            TARGET_TYPE.ALL_WORKPLACE -> context.getString(R.string.all_workplace_in_company)
            TARGET_TYPE.SOME_WORKPLACE -> context.getString(R.string.specific_workplace)
            else -> ""
        }
        subTargetLabel.value = when (basicSettingItem.subTargetType().value) {
            TARGET_TYPE.GROUP_N_POSITION -> {
                // After a NEW reset both sub lists are null, so this call clears the sub-target
                // icon, caption and flags.
                updateGroupSelection(1, basicSettingItem.subTargetGroups(), basicSettingItem.subTargetFilters())
                context.getString(R.string.specific_group_position)
            }
            TARGET_TYPE.WORKPLACE_ALL_USER -> context.getString(R.string.all_staff_in_workplace)
            else -> ""
        }
        // Any assign target type other than EMPLOYEE turns this flag off.
        employeeTargetFlag.value = assignTargetType == ASSIGN_TARGET_TYPE.EMPLOYEE
        updateSaveEnabled()
        // selectedTargetName was cleared above, so this always sets the confirmer limit to 0 here.
        updateMaxConfirmerCount()
    }
    /**
     * Resets the index-1 display fields of updateGroupSelection without touching the model.
     */
    fun clearGroupSelectionState() {
        groupIcon.value = null
        groupNameCaption.value = null
        positionSelected.value = false
        positionFilterSet.value = false
        positionNameText.value = null
    }
    /**
     * Editing a work takes precedence over creating; when neither flag is true, save does nothing.
     */
    fun save() = if (settingObj.workEditing().value == true) {
        saveWork()
    }else if (settingObj.creating().value == true) {
        saveEvent.call()
    } else{
    }
    /**
     * Does nothing when settingObj holds no template. Otherwise it sets event to true, sends the
     * whole basic setting under the template id, and handles the result in the callbacks.
     */
    fun saveTemplate() {
        settingObj.todoTemplate()?.let{
            event.value = Event(true)
            val params = UpdateTodoTemplateBasicSetting.RequestValues(it.tmplId, basicSettingItem)
            intg.execute(updateTodoTemplateBasicSetting, params,
                object : UseCase.UseCaseCallback<UpdateTodoTemplateBasicSetting.ResponseValues> {
                    override fun onSuccess(response: UpdateTodoTemplateBasicSetting.ResponseValues?) {
                        // On a non-null response the success message is posted, settingObj records
                        // the save, and the save button is disabled until a later change
                        // re-enables it.
                        response?.let {
                            message.value = Event(context.getString(R.string.msg_save_success))
                            event.value = Event(false)
                            settingObj.onTemplateSaved()
                            saveEnabled.value = false
                        }
                    }
                    // The parameter named message shadows the view-model property, so the property
                    // is reached through the qualified this reference. The server message is
                    // appended to the upload-error text.
                    override fun onError(message: String) {
                        event.value = Event(false)
                        this@TodoCreateBasicSettingViewModel.message.value =
                            Event(context.getString(R.string.field_report_error_upload) + " : $message")
                    }
                }
            )
        }
    }
    /**
     * Same flow as saveTemplate, but keyed by the work's workId and recorded through
     * settingObj.onWorkSaved().
     */
    fun saveWork() {
        settingObj.todoWork()?.let{
            event.value = Event(true)
            val params = UpdateTodoWorkBasicSetting.RequestValues(it.workId, basicSettingItem)
            intg.execute(updateTodoWorkBasicSetting, params,
                object : UseCase.UseCaseCallback<UpdateTodoWorkBasicSetting.ResponseValues> {
                    override fun onSuccess(response: UpdateTodoWorkBasicSetting.ResponseValues?) {
                        response?.let{
                            message.value = Event(context.getString(R.string.msg_save_success))
                            event.value = Event(false)
                            settingObj.onWorkSaved()
                            saveEnabled.value = false
                        }
                    }
                    override fun onError(message: String) {
                        event.value = Event(false)
                        this@TodoCreateBasicSettingViewModel.message.value =
                            Event(context.getString(R.string.field_report_error_upload) + " : $message")
                    }
                }
            )
        }
    }
    /**
     * Stores the users in the model. It then exposes the first user and a "first +N" caption, for
     * example "A +1" for two users, or clears both for a null or empty list, before recomputing
     * the confirmer limit and save state.
     */
    fun setSomeUsers(targetSomeUsers: ArrayList<UserLegacy>?) {
        basicSettingItem.updateTargetUsers(targetSomeUsers)
        targetSomeUsers?.let {
            if (targetSomeUsers.isNotEmpty()) {
                selectedTargetName.value = if (targetSomeUsers.size > 1) {
                    WorkplaceUtils.boldSuffix(
                        "${targetSomeUsers[0].Name} +${targetSomeUsers.size - 1}", "+" + (targetSomeUsers.size - 1),
                        context.getString(R.string.io_typeface_bold)
                    )
                } else targetSomeUsers[0].Name
                selectedUser.value = targetSomeUsers[0]
            } else {
                selectedUser.value = null
                selectedTargetName.value = null
            }
        } ?: run {
            selectedUser.value = null
            selectedTargetName.value = null
        }
        updateMaxConfirmerCount()
        updateSaveEnabled()
    }
}
