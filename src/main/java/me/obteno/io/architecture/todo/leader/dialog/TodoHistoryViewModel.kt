package me.obteno.io.architecture.todo.leader.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.TodoHistory
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskHistories
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplateHistories
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkHistories
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.TODO.HISTORY_TYPE
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy

@HiltViewModel
class TodoHistoryViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * The three history use cases are built once per view model from the application context and
     * reused by every load call.
     */
    private val templateHistories: GetTodoTemplateHistories =
        UseCaseProvider.createGetTodoTemplateHistories(context)

    private val workHistories: GetTodoWorkHistories =
        UseCaseProvider.createGetTodoWorkHistories(context)

    private val taskHistories: GetTodoTaskHistories =
        UseCaseProvider.createGetTodoTaskHistories(context)

    /**
     * Item whose history is shown; set by restoreState and read by onResult to decide whether
     * target changes concern users or workplaces. For a task it holds the task's tdWorkInfo, which
     * may be null.
     */
    var todo: Todo? = null

    private val mutableCategoryName = MutableLiveData<String?>()
    val categoryName: LiveData<String?> = mutableCategoryName

    private val mutableTitle = MutableLiveData<String?>()
    val title: LiveData<String?> = mutableTitle

    /**
     * Mixed rows for the dialog: the "HEADER_20" string, then the history entries, then the
     * "BOTTOM_30" string, so even an empty history yields two rows.
     */
    private val mutableList = MutableLiveData<List<Any>>()
    val list: LiveData<List<Any>> = mutableList

    /**
     * Each target change is delivered once as a pair of its history type (add or delete) and the
     * affected entries; user targets and workplace targets go to separate streams.
     */
    private val mutableUserTargetChanges = SingleLiveEvent<Pair<HISTORY_TYPE, List<Any>>>()
    val userTargetChangesLive: LiveData<Pair<HISTORY_TYPE, List<Any>>> = mutableUserTargetChanges

    private val mutableWorkplaceTargetChanges = SingleLiveEvent<Pair<HISTORY_TYPE, List<Any>>>()
    val workplaceTargetChangesLive: LiveData<Pair<HISTORY_TYPE, List<Any>>> = mutableWorkplaceTargetChanges

    override fun restoreState(bundle: Bundle?) {
        val template = bundle?.getSerializable("EXTRA_KEY_TEMPLET_DATA") as TodoTemplate?
        if (template != null) {
            mutableCategoryName.value = template.categoryInfo?.categoryName
            mutableTitle.value = template.title
            template.tmplId?.let {
                loadTemplateHistories(it)
            }
            todo = template
            return
        }
        val work = bundle?.getSerializable("EXTRA_KEY_DATA") as TodoWork?
        if (work != null) {
            mutableCategoryName.value = work.categoryInfo?.categoryName
            mutableTitle.value = work.title
            work.workId?.let {
                loadWorkHistories(it)
            }
            todo = work
            return
        }
        val task = bundle?.getSerializable("EXTRA_KEY_TASK_DATA") as TodoTaskResult?
        if (task != null) {
            // Task category and title come from its nested work info, so a missing tdWorkInfo
            // leaves both null.
            mutableCategoryName.value = task.tdWorkInfo?.categoryInfo?.categoryName
            mutableTitle.value = task.tdWorkInfo?.title
            task.taskId?.let {
                loadTaskHistories(it)
            }
            todo = task.tdWorkInfo
        }
    }

    /**
     * All three loaders share this shape: mark loading, hand the id to its use case through
     * useCaseHandler, then on success mark success and rebuild the list, or on error pass the
     * message on.
     */
    private fun loadTaskHistories(taskId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.loading())
            val requestValues = GetTodoTaskHistories.RequestValues(taskId)
            useCaseHandler.execute(taskHistories, requestValues, object : UseCase.UseCaseCallback<GetTodoTaskHistories.ResponseValue> {

                override fun onSuccess(response: GetTodoTaskHistories.ResponseValue?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.success())
                    // A null response still reports success but leaves the previous list in place.
                    response?.let { res ->
                        val newList = mutableListOf<Any>()
                        newList.add("HEADER_20")
                        newList.addAll(res.histories)
                        newList.add("BOTTOM_30")
                        mutableList.value = newList
                    }
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
        }
    }

    /**
     * Same flow as loadTaskHistories, keyed by template id and using the template history use
     * case.
     */
    private fun loadTemplateHistories(templateId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.loading())
            val requestValues = GetTodoTemplateHistories.RequestValues(templateId)
            useCaseHandler.execute(templateHistories, requestValues, object : UseCase.UseCaseCallback<GetTodoTemplateHistories.ResponseValue> {

                override fun onSuccess(response: GetTodoTemplateHistories.ResponseValue?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.success())
                    response?.let { res ->
                        val newList = mutableListOf<Any>()
                        newList.add("HEADER_20")
                        newList.addAll(res.histories)
                        newList.add("BOTTOM_30")
                        mutableList.value = newList
                    }
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
        }
    }

    /**
     * Same flow again, keyed by work id.
     */
    private fun loadWorkHistories(workId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.loading())
            val requestValues = GetTodoWorkHistories.RequestValues(workId)
            useCaseHandler.execute(workHistories, requestValues, object : UseCase.UseCaseCallback<GetTodoWorkHistories.ResponseValue> {

                override fun onSuccess(response: GetTodoWorkHistories.ResponseValue?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.success())
                    response?.let { res ->
                        val newList = mutableListOf<Any>()
                        newList.add("HEADER_20")
                        newList.addAll(res.histories)
                        newList.add("BOTTOM_30")
                        mutableList.value = newList
                    }
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
        }
    }

    override fun onResult(item: Any) {
        when (item) {
            is User -> {
                // A picked user is wrapped in UserLegacy before being posted.
                firstEvent.value = UserLegacy(item)
            }
            is TodoHistory -> {
                val history = item
                when (history.historyType) {
                    HISTORY_TYPE.ADD_WORK_TARGET -> {
                        if (todo?.targetType?.isUserType == true) {
                            history.addUserList?.let {
                                // A null list sends nothing, so observers get no event rather than
                                // an empty one.
                                mutableUserTargetChanges.value = Pair(HISTORY_TYPE.ADD_WORK_TARGET, it)
                            }
                        } else {
                            history.addWorkplaceTaskList?.let {
                                mutableWorkplaceTargetChanges.value = Pair(HISTORY_TYPE.ADD_WORK_TARGET, it)
                            }
                        }
                    }
                    // Mirrors the add case, using the delete lists and tagging the pair as a
                    // deletion.
                    HISTORY_TYPE.DELETE_WORK_TARGET -> {
                        if (todo?.targetType?.isUserType == true) {
                            history.deleteUserList?.let {
                                mutableUserTargetChanges.value = Pair(HISTORY_TYPE.DELETE_WORK_TARGET, it)
                            }
                        } else {
                            history.deleteWorkplaceTaskList?.let {
                                mutableWorkplaceTargetChanges.value = Pair(HISTORY_TYPE.DELETE_WORK_TARGET, it)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
