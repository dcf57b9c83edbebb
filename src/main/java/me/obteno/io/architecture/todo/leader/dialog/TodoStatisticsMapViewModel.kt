package me.obteno.io.architecture.todo.leader.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.injection.UseCaseProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.callbacks.ResultListener
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.TodoStatisticsMap
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoMapWorkplaceStatistics
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.util.MarkerBitmaps
import me.obteno.io.architecture.todo.leader.util.TodoMapFilter
import me.obteno.io.custom.view.ChipItem
import me.obteno.io.data.G.TODO.STATISTICS
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * 할일 통계 지도 화면의 ViewModel
 * */
@HiltViewModel
class TodoStatisticsMapViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Executed through the inherited useCaseHandler in both load methods; its result always comes
     * back through a UseCase.Callback.
     */
    private val statisticsUseCase: GetTodoMapWorkplaceStatistics = UseCaseProvider.createGetTodoMapWorkplaceStatistics(context)

    /**
     * Percent bounds of the completion-rate filter, written by updateRange; the initial 0 and 100
     * only shape the first rangeText.
     */
    private var rangeStart = 0
    private var rangeEnd = 100

    /**
     * Set only in restoreState; its workId keys every request and its targetType decides user
     * versus non-user handling throughout.
     */
    var todoWork: TodoWork? = null
        private set
    /**
     * Unfiltered traces from the last processed statistics; resetFilter and updateRange start from
     * this, while traceData carries the currently drawn, possibly filtered, list.
     */
    internal var traceList: List<TraceData>? = null
    /**
     * Last statistics received; null until a load or bundle supplies it, and every task lookup
     * silently does nothing until then.
     */
    private var statisticsMap: TodoStatisticsMap? = null

    /**
     * Set together with workplaceFlag, notWorkplace and stateCityFlag in
     * processStatisticsMapForWork, all derived from the same statistics type.
     */
    private val workplaceMode = MutableLiveData<Boolean>()
    val workplaceModeLive: LiveData<Boolean> = workplaceMode

    private val totalCount = MutableLiveData<String>()
    val totalCountLive: LiveData<String> = totalCount
    private val completedCount = MutableLiveData<String>()
    val completedCountLive: LiveData<String> = completedCount
    private val inCompletedCount = MutableLiveData<String>()
    val inCompletedCountLive: LiveData<String> = inCompletedCount

    /**
     * Starts at ALL; changeFilter compares against it to skip rebuilding traces for an unchanged
     * status.
     */
    private val filterStatus = MutableLiveData(TodoMapFilter.ALL)
    val filterStatusLive: LiveData<TodoMapFilter> = filterStatus

    private val notWorkplace = MutableLiveData<Boolean>()
    val notWorkplaceLive: LiveData<Boolean> = notWorkplace

    private val expanded = MutableLiveData(false)
    val expandedLive: LiveData<Boolean> = expanded

    /**
     * Starts as "0% ~ 100%", the same format updateRange writes.
     */
    private val rangeText = MutableLiveData("$rangeStart% ~ $rangeEnd%")
    val rangeTextLive: LiveData<String> = rangeText

    private val taskList = MutableLiveData<List<TodoTaskResult>>()
    val taskListLive: LiveData<List<TodoTaskResult>> = taskList

    /**
     * A flat mix of WorkplaceLegacy headers and task lists built by groupTasksForWorkplaces, hence
     * the Any element type.
     */
    private val groupedTasks = MutableLiveData<List<Any>>()
    val groupedTasksLive: LiveData<List<Any>> = groupedTasks

    /**
     * The traces the map draws, sent as a single event so each new list is consumed once.
     */
    internal val traceData: SingleLiveEvent<List<TraceData>?> = SingleLiveEvent()
    val traceDataLive: LiveData<List<TraceData>?> = traceData

    internal val chipItems = MutableLiveData<List<ChipItem>>()
    val chipItemsLive: LiveData<List<ChipItem>> = chipItems
    /**
     * The pending debounce coroutine of updateRange, cancelled whenever a newer range arrives.
     */
    private var rangeJob: Job? = null

    private val workplaceFlag = MutableLiveData<Boolean>()
    val workplaceFlagLive: LiveData<Boolean> = workplaceFlag

    private val stateCityFlag = MutableLiveData<Boolean>()
    val stateCityFlagLive: LiveData<Boolean> = stateCityFlag

    private val hasData = MutableLiveData<Boolean>()
    val hasDataLive: LiveData<Boolean> = hasData

    private val titleText = MutableLiveData<String>()
    val titleTextLive: LiveData<String> = titleText

    private val unassignedCompleteCount = MutableLiveData<String>()
    val unassignedCompleteCountLive: LiveData<String> = unassignedCompleteCount
    private val unassignedIncompleteCount = MutableLiveData<String>()
    val unassignedIncompleteCountLive: LiveData<String> = unassignedIncompleteCount

    /**
     * Marker and row selections from onResult, sent as single events so a reopened observer does
     * not replay them.
     */
    private val selectedWorkplace: SingleLiveEvent<WorkplaceLegacy> = SingleLiveEvent()
    val selectedWorkplaceLive: LiveData<WorkplaceLegacy> = selectedWorkplace
    private val selectedTask: SingleLiveEvent<TodoTaskResult> = SingleLiveEvent()
    val selectedTaskLive: LiveData<TodoTaskResult> = selectedTask
    private val unassignedTasks: SingleLiveEvent<List<TodoTaskResult>> = SingleLiveEvent()
    val unassignedTasksLive: LiveData<List<TodoTaskResult>> = unassignedTasks

    /**
     * Set true when a load or processing starts and false when traces are published or the request
     * fails.
     */
    internal val busy: MutableLiveData<Boolean> = MutableLiveData()
    val busyLive: LiveData<Boolean> = busy

    /**
     * Emits 0f to 100f so the range slider returns to its full span.
     */
    private val percentRange: SingleLiveEvent<Pair<Float, Float>> = SingleLiveEvent()
    val percentRangeLive: LiveData<Pair<Float, Float>> = percentRange

    /**
     * The active grouping; processStatisticsMapForWork, loadStatisticsForWork and showTasksForId
     * all read it back instead of taking it as a parameter.
     */
    private val statisticsType = MutableLiveData<STATISTICS>()
    val statisticsTypeLive: LiveData<STATISTICS> = statisticsType

    /***********************************************************************************************
     *
     * Command
     *
     ***********************************************************************************************/
    val chipClickHandler: (ChipItem, Int?) -> Int = { chip, position ->
        val items = chipItems.value ?: arrayListOf()

        when (chip.title) {
            // Chips are matched by their title against string resources; any title that is neither
            // the state nor the city chip, that is either workplace chip, falls to the else
            // branch. Switching to state or city also resets the slider, because only those traces
            // carry a rate.
            context.getString(R.string.stateChip) -> {
                if (!chip.selected) {
                    // 주소 : 버튼
                    loadStatistics(STATISTICS.STATE)
                    resetPercentRange()
                }
            }
            context.getString(R.string.cityChip) -> {
                if (!chip.selected) {
                    // 도시 : 버튼
                    loadStatistics(STATISTICS.CITY)
                    resetPercentRange()
                }
            }
            else -> {
                if (!chip.selected) {
                    // 업무장소 : 버튼
                    loadStatistics(STATISTICS.WORKPLACE)
                }
            }
        }

        if (!chip.selected) {
            // 이전에 선택된 칩을 해제하고 현재 칩을 선택
            position?.let {
                // position is the previously selected chip's index, and the handler's return value
                // is the clicked chip's index for the next call. Example: with [workplace
                // (selected), state, city], tapping city with position 0 loads CITY, deselects
                // item 0, selects city and returns 2. Tapping the already selected chip loads
                // nothing and returns its own index.
                items[position].selected = false
            }
            chip.selected = true
        }

        chipItems.value = items
        items.indexOf(chip)
    }

    /**
     * Stores the type before the request, because the success path reads the type back from
     * statisticsTypeLive when building flags, titles and traces.
     */
    fun loadStatistics(type: STATISTICS) {
        busy.value = true
        statisticsType.value = type

        todoWork?.workId?.let {
            val requestValues = GetTodoMapWorkplaceStatistics.RequestValues(type, it)
            useCaseHandler.execute(statisticsUseCase, requestValues,
                    object : UseCase.Callback<GetTodoMapWorkplaceStatistics.ResponseValue> {
                        override fun onSuccess(response: GetTodoMapWorkplaceStatistics.ResponseValue?) {
                            response?.let {
                                processStatisticsMap(it.statistics)
                            }
                        }

                        override fun onError(message: String) {
                            busy.value = false
                            // mutableFirst comes from the base view model; the error is wrapped in
                            // an Event so it is shown once.
                            mutableFirst.value = Event(NetworkState.error(message))
                        }
                    })
        }
    }

    fun loadStatisticsForWork(work: TodoWork) {
        busy.value = true

        work.workId?.let { workId ->
            statisticsTypeLive.value?.let { type ->
                val requestValues = GetTodoMapWorkplaceStatistics.RequestValues(type, workId)
                useCaseHandler.execute(statisticsUseCase, requestValues,
                        object : UseCase.Callback<GetTodoMapWorkplaceStatistics.ResponseValue> {
                            override fun onSuccess(response: GetTodoMapWorkplaceStatistics.ResponseValue?) {
                                response?.let {
                                    processStatisticsMapForWork(it.statistics, work)
                                }
                            }

                            override fun onError(message: String) {
                                busy.value = false
                                mutableFirst.value = Event(NetworkState.error(message))
                            }
                        })
            }
        }
    }

    fun updateUnassignedTasks() {
        statisticsMap?.unassignedContent?.apply {
            val allTasks = ArrayList<TodoTaskResult>()
            val userWork = todoWork?.targetType?.isUserType == true

            if (userWork) {
                completeTaskInfoList?.let {
                    allTasks.addAll(it)
                }
            } else {
                completeTaskInfoList?.map { item ->
                    TodoTaskResult().update(item)
                }?.apply {
                    allTasks.addAll(this)
                }
            }

            incompleteTaskInfoList?.let {
                allTasks.addAll(it)
            }

            unassignedTasks.value = allTasks
        }
    }

    internal fun processStatisticsMap(statistics: TodoStatisticsMap) {
        todoWork?.let {
            processStatisticsMapForWork(statistics, it)
        }
    }

    /**
     * Counts are formatted with AppUtils.formatInt, and null counts are shown as 0.
     */
    internal fun processStatisticsMapForWork(statistics: TodoStatisticsMap, work: TodoWork) {
        busy.value = true

        statisticsMap = statistics
        totalCount.value = AppUtils.formatInt(statistics.totalCnt ?: 0)
        completedCount.value = AppUtils.formatInt(statistics.totalCompletedCnt ?: 0)
        inCompletedCount.value = AppUtils.formatInt(statistics.totalInCompletedCnt ?: 0)

        // The unassigned counts decide hasData in every mode except non-user workplace mode, where
        // it is always false. Example: in state mode with 0 complete and 3 incomplete unassigned
        // tasks, hasData becomes true.
        val unassignedCompleteCnt = statistics.unassignedContent?.completeCnt ?: 0
        val unassignedIncompletedCnt = statistics.unassignedContent?.incompleteCnt ?: 0

        unassignedCompleteCount.value = AppUtils.formatInt(unassignedCompleteCnt)
        unassignedIncompleteCount.value = AppUtils.formatInt(unassignedIncompletedCnt)

        workplaceMode.value = statisticsTypeLive.value == STATISTICS.WORKPLACE

        workplaceFlag.value = statisticsTypeLive.value == STATISTICS.WORKPLACE
        notWorkplace.value = statisticsTypeLive.value != STATISTICS.WORKPLACE
        stateCityFlag.value = statisticsTypeLive.value != STATISTICS.WORKPLACE

        val userWork = work.targetType?.isUserType == true
        // With a null type none of the branches set the filter, title, hasData or expanded state,
        // so they keep their previous values.
        when (statisticsTypeLive.value) {
            STATISTICS.WORKPLACE -> {
                // Workplace mode resets the status filter, and sets a title only for user work;
                // for non-user work the previous title stays.
                filterStatus.value = TodoMapFilter.ALL

                if (userWork) {
                    hasData.value = (unassignedCompleteCnt > 0 || unassignedIncompletedCnt > 0)
                    titleText.value = context.getString(R.string.userWorkplaceTitle)
                } else {
                    hasData.value = false
                }
            }
            STATISTICS.STATE -> {
                // Changing to state or city collapses the panel before the new title and data flag
                // are shown.
                expanded.value = false
                hasData.value = unassignedCompleteCnt > 0 || unassignedIncompletedCnt > 0
                titleText.value =
                    if (userWork) context.getString(R.string.userStateTitle)
                    else context.getString(R.string.stateTitle)
            }
            STATISTICS.CITY -> {
                expanded.value = false
                hasData.value = unassignedCompleteCnt > 0 || unassignedIncompletedCnt > 0
                titleText.value =
                    if (userWork) context.getString(R.string.userCityTitle)
                    else context.getString(R.string.cityTitle)
            }
            else -> {}
        }

        viewModelScope.launch {
            // Without statistics content or a selected statistics type this returns early and
            // clears the busy flag.
            val content = statistics.content ?: run { busy.value = false; return@launch }
            val type = statisticsTypeLive.value ?: run { busy.value = false; return@launch }
            // The full list is stored before publishing so later status or range filters start
            // from it, not from a filtered view.
            traceList = buildTraceList(type, content, work)
            traceData.value = traceList
            busy.value = false
        }
    }

    /**
     * Restores the full trace list but leaves the percent range text and slider as they were.
     */
    fun resetFilter() {
        filterStatus.value = TodoMapFilter.ALL
        traceData.value = traceList
    }

    /**
     * Looks up a state or city entry by id according to the current type; in workplace mode
     * nothing matches and taskList is left unchanged.
     */
    fun showTasksForId(id: String) {
        statisticsMap?.let { statistics ->
            statistics.content?.let { content ->
                val userWorkplace = todoWork?.targetType?.isUserType == true

                // When several entries share the id, the last one wins.
                val item = content.lastOrNull {
                    when (statisticsTypeLive.value) {
                        STATISTICS.STATE -> {
                            it.stateInfo?.stateId == id
                        }
                        STATISTICS.CITY -> {
                            it.cityInfo?.cityId == id
                        }
                        else -> false
                    }
                }

                item?.let {
                    if (userWorkplace) {
                        taskList.value = it.taskInfoList ?: emptyList()
                    } else {
                        // For non-user work, each task's reportInfoList is cleared on the task
                        // objects held in statisticsMap, and those same objects are listed.
                        taskList.value =
                            it.taskInfoList?.map { task ->
                                task.reportInfoList = null
                                task
                            } ?: emptyList()
                    }
                }
            }
        }
    }

    /**
     * Matches the tapped workplace by id: user work compares the entry's own workplaceInfo,
     * non-user work the workplace of its first task. If no entry matches, taskList keeps its
     * previous value.
     */
    fun showTasksForWorkplace(workplace: WorkplaceLegacy) {
        statisticsMap?.let { statistics ->
            statistics.content?.let { content ->
                val userWorkplace = todoWork?.targetType?.isUserType == true

                val item = content.lastOrNull {
                    if (userWorkplace) {
                        it.workplaceInfo?.workplaceId == workplace.WORKPLACE_ID
                    } else {
                        it.taskInfoList?.firstOrNull()?.workplaceInfo?.workplaceId == workplace.WORKPLACE_ID
                    }
                }

                item?.let {
                    if (userWorkplace) {
                        taskList.value = it.taskInfoList ?: emptyList()
                    } else {
                        val task = it.taskInfoList?.firstOrNull()
                        taskList.value = task?.reportInfoList?.map { report ->
                            val updatedTask = TodoTaskResult().update(task)
                            updatedTask.reportInfoList = arrayListOf(report)
                            updatedTask
                        } ?: emptyList()
                    }
                }
            }
        }
    }

    /**
     * Workplaces without a matching entry are skipped. Every other matching workplace except index
     * 0 adds a header before its task list. Example: for A, B and C where B has no entry the
     * result is [tasksA, C, tasksC]; if A has none it is [B, tasksB, C, tasksC]. Nothing is
     * published while statisticsMap is null.
     */
    fun groupTasksForWorkplaces(workplaces: List<WorkplaceLegacy>) {
        val groups: ArrayList<Any> = ArrayList()

        statisticsMap?.let {
            workplaces.forEachIndexed { i, workplace ->
                it.content?.let { content ->
                    val userWorkplace = todoWork?.targetType?.isUserType == true

                    val targetWorkplaceId = workplace.WORKPLACE_ID
                    val item = content.lastOrNull { item ->
                        if (userWorkplace) {
                            item.workplaceInfo?.workplaceId == targetWorkplaceId
                        } else {
                            item.taskInfoList?.firstOrNull()?.workplaceInfo?.workplaceId == targetWorkplaceId
                        }
                    }

                    item?.let { result ->
                        if (i > 0) {
                            groups.add(workplace)
                        }

                        if (userWorkplace) {
                            groups.add(result.taskInfoList ?: emptyList<TodoTaskResult>())
                        } else {
                            val task = result.taskInfoList?.firstOrNull()
                            groups.add(task?.reportInfoList?.map { report ->
                                val updated = TodoTaskResult().update(task)
                                updated.reportInfoList = arrayListOf(report)
                                updated
                            } ?: emptyList<TodoTaskResult>())
                        }
                    }
                }
            }

            groupedTasks.value = groups
        }
    }


    /**
     * Only moves the slider; rangeText and traceData change when the slider reports back through
     * updateRange.
     */
    fun resetPercentRange() {
        percentRange.value = 0f to 100f
    }

    /**
     * Lets a caller store or clear the pending range job; updateRange also clears it once its
     * delay has passed.
     */
    fun setRangeJob(job: Job?) {
        rangeJob = job
    }

    /**
     * The label changes at once, but filtering waits 500 ms, and each call cancels the previous
     * wait, so only the last range within that window is applied. Filtering starts from traceList,
     * which replaces any status filter applied by changeFilter.
     */
    fun updateRange(start: Int, end: Int) {
        rangeJob?.cancel()
        rangeStart = start
        rangeEnd = end
        rangeText.value = "$start% ~ $end%"

        // 1. Data filtering
        rangeJob = viewModelScope.launch {
            delay(500)
            // Marks that no debounce is pending before the filter runs.
            setRangeJob(null)

            traceData.value = traceList?.filter { trace ->
                val tag = trace.tag
                if (tag != null && tag is HashMap<*, *>) {
                    // The rate is read from the trace tag as a String and parsed; a tag map
                    // without that key or with a non-numeric value throws here.
                    val rate = (tag["EXTRA_KEY_RATE"] as String).toFloat()
                    // Both bounds are inclusive. Example: a rate of "75.0" passes 50 to 80, and
                    // "100.0" passes an end of 100.
                    rate <= end && start <= rate
                } else {
                    // A workplace marker (tagged with its task) has no rate: the range, which the
                    // dialog also resets on opening, leaves it on the map.
                    true
                }
            }
        }
    }

    /***********************************************************************************************
     *
     * Init
     *
     ***********************************************************************************************/
    override fun restoreState(bundle: Bundle?) {
        // Resets the slider first so a restored dialog opens with the full range.
        resetPercentRange()

        // Without a type in the bundle, the dialog starts in CITY mode.
        val type = bundle?.getSerializable("EXTRA_KEY_TYPE")

        if (type != null) {
            statisticsType.value =
                type as STATISTICS
        } else {
            statisticsType.value = STATISTICS.CITY
        }

        bundle?.getSerializable("EXTRA_KEY_SUB_DATA")?.let {
            // The first chip is marked selected. Its title differs between user and non-user work,
            // while the state and city titles must match those chipClickHandler compares against.
            val work = it as TodoWork
            todoWork = work
            val userWork = work.targetType?.isUserType == true

            chipItems.value = if (userWork) {
                listOf(ChipItem(context.getString(R.string.userWorkplaceChip), true),
                        ChipItem(context.getString(R.string.stateChip), false),
                        ChipItem(context.getString(R.string.cityChip), false))
            } else {
                listOf(ChipItem(context.getString(R.string.workplaceChip), true),
                        ChipItem(context.getString(R.string.stateChip), false),
                        ChipItem(context.getString(R.string.cityChip), false))
            }
        }

        // 전달된 통계 데이터가 없으면 새로 조회
        bundle?.getSerializable("EXTRA_KEY_DATA")?.let {
            // Passed statistics are processed directly and no request is made, but only when the
            // work was also passed.
            val statistics = it as TodoStatisticsMap
            statisticsMap = statistics
            todoWork?.let { work ->
                processStatisticsMapForWork(statistics, work)
            }
        } ?: todoWork?.let {
            // Without passed statistics, a request is made for the restored work using the
            // restored type.
            loadStatisticsForWork(it)
        }
    }

    /***********************************************************************************************
     *
     * Result Listener
     *
     ***********************************************************************************************/
    override fun onResult(item: Any) {
        // Dispatches on the runtime type of the tapped item; any other type is ignored. A
        // UserLegacy goes to the base view model's firstEvent.
        when (item) {
            is WorkplaceLegacy -> {
                selectedWorkplace.value = item
            }
            is TodoTaskResult -> {
                selectedTask.value = item
            }
            is UserLegacy -> firstEvent.value = item
        }
    }

    fun changeFilter(status: TodoMapFilter) {
        if (filterStatus.value != status) {
            filterStatus.value = status

                    statisticsMap?.content?.let {
                        todoWork?.let { work ->
                            statisticsTypeLive.value?.let { type ->
                                viewModelScope.launch {
                                    val filtered = filterContents(type, it, work, status)
                                    traceData.value = filtered
                                }
                            }
                        }
                    }
        }
    }

    /**
     * The entries that have tasks of the given status (all entries for ALL), drawn as traces.
     */
    private fun filterContents(
        type: STATISTICS,
        content: List<TodoStatisticsMap.Content>,
        work: TodoWork,
        status: TodoMapFilter
    ): List<TraceData> = buildTraceList(type, content.filter {
        // Null counts count as 0, so an entry with a null incompleteCnt never shows under
        // INCOMPLETE.
        when (status) {
            TodoMapFilter.ALL -> true
            TodoMapFilter.COMPLETE -> (it.completeCnt ?: 0) > 0
            TodoMapFilter.INCOMPLETE -> (it.incompleteCnt ?: 0) > 0
        }
    }, work)

    /**
     * One trace per entry. In workplace mode it is the entry's workplace (for non-user work the
     * workplace of its first task) tagged with that first task. For a state or city it is a
     * workplace-typed trace (the dialog's marker tap reads a workplace whose tag is a map) bounded by
     * the workplaces of its tasks (the map puts it at their centre), tagged with a map of its title,
     * total and complete counts, id and completion rate in percent, all as Strings.
     */
    private fun buildTraceList(
        type: STATISTICS,
        content: List<TodoStatisticsMap.Content>,
        work: TodoWork
    ): List<TraceData> {
        // Entries without a usable workplace (workplace mode) or id (state and city) are dropped
        // by mapNotNull.
        val userWork = work.targetType?.isUserType == true
        return content.mapNotNull { item ->
            val firstTask = item.taskInfoList?.firstOrNull()
            val completeCnt = item.completeCnt ?: 0
            // The total comes from the entry's complete and incomplete counts, not from a separate
            // total field.
            val totalCnt = completeCnt + (item.incompleteCnt ?: 0)
            if (type == STATISTICS.WORKPLACE) {
                val workplace = (if (userWork) item.workplaceInfo else firstTask?.workplaceInfo)
                    ?: return@mapNotNull null
                WorkplaceLegacy(workplace).apply {
                    tag = firstTask
                    count = totalCnt
                }
            } else {
                val (id, name) = when (type) {
                    STATISTICS.STATE -> item.stateInfo?.stateId to item.stateInfo?.stateName
                    else -> item.cityInfo?.cityId to item.cityInfo?.cityName
                }
                if (id == null) return@mapNotNull null
                // Example: 3 complete of 4 gives 75f, tagged "75.0"; a zero total gives 0f rather
                // than dividing by zero. Locale.US keeps a dot as the decimal separator, which the
                // toFloat call in updateRange can parse.
                val rate = if (totalCnt > 0) completeCnt * 100f / totalCnt else 0f
                WorkplaceLegacy().apply {
                    Title = name
                    WORKPLACE_NAME = name
                    count = totalCnt
                    bounds = item.taskInfoList.orEmpty().mapNotNull { task ->
                        task.workplaceInfo?.let { WorkplaceLegacy(it) }
                    }
                    tag = hashMapOf(
                        "EXTRA_KEY_TITLE" to (name ?: ""),
                        "EXTRA_KEY_TOTAL_COUNT" to totalCnt.toString(),
                        "EXTRA_KEY_COUNT" to completeCnt.toString(),
                        "EXTRA_KEY_ID" to id,
                        "EXTRA_KEY_RATE" to String.format(java.util.Locale.US, "%.1f", rate)
                    )
                }
            }
        }
    }

    /**
     * A null value counts as true, so toggling from null gives false; from the initial false it
     * gives true.
     */
    fun toggleExpanded() {
        expanded.value = !(expanded.value ?: true)
    }
}
