package me.obteno.io.architecture.todo.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import app.injection.UseCaseProvider
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.dialog.GroupPositionDialog
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import app.resources2.StringIds
import me.obteno.io.cps.R

@StabilityInferred(parameters = 0)
@HiltViewModel
class TodoWorkDetailViewModel @Inject constructor(@ApplicationContext context: Context)
    : KotlinBaseViewModel(context), ResultListener
{
    private val todoWorkUseCase:GetTodoWork = UseCaseProvider.createGetTodoWork(context)

    // The header fields below are set only in restoreState, straight from the passed work, so they
    // are filled before any fetch finishes.
    private val categoryNameLive = MutableLiveData<String?>()
    val categoryName:LiveData<String?>
    get() = categoryNameLive

    private val titleLive = MutableLiveData<String?>()
    val title:LiveData<String?>
    get() = titleLive

    private val userLive = MutableLiveData<User?>()
    val user:LiveData<User?>
    get() = userLive

    private val userNameLive = MutableLiveData<String?>()
    val userName:LiveData<String?>
    get() = userNameLive

    private val groupNameLive = MutableLiveData<String?>()
    val groupName:LiveData<String?>
    get() = groupNameLive

    private val workLive = SingleLiveEvent<TodoWork>()
    val work:LiveData<TodoWork>
    get() = workLive

    private val targetRepetitionLive = SingleLiveEvent<TodoWorkRepetition>()
    val targetRepetition:LiveData<TodoWorkRepetition>
    get() = targetRepetitionLive

    private val workplaceRepetitionLive = SingleLiveEvent<TodoWorkRepetition>()
    val workplaceRepetition:LiveData<TodoWorkRepetition>
    get() = workplaceRepetitionLive

    private val dialogTypeLive = SingleLiveEvent<InfoDialog.DIALOG_TYPE>()
    val dialogType:LiveData<InfoDialog.DIALOG_TYPE>
    get() = dialogTypeLive

    private val workplaceInfoLive = SingleLiveEvent<GroupPositionDialog.GroupPosition>()
    val workplaceInfo:LiveData<GroupPositionDialog.GroupPosition>
    get() = workplaceInfoLive

    // Both stay null until setCurrentWork runs.
    private var todoWork: TodoWork? = null
    private var todoWorkRepetition: TodoWorkRepetition? = null

    private fun setCurrentWork(todoWork: TodoWork) {
        workLive.value = todoWork
        this.todoWork = todoWork

        // The repetition handed to the share dialogs carries only the work id; no other field of
        // the work is copied into it.
        val repetition = TodoWorkRepetition().apply {
            workId = todoWork.workId
        }

        todoWorkRepetition = repetition
    }

    override fun restoreState(bundle: Bundle?) {
        // A null bundle, or one with nothing under EXTRA_KEY_DATA, leaves every LiveData
        // untouched.
        if (bundle == null) return

        val todoWork = bundle.getSerializable("EXTRA_KEY_DATA") as TodoWork? ?: return
        categoryNameLive.value = todoWork.categoryInfo?.categoryName
        titleLive.value = todoWork.title

        todoWork.regUserInfo?.let { regUser ->
            userLive.value = regUser
            userNameLive.value = regUser.userName
            groupNameLive.value = regUser.groupInfo?.groupName
        }

        // A work that already has tdWorkStatisticsDto is used as given, and otherwise it is
        // fetched by workId. A work with neither is never posted, so the fragment binds nothing
        // beyond the header fields.
        if (todoWork.tdWorkStatisticsDto != null) {
            setCurrentWork(todoWork)
        }
        else if (todoWork.workId != null) {
            loadTodoWork(todoWork.workId!!)
        }
    }

    fun loadTodoWork(workId: String) {
        viewModelScope.launch {
            // Running is posted before the use case executes. Success is still reported when the
            // response is null, and in that case the current work is left as it was.
            mutableFirst.value = Event(NetworkState.FACTORY.running())

            useCaseHandler.execute(
                    todoWorkUseCase,
                    GetTodoWork.RequestValues(workId),
                    object : UseCase.UseCaseCallback<GetTodoWork.ResponseValue> {
                        override fun onSuccess(response: GetTodoWork.ResponseValue?) {
                            if (response != null) setCurrentWork(response.work)

                            mutableFirst.value = Event(NetworkState.FACTORY.success())
                        }

                        override fun onError(message: String) {
                            mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                        }
                    }
            )
        }
    }

    // Actions are matched first by type and then by exact string equality; any other value is
    // ignored.
    override fun onResult(any: Any) {
        if (any is User) {
            // A User is wrapped in UserLegacy so the profile dialog always gets one type.
            firstEvent.value = UserLegacy(any)
        }
        else if (any is UserLegacy) {
            firstEvent.value = any
        }
        else if (any == "OPEN_TODO_TARGET_TYPE_DIALOG") {
            // 대상 유형에 따라 수행 주체가 다를 수 있으므로 그 정보를 확인한다.
            if (todoWork?.targetType?.isWorkplaceType == true) {
                // Only a target type whose isWorkplaceType is true opens the workplace share
                // dialog, and a missing work or targetType falls to the user branch; either branch
                // posts nothing while the repetition is null.
                todoWorkRepetition?.let { workplaceRepetitionLive.value = it }
            }
            else {
                todoWorkRepetition?.let { targetRepetitionLive.value = it }
            }
        }
        else if (any == "OPEN_TODO_WORKER_GROUP_POSITION_DIALOG") {
            // Each group entry without groupInfo becomes a placeholder with id "0" and the
            // unassigned name, so the list keeps one item per entry: entries [A, none, B] give [A,
            // placeholder, B]. A missing writer info or group list gives null.
            val groups = todoWork?.workplaceWriterInfo?.groupList?.map {
                val group = it.groupInfo ?: Group().apply {
                    groupId = "0"
                    groupName = wrappedContext.getString(R.string.unassignedName)
                }

                group
            }

            // Positions follow the same rule, each missing positionInfo becoming a placeholder
            // with id "0".
            val positions = todoWork?.workplaceWriterInfo?.positionList?.map {
                val position = it.positionInfo ?: Position().apply {
                    positionId = "0"
                    positionName = wrappedContext.getString(R.string.unassignedName)
                }

                position
            }

            // A GroupPosition is posted even when both lists are null, for instance before any
            // work has been set.
            workplaceInfoLive.value = GroupPositionDialog.GroupPosition(groups?.toMutableList(), positions?.toMutableList())
        }
        else if (any == "OPEN_TODO_PROCESS_INFO_DIALOG") {
            // Each remaining action string selects one InfoDialog type, which the fragment shows
            // as a plain InfoDialog.
            dialogTypeLive.value = InfoDialog.DIALOG_TYPE.TODO_PROCESS_INFO
        }
        else if (any == "OPEN_TODO_ALARM_INFO_DIALOG") {
            dialogTypeLive.value = InfoDialog.DIALOG_TYPE.TODO_BASIC_ALARM
        }
        else if (any == "OPEN_TODO_FEEDBACK_INFO_DIALOG") {
            dialogTypeLive.value = InfoDialog.DIALOG_TYPE.TODO_FEEDBACK_INFO
        }
        else if (any == "OPEN_TODO_WORKER_INFO_DIALOG") {
            dialogTypeLive.value = InfoDialog.DIALOG_TYPE.TODO_WORKER
        }
        else if (any == "OPEN_TODO_SCHEDULE_INFO_DIALOG") {
            dialogTypeLive.value = InfoDialog.DIALOG_TYPE.TODO_PERIOD_WORK_SCHEDULE
        }
    }
}
