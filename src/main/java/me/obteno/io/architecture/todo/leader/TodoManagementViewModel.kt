package me.obteno.io.architecture.todo.leader

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.data.todo.usecase.DeleteTodoTemplate
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplates
import me.obteno.io.architecture.kotlin.Action2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.datasource.TodoTemplateDataSource
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class TodoManagementViewModel @Inject
/**
 * Implements ResultListener so that list rows can pass tapped items back through onResult.
 */
constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    @Inject
    lateinit var getTodoTemplates: GetTodoTemplates

    @Inject
    lateinit var getTodoTemplate: GetTodoTemplate

    @Inject
    lateinit var deleteTodoTemplate: DeleteTodoTemplate

    // Set to false in init, so toggleLoading always finds a non-null value to flip.
    private val _loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = _loading

    // This class never writes this value; it is only handed to the data source factory.
    private val refreshTrigger = MutableLiveData<String>()
    val refreshTriggerData: LiveData<String> = refreshTrigger

    // Assigned only in initPagedList. Its element type is unknown here, so refreshList casts its
    // value to PagedList.
    lateinit var data: LiveData<*>

    private val parentEvent = SingleLiveEvent<Any>()
    val parentEvents: LiveData<Any> = parentEvent

    private val templateEvent = SingleLiveEvent<Any>()
    val templateLiveData: LiveData<Any> = templateEvent

    private val deleteTemplateEvent = SingleLiveEvent<String>()
    val deleteTemplateLiveData: LiveData<String> = deleteTemplateEvent

    private val permissionDenied = SingleLiveEvent<Any>()
    val permissionDeniedLiveData: LiveData<Any> = permissionDenied

    // Makes restoreState build the paged list once per ViewModel, so later restores reuse the
    // existing list.
    var firstLoad = true

    init {
        _loading.value = false
    }

    private fun loadTodoTemplate(tmplId: String) {
        viewModelScope.launch {
            // A busy flag wraps the fetch and is cleared on both success and error.
            mutableFourth.value = Event(true)
            useCaseHandler.execute(getTodoTemplate, GetTodoTemplate.RequestValues(tmplId), object : UseCase.UseCaseCallback<GetTodoTemplate.ResponseValue> {

                override fun onSuccess(response: GetTodoTemplate.ResponseValue?) {
                    mutableFourth.value = Event(false)
                    // A null response clears the busy flag but emits no template.
                    response?.let {
                        templateEvent.value = it.todoTemplate
                    }
                }

                override fun onError(message: String) {
                    mutableFourth.value = Event(false)
                }
            })
        }
    }

    // For example, false becomes true, and then the current source is invalidated, so the next
    // source built by the factory holds the same _loading LiveData with the new value.
    fun toggleLoading() {
        _loading.value?.let {
            _loading.value = !it
            refreshList()
        }
    }

    override fun onRelease() {
        refreshList()
    }

    override fun restoreState(bundle: Bundle?) {
        // On the first call the list is built. Later calls only replay the refresh state.
        if (firstLoad) {
            initPagedList()
            firstLoad = false
        } else {
            // Re-publish the last refresh state so observers receive it again
            mutableSecond.value?.run {
                mutableSecond.value = Event(peekContent())
            }
        }
    }


    override fun onResult(item: Any) {
        if (item is TodoTemplate) {
            // Only templates whose isTempSave is exactly "1" go through the permission and
            // mobile-support checks; any other value opens the parent view.
            if (item.isTempSave == "1") {
                //Not permissions
                if (!FuncSet.permissionModTodo()) {
                    permissionDenied.clear()
                    return
                }
                if (!item.isSupportMobile) {
                    //Open warning
                    mutableThird.value = Event(context.getString(R.string.msg_web_only))
                    return
                }

                // A template without a tmplId is ignored after passing both checks.
                item.tmplId?.let {
                    loadTodoTemplate(it)
                }

            } else {
                Analysis.TodoTracker.log(Analysis.Todo.Action.ViewParent)
                parentEvent.value = item
            }

        } else if (item is User) {
            firstEvent.value = UserLegacy(item)

        } else if (item is Action2) {
            if (item.action == "DELETE_TEMP_TODO_TEMPLATE" && item.data is TodoTemplate) {
                val todo: TodoTemplate = item.data as TodoTemplate
                todo.tmplId?.let {
                    deleteTemplateEvent.value = todo.tmplId
                }
            }
        }
    }

    fun initPagedList() {
        // Pages hold 20 items, and the first load asks for 20. The next page is requested within
        // 10 items of the end. Without placeholders, the list size equals the number of items
        // loaded.
        val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()
        val factory = TodoTemplateDataSource.Factory(getTodoTemplates,
                refreshTrigger,
                _loading,
                mutableFirst,
                viewModelScope
        )

        // Handles only an empty result, where it marks the refresh as finished by setting
        // mutableSecond to false.
        data = LivePagedListBuilder(factory, config).setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.value = Event(false)
            }
        }).build()
    }

    fun requestEdit() {
        if (FuncSet.permissionModTodo()) {
            // templateLiveData carries either a loaded template or null, so its observers must
            // handle both.
            templateEvent.value = null
        } else {
            permissionDenied.clear()
        }
    }

    fun refreshList() {
        // If data has not emitted a list yet, nothing is invalidated, but the refresh state still
        // becomes true.
        mutableSecond.value = Event(true)
        (data.value as PagedList<*>?)?.dataSource?.invalidate()
    }

    fun removeTodoTemplate(templateId: String) {
        viewModelScope.launch {
            // Uses the same mutableFirst stream the factory received, so deletion and paging
            // report status on one channel.
            mutableFirst.value = Event(NetworkState.FACTORY.loading())
            useCaseHandler.execute(deleteTodoTemplate, DeleteTodoTemplate.RequestValues(templateId), object : UseCase.UseCaseCallback<DeleteTodoTemplate.ResponseValue> {

                override fun onSuccess(response: DeleteTodoTemplate.ResponseValue?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.loaded())
                    // A null response still reports loaded, but shows no message and does not
                    // refresh.
                    response?.let {
                        mutableThird.value = Event(context.getString(R.string.msg_delete_success))
                        refreshList()
                    }

                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
        }
    }
}
