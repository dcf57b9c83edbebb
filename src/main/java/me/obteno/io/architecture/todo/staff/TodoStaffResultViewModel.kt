package me.obteno.io.architecture.todo.staff

import me.obteno.io.shared.todo.TodoComponent
import android.graphics.drawable.Drawable
import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import me.obteno.core.config.user.UserConfig
import app.resources2.StringIds
import app.text.AppUtils

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import me.obteno.io.architecture.data.todo.TodoTaskReport
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.architecture.data.todo.formatDateRange
import me.obteno.io.architecture.data.todo.formatRange
import me.obteno.io.architecture.data.todo.toDataConfirmType
import me.obteno.io.architecture.data.todo.toSharedConfirmType
import me.obteno.io.architecture.data.todo.toSharedStatusType
import me.obteno.io.architecture.data.todo.usecase.DeleteTodoReport
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReport
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReports
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTask
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserWork
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkRepetition
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.TODO.ACTION
import me.obteno.io.data.G.TODO.CONFIRM_TYPE
import me.obteno.io.data.G.TODO.REQUEST_TYPE
import me.obteno.io.data.G.TODO.STATUS_TYPE
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

@HiltViewModel
class TodoStaffResultViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener{

    /**
     * The use cases that the load methods below pass to useCaseHandler, each with its own
     * RequestValues.
     */
    @Inject
    lateinit var getTodoWorkRepetition: GetTodoWorkRepetition
    @Inject
    lateinit var getTodoUserWork: GetTodoUserWork
    @Inject
    lateinit var deleteTodoReport: DeleteTodoReport
    @Inject
    lateinit var getTodoUserTask : GetTodoUserTask
    @Inject
    lateinit var getTodoUserReports : GetTodoUserReports
    @Inject
    lateinit var getTodoUserReport : GetTodoUserReport

    /**
     * The task shown. Most methods return early or do nothing while it is null.
     */
    var task : TodoTask? = null
    /**
     * Repetitions of a templated work, searched by setRepetition and indexed by repetitionIndex.
     */
    var repetitions : ArrayList<TodoWorkRepetition>? = null
    var repetitionIndex : Int? = null
    /**
     * Reports of the task, stepped through by selectNextReport and selectPreviousReport through
     * reportIndex.
     */
    internal var reports : List<TodoTaskReport>? = null
    /**
     * The report selected now. buildReportRequest changes this same object rather than a copy when
     * one is set.
     */
    internal var report: TodoTaskReport? = null
    /**
     * Last request type chosen by updateButtonState, and published again by retryRequestType.
     */
    private var requestType: REQUEST_TYPE? = null
    var reportPending: Boolean = false
    /**
     * When true, updateButtonState hides submit and save and turns editing off before any other
     * check.
     */
    var readOnly : Boolean = false
    var commentsAllowed : Boolean = false

    /**
     * Each MutableLiveData below is written here and exposed to the view through the read-only
     * LiveData next to it.
     */
    val repetitionLabel = MutableLiveData<String?>()
    val repetitionLabelLive : LiveData<String?> = repetitionLabel
    internal val canModify = MutableLiveData<Boolean>().apply { value = false }
    val canModifyLive : LiveData<Boolean> = canModify
    val hasNextRepetition = MutableLiveData<Boolean>().apply { value = false }
    val hasNextRepetitionLive : LiveData<Boolean> = hasNextRepetition
    val hasPrevRepetition = MutableLiveData<Boolean>().apply { value = false }
    val hasPrevRepetitionLive : LiveData<Boolean> =  hasPrevRepetition
    internal val loadState = MutableLiveData<Event<NetworkState>>()
    val loadStateLive: LiveData<Event<NetworkState>> = loadState
    internal val actionLabel = MutableLiveData<CharSequence?>()
    val actionLabelLive : LiveData<CharSequence?> = actionLabel
    internal val dialogTitle = MutableLiveData<String?>()
    val dialogTitleLive : LiveData<String?> =  dialogTitle
    internal val reportTitle = MutableLiveData<String?>()
    val reportTitleLive : LiveData<String?> = reportTitle
    internal val reportAction = MutableLiveData<String?>()
    val reportActionLive : LiveData<String?> = reportAction
    val hasMoreReports = MutableLiveData<Boolean>().apply { value = false }
    val hasMoreReportsLive : LiveData<Boolean> = hasMoreReports
    val hasPrevReport = MutableLiveData<Boolean>().apply { value = false }
    val hasPrevReportLive : LiveData<Boolean> = hasPrevReport
    internal val sectionVisible = MutableLiveData<Boolean>().apply { value = false }
    val sectionVisibleLive : LiveData<Boolean> = sectionVisible
    internal val confirmEnabled = MutableLiveData<Boolean>().apply { value = false }
    val confirmEnabledLive : LiveData<Boolean> = confirmEnabled
    /**
     * SingleLiveEvent fields carry one-shot signals such as navigation or dialogs, unlike the
     * state held in plain LiveData.
     */
    val taskEvent = SingleLiveEvent<TodoTask>()
    val taskEventLive : LiveData<TodoTask> = taskEvent
    val regUserInfo = MutableLiveData<Any?>()
    val regUserInfoLive : LiveData<Any?> = regUserInfo
    internal val commentCountText = MutableLiveData<String?>()
    val commentCountTextLive : LiveData<String?> = commentCountText
    val regDateText = MutableLiveData<String?>()
    val regDateTextLive : LiveData<String?> = regDateText
    val modDateText = MutableLiveData<String?>()
    val modDateTextLive : LiveData<String?> = modDateText
    val requestTypeEvent = SingleLiveEvent<REQUEST_TYPE?>()
    val requestTypeEventLive : LiveData<REQUEST_TYPE?> = requestTypeEvent
    val repetitionEvent = SingleLiveEvent<TodoWorkRepetition?>()
    val repetitionEventLive : LiveData<TodoWorkRepetition?> = repetitionEvent
    internal val reportEvent = SingleLiveEvent<TodoWork>()
    val reportEventLive : LiveData<TodoWork> = reportEvent
    internal val reportClearEvent = SingleLiveEvent<Any?>()
    val reportClearEventLive : LiveData<Any?> = reportClearEvent
    val reportIdEvent = SingleLiveEvent<String?>()
    val reportIdEventLive : LiveData<String?> = reportIdEvent
    val confirmEvent = SingleLiveEvent<TodoTask?>()
    val confirmEventLive : LiveData<TodoTask?> = confirmEvent
    internal val reworkEvent = SingleLiveEvent<TodoTask?>()
    val reworkEventLive : LiveData<TodoTask?> = reworkEvent

    val confirmerItems = MutableLiveData<String?>()
    val confirmerItemsLive : LiveData<String?> = confirmerItems
    internal val saveVisible = MutableLiveData<Boolean>().apply { value = false }
    val saveVisibleLive : LiveData<Boolean> = saveVisible
    val submitVisible = MutableLiveData<Boolean>().apply { value = false }
    val submitVisibleLive : LiveData<Boolean> = submitVisible
    val confirmerList = MutableLiveData<Any>()
    val editable = MutableLiveData<Boolean>().apply { value = true }
    val editableLive : LiveData<Boolean> = editable
    val confirmerEvent = SingleLiveEvent<Any?>()
    val confirmerEventLive : LiveData<Any?> = confirmerEvent

    /**
     * -1 means no report is selected. selectReport(null) sets it back to -1.
     */
    var reportIndex : Int = -1
    var firstStart = true

    /**
     * Restores only while firstStart is true and a Bundle is given.
     */
    override fun restoreState(bundle: Bundle?) {
        if(firstStart) {
            if(bundle !=null) {
                task = bundle.getSerializable("EXTRA_KEY_DATA") as TodoTask
                task?.let { todoTask ->
                    var work : TodoWork? = todoTask.tdWorkInfo
                    // A work with a non-empty tmplId has repetitions. Loading them replaces the
                    // direct start, so the method returns before the label is set and the closure
                    // is launched.
                    if(!TextUtils.isEmpty(work?.tmplId)){
                        loadTodoWorkRepetition(task!!)
                        return
                    }
                    todoTask.tdWorkInfo?.let{
                        repetitionLabel.value = it.formatDateRange()
                    }
                    // The closure gets the task and this ViewModel, and runs in viewModelScope so
                    // it is cancelled with the ViewModel.
                    viewModelScope.launch(block = TodoStaffResultViewModelStartClosure1x1x2(todoTask, this@TodoStaffResultViewModel))
                }
            }
        }

    }

    /**
     * Two kinds of result are handled; any other item is ignored.
     */
    override fun onResult(item: Any) {
        if(item == ACTION.OPEN_CONFIRMER_DIALOG){
            task?.tdWorkInfo?.confirmerList?.let{
                // An empty or null confirmer list opens nothing. Otherwise each user is wrapped in
                // UserLegacy before being posted.
                if(it.isNotEmpty()){
                    val list = ArrayList<UserLegacy>()
                    for(u in it) {
                        list.add(UserLegacy(u))
                    }
                    confirmerEvent.value = list
                }
            }
        }else if(item is User){
            firstEvent.value = UserLegacy(item)
        }
    }

    /**
     * Derives the confirmer label, submit and save visibility, and requestType from readOnly,
     * whether reports exist, task status, confirm type and expiry.
     */
    internal fun updateButtonState(){
        val task = this.task?: return
        val readOnly = this.readOnly
        // Computed before the readOnly check, so the end date is parsed even when the result is
        // not used.
        val isExpired = isTaskExpired()
        if(readOnly) {
            confirmerItems.value = null
            submitVisible.value = false
            saveVisible.value = false
            editable.value = false
            return
        }
        // Taken when reports exist or the status is neither WAIT nor INCOMPLETE. The else branch
        // therefore covers a waiting or incomplete task with no reports yet.
        if((reports!=null && reports?.isNotEmpty() == true )
            || (task.statusType != STATUS_TYPE.WAIT.toSharedStatusType()
                    && task.statusType != STATUS_TYPE.INCOMPLETE.toSharedStatusType())){
            // Rework is checked before the completed case. A RE_REQUIRED task offers submit and
            // save with REWORK whatever its status.
            if(task.confirmType == CONFIRM_TYPE.RE_REQUIRED.toSharedConfirmType()) {
                confirmerItems.value = context.getString(R.string.reworkRequired)
                submitVisible.value = true
                saveVisible.value = true
                requestType = REQUEST_TYPE.REWORK
                return
            }
            // For example, status COMPLETE, confirm type COMPLETE, multi-write accepted by
            // AppUtils.isStringOne, not expired: writeAgain is shown, submit and save are shown,
            // and requestType becomes NEW.
            if(task.statusType == STATUS_TYPE.COMPLETE.toSharedStatusType()
                && (task.confirmType == CONFIRM_TYPE.UNNECESSARY.toSharedConfirmType()
                        || task.confirmType == CONFIRM_TYPE.INCOMPLETE.toSharedConfirmType()
                        || task.confirmType == CONFIRM_TYPE.COMPLETE.toSharedConfirmType())) {
                if(AppUtils.isStringOne(task.tdWorkInfo?.isMultiWrite)) {
                    // When expired, only save stays visible and requestType keeps its earlier
                    // value.
                    if(isExpired) {
                        confirmerItems.value = context.getString(R.string.expired)
                        submitVisible.value = false
                        saveVisible.value = true
                        return
                    }
                    confirmerItems.value = context.getString(R.string.writeAgain)
                    submitVisible.value = true
                    saveVisible.value = true
                    requestType = REQUEST_TYPE.NEW
                    return
                }
            }
            // Any other state with reports, or past the waiting stage, offers no action at all.
            confirmerItems.value = null
            submitVisible.value = false
            saveVisible.value = false
        }else{
            // First report on a waiting or incomplete task: expiry decides between the expired
            // label and save only, or writeReport with NEW.
            if(isExpired) {
                confirmerItems.value = context.getString(R.string.expired)
                submitVisible.value = false
                saveVisible.value = true
            }else {
                confirmerItems.value = context.getString(R.string.writeReport)
                submitVisible.value = true
                saveVisible.value = true
                requestType = REQUEST_TYPE.NEW
            }
        }
    }

    /**
     * Sets the label and the previous and next flags for the chosen repetition, then loads it.
     */
    fun setRepetition(repetition: TodoWorkRepetition){
        repetitionLabel.value = repetition.formatRange()
        // last position of the repetition in the list, -1 if absent
        val index = repetitions?.let {
            // Searching backwards with equals() gives the last match. For [A, B, C] and B:
            // previous() returns C, then B; nextIndex() is 1, so both hasNext and hasPrev are
            // true.
            val listI = it.listIterator(it.size)
            var newIndex = -1
            while (listI.hasPrevious()) {
                if (listI.previous() == repetition) {
                    newIndex = listI.nextIndex()
                    break
                }
            }
            newIndex
        }
        // A null index means repetitions were never loaded, so both arrows are turned off.
        if(index!=null){
            hasNextRepetition.value = index < repetitions!!.size-1
            hasPrevRepetition.value = index > 0
            repetitionIndex = index
        }else{
            hasNextRepetition.value = false
            hasPrevRepetition.value = false
            repetitionIndex = null
        }
        viewModelScope.launch {
            // Save is hidden before the repetition closure runs, while the new repetition loads.
            saveVisible.value = false
            coroutineScope(TodoStaffResultViewModelSetRepetitionClosure3x1(repetition, this@TodoStaffResultViewModel))
        }
    }

    /**
     * Always returns a non-null report. It is either the selected report, changed in place, or a
     * new one filled from the task.
     */
    fun buildReportRequest(type : REQUEST_TYPE) : TodoTaskReport?{
        val report = this.report ?: TodoTaskReport()
        report.taskId = task?.taskId
        report.tdWorkInfo = task?.tdWorkInfo
        report.statusType = task?.statusType
        report.confirmType = task?.confirmType
        report.reRequiredInfo = task?.reRequiredInfo
        // Only NEW copies the work's component list into the report. Other types keep whatever
        // components the report already had.
        when(type){
            REQUEST_TYPE.NEW -> {
                report.reportCpntList = task?.tdWorkInfo?.cpntList
            }
            else -> {}
        }
        return report
    }

    /**
     * Selecting null clears dates, author and index, tells the view to clear the report, and
     * recomputes the buttons.
     */
    fun selectReport(item: TodoTaskReport?){
        if(item == null){
            regDateText.value = null
            regUserInfo.value = null
            reportIndex = -1
            this.report = null
            reportClearEvent.value = null
            updateButtonState()
            return
        }
        regDateText.value = DateTimeUtils.convertDateString(
            item.regDt,
            DateTimeUtils.ISO_DATE_TIME,
            DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
        )
        if(item.modDt.isNullOrEmpty()){
            modDateText.value = null
        }else{
            modDateText.value = context.getString(R.string.modified)+" "+DateTimeUtils.convertDateString(
                item.modDt,
                DateTimeUtils.ISO_DATE_TIME,
                DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
            )
        }
        // The author is shown only when the work's target type is a workplace type.
        if(task!=null && task?.tdWorkInfo!=null && task?.tdWorkInfo?.targetType?.isWorkplaceType == true){
            regUserInfo.value = item.regUserInfo
        }else{
            regUserInfo.value = null
        }

        // Same backward search as setRepetition. With three reports and the last one selected,
        // index 2 gives hasMore false and hasPrev true.
        val index = reports?.let {
            val listI = it.listIterator(it.size)
            var newIndex = -1
            while (listI.hasPrevious()) {
                if (listI.previous() == item) {
                    newIndex = listI.nextIndex()
                    break
                }
            }
            newIndex
        }?: -1
        hasMoreReports.value = index < reports!!.size-1
        hasPrevReport.value = index > 0
        reportIndex = index
        report = item

        // Needs a non-null reportId. The components of the selected report are loaded after the
        // navigation state is set.
        loadTodoReportComponents(item.reportId!!)

    }

    fun setCommentCount(commentCnt : Int){
        val task = this.task ?: return
        // The count is written into the task as well as the label. Zero or fewer clears the label
        // instead of showing 0.
        task.commentCnt = commentCnt
        if(commentCnt>0){
            commentCountText.value = AppUtils.formatInt(commentCnt)
        }else{
            commentCountText.value = null
        }
    }

    fun setRequestType(requestType: REQUEST_TYPE){
        requestTypeEvent.value = requestType
    }

    /**
     * Null and empty reports both count as no reports.
     */
    fun hasReports() : Boolean{
        if(reports == null || reports?.isEmpty() == true ){
            return false
        }
        return true
    }

    /**
     * Compares the server-synchronised time with endDt parsed as ISO date-time. A work with no end
     * date never expires.
     */
    fun isTaskExpired() : Boolean{
        val endDateString = task?.tdWorkInfo?.endDt
        return endDateString!=null && ServerTimeSync.getNow().isAfter(DateTimeUtils.parseDate(endDateString, DateTimeUtils.ISO_DATE_TIME))
    }

    /**
     * RUNNING is posted at once, before the closure is launched.
     */
    fun loadTodoReportComponents(reportId: String){
        mutableFirst.value = Event(NetworkState.RUNNING)
        viewModelScope.launch(block = TodoStaffResultViewModelLoadTodoReportComponentsClosure(reportId, this))
    }

    /**
     * Here RUNNING is posted inside the coroutine. The callback receives this ViewModel to apply
     * the result.
     */
    internal fun loadTodoReports(taskId: String){
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues =  GetTodoUserReports.RequestValues(
                taskId = taskId
            )
            useCaseHandler.execute(
                getTodoUserReports,
                requestValues,
                ReportsCallback(this@TodoStaffResultViewModel)
            )
        }
    }
    /**
     * TaskCallback also gets the taskId it asked for.
     */
    internal fun loadTodoTask(taskId: String){
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues =  GetTodoUserTask.RequestValues(
                taskId = taskId
            )
            useCaseHandler.execute(
                getTodoUserTask,
                requestValues,
                TaskCallback(this@TodoStaffResultViewModel, taskId)
            )
        }
    }

    internal fun loadTodoWork(workId: String){
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues =  GetTodoUserWork.RequestValues(workId)
            useCaseHandler.execute(
                getTodoUserWork,
                requestValues,
                WorkCallback(this@TodoStaffResultViewModel)
            )
        }
    }

    /**
     * Needs tdWorkInfo and its tmplId to be non-null. restoreState calls it only after checking
     * that tmplId is not empty.
     */
    fun loadTodoWorkRepetition(task : TodoTask){
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.RUNNING)
            val requestValues =  GetTodoWorkRepetition.RequestValues(
                tmplId = task.tdWorkInfo!!.tmplId!!
            )
            useCaseHandler.execute(
                getTodoWorkRepetition,
                requestValues,
                WorkRepetitionCallback(this@TodoStaffResultViewModel, task)
            )
        }
    }

    /**
     * At index 0, or with nothing selected (-1), the new index is negative and nothing happens.
     */
    fun selectPreviousReport(){
        val newIndex = reportIndex-1
        if(newIndex>=0) {
            selectReport(reports!![newIndex])
        }
    }

    /**
     * Does nothing until updateButtonState has chosen a request type.
     */
    fun retryRequestType(){
        requestType?.let{setRequestType(it)}
    }

    fun publishTask(){
        task?.let { taskEvent.value = it }
    }

    /**
     * Republishes the current repetition only when there is more than one repetition and an index
     * is known.
     */
    fun selectRepetitionByIndex(){
        repetitions?.let{
            if(it.isNotEmpty()){
                if(it.size>1 && repetitionIndex!=null){
                    repetitionEvent.value = it[repetitionIndex!!]
                }
            }
        }
    }

    /**
     * Needs reports loaded and reportIndex within range; at -1 the list access throws.
     */
    fun publishReportId(){
        reports!![reportIndex].reportId?.let{reportIdEvent.value = it}
    }

    fun emitConfirmEvent(){
        task?.let{
            // Only RE_REQUIRED and COMPLETE confirm types emit; every other type is ignored.
            when(it.confirmType.toDataConfirmType()){
                CONFIRM_TYPE.RE_REQUIRED -> confirmEvent.value = it
                CONFIRM_TYPE.COMPLETE -> confirmEvent.value = it
                else -> {}
            }
        }
    }

    /**
     * Needs reports to be non-null. On the last report, newIndex equals size and nothing happens.
     */
    fun selectNextReport(){
        val newIndex = reportIndex+1
        val reports = this.reports!!
        if(newIndex<reports.size) {
            selectReport(this.reports!![newIndex])
        }
    }

    /**
     * RUNNING is posted before the delete closure is launched with the report id.
     */
    fun deleteReport(reportId : String){
        mutableFirst.value = Event(NetworkState.RUNNING)
        viewModelScope.launch(block = TodoStaffResultViewModelDeleteReportClosure(reportId, this))
    }

    /**
     * Without a task or taskId nothing is reloaded.
     */
    fun reloadTask(){
        task?.taskId?.let{loadTodoTask(it)}
    }

    /** The confirm badge of the task: its background and the icons before and after its label. */
    internal val confirmBackground = MutableLiveData<Drawable?>()
    internal val drawableStartLive = MutableLiveData<Drawable?>()
    internal val drawableEndLive = MutableLiveData<Drawable?>()

    /** The components of the report shown, for the components list under the task. */
    internal val components = MutableLiveData<List<TodoComponent>?>()
    val componentsLiveData: LiveData<List<TodoComponent>?> = components

    /** True once a report was sent from this screen; handed back to the opener on leaving. */
    var registeredTodoList = false

    /** Set when the action button is to stay hidden after a report was sent. */
    var btnStateHide = false

    /** Whether the work was registered by the signed-in user. */
    fun checkIsOwnRequest(): Boolean =
        task?.tdWorkInfo?.regUserInfo?.userId != null && task?.tdWorkInfo?.regUserInfo?.userId == UserConfig.userId

    /** A report may no longer be modified once the task's end date has passed. */
    fun checkIsValidReplyType(): Boolean = isTaskExpired()

    /** After a report was sent: the opener is told, and the task and its reports are loaded again. */
    fun onRequestCompleted() {
        // Set first, so the opener learns of the new report even if a reload fails.
        registeredTodoList = true
        if (btnStateHide) submitVisible.value = false
        // The task and its reports are reloaded by two coroutines started one after the other.
        // Each posts RUNNING through its own load method.
        reloadTask()
        task?.taskId?.let { loadTodoReports(it) }
    }
}
