/*
 * Holds the state behind a staff task screen: the day being viewed, the tasks loaded for it,
 * per-category section lists ready for display, filter choices, summary counts and auto punch-out
 * flags. A date change goes through refreshDateContent to requestUserTasks, whose result is stored
 * by applyTaskResult and expanded by prepareTaskSections into the JP, document, to-do, C2E, LGR
 * and PSID lists. Each section builder shares the same working counters in _taskCountData and the
 * shared undo and reason lists. Filter toggles rebuild the sections from the cached result without
 * a new request. initFilters, run from restoreState, must come before manageStatusFilter or any
 * filter toggle, because those read the parent filters it adds to _taskFilters.
 */
package me.obteno.io.architecture.staff

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import filter.AssigneeFilter
import filter.PeriodFilter
import filter.StatusFilter
import filter.TaskFilter
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType
import me.obteno.domain.ext.me.obteno.io.shared.task.DocumentTaskData
import me.obteno.domain.usecase.attendance.GetUserState
import me.obteno.domain.usecase.task.GetTasks
import me.obteno.io.architecture.data.todo.toDataStatusType
import me.obteno.io.architecture.ext.orIfEmpty
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.staff.home.compose.card.TaskModel
import me.obteno.io.architecture.staff.home.compose.card.TaskModelList
import me.obteno.io.architecture.staff.task.TaskFilterState
import me.obteno.io.architecture.staff.task.compose.TaskUiModel
import me.obteno.io.architecture.staff.task.reset
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.sc.CyteNiaJobService
import me.obteno.io.sc.CyteNiaReceiver
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.journeyplan.JPMapData
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.C2ETaskType
import me.obteno.io.shared.task.LGRTaskData
import me.obteno.io.shared.task.LGRTaskDetailData
import me.obteno.io.shared.task.PSIDTaskData
import me.obteno.io.shared.task.Task
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskDataList
import me.obteno.io.shared.task.TaskDoneStatus
import me.obteno.io.shared.task.TaskPSID
import me.obteno.io.shared.task.TaskType
import me.obteno.io.shared.todo.StatusType
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import app.resources2.StringIds
import app.result.ApiResult
import prefs.PreferenceStore
import app.cytenia.CyteNiaCache
import trace.toTraceTime
import me.obteno.io.cps.R

@HiltViewModel
class StaffViewModel @Inject constructor(
    @ApplicationContext context: Context,
    getUserState: GetUserState,
    getTasks: GetTasks
) : KotlinBaseViewModel(context) {

    internal val getUserStateUseCase = getUserState
    internal val getTasksUseCase = getTasks

    /**
     * Last result stored by applyTaskResult. prepareTaskSections rebuilds every section from it,
     * so a filter change redraws without a new request, and the builders read its per-category
     * memo fields from here.
     */
    private var currentTask: Task? = null

    /**
     * Sent as the third GetTasks.Params value on each request and cleared only after a successful
     * load, so a value set by a caller stays in force across failed requests.
     */
    var isTaskLoadingFlag: Boolean = false

    internal var userStateLoaded: Boolean? = null

    /**
     * Holds the value paginationIndex had before the most recent updatePageIndex call.
     */
    var previousPageIndex: Int = 0
        private set

    var attendances: List<*>? = null

    /**
     * date is the reference day set by setCheckinTime or updateDate, and displayDate is the day
     * being browsed; sections, filters and counters compare the two with isSameDay to choose their
     * current-day behaviour.
     */
    var date: DateTime? = null
        private set
    var displayDate: DateTime? = null
        private set

    internal val _uiEvent = MutableLiveData<UiEvent>()
    val uiEvent: LiveData<UiEvent> = _uiEvent


    internal val _event = MutableLiveData<Event<String>>()
    val event: LiveData<Event<String>> = _event
    /**
     * Starts as Loading and becomes Success or Failure after each request; a Failure is put back
     * to Loading when the next request starts.
     */
    internal val _taskLoadStatus = MutableStateFlow<LoadStatus>(LoadStatus.Loading)
    val taskLoadStatus: StateFlow<LoadStatus> = _taskLoadStatus

    /**
     * Starts with six zero cards and is replaced by updateSummaryCards at the end of every
     * prepareTaskSections run.
     */
    private val _taskSummary = MutableStateFlow(createDefaultSummaryCards())
    internal val taskSummary: StateFlow<TaskModelList> = _taskSummary
    internal val _loadStatus = MutableStateFlow<LoadStatus>(LoadStatus.Loading)
    val loadUserStatus: StateFlow<LoadStatus> = _loadStatus

    private val _paginationIndex = MutableStateFlow(0)
    val paginationIndex: StateFlow<Int> = _paginationIndex

    /**
     * True when the current-day snapshot holds more tasks than completed ones; it is written only
     * while displayDate is the same day as date.
     */
    private val _taskCountMismatch = MutableLiveData(false)
    val taskCountMismatch: LiveData<Boolean> = _taskCountMismatch

    private val _isTopVisible = MutableStateFlow(false)
    val isTopVisible: StateFlow<Boolean> = _isTopVisible

    private val _badgeCount = MutableStateFlow(0)
    val badgeCount: StateFlow<Int> = _badgeCount

    // Set from MainActivity when a new push has arrived (DB_KEY_NEW_PUSH).
    private val _newPushFlag = MutableStateFlow(false)
    val newPushFlag: StateFlow<Boolean> = _newPushFlag

    // Signalled once the user state and tasks have loaded; StaffFragment then runs its tooltip and
    // notice chain.
    internal val messageSource = MutableLiveData<Unit>()
    val messages: LiveData<Unit> = messageSource

    private val _showSpinner = MutableLiveData<Boolean>().apply { value = true }
    val showSpinner: LiveData<Boolean> = _showSpinner

    internal val _tasks = MutableStateFlow<List<Any>>(emptyList())
    val tasks: StateFlow<List<Any>> = _tasks
    /**
     * Seeded from PreferenceStore under DB_KEY_USER_STATE, so a stored state is readable before
     * any load has run.
     */
    internal val _userState =
        MutableStateFlow<UserState?>(PreferenceStore.getInstance().get("DB_KEY_USER_STATE", UserState::class.java))
    val userState: StateFlow<UserState?> = _userState
    internal val _askPunchOut = MutableStateFlow(false)
    val askPunchOut: StateFlow<Boolean> = _askPunchOut

    /**
     * Both initializers run at construction, when attendances is still null, so both flags start
     * false; requestUserTasks later sets them through setPunchOutAutomatically and
     * setAutoPunchOutVisible.
     */
    var autoPunchOutEnabled: Boolean =
        ClientConfig.attWriteReasonDetailedSettings?.noShow?.isActive == true && !attendances.isNullOrEmpty()
        private set

    var autoPunchOutAvailable: Boolean =
        ClientConfig.attWriteReasonDetailedSettings?.noShow?.isActive == true && !attendances.isNullOrEmpty()
        private set

    /**
     * Replaced on every successful load, with an empty list when the response carries no requests.
     */
    internal val _otwRequest = MutableStateFlow<List<OTW_REQUEST>>(emptyList())
    val otwRequest: StateFlow<List<OTW_REQUEST>> = _otwRequest

    internal val _attendanceSet = MutableStateFlow(false)
    val attendanceSet: StateFlow<Boolean> = _attendanceSet.asStateFlow()

    internal val _done = MutableStateFlow(false)
    val done: StateFlow<Boolean> = _done.asStateFlow()

    /**
     * Working counters: reset at the start of prepareTaskSections, incremented by each section
     * builder and read by buildEventTitle for section headers. _filteredTaskCount receives a copy
     * of its totals and done counts only while the current day is shown, and feeds the summary
     * cards and the mismatch flag.
     */
    var _taskCountData = TaskDataList()
        private set
    var _filteredTaskCount = TaskDataList()
        private set


    /**
     * Each section list is either empty or a full block of title, rows and footer built by
     * setTaskSection or buildJpSection; isEmptyData is true only when all six are empty.
     */
    private val _jpList = MutableStateFlow<List<Any>>(emptyList())
    val jpList: StateFlow<List<Any>> = _jpList

    private val _tdList = MutableStateFlow<List<Any>>(emptyList())
    val tdList: StateFlow<List<Any>> = _tdList

    private val _psidList = MutableStateFlow<List<Any>>(emptyList())
    val psidList: StateFlow<List<Any>> = _psidList

    private val _c2eList = MutableStateFlow<List<Any>>(emptyList())
    val c2eList: StateFlow<List<Any>> = _c2eList

    private val _lgrList = MutableStateFlow<List<Any>>(emptyList())
    val lgrList: StateFlow<List<Any>> = _lgrList
    private val _schedule = MutableStateFlow(ScheduleData())
    val schedule: StateFlow<ScheduleData> = _schedule
    private val _documentCategories = MutableStateFlow<List<Any>>(emptyList())
    val documentCategories: StateFlow<List<Any>> = _documentCategories
    /**
     * Receives the first non-empty reason or memo found while building sections, in the order JP,
     * document, to-do, C2E, LGR, PSID.
     */
    private val _taskInfo = MutableStateFlow<CharSequence>("")
    val taskInfo: StateFlow<CharSequence> = _taskInfo

    private val _isEmptyData = MutableStateFlow(true)
    val isEmptyData: StateFlow<Boolean> = _isEmptyData

    /**
     * Turns false when any category arrives with a non-empty list, even if the current filter then
     * removes every row, whereas isEmptyData looks only at the built lists. Example: a to-do list
     * whose rows are all filtered out leaves hasTasks true and isEmptyData true.
     */
    private var _isNoTasks: Boolean = true

    /**
     * When true, the C2E, document and LGR builders keep only incomplete items and the JP builder
     * drops past-deadline visits before filtering, currentTaskFilter adds a NOT_COMPLETE status
     * filter and forces DUE_TODAY, and GetTasks receives it as the second params value.
     */
    private val _isUnStatus = MutableStateFlow(false)
    val isUnStatus: StateFlow<Boolean> = _isUnStatus

    /**
     * True means neither a filter nor incomplete-only mode is on, as computed by updateFilterSE;
     * applyShowComplete writes the inverse of its argument here.
     */
    private val _filterApplied = MutableStateFlow(true)
    val filterApplied: StateFlow<Boolean> = _filterApplied

    private val _currentDate = MutableStateFlow<DateTime?>(null)
    val currentDate: StateFlow<DateTime?> = _currentDate

    /**
     * Parent filter states added by initFilters in the order status, period, workplace.
     * manageStatusFilter adds or removes the period entry in place, so collectors of taskFilters
     * get no new emission from that change.
     */
    private val _taskFilters = MutableStateFlow(ArrayList<TaskFilterState>())
    val taskFilters: StateFlow<ArrayList<TaskFilterState>> = _taskFilters

    private val _hasTasks = MutableStateFlow(false)
    val hasTasks: StateFlow<Boolean> = _hasTasks

    private val _filterOn = MutableStateFlow(false)
    val filterOn: StateFlow<Boolean> = _filterOn
    /**
     * Child filter types currently selected. toggleTaskFilter keeps at most one of each opposite
     * pair here, and currentTaskFilter, updateFilterState and resetFilterState read it.
     */
    private val activeFilters = ArrayList<TaskFilterType>()

    /**
     * Parent filters configured in initFilters; keyword holds the shown label, either the parent's
     * own label or the label of the selected child, and selectedIndex holds a string resource id.
     */
    val statusOption = TaskFilterState()
    val periodOption = TaskFilterState()
    val workplaceOption = TaskFilterState()

    /**
     * Cleared and rebuilt on every prepareTaskSections run; each entry stores the size of its
     * section list, not an offset into a combined list.
     */
    val taskPositions = ArrayList<TaskPositionData>()
    /**
     * Emitted as TaskFocus.Success after the next successful load unless it is NONE;
     * applyDefaultFilterSettings sets TOP and resetTaskOnDoneDisplay sets NONE.
     */
    internal var currentTaskFocus = TaskType.NONE

    sealed class TaskFocus {
        data class Success(val taskFocusType: TaskType) : TaskFocus() {
            override fun toString(): String {
                return "Success(taskFocusType=$taskFocusType)"
            }
        }

        data object Wait : TaskFocus() {
            override fun toString(): String {
                return "Wait"
            }
        }
    }

    /**
     * uiEvent is LiveData, which hands its last value to each new observer, so resetEventStore
     * puts Idle back after a one-shot event has been handled.
     */
    sealed class UiEvent {
        object Idle : UiEvent()
        data class OpenFilter(val taskFilterData: TaskFilterState) : UiEvent() {
            override fun toString(): String {
                return "OpenFilter(taskFilterData=$taskFilterData)"
            }
        }
        data class OpenAutoPunchOutDialog(val quittingTime: String) : UiEvent() {
            override fun toString(): String {
                return "OpenAutoPunchOutDialog(quittingTime=$quittingTime)"
            }
        }
        object ResetFilter : UiEvent()
    }

    sealed class LoadStatus {
        object Success : LoadStatus()
        object Failure : LoadStatus()
        object Loading : LoadStatus()
    }

    sealed class LocationState {
        data class Success(val locationData: TraceData) : LocationState() {
            override fun toString(): String {
                return "Success(locationData=$locationData)"
            }
        }

        object Search : LocationState()
        object Failure : LocationState()
        object None : LocationState()
    }

    /**
     * isVisible is declared in the body, so it is excluded from equals, hashCode, copy and
     * toString of this data class.
     */
    data class TaskPositionData(val type: TaskType, var position: Int) {
        var isVisible: Boolean = true
    }

    /**
     * A StateFlow drops a value equal to the current one, so a second Success with the same
     * TaskType does not emit again until resetTaskOnDoneDisplay sets Wait.
     */
    internal val taskFocusFlow = MutableStateFlow<TaskFocus>(TaskFocus.Wait)
    val taskFocus: SharedFlow<TaskFocus> = taskFocusFlow

    /**
     * Compose state holding the formatted displayDate, written by updateDateState.
     */
    var dateState: MutableState<String> = mutableStateOf("")
        private set

    fun setCurrentTaskFocus(type: TaskType) {
        currentTaskFocus = type
    }

    /**
     * Built fresh on every read from activeFilters, _isUnStatus and the two dates. Example:
     * activeFilters [COMPLETE, AFTER_TODAY] while viewing another day selects COMPLETE on the
     * status filter, then the period selection is put back to -1 by the day check.
     */
    private val currentTaskFilter: TaskFilter
        get() {
            val completeFilter =
                StatusFilter(if (_isUnStatus.value) TaskFilterType.NOT_COMPLETE.value else -1)
            val statusFilter = StatusFilter(-1)
            val periodFilter = PeriodFilter(-1)
            val assigneeFilter = AssigneeFilter(-1)
            activeFilters.forEach { type ->
                when (type) {
                    TaskFilterType.COMPLETE, TaskFilterType.NOT_COMPLETE -> statusFilter.select(type.value)
                    TaskFilterType.DUE_TODAY, TaskFilterType.AFTER_TODAY -> periodFilter.select(type.value)
                    TaskFilterType.STAFF, TaskFilterType.WORKPLACE -> assigneeFilter.select(type.value)
                    else -> {}
                }
            }
            // Period filtering only applies to the current day
            if (!DateTimeUtils.isSameDay(date, displayDate)) {
                periodFilter.select(-1)
            }
            // Runs after the day check, so incomplete-only mode selects DUE_TODAY even when
            // another day is shown.
            if (isUnStatus.value) {
                periodFilter.select(TaskFilterType.DUE_TODAY.value)
            }
            // The four filters are chained with and, so an item must pass the complete, status,
            // period and assignee filters together.
            return completeFilter.and(statusFilter).and(periodFilter).and(assigneeFilter)
        }

    /**
     * On another day, period selections survive and everything else is cleared; on the current day
     * all selections are cleared. Example: [COMPLETE, DUE_TODAY] on another day becomes
     * [DUE_TODAY], which updateFilterState then does not count as active.
     */
    fun resetFilterState() {
        if (!DateTimeUtils.isSameDay(date, displayDate)) {
            if (activeFilters.contains(TaskFilterType.DUE_TODAY).not()
                && activeFilters.contains(TaskFilterType.AFTER_TODAY).not()
            ) {
                activeFilters.clear()
            } else {
                val filterList = activeFilters.filter {
                    it.parentType == TaskFilterType.PERIOD
                }
                activeFilters.clear()
                activeFilters.addAll(filterList)
            }
        } else {
            activeFilters.clear()
        }
        // Puts each parent label back in place of a selected child label.
        statusOption.keyword = context.getString(statusOption.selectedIndex)
        periodOption.keyword = context.getString(periodOption.selectedIndex)
        workplaceOption.keyword = context.getString(workplaceOption.selectedIndex)
        // This value is overwritten by updateFilterSE at the end of the method from the recomputed
        // filterOn and _isUnStatus.
        _filterApplied.value = true

        _taskFilters.value.forEach {
            it.resetState()
        }
        // updateFilterState must run before updateFilterSE, which reads the filterOn value it
        // writes.
        updateFilterState()
        updateFilterSE()
    }



    /**
     * The coroutine body is a StaffViewModelLoadUserStateClosure built from the two flags and this
     * view model.
     */
    fun requestLoadUserState(showDialog: Boolean = true, silent: Boolean = true) {
        viewModelScope.launch(block = StaffViewModelLoadUserStateClosure(silent, this, showDialog))
    }

    /**
     * Wraps a builder's rows in a header with counts from _taskCountData and a Footer; an empty
     * input publishes an empty list and still records a position of 0 for the type.
     */
    private fun setTaskSection(
        tasks: ArrayList<Any>,
        taskType: TaskType
    ) {

        // A new list is built because the caller reuses taskStore and clears it before the next
        // category.
        val taskList = ArrayList<Any>()
        taskList.add(buildEventTitle(taskType))
        taskList.addAll(tasks)
        taskList.add(TaskUiModel.Footer)

        when (taskType) {
            TaskType.LGR -> {
                _lgrList.value = if (tasks.isEmpty()) emptyList() else taskList
                updateTaskPosition(TaskType.LGR, _lgrList.value.size)
            }

            TaskType.DOCUMENT -> {
                _documentCategories.value = if (tasks.isEmpty()) emptyList() else taskList
                updateTaskPosition(TaskType.DOCUMENT, _documentCategories.value.size)
            }

            TaskType.TODO -> {
                _tdList.value = if (tasks.isEmpty()) emptyList() else taskList
                updateTaskPosition(TaskType.TODO, _tdList.value.size)
            }

            TaskType.C2E -> {
                _c2eList.value = if (tasks.isEmpty()) emptyList() else taskList
                updateTaskPosition(TaskType.C2E, _c2eList.value.size)
            }

            TaskType.PSID -> {
                _psidList.value = if (tasks.isEmpty()) emptyList() else taskList
                updateTaskPosition(TaskType.PSID, _psidList.value.size)
            }

            else -> {}
        }

    }

    /**
     * Loads tasks for displayDate and publishes the result and the punch-out flags; the rest of
     * the caller does not wait for it.
     */
    fun requestUserTasks() {
        viewModelScope.launch {
            mutableFourth.value = Event(1 == paginationIndex.value)
            // Only a Failure is reset here, so a Success stays visible until this load finishes.
            if (taskLoadStatus.value is LoadStatus.Failure) _taskLoadStatus.value = LoadStatus.Loading

            // With no displayDate the coroutine ends here, before the load and before
            // onLoadFinished runs.
            val taskDate = displayDate ?: return@launch

            val resource = getTasksUseCase(
                GetTasks.Params(taskDate, isUnStatus.value, isTaskLoadingFlag)
            )
            // Created before the call so it runs after both the success and the error branch.
            val onLoadFinished: suspend () -> Unit = StaffViewModelLoadUserTaskClosure1x1x3(this@StaffViewModel)
            when (resource) {
                is ApiResult.Success -> {
                    val response = resource.data
                    response?.let {
                        applyTaskResult(it)
                    }
                    isTaskLoadingFlag = false

                    _otwRequest.value = resource.data?.otwRequest ?: emptyList()
                    _taskLoadStatus.value = LoadStatus.Success

                    // The two setters must run before askPunchOut is computed, because it reads
                    // the flags they write.
                    setPunchOutAutomatically(
                        ClientConfig.attWriteReasonDetailedSettings?.automaticallyPunchedOut?.isActive == true &&
                                (userState.value?.isAutoRecordWithoutReason() ?: false)
                    )
                    setAutoPunchOutVisible(
                        ClientConfig.attWriteReasonDetailedSettings?.noShow?.isActive == true &&
                                !attendances.isNullOrEmpty()
                    )

                    // attendances is not written in this class, so these values reflect whatever
                    // another caller stored there.
                    _attendanceSet.value = !attendances.isNullOrEmpty()
                    _done.value = userState.value?.isAutoRecordWithoutReason() ?: false
                    _askPunchOut.value =
                        ClientConfig.isUseAttWriteReasonDetailedSettings &&
                                (autoPunchOutAvailable || autoPunchOutEnabled)
                    // Emits the pending focus only after the sections for this load are published,
                    // so the screen can scroll to a section that exists.
                    if (currentTaskFocus != TaskType.NONE) {
                        taskFocusFlow.value = TaskFocus.Success(currentTaskFocus)
                    }
                }
                is ApiResult.Error -> {
                    // EXCEPTION errors append the error body message to the message on a new line;
                    // other errors show only the generic message.
                    if (resource.statusCode == "EXCEPTION") {
                        mutableThird.value =
                            Event(context.getString(R.string.taskLoadException) + "\n" + resource.errorBody?.errorMessage)
                    } else {
                        mutableThird.value = Event(context.getString(R.string.taskLoadFailed))
                    }

                    _taskLoadStatus.value = LoadStatus.Failure
                }
            }

            onLoadFinished()
        }
    }

    /**
     * With a null displayDate the date stays null, and refreshDateContent then sets both dates to
     * the server's current time.
     */
    fun moveToNextDay() {
        displayDate = displayDate?.plusDays(1)
        refreshDateContent()
    }

    fun moveToPreviousDay() {
        displayDate = displayDate?.minusDays(1)
        refreshDateContent()
    }

    fun selectDate(selectedDate: DateTime) {
        displayDate = selectedDate
        refreshDateContent()
    }

    fun resetEventStore() {
        _uiEvent.value = UiEvent.Idle
    }

    fun requestFilterOpen(taskFilterData: TaskFilterState) {
        _uiEvent.value = UiEvent.OpenFilter(taskFilterData)
    }

    /**
     * Marks each C2E item, counts totals and completions, collects undone and memo-bearing items
     * into the shared lists, and appends the items that pass the filters to taskStore.
     */
    private fun buildC2eSection(
        taskList: List<C2ETaskData>,
        isToday: Boolean,
        taskStore: ArrayList<Any>,
        undoTaskList: ArrayList<Any>,
        reasonTaskList: ArrayList<Any>,
    ) {
        val filteredTasks = ArrayList<Any>()
        taskList.forEach { data ->
            data.type = TaskType.C2E
            data.today = date
            data.isToday = isToday
            // The memo comes from the loaded task's C2E memo only when the item's isPutMemo check
            // allows it for this day.
            if (data.isPutMemo(isToday)) {
                data.memo = currentTask?.c2eTaskMemo
            }

            if (data.state == TaskDoneStatus.COMPLETE.value) {
                _taskCountData.c2eDoneCount++
            }

            if (!data.isComplete) {
                // Surveys count as undone only while their deadline has not ended and they end
                // today; other C2E types count whenever incomplete, with no current-day check.
                if (data.c2eType == C2ETaskType.SURVEY.value) {
                    if (!data.isEndDeadLine() && data.isEndToday) undoTaskList.add(data)
                } else {
                    undoTaskList.add(data)
                }
            }

            if (TextUtils.isEmpty(data.memo).not()) {
                reasonTaskList.add(data)
            }

            // In incomplete-only mode the same survey rule decides which rows remain; otherwise
            // every item reaches the filter.
            if (_isUnStatus.value) {
                if (!data.isComplete) {
                    if (data.c2eType == C2ETaskType.SURVEY.value) {
                        if (!data.isEndDeadLine() && data.isEndToday) filteredTasks.add(data)
                    } else filteredTasks.add(data)
                }
            } else filteredTasks.add(data)

            _taskCountData.c2eTotalCount++
        }
        // Totals are already counted by this point, so filtering changes the rows shown but not
        // the header counts.
        val filtered = currentTaskFilter.filter(filteredTasks)
        taskStore.addAll(filtered)
    }

    /**
     * Groups document tasks by documentGroupId and builds one block per group in first-seen order.
     */
    private fun groupDocumentTasks(
        taskList: List<DocumentTaskData>,
        isCurrentDay: Boolean,
        taskStore: ArrayList<Any>,
        undoTaskList: ArrayList<Any>,
        reasonTaskList: ArrayList<Any>,
    ) {
        // Shared across group builds so the first group that actually produces rows gets no
        // leading margin.
        val isFirstOccurrence = Ref.BooleanRef()
        isFirstOccurrence.element = true
        // LinkedHashMap keeps groups in the order their first task appeared; a null group id forms
        // a group of its own.
        val taskGroups = LinkedHashMap<String?, MutableList<DocumentTaskData>>()

        taskList.forEach { task ->
            taskGroups.getOrPut(task.documentGroupId) { ArrayList() }.add(task)
        }

        taskGroups.forEach { groupId, tasks ->
            buildDocumentSection(
                isFirstOccurrence,
                taskStore,
                isCurrentDay,
                undoTaskList,
                reasonTaskList,
                groupId,
                tasks
            )
        }
    }

    /**
     * Processes one document group: marks, counts and collects its tasks, then appends a margin,
     * group header and the filtered rows when any row survives.
     */
    private fun buildDocumentSection(
        isFirstOccurrence: Ref.BooleanRef,
        taskStore: ArrayList<Any>,
        isCurrentDay: Boolean,
        undoTaskList: ArrayList<Any>,
        reasonTaskList: ArrayList<Any>,
        groupId: String?,
        taskGroup: List<DocumentTaskData>,
    ) {
        val filteredTasks = ArrayList<Any>()
        // Groups are created only when a task is added to them, so each has at least one task and
        // first() finds one.
        val task = taskGroup.first()
        val groupHeader = TaskUiModel.CategoryTitleStrong(
            task.documentGroupName,
            TaskType.DOCUMENT
        )

        for (data in taskGroup) {
            data.type = TaskType.DOCUMENT
            data.today = date
            data.isToday = isCurrentDay

            if (data.isPutMemo()) {
                data.memo = currentTask?.documentTaskMemo
            }

            if (data.isComplete) {
                _taskCountData.documentDoneCount++
            }

            if (!data.isComplete) {
                undoTaskList.add(data)
            }

            if (TextUtils.isEmpty(data.memo).not()) {
                reasonTaskList.add(data)
            }

            if (_isUnStatus.value) {
                if (!data.isComplete) filteredTasks.add(data)
            } else filteredTasks.add(data)

            _taskCountData.documentTotalCount++
        }

        val filtered = currentTaskFilter.filter(filteredTasks)

        // Example: groups A, B, C where A's rows are all filtered out gives B with no margin and C
        // with a 20 dp margin before it.
        if (filtered.isNotEmpty()) {
            // Groups after the first one are separated by a margin
            if (!isFirstOccurrence.element) taskStore.add(TaskUiModel.Margin(dp = 20.dp))
            taskStore.add(groupHeader)
            taskStore.addAll(filtered)
            isFirstOccurrence.element = false
        }
    }

    /**
     * Same six card types in the same order as updateSummaryCards, all with zero counts.
     */
    private fun createDefaultSummaryCards(): TaskModelList {
        val tasks = listOf(
            TaskModel.JP(0, 0),
            TaskModel.Document(0, 0),
            TaskModel.Todo(0, 0),
            TaskModel.C2E(0, 0),
            TaskModel.LGR(0, 0),
            TaskModel.FM(0, 0)
        )
        return TaskModelList(tasks)
    }

    /**
     * Rebuilds sections from the cached result only; no new request is sent.
     */
    fun applyTaskFilter(parentType: TaskFilterType, childType: TaskFilterType) {
        toggleTaskFilter(parentType, childType)
        prepareTaskSections()
    }

    /**
     * Selecting a child deselects its opposite and shows the child label on the parent; selecting
     * the active child again deselects it and restores the parent label.
     */
    private fun toggleTaskFilter(parentType: TaskFilterType, childType: TaskFilterType) {
        var parentChildOption = ""
        val parentFilterData = _taskFilters.value.firstOrNull {
            it.filterType == parentType
        }
        val childFilterData = parentFilterData?.children?.firstOrNull {
            it.filterType == childType
        }
        // Example: with COMPLETE active, toggling NOT_COMPLETE removes COMPLETE, adds
        // NOT_COMPLETE, and the status parent's keyword becomes the notComplete label. Types
        // outside the three pairs fall back to NOT_COMPLETE as their opposite.
        val oppositeChildType = when (childType) {
            TaskFilterType.COMPLETE -> TaskFilterType.NOT_COMPLETE
            TaskFilterType.NOT_COMPLETE -> TaskFilterType.COMPLETE
            TaskFilterType.DUE_TODAY -> TaskFilterType.AFTER_TODAY
            TaskFilterType.AFTER_TODAY -> TaskFilterType.DUE_TODAY
            TaskFilterType.STAFF -> TaskFilterType.WORKPLACE
            TaskFilterType.WORKPLACE -> TaskFilterType.STAFF
            else -> TaskFilterType.NOT_COMPLETE
        }
        val oppositeFilterChildData = parentFilterData?.children?.firstOrNull {
            it.filterType == oppositeChildType
        }

        if (activeFilters.contains(childType)) {
            activeFilters.remove(childType)
            childFilterData?.setLoading(false)
            parentFilterData?.setLoading(false)
            parentFilterData?.let {
                it.keyword = context.getString(it.selectedIndex) ?: parentChildOption
            }
        } else {
            // Only one option of each pair can be active at a time
            if (activeFilters.contains(oppositeChildType)) {
                activeFilters.remove(oppositeChildType)
                oppositeFilterChildData?.setLoading(false)
            }
            activeFilters.add(childType)
            childFilterData?.setLoading(true)
            parentFilterData?.setLoading(true)
            parentFilterData?.let {
                childFilterData?.let { child ->
                    context.getString(child.selectedIndex)?.let { text ->
                        parentChildOption = text
                    }
                }
                it.keyword = parentChildOption
            }
        }
        // Filter flags are recomputed here, before the caller rebuilds the sections.
        updateFilterState()
        updateFilterSE()
    }

    /**
     * Marks each visit, numbers completed visits for the map, counts totals and completions,
     * collects undone and reason visits, and publishes _jpList directly instead of going through
     * setTaskSection.
     */
    private fun buildJpSection(
        jpTasks: List<JPData>,
        isToday: Boolean,
        taskStore: ArrayList<Any>,
        undoTaskList: ArrayList<Any>,
        reasonTaskList: ArrayList<Any>,
        latestReason: MutableState<CharSequence>,
    ) {
        // Cleared first because taskStore is reused for every category in prepareTaskSections.
        taskStore.clear()

        val jpStartPoint = JPMapData()
        var traceOrder = 1

        val visits = ArrayList<Any>()

        jpTasks.forEachIndexed { idx, jp ->
            jp.type = TaskType.JOURNEY_PLAN
            jp.isToday = isToday

            // Only the first non-null reason on a visit whose deadline has not ended is kept; a
            // non-null empty reason still leaves room for a later one.
            val visitReason = jp.REASON
            if (visitReason != null && jp.isEndDeadLine.not()) {
                latestReason.value = if (latestReason.value.isEmpty()) {
                    visitReason
                } else {
                    latestReason.value
                }
            }

            // Completed visits get consecutive numbers on the map
            val traceData = TraceData(jp.WORKPLACE_LAT, jp.WORKPLACE_LNG, jp.toTraceTime())
            // Example: visit states 1, 0, 1 give map titles 1, none, 2.
            if ("1" == jp.VISIT_STATE) {
                traceData.Title = traceOrder.toString()
                jp.order = traceOrder
                traceOrder++
            }
            jpStartPoint.add(traceData)

            // Each visit records the state of the one before it; the first visit has no
            // predecessor and keeps its existing prevState.
            if (idx > 0) {
                jp.prevState = jpTasks[idx - 1].VISIT_STATE
            }
            jp.isFirst = idx == 0
            jp.isLast = idx == jpTasks.size - 1

            if ("1" == jp.VISIT_STATE) {
                _taskCountData.journeyPlanDoneCount++
            }

            // Undone visits are collected only for the current day; with inoutType 2 any visit
            // whose deadline has not ended counts, otherwise it must also be incomplete.
            if (isToday) {
                val currentUserState = StaffFragment.getUserState()
                if (currentUserState != null && currentUserState.inoutType == 2) {
                    if (!jp.isEndDeadLine) undoTaskList.add(jp)
                } else {
                    if (!jp.isComplete && !jp.isEndDeadLine) undoTaskList.add(jp)
                }
            }
            if (TextUtils.isEmpty(jp.REASON).not()) {
                reasonTaskList.add(jp)
            }

            _taskCountData.journeyPlanTotalCount++

            if (_isUnStatus.value) {
                if (!jp.isEndDeadLine) {
                    visits.add(jp)
                }
            } else {
                visits.add(jp)
            }
        }

        // Rows are filtered after counting, so the header shows totals for all visits.
        taskStore.addAll(currentTaskFilter.filter(visits))
        if (taskStore.isNotEmpty()) {
            // Block layout is title, map data with all visits, a 20 dp margin, the filtered visits
            // and the footer.
            val visitCategory = ArrayList<Any>()
            visitCategory.add(buildEventTitle(TaskType.JOURNEY_PLAN))
            visitCategory.add(jpStartPoint)
            visitCategory.add(TaskUiModel.Margin(dp = 20.dp))
            visitCategory.addAll(taskStore)
            visitCategory.add(TaskUiModel.Footer)

            _jpList.value = visitCategory
            updateTaskPosition(TaskType.JOURNEY_PLAN, _jpList.value.size)
        } else {
            _jpList.value = emptyList()
        }

    }

    /**
     * Updates the entry for the type if present and adds one otherwise, so each type appears at
     * most once.
     */
    private fun updateTaskPosition(taskType: TaskType, position: Int) {
        taskPositions.find { it.type == taskType }?.let {
            it.position = position
        } ?: kotlin.run {
            taskPositions.add(
                TaskPositionData(
                    type = taskType, position = position
                )
            )
        }
    }

    /**
     * Builds LGR blocks per group of detail items, counts each detail, and collects groups of
     * undone and memo-bearing details into the shared lists.
     */
    private fun buildLgrSection(
        taskList: List<LGRTaskData>,
        isToday: Boolean,
        taskStore: ArrayList<Any>,
        undoTaskList: ArrayList<Any>,
        reasonTaskList: ArrayList<Any>,
    ) {
        taskStore.clear()
        val filteredTaskList = ArrayList<Any>()
        val filteredTaskListForReason = ArrayList<Any>()

        taskList.forEach { data ->
            val filteredTasks = ArrayList<Any>()
            // These two lists are reused across groups, so they are emptied at the start of each
            // group.
            filteredTaskList.clear()
            filteredTaskListForReason.clear()
            data.type = TaskType.LGR
            // The group memo is always taken from the loaded task, while each detail copies it
            // only when its own isPutMemo check passes.
            data.memo = currentTask?.lgrTaskMemo
            data.isToday = isToday
            val lgrgName = data.lgrgName
            val groupHeader = TaskUiModel.CategoryTitleStrong(lgrgName, TaskType.LGR)

            data.taskList?.forEach { item: LGRTaskDetailData ->
                item.type = TaskType.LGR
                item.isToday = isToday

                if (item.isPutMemo()) {
                    item.memo = data.memo
                }

                if ("1" == item.state) {
                    _taskCountData.lgrDoneCount++
                }


                // Undone details are gathered only when the current day is shown.
                if (isToday && item.isComplete.not()) {
                    filteredTaskList.add(item)
                }

                if (TextUtils.isEmpty(item.memo).not()) {
                    filteredTaskListForReason.add(item)
                }

                if (_isUnStatus.value) {
                    if (!item.isComplete) {
                        filteredTasks.add(item)
                    }
                } else {
                    filteredTasks.add(item)
                }

                _taskCountData.lgrTotalCount++
            }

            // A group with no rows left after filtering adds nothing to taskStore, not even its
            // header.
            val filtered = currentTaskFilter.filter(filteredTasks)
            if (filtered.isNotEmpty()) {
                taskStore.add(groupHeader)
                taskStore.add(TaskUiModel.Margin(dp = 10.dp))
                taskStore.addAll(filtered)
            }

            // Copies of the group and of its matching details carry the group memo, so
            // undoTaskList gets group objects holding only the undone details while the shown
            // items are left as they were.
            if (filteredTaskList.isNotEmpty()) {
                val taskGroup: MutableList<LGRTaskDetailData> = ArrayList()
                filteredTaskList.forEach { item: Any ->
                    val taskData = (item as LGRTaskDetailData).copy()
                    taskData.memo = data.memo
                    taskGroup.add(taskData)
                }
                val taskData = data.copy(taskList = taskGroup)
                taskData.memo = data.memo
                undoTaskList.add(taskData)
            }

            if (filteredTaskListForReason.isNotEmpty()) {
                val taskGroup: MutableList<LGRTaskDetailData> = ArrayList()
                filteredTaskListForReason.forEach { item: Any ->
                    val taskData = (item as LGRTaskDetailData).copy()
                    taskData.memo = data.memo
                    taskGroup.add(taskData)
                }
                val taskData = data.copy(taskList = taskGroup)
                taskData.memo = data.memo
                reasonTaskList.add(taskData)
            }
        }

    }

    /**
     * Builds PSID blocks per category, counts each item, and collects category copies holding only
     * undone or memo-bearing items into the shared lists.
     */
    private fun buildPsidSection(
        taskList: List<PSIDTaskData>,
        isToday: Boolean,
        taskStore: ArrayList<Any>,
        undoTaskList: ArrayList<Any>,
        reasonTaskList: ArrayList<Any>,
    ) {
        val filteredTasks = ArrayList<Any>()
        taskList.forEachIndexed { index, data ->
            val undoTasks = ArrayList<TaskPSID>()
            val reasonTasks = ArrayList<TaskPSID>()
            data.type = TaskType.PSID

            data.memo = currentTask?.psiTaskMemo
            val categoryTitle =
                TaskUiModel.CategoryTitleStrong(data.categoryName, TaskType.PSID)

            data.taskList?.forEach { item: TaskPSID ->
                item.type = TaskType.PSID
                // Each item gets its category id, both dates and the current-day flag before being
                // counted.
                item.categoryId = data.categoryId
                item.isToday = isToday
                item.today = date
                item.currentDate = displayDate

                if (item.isPutMemo()) {
                    item.memo = data.memo
                }


                if (item.state == TaskDoneStatus.COMPLETE.value) {
                    _taskCountData.psidDoneCount++
                }

                // Undone items are collected only when the current day is shown.
                if (isToday && item.isComplete.not()) {
                    undoTasks.add(item)
                }

                if (TextUtils.isEmpty(item.memo).not()) {
                    reasonTasks.add(item)
                }

                _taskCountData.psidTotalCount++
                filteredTasks.add(item)
            }

            // The copy keeps the category fields but replaces its list with the undone items and
            // takes the type and category memo.
            if (undoTasks.isNotEmpty()) {
                val undoTaskData = data.copy(taskList = undoTasks)
                undoTaskData.type = TaskType.PSID
                undoTaskData.memo = data.memo

                undoTaskList.add(undoTaskData)
            }

            if (reasonTasks.isNotEmpty()) {
                val reasonTaskData = data.copy(taskList = reasonTasks)
                reasonTaskData.type = TaskType.PSID
                reasonTaskData.memo = data.memo

                reasonTaskList.add(reasonTaskData)
            }

            // A 20 dp margin goes before every category after index 0 that has rows to show.
            val filtered = currentTaskFilter.filter(filteredTasks)

            if (filtered.isNotEmpty()) {
                if (index > 0) taskStore.add(TaskUiModel.Margin(dp = 20.dp))
                taskStore.add(categoryTitle)
                taskStore.addAll(filtered)
                filteredTasks.clear()
            }
        }


    }

    /**
     * Adds re-requested to-do items under their own title; each is counted in the total but never
     * as done, and the status is WAIT without a memo and INCOMPLETE with one.
     */
    private fun buildTdRemarkSection(
        taskList: List<TodoTask>,
        isToday: Boolean,
        taskStore: ArrayList<Any>,
        undoTaskList: ArrayList<Any>,
        reasonTaskList: ArrayList<Any>,
    ) {
        taskList.forEach { data ->
            data.type = TaskType.TODO
            data.isToday = isToday
            data.statusType = StatusType.WAIT
            data.isReTodoTask = true
            _taskCountData.todoTotalCount++

            if (data.isPutMemo(isToday)) {
                data.memo = currentTask?.tdTaskMemo

            }

            data.statusType =
                if (data.memo.isNullOrEmpty()) StatusType.WAIT else StatusType.INCOMPLETE

            // An item goes to exactly one of the two lists: undone when it has no memo, reason
            // when it has one.
            if (TextUtils.isEmpty(data.memo)) undoTaskList.add(data)

            if (TextUtils.isEmpty(data.memo).not()) reasonTaskList.add(data)
        }

        // The whole list reaches the filter here, with no incomplete-only pre-pass.
        val filtered = currentTaskFilter.filter(taskList)
        if (filtered.isNotEmpty()) {
            taskStore.add(
                TaskUiModel.CategoryTitleStrong(
                    context.getString(R.string.todoReRequest),
                    TaskType.TODO
                )
            )
            taskStore.addAll(filtered)
            // The trailing margin separates this block from the regular to-do rows that
            // buildTodoSection appends to the same taskStore.
            taskStore.add(TaskUiModel.Margin(dp = 20.dp))
        }

    }

    /**
     * Stores the result, rebuilds all sections, publishes displayDate as currentDate and, for the
     * current day only, saves the attendance schedule.
     */
    internal fun applyTaskResult(result: Task?) {
        currentTask = result
        result?.let {
            FuncSet.setDate(it)
            prepareTaskSections()
            _currentDate.value = displayDate

            if (DateTimeUtils.isSameDay(date, displayDate)) {
                it.attSchInfo?.let { attSchInfo ->
                    Account.saveTodaySchedule(
                        ScheduleData(attSchInfo)
                    )
                    // The schedule is saved and then read back through Account, and a blank or
                    // whitespace-only SCH_ETC_MEMO becomes null before it is published.
                    val data = Account.getTodaySchedule().apply {
                        if (SCH_ETC_MEMO?.trim().isNullOrEmpty()) {
                            SCH_ETC_MEMO = null
                        }
                    }
                    _schedule.value = data
                }

            }
        }

    }

    /**
     * Rebuilds every section from currentTask in a fixed order: JP, document, to-do, C2E, LGR,
     * PSID. That order sets which memo becomes taskInfo and which undone tasks are already in the
     * shared list when each later memo check runs.
     */
    private fun prepareTaskSections() {
        var undoTaskList = arrayListOf<Any>()
        var reasonTaskList = arrayListOf<Any>()
        val counts = _taskCountData
        val taskStore = ArrayList<Any>()
        _isNoTasks = true
        // Positions and counters are cleared before any builder runs, because the builders and
        // buildEventTitle add to them.
        taskPositions.clear()

        counts.reset()

        val isToday = DateTimeUtils.isSameDay(date, displayDate)

        val latestReason = mutableStateOf<CharSequence>("")

        // The header entry is recorded first, with a fixed position of 4.
        updateTaskPosition(TaskType.HEADER, 4)

        currentTask?.let { task ->
            task.jpSchList?.let { jpTasks ->
                if (jpTasks.isNotEmpty()) {
                    _isNoTasks = false
                    buildJpSection(
                        jpTasks,
                        isToday,
                        taskStore,
                        undoTaskList,
                        reasonTaskList,
                        latestReason
                    )

                } else {
                    _jpList.value = emptyList()
                }
            }
        }

        currentTask?.let { task ->
            task.documentTaskList?.let { docTasks ->
                taskStore.clear()
                if (docTasks.isNotEmpty()) {
                    _isNoTasks = false

                    groupDocumentTasks(
                        docTasks, isToday, taskStore, undoTaskList, reasonTaskList
                    )
                    // undoTaskList is shared by all categories, so undone JP visits alone are
                    // enough to let the document memo through. On another day the memo is
                    // considered whatever the undone list holds.
                    if (undoTaskList.isNotEmpty() || !isToday) {
                        task.documentTaskMemo?.let {
                            if (latestReason.value.isEmpty()) latestReason.value = it
                        }
                    }

                    setTaskSection(taskStore, TaskType.DOCUMENT)
                } else {
                    _documentCategories.value = emptyList()
                }
            }
        }

        if (FuncSet.useTodo()) {
            taskStore.clear()
            currentTask?.let {
                it.tdTaskReReqList?.let { list ->
                    if (list.isNotEmpty()) {
                        _isNoTasks = false

                        buildTdRemarkSection(list, isToday, taskStore, undoTaskList, reasonTaskList)
                    }
                }

                it.tdTaskList?.let { list ->
                    if (list.isNotEmpty()) {
                        _isNoTasks = false

                        buildTodoSection(
                            list, isToday, taskStore, undoTaskList, reasonTaskList
                        )
                    }
                }

                if (undoTaskList.isNotEmpty() || !isToday) {
                    it.tdTaskMemo?.let { memo ->
                        if (latestReason.value.isEmpty()) latestReason.value = memo
                    }
                }
                setTaskSection(taskStore, TaskType.TODO)
            }
        }

        currentTask?.let { task ->
            task.c2eTaskList?.let { c2eTasks ->
                taskStore.clear()
                if (c2eTasks.isNotEmpty()) {
                    _isNoTasks = false

                    buildC2eSection(
                        c2eTasks, isToday, taskStore, undoTaskList, reasonTaskList
                    )
                    if (undoTaskList.isNotEmpty() || !isToday) {
                        task.c2eTaskMemo?.let {
                            if (latestReason.value.isEmpty()) latestReason.value = it
                        }
                    }

                    setTaskSection(taskStore, TaskType.C2E)
                } else {
                    _c2eList.value = emptyList()
                }
            }
        }

        currentTask?.let { task ->
            task.lgrTaskList?.let { lgrTasks ->
                taskStore.clear()
                if (lgrTasks.isNotEmpty()) {
                    _isNoTasks = false

                    buildLgrSection(lgrTasks, isToday, taskStore, undoTaskList, reasonTaskList)
                    if (undoTaskList.isNotEmpty() || !isToday) {
                        task.lgrTaskMemo?.let {
                            if (latestReason.value.isEmpty()) latestReason.value = it
                        }
                    }

                    setTaskSection(taskStore, TaskType.LGR)
                } else {
                    _lgrList.value = emptyList()
                }
            }
        }

        currentTask?.let { task ->
            task.psidTaskList?.let { psidTasks ->
                taskStore.clear()
                if (psidTasks.isNotEmpty()) {
                    _isNoTasks = false

                    buildPsidSection(psidTasks, isToday, taskStore, undoTaskList, reasonTaskList)
                    if (undoTaskList.isNotEmpty() || !isToday) {
                        task.psiTaskMemo?.let {
                            if (latestReason.value.isEmpty()) latestReason.value = it
                        }
                    }
                    setTaskSection(taskStore, TaskType.PSID)
                } else {
                    _psidList.value = emptyList()
                }
            }
        }

        // Only entries that are TaskData instances are added to the counter lists.
        _taskCountData.undoTaskDataList.addAll(undoTaskList.filterIsInstance<TaskData>())
        _taskCountData.reasonTaskDataList.addAll(reasonTaskList.filterIsInstance<TaskData>())

        _taskInfo.value = latestReason.value
        // True only when all six section lists are empty after this rebuild.
        _isEmptyData.value =
            _tdList.value.isEmpty() && _jpList.value.isEmpty()
                    && _lgrList.value.isEmpty() && _c2eList.value.isEmpty()
                    && _documentCategories.value.isEmpty() && _psidList.value.isEmpty()
        // The snapshot is taken only for the current day, so summary cards keep the current day's
        // numbers while another day is shown.
        if (isToday) {
            _filteredTaskCount.lgrTotalCount = counts.lgrTotalCount
            _filteredTaskCount.todoTotalCount = counts.todoTotalCount
            _filteredTaskCount.psidTotalCount = counts.psidTotalCount
            _filteredTaskCount.journeyPlanTotalCount = counts.journeyPlanTotalCount
            _filteredTaskCount.c2eTotalCount = counts.c2eTotalCount
            _filteredTaskCount.documentTotalCount = counts.documentTotalCount

            _filteredTaskCount.lgrDoneCount = counts.lgrDoneCount
            _filteredTaskCount.todoDoneCount = counts.todoDoneCount
            _filteredTaskCount.psidDoneCount = counts.psidDoneCount
            _filteredTaskCount.journeyPlanDoneCount = counts.journeyPlanDoneCount
            _filteredTaskCount.c2eDoneCount = counts.c2eDoneCount
            _filteredTaskCount.documentDoneCount = counts.documentDoneCount

            // Example: 5 total tasks with 3 done sets the flag true; 5 with 5 done sets it false.
            _taskCountMismatch.value =
                _filteredTaskCount.allTotalCount > _filteredTaskCount.allDoneCount
        }

        setHasTasks(_isNoTasks.not())

        updateSummaryCards()
    }

    /**
     * Adds regular to-dos: overdue ones not done become INCOMPLETE, done ones are counted, undone
     * ones count only before their deadline and memo-bearing ones only after it.
     */
    private fun buildTodoSection(
        todoTaskList: List<TodoTask>,
        isToday: Boolean,
        taskStore: ArrayList<Any>,
        undoTaskList: ArrayList<Any>,
        reasonTaskList: ArrayList<Any>,
    ) {
        todoTaskList.forEach { data ->
            data.type = TaskType.TODO
            data.isToday = isToday
            _taskCountData.todoTotalCount++

            // Overdue tasks that are not done count as incomplete
            if (data.isEndDeadLine && data.statusType != StatusType.COMPLETE) {
                data.statusType = StatusType.INCOMPLETE
            }

            // Runs after the overdue rule, so an overdue item can no longer be counted as done
            // unless it was already COMPLETE.
            if (data.statusType.toDataStatusType() == G.TODO.STATUS_TYPE.COMPLETE) {
                _taskCountData.todoDoneCount++
            }

            if (data.isPutMemo(isToday)) data.memo = currentTask?.tdTaskMemo

            if (data.isUndoTask && !data.isEndDeadLine) {
                undoTaskList.add(data)
            }

            if (TextUtils.isEmpty(data.memo).not() && data.isEndDeadLine) {
                reasonTaskList.add(data)
            }
        }

        val filtered = currentTaskFilter.filter(todoTaskList)
        if (filtered.isNotEmpty()) {
            taskStore.add(
                TaskUiModel.CategoryTitleStrong(
                    context.getString(R.string.todo),
                    TaskType.TODO
                )
            )
            taskStore.addAll(filtered)
        }

    }

    /**
     * Example: a saved time 61,000 ms ago counts as outdated and one 59,000 ms ago does not; with
     * no saved time the empty value becomes 0, so the state counts as outdated.
     */
    internal val isOutdated: Boolean
        get() = System.currentTimeMillis() - lastUpdateTime > 60000L

    private val lastUpdateTime: Long
        get() {
            val lastUpdateTimeMs =
                PreferenceStore.getInstance().getString("DB_KEY_USER_STATE_UPDATE_TIME")
            return java.lang.Long.parseLong(lastUpdateTimeMs.orIfEmpty("0"))
        }

    fun refresh() {
        refreshDateContent()
    }

    fun refreshCheckinTime() {
        setCheckinTime()
    }

    /**
     * Stores the current time as a string, which lastUpdateTime parses back into milliseconds.
     */
    internal fun saveUpdateTime() {
        PreferenceStore.getInstance()
            .put("DB_KEY_USER_STATE_UPDATE_TIME", System.currentTimeMillis().toString())
    }

    /**
     * Formats displayDate with its weekday name into the Compose date state.
     */
    fun updateDateState() {
        val currentDate =
            DateTimeUtils.formatWithWeekdayName(displayDate, DateTimeUtils.LOCALIZED_FULL_DATE)
        dateState.value = currentDate
    }


    /**
     * Filters are set up before the user state load so later filter calls find the parent entries.
     */
    override fun restoreState(savedState: Bundle?) {
        initFilters()
        requestLoadUserState()
    }

    /**
     * inoutType 2 uses the server's current time; otherwise attendanceTime is parsed, falling back
     * to the current time when it does not parse or when there is no user state.
     */
    fun setCheckinTime() {
        val userState = _userState.value
        if (userState != null) {
            date = if (userState.inoutType == 2) {
                ServerTimeSync.getNow()
            } else {
                DateTimeUtils.parseDate(
                    userState.attendanceTime,
                    DateTimeUtils.ISO_DATE_TIME
                ) ?: ServerTimeSync.getNow()
            }

            date?.let {
                updateDate(it)
                return
            }
        }

        val currentTime = ServerTimeSync.getNow()
        updateDate(currentTime)
    }

    /**
     * Sets both dates to the same instant and reloads the content for it.
     */
    private fun updateDate(selected: DateTime) {
        date = selected
        displayDate = selected.toDateTime()
        refreshDateContent()
    }

    /**
     * Example: viewing another day with only DUE_TODAY selected gives false, while COMPLETE alone
     * gives true on any day.
     */
    fun updateFilterState() {
        // Period filters only count as active on the current day
        _filterOn.value = activeFilters.any {
            DateTimeUtils.isSameDay(date, displayDate) || it.parentType != TaskFilterType.PERIOD
        }

    }

    fun setHasTasks(hasTasks: Boolean) {
        _hasTasks.value = hasTasks
    }

    /**
     * Despite the parameter name, true removes the period filter and false inserts it at index 1,
     * between status and workplace; the insert needs at least one entry already present, so
     * initFilters must have run.
     */
    fun manageStatusFilter(shouldShow: Boolean) {
        if (shouldShow) {
            if (_taskFilters.value.contains(periodOption)) _taskFilters.value.remove(periodOption)
        } else {
            if (_taskFilters.value.contains(periodOption).not()) _taskFilters.value.add(
                1, periodOption
            )
        }
    }

    fun setTopVisibility(isVisible: Boolean) {
        _isTopVisible.value = isVisible
    }


    /**
     * true shows only incomplete items and marks the filters as applied.
     */
    fun applyShowComplete(value: Boolean) {
        _isUnStatus.value = value
        _filterApplied.value = value.not()
    }

    /**
     * The FM card takes the PSID counts; the cards come from the current-day snapshot, not the
     * working counters.
     */
    private fun updateSummaryCards() {
        val taskCards = listOf(
            TaskModel.JP(
                totalCount = _filteredTaskCount.journeyPlanTotalCount,
                completeCount = _filteredTaskCount.journeyPlanDoneCount
            ),
            TaskModel.Document(
                totalCount = _filteredTaskCount.documentTotalCount,
                completeCount = _filteredTaskCount.documentDoneCount
            ),
            TaskModel.Todo(
                totalCount = _filteredTaskCount.todoTotalCount,
                completeCount = _filteredTaskCount.todoDoneCount
            ),
            TaskModel.C2E(
                totalCount = _filteredTaskCount.c2eTotalCount,
                completeCount = _filteredTaskCount.c2eDoneCount
            ),
            TaskModel.LGR(
                totalCount = _filteredTaskCount.lgrTotalCount,
                completeCount = _filteredTaskCount.lgrDoneCount
            ),
            TaskModel.FM(
                totalCount = _filteredTaskCount.psidTotalCount,
                completeCount = _filteredTaskCount.psidDoneCount
            )
        )
        val summaryModel = TaskModelList(taskCards)
        _taskSummary.value = summaryModel
    }

    fun setFlag(value: Boolean) {
        _newPushFlag.value = value
    }

    fun updateBadgeCount(count: Int) {
        _badgeCount.value = count
    }

    /**
     * Returns the focus state to Wait so the next successful load can emit a focus again.
     */
    fun resetTaskOnDoneDisplay() {
        taskFocusFlow.value = TaskFocus.Wait
        currentTaskFocus = TaskType.NONE
    }

    /**
     * resetFilterState runs first and computes filterApplied from the old mode, then
     * applyShowComplete overwrites it with the default incomplete-only mode.
     */
    fun applyDefaultFilterSettings() {
        resetFilterState()
        applyShowComplete(true)
        setHasTasks(true)
        _uiEvent.value = UiEvent.ResetFilter
        setCurrentTaskFocus(TaskType.TOP)
    }

    fun setPunchOutAutomatically(value: Boolean) {
        autoPunchOutEnabled = value
    }

    /**
     * Reads the filterOn value written by updateFilterState, so it must run after it.
     */
    private fun updateFilterSE() {
        // Marked as unfiltered only when no filter and no complete-hiding is active
        _filterApplied.value = _filterOn.value.not() && _isUnStatus.value.not()
    }

    /**
     * Sends an explicit broadcast to CyteNiaReceiver and, when an interval is configured, replaces
     * this app's scheduled jobs with one periodic job.
     */
    internal fun executeCyteNia() {
        val action = "me.obteno.io.cps.action.STAY_CHECK_START"
        Intent(action).apply {
            setClass(context, CyteNiaReceiver::class.java)

            // The second argument is a receiver permission, so only receivers holding it can get
            // this broadcast.
            context.sendBroadcast(this, CyteNiaCache.getCyteNiaAction(context))

            if (CyteNiaCache.getCyteNiaInterval() > 0) {
                val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // cancelAll removes every job this app has scheduled, not only an earlier job with
                // this id.
                scheduler.cancelAll()
                // The job survives reboots through setPersisted, which needs the boot-completed
                // permission; the platform raises periodic intervals below its minimum up to that
                // minimum.
                scheduler.schedule(
                    JobInfo.Builder(
                        1000, ComponentName(
                            context,
                            CyteNiaJobService::class.java
                        )
                    ).setPeriodic(
                        CyteNiaCache.getCyteNiaIntervalMillis().toLong()
                    ).setPersisted(true).build()
                )
            }
        }
    }


    /**
     * Gives each parent filter its type, label resource id, shown label and two opposite children,
     * then appends the parents to _taskFilters.
     */
    private fun initFilters() {
        statusOption.filterType = TaskFilterType.COMPLETE_STATUS
        statusOption.selectedIndex = R.string.completeStatus
        statusOption.keyword = context.getString(statusOption.selectedIndex)
        statusOption.children = listOf(
            TaskFilterState().apply {
                filterType = TaskFilterType.COMPLETE
                selectedIndex = R.string.complete
            },
            TaskFilterState().apply {
                filterType = TaskFilterType.NOT_COMPLETE
                selectedIndex = R.string.notComplete
            })


        periodOption.filterType = TaskFilterType.PERIOD
        periodOption.selectedIndex = R.string.period
        periodOption.keyword = context.getString(periodOption.selectedIndex)
        periodOption.children = listOf(
            TaskFilterState().apply {
                filterType = TaskFilterType.DUE_TODAY
                selectedIndex = R.string.dueToday
            },
            TaskFilterState().apply {
                filterType = TaskFilterType.AFTER_TODAY
                selectedIndex = R.string.afterToday
            }
        )

        workplaceOption.filterType = TaskFilterType.ASSIGN_TARGET
        workplaceOption.selectedIndex = R.string.assignTarget
        workplaceOption.keyword = context.getString(workplaceOption.selectedIndex)
        workplaceOption.children = listOf(
            TaskFilterState().apply {
                filterType = TaskFilterType.STAFF
                selectedIndex = R.string.staff
            },
            TaskFilterState().apply {
                filterType = TaskFilterType.WORKPLACE
                selectedIndex = R.string.workplace
            })

        _taskFilters.value.add(statusOption)
        _taskFilters.value.add(periodOption)
        _taskFilters.value.add(workplaceOption)


    }

    fun setAutoPunchOutVisible(isEnabled: Boolean) {
        autoPunchOutAvailable = isEnabled
    }

    /**
     * The old index is saved before the new one is published.
     */
    fun updatePageIndex(index: Int) {
        previousPageIndex = paginationIndex.value
        _paginationIndex.value = index
    }

    /**
     * Fills in missing dates, then starts a load for displayDate and updates the period filter,
     * date label and filter flags. updateDate sets both dates and re-enters this method, where the
     * null check no longer fires.
     */
    private fun refreshDateContent() {
        if (displayDate == null || date == null) {
            val currentTime = ServerTimeSync.getNow()
            updateDate(currentTime)
        }

        displayDate = DateTimeUtils.clampToEpoch(displayDate)

        // The load is only started here; the calls below run without waiting for its result.
        requestUserTasks()

        // The period filter is listed only while the current day is shown.
        manageStatusFilter(!DateTimeUtils.isSameDay(date, displayDate))

        updateDateState()

        updateFilterState()
        updateFilterSE()
    }


    /**
     * Reads totals and done counts from the working counters, so it must run after the category's
     * builder; types outside the six categories get -1 for both.
     */
    private fun buildEventTitle(eventType: TaskType): TaskUiModel.Header {
        val totalTasks = when (eventType) {
            TaskType.LGR -> _taskCountData.lgrTotalCount
            TaskType.DOCUMENT -> _taskCountData.documentTotalCount
            TaskType.TODO -> _taskCountData.todoTotalCount
            TaskType.C2E -> _taskCountData.c2eTotalCount
            TaskType.PSID -> _taskCountData.psidTotalCount
            TaskType.JOURNEY_PLAN -> _taskCountData.journeyPlanTotalCount
            else -> -1
        }
        val completedTasks = when (eventType) {
            TaskType.LGR -> _taskCountData.lgrDoneCount
            TaskType.DOCUMENT -> _taskCountData.documentDoneCount
            TaskType.TODO -> _taskCountData.todoDoneCount
            TaskType.C2E -> _taskCountData.c2eDoneCount
            TaskType.PSID -> _taskCountData.psidDoneCount
            TaskType.JOURNEY_PLAN -> _taskCountData.journeyPlanDoneCount
            else -> -1
        }
        return TaskUiModel.Header(totalTasks, completedTasks, eventType)
    }

}
