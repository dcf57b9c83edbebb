package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.data.todo.toDataStatusType
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.text.AppUtils
import app.text.StyledTextBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.todo.formatDateRange
import me.obteno.io.architecture.data.todo.toDataConfirmType
import me.obteno.io.architecture.data.todo.usecase.ConfirmTodoTask
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResults
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReport
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReports
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.architecture.data.todo.usecase.RevertConfirmTodoTask
import me.obteno.io.architecture.data.todo.TodoTaskReport
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

/**
 * Todo 결과 화면 처리
 */
@HiltViewModel
class TodoResultDetailViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Reports of the current task result. selectReport finds a report's position here, and the
     * navigation methods dereference this with !! once reportIndex is set.
     */
    internal var taskReports: List<TodoTaskReport>? = null
    /**
     * Position of the selected report in taskReports, or null when taskReports was null at
     * selection. With three reports and index 1, previous moves to 0 and next moves to 2; at index
     * 2, next does nothing.
     */
    var reportIndex: Int? = null
    var taskResult: TodoTaskResult? = null
    var todoWork: TodoWork? = null
    /**
     * While true, selectReport hides the report author. applyWork changes it only when the work
     * carries a targetType.
     */
    private var userTarget: Boolean = true
    /**
     * True only when the work's isManaged string is exactly "1".
     */
    var managed: Boolean = false
    private var workId: String? = null
    var searchText: String? = null
    var resultOption: G.TODO.RESULT.OPTION? = null
    /**
     * While true, loadMoreTodoResultWorkers returns without sending a request.
     */
    var pageLoading: Boolean = false
    private var managedGroup: Boolean = false
    /**
     * -1 turns paging off, because loadMoreTodoResultWorkers returns while page < 0. applyWork
     * reads EXTRA_KEY_PAGE and falls back to the current value.
     */
    var page: Int = -1
    /**
     * Accumulates the result list. applyWork appends to it and publishes this same instance to
     * resultListData.
     */
    var loadedResults = arrayListOf<Any?>()

    internal val resultListData = MutableLiveData<ArrayList<Any?>>()
    val resultListLiveData: LiveData<ArrayList<Any?>> = resultListData

    private val progressData = MutableLiveData(true)
    val progressLiveData: LiveData<Boolean> = progressData

    private val titleData = MutableLiveData<String?>()
    val titleLiveData: LiveData<String?> = titleData

    private val commentData = MutableLiveData<String?>()
    val commentLiveData: LiveData<String?> = commentData

    private val confirmButtonVisible = MutableLiveData(false)
    val confirmButtonVisibleLiveData: LiveData<Boolean> = confirmButtonVisible

    private val statusVisible = MutableLiveData<Boolean>()
    val statusVisibleLiveData: LiveData<Boolean> = statusVisible

    private val backgroundData = MutableLiveData<Drawable?>()
    val backgroundLiveData: LiveData<Drawable?> = backgroundData

    private val startDrawableData = MutableLiveData<Drawable?>()
    val startDrawableLiveData: LiveData<Drawable?> = startDrawableData

    private val endDrawableData = MutableLiveData<Drawable?>()
    val endDrawableLiveData: LiveData<Drawable?> = endDrawableData

    private val statusTextData = MutableLiveData<StyledTextBuilder?>()
    val statusTextLiveData: LiveData<StyledTextBuilder?> = statusTextData

    private val hasNextData = MutableLiveData(false)
    val hasNextLiveData: LiveData<Boolean> = hasNextData

    private val hasPreviousData = MutableLiveData(false)
    val hasPreviousLiveData: LiveData<Boolean> = hasPreviousData

    private val canRevertData = MutableLiveData(false)
    val canRevertLiveData: LiveData<Boolean> = canRevertData

    private val canConfirmData = MutableLiveData(false)
    val canConfirmLiveData: LiveData<Boolean> = canConfirmData

    private val reportDateData = MutableLiveData<String?>()
    val reportDateLiveData: LiveData<String?> = reportDateData

    private val modifiedTextData = MutableLiveData<String?>()
    val modifiedTextLiveData: LiveData<String?> = modifiedTextData

    /**
     * Starts at the incomplete icon. The UNNECESSARY branch of updateTaskState leaves it
     * unchanged, so it keeps whatever icon was last set.
     */
    private val iconResData = MutableLiveData(DrawableIds.iconConfirmIncomplete)
    val iconResLiveData: LiveData<Int> = iconResData

    internal val confirmedEvent = SingleLiveEvent<Event<Boolean>>()
    val confirmedEventData: LiveData<Event<Boolean>> = confirmedEvent

    val resultEvent = SingleLiveEvent<TodoTaskResult?>()
    val resultEventData: LiveData<TodoTaskResult?> = resultEvent

    val reConfirmEvent = SingleLiveEvent<TodoTask?>()
    val reConfirmEventData: LiveData<TodoTask?> = reConfirmEvent

    val completeEvent = SingleLiveEvent<TodoTask?>()
    val completeEventData: LiveData<TodoTask?> = completeEvent

    private val reportUserInfoData = MutableLiveData<UserLegacy?>()
    val reportUserInfoLiveData: LiveData<UserLegacy?> = reportUserInfoData

    private val reportComponentsData = MutableLiveData<List<TodoComponent>?>()
    val reportComponentsLiveData: LiveData<List<TodoComponent>?> = reportComponentsData

    internal val reportEvent = SingleLiveEvent<TodoTaskReport?>()
    val reportEventData: LiveData<TodoTaskReport?> = reportEvent

    @Inject lateinit var getTodoWork: GetTodoWork
    @Inject lateinit var getTodoTaskResults: GetTodoTaskResults
    @Inject lateinit var getTodoTaskResult: GetTodoTaskResult
    @Inject lateinit var getTodoUserReports: GetTodoUserReports
    @Inject lateinit var getTodoUserReport: GetTodoUserReport
    @Inject lateinit var confirmTodoTask: ConfirmTodoTask
    @Inject lateinit var revertConfirmTodoTask: RevertConfirmTodoTask
    /**
     * A User is wrapped in UserLegacy before it is posted to firstEvent. Items of any other type
     * are ignored.
     */
    override fun onResult(item: Any) {
        if (item is UserLegacy) firstEvent.value = item else if (item is User) firstEvent.value =
            UserLegacy(item)
    }

    override fun restoreState(arguments: Bundle?) {
        // Read before the null check, so managedGroup resets to false when no arguments are given.
        // Its value is later sent with every reports request.
        managedGroup = arguments?.getBoolean("EXTRA_KEY_IS_MANAGED_GROUP", false) ?: false
        if (arguments == null) return
        val serializable = arguments.getSerializable("EXTRA_KEY_DATA")
        if (serializable != null) {
            applyWork(arguments, serializable as TodoWork)
        } else {
            val workId = arguments.getString("EXTRA_KEY_WORK_ID")
            if (workId != null) {
                loadTodoWork(arguments, workId)
            }
        }
    }

    internal fun applyWork(arguments: Bundle, todoWork: TodoWork) {
        val workId = todoWork.workId
        if (workId != null) {
            page = arguments.getInt("EXTRA_KEY_PAGE", page)
            searchText = arguments.getString("EXTRA_KEY_SEARCH")
            arguments.getString("EXTRA_KEY_OPTION")?.let {
                // The string must match an OPTION constant name exactly, otherwise valueOf throws
                // IllegalArgumentException.
                resultOption = G.TODO.RESULT.OPTION.valueOf(it)
            }

            this.workId = workId
            val resultList = arguments.getSerializable("EXTRA_KEY_DATA_LIST")
            if (resultList != null) {
                val list = resultList as ArrayList<Any?>
                // addAll appends rather than replaces, so applying a work twice leaves each entry
                // in the list twice.
                this.loadedResults.addAll(list)

                resultListData.value = this.loadedResults
                if (list.size == 2 && arguments.getInt("EXTRA_KEY_POSITION", 0) == 1 &&
                    list[1] is TodoTaskResult
                ) {
                    selectTaskResult(list[1] as TodoTaskResult)
                }
            }
        }

        managed = ("1" == todoWork.isManaged)
        titleData.value = todoWork.formatDateRange()
        val targetType = todoWork.targetType
        // With a null targetType, userTarget keeps its previous value, which starts as true.
        if (targetType != null) userTarget = targetType.isUserType
        this.todoWork = todoWork

        val serializable = arguments.getSerializable("EXTRA_KEY_SUB_DATA")
        if (serializable != null) {
            // The sub data is a result passed from the caller, so state is drawn without fetching
            // the result. It becomes the current result and its reports are loaded.
            taskResult = serializable as TodoTaskResult
            // The state is drawn before the reports request goes out, so the status views show
            // while reports load.
            updateTaskState(taskResult!!)
            loadTodoReports(taskResult!!)
        } else {
            val taskId = arguments.getString("EXTRA_KEY_TASK_ID")
            if (taskId != null) {
                loadTodoTaskResult(taskId)
            }
        }
    }

    /**
     * Requests the next page of results for the current work, using the stored option and search
     * text. It does nothing while a page is loading or while page is negative.
     */
    fun loadMoreTodoResultWorkers() {
        if (pageLoading) return
        if (page < 0) return
        // Skipped when workId is null, which happens when no work with an id has been applied.
        workId?.let { workId ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.RUNNING)
                val requestValues = GetTodoTaskResults.RequestValues(workId, page, false, resultOption, searchText)
                useCaseHandler.execute(
                    getTodoTaskResults,
                    requestValues,
                    LoadMoreResultsCallback(this@TodoResultDetailViewModel)
                )
            }
        }
    }

    private fun loadTodoReport(reportId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues = GetTodoUserReport.RequestValues(reportId)
            useCaseHandler.execute(
                getTodoUserReport,
                requestValues,
                LoadReportCallback(this@TodoResultDetailViewModel)
            )
        }
    }

    /**
     * No request is made when the result has no taskId. The managedGroup flag decides which
     * reports the use case is asked for.
     */
    private fun loadTodoReports(todoTaskResult: TodoTaskResult) {
        todoTaskResult.taskId?.let { taskId ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.RUNNING)
                val requestValues = GetTodoUserReports.RequestValues(
                    taskId,
                    managedGroup
                )
                useCaseHandler.execute(
                    getTodoUserReports,
                    requestValues,
                    LoadReportsCallback(this@TodoResultDetailViewModel, todoTaskResult)
                )
            }
        }
    }

    private fun loadTodoTaskResult(taskId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues = GetTodoTaskResult.RequestValues(taskId)
            useCaseHandler.execute(
                getTodoTaskResult,
                requestValues,
                LoadTaskResultCallback(this@TodoResultDetailViewModel)
            )
        }
    }

    private fun loadTodoWork(arguments: Bundle, workId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues = GetTodoWork.RequestValues(workId)
            useCaseHandler.execute(
                getTodoWork,
                requestValues,
                LoadWorkCallback(this@TodoResultDetailViewModel, arguments)
            )
        }
    }

    fun showPreviousReport() {
        if (reportIndex == null) return
        val prevReportIndex = reportIndex!! - 1
        // From index 0, prevReportIndex is -1, so nothing is selected.
        if (prevReportIndex >= 0) selectReport(taskReports!![prevReportIndex])
    }

    fun showResult() {
        if (taskResult == null) return
        resultEvent.value = taskResult
    }

    /**
     * Only RE_REQUIRED and COMPLETE emit an event, each carrying the current result. Any other
     * confirm type does nothing.
     */
    fun notifyConfirmType() {
        if (taskResult == null) return
        when (taskResult!!.confirmType.toDataConfirmType()) {
            G.TODO.CONFIRM_TYPE.RE_REQUIRED -> reConfirmEvent.value = taskResult
            G.TODO.CONFIRM_TYPE.COMPLETE -> completeEvent.value = taskResult
            else -> {}
        }
    }

    fun showNextReport() {
        if (reportIndex == null) return
        val nextReportIndex = reportIndex!! + 1
        // If selectReport stored -1 because lastIndexOf found no match, next becomes 0 and selects
        // the first report.
        if (nextReportIndex < taskReports!!.size) selectReport(taskReports!![nextReportIndex])
    }

    internal fun showReportComponents(report: TodoTaskReport) {
        // A null component list leaves the previously shown components in place.
        if (report.reportCpntList != null) reportComponentsData.value = report.reportCpntList
    }

    /**
     * Uses the same use case as loadTodoTaskResult but a different callback. It does nothing
     * without a current result or without a task id.
     */
    fun refreshTodoTaskResult() {
        taskResult?.let { result ->
            result.taskId?.let { taskId ->
                viewModelScope.launch {
                    mutableFirst.value = Event(NetworkState.RUNNING)
                    val requestValues = GetTodoTaskResult.RequestValues(
                        taskId
                    )
                    useCaseHandler.execute(
                        getTodoTaskResult,
                        requestValues,
                        RefreshTaskResultCallback(this@TodoResultDetailViewModel)
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless there is a current result with a non-null taskId.
     */
    fun revertCurrentTask() {
        if (taskResult != null) {
            if (taskResult!!.taskId != null) {
                revertConfirmTask(taskResult!!.taskId!!)
            }
        }
    }

    private fun revertConfirmTask(taskId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues = RevertConfirmTodoTask.RequestValues(taskId)
            useCaseHandler.execute(
                revertConfirmTodoTask,
                requestValues,
                RevertConfirmCallback(this@TodoResultDetailViewModel)
            )
        }
    }

    fun selectTaskResult(todoTaskResult: TodoTaskResult) {
        // Compares by taskId only. Re-selecting the same id does nothing even if the contents
        // differ, and with no current result a result whose taskId is null is ignored, since null
        // equals null.
        if (taskResult?.taskId != todoTaskResult.taskId) {
            taskResult = todoTaskResult
            updateTaskState(todoTaskResult)
            loadTodoReports(taskResult!!)
        }
    }

    fun confirmCurrentTask() {
        if (taskResult != null) {
            if (taskResult!!.taskId != null) {
                confirmTask(taskResult!!.taskId!!)
            }
        }
    }

    private fun confirmTask(taskId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues = ConfirmTodoTask.RequestValues(taskId)
            useCaseHandler.execute(
                confirmTodoTask,
                requestValues,
                ConfirmTaskCallback(this@TodoResultDetailViewModel)
            )
        }
    }

    /**
     * A report with an id fills in the date, author and modified text, recomputes the navigation
     * flags, loads the full report and returns. A null report, or a report without an id, falls
     * through to clear those fields.
     */
    fun selectReport(report: TodoTaskReport?) {
        if (report != null) {
            reportDateData.value = DateTimeUtils.convertDateString(
                report.regDt,
                DateTimeUtils.ISO_DATE_TIME,
                DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
            )
            // Author info is shown only for works whose target is not a user type.
            reportUserInfoData.value = if (!userTarget) report.regUserInfo?.let { UserLegacy(it) } else null

            if (report.modUserInfo != null) {
                // The modified line is the localized label, a space, and the modification date in
                // the same format as the report date. It is set only when modUserInfo is present.
                modifiedTextData.value = "${wrappedContext.getString(R.string.textModified)} ${DateTimeUtils.convertDateString(
                    report.modDt,
                    DateTimeUtils.ISO_DATE_TIME,
                    DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                )}"
            } else {
                modifiedTextData.value = null
            }

            // lastIndexOf matches by equals and returns -1 when the report is absent. With three
            // reports and a match at 1, both next and previous are true. If taskReports is null,
            // the flags keep their old values and reportIndex becomes null.
            val index = taskReports?.lastIndexOf(report)
            if (index != null) {
                hasNextData.value = index < taskReports!!.size - 1
                hasPreviousData.value = index > 0
            }
            reportIndex = index

            val reportId = report.reportId
            if (reportId != null) {
                loadTodoReport(reportId)
                return
            }
        }
        // Reached only for a null report or one without a reportId.
        modifiedTextData.value = null
        reportDateData.value = null
        reportUserInfoData.value = null
    }

    /**
     * Changes the comment count on the current result object in place, then redraws the whole task
     * state from it.
     */
    fun updateCommentCount(commentCount: Int) {
        if (taskResult == null) return
        taskResult!!.commentCnt = commentCount
        updateTaskState(taskResult!!)
    }

    internal fun updateTaskState(taskResult: TodoTaskResult) {
        // Only when isManaged is exactly "1" can the confirm button and the progress flag turn on.
        val hasAuth = (taskResult.isManaged == "1")

        // The background and both drawables are cleared to null when confirmType is null.
        backgroundData.value = taskResult.confirmType?.toDataConfirmType()?.background
        startDrawableData.value = taskResult.confirmType?.toDataConfirmType()?.drawableStart
        endDrawableData.value = taskResult.confirmType?.toDataConfirmType()?.drawableEnd
        when (taskResult.confirmType.toDataConfirmType()) {
            G.TODO.CONFIRM_TYPE.INCOMPLETE -> {
                // For an incomplete confirmation, the status shows only once the task status is
                // COMPLETE, and the confirm button also needs hasAuth. For example, isManaged "0"
                // with a complete status shows the status but no button.
                statusVisible.value = (taskResult.statusType.toDataStatusType() == G.TODO.STATUS_TYPE.COMPLETE)
                statusTextData.value = StyledTextBuilder(wrappedContext, wrappedContext.getString(R.string.textConfirmIncomplete)).apply { setColorAll(ColorIds.colorConfirmIncomplete) }
                iconResData.value = DrawableIds.iconConfirmIncomplete
                confirmButtonVisible.value = (hasAuth && taskResult.statusType.toDataStatusType() == G.TODO.STATUS_TYPE.COMPLETE)
                progressData.value = false
            }
            G.TODO.CONFIRM_TYPE.UNNECESSARY -> {
                statusVisible.value = false
                statusTextData.value = null
                confirmButtonVisible.value = false
                // Leaves iconResData untouched, unlike the other branches.
                progressData.value = false
            }
            G.TODO.CONFIRM_TYPE.RE_REQUIRED -> {
                statusVisible.value = true
                statusTextData.value = StyledTextBuilder(wrappedContext, wrappedContext.getString(R.string.textConfirmReRequired)).apply { setColorAll(ColorIds.colorConfirmReRequired) }
                iconResData.value = DrawableIds.iconConfirmReRequired
                confirmButtonVisible.value = false
                // Progress follows hasAuth for RE_REQUIRED and COMPLETE, while INCOMPLETE and
                // UNNECESSARY force it to false. Other confirm types change none of these values.
                progressData.value = hasAuth
            }
            G.TODO.CONFIRM_TYPE.COMPLETE -> {
                statusVisible.value = true
                statusTextData.value = StyledTextBuilder(wrappedContext, wrappedContext.getString(R.string.textConfirmComplete)).apply { setColorAll(ColorIds.colorConfirmComplete) }
                iconResData.value = DrawableIds.iconConfirmComplete
                confirmButtonVisible.value = false
                progressData.value = hasAuth
            }
            else -> {}
        }

        val commentCount = taskResult.commentCnt
        // A count of 0 posts null. Any other count, such as 5, is formatted by AppUtils.formatInt.
        commentData.value = if (commentCount != 0)  AppUtils.formatInt(commentCount) else null
    }
}
