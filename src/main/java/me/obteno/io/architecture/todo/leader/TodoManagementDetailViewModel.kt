package me.obteno.io.architecture.todo.leader

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.common.dialog.GroupPositionDialog
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.data.todo.usecase.DeleteTodoTemplate
import me.obteno.io.architecture.data.todo.usecase.FinishTodoTemplateRepeat
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate
import me.obteno.io.architecture.kotlin.Action2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.BoxWidget
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TargetType
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.cps.R

/**
 * Implements ResultListener so that child widgets and dialogs can report clicks through onResult.
 * mutableFirst, firstEvent, useCaseHandler and context are not declared here, so they come from
 * the base class or interface.
 */
@HiltViewModel
class TodoManagementDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context),
    ResultListener {
    @Inject
    lateinit var getTodoTemplate: GetTodoTemplate
    /**
     * Only bindTemplate sets this. It stays null until a template is bound, and then
     * removeTodoTemplate, stopTodoRepeat, isManaged and onResult all read it.
     */
    var currentTemplate: TodoTemplate? = null
        private set
    @Inject
    lateinit var deleteTodoTemplate: DeleteTodoTemplate
    @Inject
    lateinit var finishTodoTemplateRepeat: FinishTodoTemplateRepeat

    /**
     * Holds either the full widget list with its trailing BoxWidget or an empty list while the
     * list is collapsed.
     */
    private val widgetListData = MutableLiveData<List<Any>?>()
    val widgetList: LiveData<List<Any>?> = widgetListData

    private val categoryNameData = MutableLiveData<String?>()
    val categoryName: LiveData<String?> = categoryNameData
    private val titleData = MutableLiveData<String?>()
    val title: LiveData<String?> = titleData

    private val regUserData = MutableLiveData<User?>()
    val regUser: LiveData<User?> = regUserData
    private val userNameData = MutableLiveData<String?>()
    val userName: LiveData<String?> = userNameData
    private val groupNameData = MutableLiveData<String?>()
    val groupName: LiveData<String?> = groupNameData
    private val modUserData = MutableLiveData<User?>()
    val modUser: LiveData<User?> = modUserData
    private val modDtData = MutableLiveData<String?>()
    val modDt: LiveData<String?> = modDtData

    /**
     * Both flags start true, so the first toggle of each one collapses its section.
     */
    private val expandedData = MutableLiveData<Boolean>().apply { value = true }
    val expanded: LiveData<Boolean> = expandedData
    private val listExpandedData = MutableLiveData<Boolean>().apply { value = true }
    val listExpanded: LiveData<Boolean> = listExpandedData

    /**
     * These SingleLiveEvent fields carry one-shot signals. template is emitted again each time
     * bindTemplate runs.
     */
    private val templateData  = SingleLiveEvent<TodoTemplate>()
    val template: LiveData<TodoTemplate> = templateData
    private val userTargetData = SingleLiveEvent<Any>()
    val userTargets: LiveData<Any> = userTargetData
    private val workplaceTargetData = SingleLiveEvent<Any>()
    val workplaceTargets: LiveData<Any> = workplaceTargetData
    private val groupPositionData = SingleLiveEvent<Any>()
    val groupPositions: LiveData<Any> = groupPositionData
    private val infoDialogData = SingleLiveEvent<InfoDialog.DIALOG_TYPE>()
    val infoDialog: LiveData<InfoDialog.DIALOG_TYPE> = infoDialogData

    private val stopRepeatData = SingleLiveEvent<Any>()
    val stopRepeat: LiveData<Any> = stopRepeatData

    private val imageViewData = SingleLiveEvent<Any>()
    val imageView: LiveData<Any> = imageViewData

    private val refreshData = SingleLiveEvent<Any>()
    val refresh: LiveData<Any> = refreshData

    private val dropboxFilterData= SingleLiveEvent<Any>()
    val dropboxFilter: LiveData<Any> = dropboxFilterData

    internal val pendingData = SingleLiveEvent<Any>()
    val pending: LiveData<Any> = pendingData

    /**
     * Holds the latest widget list passed to showWidgets, box included, so toggleListExpanded can
     * restore the list after collapsing it.
     */
    private var cachedWidgets: ArrayList<Any> = arrayListOf()

    /**
     * True only when isManaged is exactly the string "1". Without a bound template it is false.
     */
    val isManaged: Boolean
        get() = currentTemplate?.isManaged == "1"

    fun loadTodoTemplate(tmplId: String) {
        viewModelScope.launch {
            // Sets the running network state before the request so the view can show progress. The
            // loaded template is handled by LoadTemplateCallback, not by this method.
            mutableFirst.value = Event(NetworkState.FACTORY.running())
            useCaseHandler.execute(getTodoTemplate, GetTodoTemplate.RequestValues(tmplId), LoadTemplateCallback(this@TodoManagementDetailViewModel))
        }
    }

    fun refresh() {
        // Raises the refresh signal through clear() without setting a value, the same call
        // onResult uses for STOP_TODO_REPEAT.
        refreshData.clear()
    }

    /**
     * Copies the input and appends one BoxWidget with marginBottom 40 at the end. For example,
     * three components produce a published list of four. The widgets are published even while
     * listExpanded is false.
     */
    fun showWidgets(widgets: List<Any>) {
        ArrayList<Any>().apply {
            addAll(widgets)
            BoxWidget().apply {
                marginBottom = 40
                add(this)
            }
            // Replaces rather than appends, so the cache holds only this call's widgets and its
            // trailing box; binding a second template shows only that template's set.
            cachedWidgets.clear()
            cachedWidgets.addAll(this)
            widgetListData.value = this
        }


    }

    /**
     * currentTemplate is set first, so any action triggered by observers of the values below
     * already sees the new template.
     */
    fun bindTemplate(todoTemplate: TodoTemplate) {
        currentTemplate = todoTemplate

        templateData.value = todoTemplate

        categoryNameData.value = todoTemplate.categoryInfo?.categoryName
        titleData.value = todoTemplate.title

        // The user, name and group are updated only when regUserInfo is present. Otherwise they
        // keep the values from the previous bind.
        todoTemplate.regUserInfo?.let { regUser ->
            regUserData.value = regUser
            userNameData.value = regUser.userName
            groupNameData.value = regUser.groupInfo?.groupName
        }

        modUserData.value = todoTemplate.modUserInfo
        // Converts modDt from the ISO date-time pattern to the dotted weekday-minute pattern, then
        // appends a space and the modifiedLabel string.
        modDtData.value = DateTimeUtils.convertDateString(todoTemplate.modDt, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE) + " " + context.getString(R.string.modifiedLabel)

        // When cpntList is null, showWidgets is skipped and the widget list and cache keep the
        // previous content. The return only leaves bindTemplate early.
        todoTemplate.cpntList?.let { widgets ->
            showWidgets(widgets)

            return
        }
    }

    /**
     * Does nothing when no template is bound or it has no tmplId. The outcome goes to
     * RemoveTemplateCallback.
     */
    fun removeTodoTemplate() {
        currentTemplate?.tmplId?.let { id ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.FACTORY.running())
                useCaseHandler.execute(deleteTodoTemplate, DeleteTodoTemplate.RequestValues(id), RemoveTemplateCallback(this@TodoManagementDetailViewModel))
            }
        }
    }

    fun stopTodoRepeat() {
        currentTemplate?.tmplId?.let { id ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.FACTORY.running())
                // The template id is handed to StopRepeatCallback along with the model, so the
                // callback knows which template stopped repeating.
                useCaseHandler.execute(finishTodoTemplateRepeat, FinishTodoTemplateRepeat.RequestValues(id), StopRepeatCallback(this@TodoManagementDetailViewModel, id))
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // Reloads from the id saved under "EXTRA_KEY_ID". A null bundle or a missing key leaves
        // the state untouched.
        savedInstanceState?.getString("EXTRA_KEY_ID")?.let { tmplId ->
            loadTodoTemplate(tmplId)
            return
        }

    }

    /**
     * Branches are checked in order and the first match handles the item. Command strings are
     * matched with ==, so any String with equal content triggers them.
     */
    override fun onResult(item: Any) {
        when {
            // A plain User is wrapped as UserLegacy so the profile event always holds the legacy
            // type.
            item is User -> {
                firstEvent.value = UserLegacy(item)
                return
            }
            item is UserLegacy -> {
                firstEvent.value = item
                return
            }
            // Emits nothing when targetType is none of the three handled types or the matching
            // list is null.
            item == "OPEN_TODO_TARGET_TYPE_DIALOG" -> {
                when(currentTemplate?.targetType) {
                    TargetType.SOME_USER -> {
                        // Each target user is wrapped as UserLegacy, keeping the order of
                        // userList.
                        currentTemplate?.targetInfo?.userList?.let { userList ->
                            val users: ArrayList<Any> = arrayListOf()
                            for(todoUser in userList.listIterator()) {
                                users.add(UserLegacy(todoUser.userInfo))
                            }
                            userTargetData.value = users
                            return

                        }
                    }
                    TargetType.SOME_WORKPLACE -> {
                        currentTemplate?.targetInfo?.workplaceList?.let { workplaceList ->
                            val workplaces: ArrayList<Any> = arrayListOf()
                            for(workplace in workplaceList.listIterator()) {
                                workplaces.add(WorkplaceLegacy(workplace.workplaceInfo))
                            }
                            workplaceTargetData.value = workplaces
                            return
                        }
                    }
                    TargetType.GROUP_N_POSITION -> {
                        // groups stays null when groupList is null, so the dialog can tell a
                        // missing list from an empty one. Entries without groupInfo become a
                        // placeholder group with id "0" and the defaultTargetName text. For
                        // example, a real group followed by an entry with null groupInfo gives the
                        // real group and then the placeholder.
                        var groups: ArrayList<Group>? = null
                        currentTemplate?.targetInfo?.groupList?.let { groupList ->
                            groups = ArrayList()
                            for (todoGroup in groupList.listIterator()) {
                                val group = todoGroup.groupInfo ?: Group().apply {
                                    groupId = "0"
                                    groupName = context.getString(R.string.defaultTargetName)
                                }
                                groups!!.add(group)
                            }
                        }
                        var positions: ArrayList<Position>? = null
                        // Positions follow the same rule as groups: null when the list is absent,
                        // and a placeholder with id "0" for each entry lacking positionInfo.
                        currentTemplate?.targetInfo?.positionList?.let { positionList ->
                            positions = ArrayList()
                            for (todoPosition in positionList.listIterator()) {
                                val position = todoPosition.positionInfo ?: Position().apply {
                                    positionId = "0"
                                    positionName = context.getString(R.string.defaultTargetName)
                                }
                                positions!!.add(position)
                            }
                        }
                        val group = GroupPositionDialog.GroupPosition(groups, positions)
                        groupPositionData.value = group
                        return
                    }
                    else -> { }
                }
            }
            // Builds the same group-and-position payload from workplaceWriterInfo instead of
            // targetInfo, with the same null and placeholder rules.
            item == "OPEN_TODO_WORKER_GROUP_POSITION_DIALOG" -> {
                var groups: ArrayList<Group>? = null
                currentTemplate?.workplaceWriterInfo?.groupList?.let { groupList ->
                    groups = ArrayList()
                    for (workplaceGroup in groupList.listIterator()) {
                        val group = workplaceGroup.groupInfo ?: Group().apply {
                            groupId = "0"
                            groupName = context.getString(R.string.defaultTargetName)
                        }
                        groups!!.add(group)
                    }
                }
                var positions: ArrayList<Position>? = null
                currentTemplate?.workplaceWriterInfo?.positionList?.let { positionList ->
                    positions = ArrayList()
                    for (workplacePosition in positionList.listIterator()) {
                        val position = workplacePosition.positionInfo ?: Position().apply {
                            positionId = "0"
                            positionName = context.getString(R.string.defaultTargetName)
                        }
                        positions!!.add(position)
                    }
                }
                val group = GroupPositionDialog.GroupPosition(groups, positions)
                groupPositionData.value = group
                return
            }
            item == "OPEN_TODO_PROCESS_INFO_DIALOG" -> {
                infoDialogData.value = InfoDialog.DIALOG_TYPE.TODO_PROCESS_INFO
                return
            }
            item == "OPEN_TODO_ALARM_INFO_DIALOG" -> {
                infoDialogData.value = InfoDialog.DIALOG_TYPE.TODO_BASIC_ALARM
                return
            }
            item == "OPEN_TODO_FEEDBACK_INFO_DIALOG" -> {
                infoDialogData.value = InfoDialog.DIALOG_TYPE.TODO_FEEDBACK_INFO
                return
            }
            item == "OPEN_TODO_WORKER_INFO_DIALOG" -> {
                infoDialogData.value = InfoDialog.DIALOG_TYPE.TODO_WORKER
                return
            }
            item == "OPEN_TODO_SCHEDULE_INFO_DIALOG" -> {
                infoDialogData.value = InfoDialog.DIALOG_TYPE.TODO_PERIOD_WORK_SCHEDULE
                return
            }
            // Raises stopRepeat without a value. The repeat itself stops only when stopTodoRepeat
            // is called.
            item == "STOP_TODO_REPEAT" -> {
                stopRepeatData.clear()
                return
            }
            // Both image actions forward the whole Action2 to the view. Other actions are ignored.
            item is Action2 -> {
                when (item.action) {
                    "OPEN_IMAGE_VIEW",
                    "OPEN_IMAGE_LIST_VIEW" -> {
                        imageViewData.value = item
                        return
                    }
                    "OPEN_TODO_DROPDOWN_DETAIL" -> {
                        val cpnt: TodoComponent = item.data as TodoComponent
                        val type = cpnt.cpntType
                        // Only the four dropbox brand and product types qualify. Other component
                        // types emit nothing.
                        if (type == Component.Type.DROPBOX_BRAND
                            || type == Component.Type.DROPBOX_BRAND_FILTERED
                            || type == Component.Type.DROPBOX_PRODUCT
                            || type == Component.Type.DROPBOX_PRODUCT_FILTERED
                        ) {
                            cpnt.dropboxFilterList?.let {
                                // Emits a Pair of the component type and its filter list, and only
                                // when the list is non-null.
                                dropboxFilterData.value = cpnt.cpntType!! to it
                            }
                        }
                    }
                }
            }
        }
    }

    fun toggleExpanded() {
        // The flag starts true and is only ever set to a Boolean, so this let block always runs.
        expandedData.value?.let {
            val expanded = it
            expandedData.value = !expanded
        }
    }

    // Collapsing hides all widgets; expanding shows the cached ones again
    fun toggleListExpanded() {
        listExpandedData.value?.let {
            val listExpanded = it
            listExpandedData.value = !listExpanded
            // listExpanded is the value before the flip. If it was true, an empty list hides every
            // widget; if it was false, the cache is shown again. The cache object itself is
            // published, so a later showWidgets, which clears and refills it, changes the same
            // list the observer received.
            widgetListData.value = if(listExpanded) {
                arrayListOf()
            } else {
                cachedWidgets
            }

        }
    }

}
