/*
 * Builds the rows of a Compose screen where staff give reasons for undoing tasks, grouped by task
 * type, and sends those reasons to the server. restoreState reads the task list and date from a
 * Bundle, then initAllChecked sets allChecked and calls refreshItems. refreshItems runs each
 * builder, publishes each non-null result to that type's StateFlow and records the type in
 * selectedTypes. Each builder also fills its reason MutableState from existing memos, and
 * submitUndoReason later sends those values. Journey plan reasons are read from the ReasonField
 * rows of the journey plan list instead.
 */
package me.obteno.io.architecture.staff.task.undo

import android.content.Context
import android.os.Build
import android.os.Bundle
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
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.ext.me.obteno.io.shared.task.DocumentTaskData
import me.obteno.domain.usecase.task.SubmitTasksUndoReasons
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.architecture.staff.task.compose.TaskUiModel.CategoryTitleStrong
import me.obteno.io.architecture.staff.task.compose.TaskUiModel.Footer
import me.obteno.io.architecture.staff.task.compose.TaskUiModel.HeaderNoCount
import me.obteno.io.architecture.staff.task.compose.TaskUiModel.HorizontalDivider
import me.obteno.io.architecture.staff.task.compose.TaskUiModel.Margin
import me.obteno.io.architecture.staff.task.compose.TaskUiModel.ReasonField
import me.obteno.io.architecture.staff.task.undo.compose.JourneyPlanReasonModel
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.LGRTaskData
import me.obteno.io.shared.task.PSIDTaskData
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.result.ApiResult

@HiltViewModel
class TaskUndoReasonViewModel @Inject constructor
(@ApplicationContext context: Context,
 private val submitUseCase: SubmitTasksUndoReasons
) : KotlinBaseViewModel(context) {

    // Stays null until restoreState runs; every builder filters this list by task type.
    var tasks: List<TaskData>? = null
    var date: DateTime? = null
    var allChecked: Boolean = false

    // Each list mixes headers, margins, dividers, task data, ReasonField and Footer rows, and
    // stays empty until refreshItems finds tasks of that type.
    private val journeyPlanState = MutableStateFlow<List<Any>>(emptyList())
    val journeyPlanFlow: StateFlow<List<Any>> = journeyPlanState
    val todoState = MutableStateFlow<List<Any>>(emptyList())
    val todoFlow: StateFlow<List<Any>> = todoState
    val psidState = MutableStateFlow<List<Any>>(emptyList())
    val psidFlow: StateFlow<List<Any>> = psidState
    val c2eState = MutableStateFlow<List<Any>>(emptyList())
    val c2eFlow: StateFlow<List<Any>> = c2eState
    val documentState = MutableStateFlow<List<Any>>(emptyList())
    val documentFlow: StateFlow<List<Any>> = documentState
    val lgrState = MutableStateFlow<List<Any>>(emptyList())
    val lgrFlow: StateFlow<List<Any>> = lgrState
    // refreshItems appends to the existing ArrayList instead of assigning a new one.
    val selectedTypes = MutableStateFlow(ArrayList<TaskType>())
    val selectedTypesFlow: StateFlow<ArrayList<TaskType>> = selectedTypes

    sealed class ViewEvent {
        data class Dismiss(val isNeedRefresh: Boolean) : ViewEvent()
    }

    // Assigned through value rather than postValue, so postDismiss must run on the main thread;
    // viewModelScope meets this.
    private val dismissEvents: MutableLiveData<ViewEvent> = MutableLiveData()
    val dismissEvent: LiveData<ViewEvent> = dismissEvents

    // Builders fill these from existing memos; submitUndoReason reads them.
    val todoReason: MutableState<String> = mutableStateOf("")
    val psidReason: MutableState<String> = mutableStateOf("")
    val documentReason: MutableState<String> = mutableStateOf("")
    val c2eReason: MutableState<String> = mutableStateOf("")
    val lgrReason: MutableState<String> = mutableStateOf("")
    // Each buildJourneyPlanItems call adds one model per journey plan task.
    val journeyPlanInputs = arrayListOf<JourneyPlanReasonModel>()
    val journeyPlanReason: MutableState<String> = mutableStateOf("")

    // True only when all five non-journey-plan reasons are non-empty after refreshItems; a type
    // with no tasks leaves its reason empty, so the flag is then false.
    val allFilled = MutableStateFlow(false)
    val allFilledFlow: StateFlow<Boolean> = allFilled

    private fun initAllChecked() {
        val inout = StaffFragment.getUserState()
        allChecked = inout?.run {
            // Unless the inout type is 2, compare the attendance time with the selected date
            if (inoutType != 2) {
                // If attendanceTime is null, run returns null and the elvis below falls back to
                // comparing the server time with date.
                attendanceTime?.let {
                    // date is formatted as an ISO date-time string so it can be compared with the
                    // parsed attendanceTime.
                    DateTimeUtils.isSameDayParsed(it, DateTimeUtils.formatDate(date, DateTimeUtils.ISO_DATE_TIME))
                }
            } else {
                DateTimeUtils.isSameDay(ServerTimeSync.getNow(), date)
            }
        } ?: DateTimeUtils.isSameDay(ServerTimeSync.getNow(), date)
        // Runs after allChecked is set, on every restoreState call.
        refreshItems()
    }

    fun buildTodoItems(): MutableList<Any>? {
        val list = tasks?.filter { it.type == TaskType.TODO } as List<TodoTask>
        // Takes the first non-empty memo, while the other builders take the last item's memo.
        val memo = list.find { it.memo.isNullOrEmpty().not() }?.memo
        // Returning null leaves the state and selectedTypes untouched in refreshItems.
        if (list.isEmpty()) return null
        // Two tasks give ten rows: header, margin, task, margin, task, margin, divider, margin,
        // reason field, footer.
        return arrayListOf<Any>().apply {
            add(HeaderNoCount(type = TaskType.TODO))
            add(Margin(10.dp))
            // list
            for (data in list) {
                add(data)
                add(Margin(20.dp))
            }
            // reason
            add(HorizontalDivider)
            add(Margin(20.dp))
            add(ReasonField(reason = memo, type = TaskType.TODO))
            add(Footer)
        }.also {
            todoReason.value = memo ?: ""
        }
    }

    fun buildPsidItems(): MutableList<Any>? {
        val list = tasks?.filter { it.type == TaskType.PSID } as List<PSIDTaskData>
        if (list.isEmpty()) return null
        return arrayListOf<Any>().apply {
            add(HeaderNoCount(type = TaskType.PSID))
            add(Margin(10.dp))
            // list
            for (data in list) {
                add(data)
                add(Margin(20.dp))
            }
            // reason
            add(HorizontalDivider)
            add(Margin(20.dp))
            // The reason field and psidReason both start from the last PSID task's memo.
            add(ReasonField(reason = list.lastOrNull()?.memo, type = TaskType.PSID))
            add(Footer)
        }.also {
            psidReason.value = list.lastOrNull()?.memo ?: ""
        }
    }

    fun buildJourneyPlanItems(): MutableList<Any>? {
        val list = tasks?.filter { it.type == TaskType.JOURNEY_PLAN } as List<JPData>
        if (list.isEmpty()) return null
        arrayListOf<Any>().apply {
            add(HeaderNoCount(type = TaskType.JOURNEY_PLAN))
            add(Margin(10.dp))
            // list
            for ((i, data) in list.withIndex()) {
                // The MutableState is shared with the ReasonField below, so text typed in the
                // field is visible through journeyPlanInputs too.
                val reasonModel = JourneyPlanReasonModel(mutableStateOf(data.REASON ?: ""), data.WORKPLACE_ID ?: "")
                add(data)
                add(Margin(20.dp))
                // The ReasonField is created with the current text, then its input and id are
                // replaced so mapInputIdsOf and mapInputValuesOf can read them.
                add(ReasonField(reasonModel.input.value, TaskType.JOURNEY_PLAN).apply {
                    input = reasonModel.input
                    id = data.WORKPLACE_ID ?: ""
                })
                // Separators go only between tasks, so three tasks get two separators.
                if (i < list.size-1) {
                    add(Margin(20.dp))
                    add(HorizontalDivider)
                    add(Margin(20.dp))
                }
                journeyPlanInputs.add(reasonModel)
            }
            add(Footer)
        }.also {
            // Returns from the function inside also; the list is not run through a reason-field
            // step like the others.
            return it
        }
    }

    fun buildDocumentItems(): MutableList<Any>? {
        val list = tasks?.filter { it.type == TaskType.DOCUMENT } as List<DocumentTaskData>
        if (list.isEmpty()) return null
        return arrayListOf<Any>().apply {
            add(HeaderNoCount(type = TaskType.DOCUMENT))
            add(Margin(10.dp))
            // list
            val categoriesByGroupId = LinkedHashMap<String?, ArrayList<DocumentTaskData>>()
            list.forEach { data ->
                categoriesByGroupId.getOrPut(data.documentGroupId) { arrayListOf() }.add(data) }
            categoriesByGroupId.forEach { _, documentTasks ->
                // 1. Document group title
                val name = documentTasks.first().documentGroupName
                add(CategoryTitleStrong(name, TaskType.DOCUMENT))
                // 2. DocumentTaskData
                documentTasks.forEach { data -> add(data.also { }) }
                // 3. Document group empty space
                add(Margin(20.dp))
            }
            // reason
            add(HorizontalDivider)
            add(Margin(20.dp))
            // documentReason starts from the last document task's memo.
            add(ReasonField(reason = list.lastOrNull()?.memo, type = TaskType.DOCUMENT))
            add(Footer)
        }.also {
            documentReason.value = list.lastOrNull()?.memo ?: ""
        }
    }

    fun buildC2eItems(): MutableList<Any>? {
        val list = tasks?.filter { it.type == TaskType.C2E } as List<C2ETaskData>
        if (list.isEmpty()) return null
        return arrayListOf<Any>().apply {
            add(HeaderNoCount(type = TaskType.C2E))
            add(Margin(10.dp))
            // list
            list.forEachIndexed { i, data ->
                if (i > 0) {
                    add(Margin(20.dp))
                }
                add(data.also { })
            }
            // reason
            add(Margin(20.dp))
            add(HorizontalDivider)
            add(Margin(20.dp))
            add(ReasonField(reason = list.lastOrNull()?.memo, type = TaskType.C2E))
            add(Footer)
        }.also {
            c2eReason.value = list.lastOrNull()?.memo ?: ""
        }
    }

    fun buildLgrItems(): MutableList<Any>? {
        val list = tasks?.filter { it.type == TaskType.LGR } as List<LGRTaskData>
        if (list.isEmpty()) return null
        return arrayListOf<Any>().apply {
            add(HeaderNoCount(type = TaskType.LGR))
            add(Margin(10.dp))
            // list
            list.forEachIndexed { i, data ->
                add(CategoryTitleStrong(data.lgrgName, TaskType.LGR))
                data.taskList?.forEach { task -> add(task.also { }) }
                add(Margin(20.dp))
            }
            // reason
            add(HorizontalDivider)
            add(Margin(20.dp))
            add(ReasonField(reason = list.lastOrNull()?.memo, type = TaskType.LGR))
            add(Footer)
        }.also {
            lgrReason.value = list.lastOrNull()?.memo ?: ""
        }
    }

    fun refreshItems() {
        buildJourneyPlanItems()?.let {
            journeyPlanState.value = it
            selectedTypes.value.add(TaskType.JOURNEY_PLAN)
        }
        buildDocumentItems()?.let {
            documentState.value = it
            selectedTypes.value.add(TaskType.DOCUMENT)
        }
        buildTodoItems()?.let {
            todoState.value = it
            selectedTypes.value.add(TaskType.TODO)
        }
        buildC2eItems()?.let {
            c2eState.value = it
            selectedTypes.value.add(TaskType.C2E)
        }
        buildLgrItems()?.let {
            lgrState.value = it
            selectedTypes.value.add(TaskType.LGR)
        }
        buildPsidItems()?.let {
            psidState.value = it
            selectedTypes.value.add(TaskType.PSID)
        }
        allFilled.value =
            lgrReason.value.isNotEmpty() &&
            todoReason.value.isNotEmpty() &&
            psidReason.value.isNotEmpty() &&
            c2eReason.value.isNotEmpty() &&
            documentReason.value.isNotEmpty()
    }

    fun submitUndoReason(isCheckedForAll: Boolean) {
        mutableFourth.value = Event(true)
        viewModelScope.launch {
            // Journey plan ids and values both come from the ReasonField rows in list order, so
            // the nth id pairs with the nth value.
            val params = SubmitTasksUndoReasons.RequestValues(
                DateTimeUtils.formatIsoDate(date),
                isCheckedForAll,
                journeyPlanReason.value,
                lgrReason.value,
                c2eReason.value,
                todoReason.value,
                psidReason.value,
                documentReason.value,
                journeyPlanState.value.mapInputIdsOf(),
                journeyPlanState.value.mapInputValuesOf()
            )
            // Suspends until the use case returns an ApiResult.
            val result = submitUseCase(params)
            // Built from this view model and run after either result branch.
            val onFinished: suspend () -> Unit =
                TaskUndoReasonViewModelSubmitUndoReasonClosure1x3(this@TaskUndoReasonViewModel)
            when (result) {
                is ApiResult.Success -> {
                    // On success the screen is dismissed and asked to refresh.
                    postDismiss(true)
                }
                is ApiResult.Error -> {
                    // On error a toast is shown and the screen stays open.
                    IOToast.makeFromText(wrappedContext, "FAILED").show()
                }
            }
            onFinished()
        }
    }

    override fun restoreState(args: Bundle?) {
        args?.run {
            // Android API 33 (TIRAMISU) added the typed getSerializable; older versions use the
            // untyped overload with a safe cast.
            tasks = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                (getSerializable("EXTRA_KEY_DATA_LIST") as? ArrayList<*>)
            } else {
                getSerializable("EXTRA_KEY_DATA_LIST", ArrayList::class.java)
            }?.toList() as List<TaskData>?
            date = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                getSerializable("EXTRA_KEY_DATE") as? DateTime
            } else {
                getSerializable("EXTRA_KEY_DATE", DateTime::class.java) as DateTime?
            }
            // Runs only when args is non-null, so without a Bundle no rows are built.
            initAllChecked()
        }
    }

    fun postDismiss(isNeedRefresh: Boolean) {
        dismissEvents.value = ViewEvent.Dismiss(isNeedRefresh)
    }

    // Returns false at the first task with a non-empty memo; returns true when tasks is null or
    // empty, or when every memo is null or empty.
    fun hasNoMemo(): Boolean {
        tasks?.run { forEach { data -> when (data.memo.isNullOrEmpty()) { false -> return false; else -> {} } } }
        return true
    }

    // Only ReasonField rows count; a null input becomes an empty string.
    private fun List<Any>.mapInputValuesOf(): List<String> {
        return this.filterIsInstance<ReasonField>().map { it.input?.value as String? ?: "" }
    }

    // Only ReasonField rows count; a null id becomes an empty string, which keeps this list the
    // same length as the values list.
    private fun List<Any>.mapInputIdsOf(): List<String> {
        return this.filterIsInstance<ReasonField>().map { it.id ?: "" }
    }

}
