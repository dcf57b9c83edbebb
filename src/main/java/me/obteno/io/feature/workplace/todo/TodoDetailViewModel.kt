package me.obteno.io.feature.workplace.todo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.todo.toTodoTaskStatusType
import me.obteno.core.common.enums.TodoTaskUIStatus
import app.attendance2.WorkplaceTodoTaskModel
import me.obteno.domain.usecase.workplace.TodoTaskUseCase
import me.obteno.io.feature.workplace.navigation.TodoDetail
import me.obteno.io.feature.workplace.paging.TodoTaskPagingSource
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel
class TodoDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getTodoTasks: TodoTaskUseCase,
) : BaseViewModel() {

    private val todoId = savedStateHandle.toRoute<TodoDetail>().workplaceId
    /**
     * Holds the route's isAddMode flag, which is passed to each paging source as isAsCreator.
     */
    private val readOnly = savedStateHandle.toRoute<TodoDetail>().isAddMode

    private val refreshing = MutableStateFlow(false)
    val refreshingFlow = refreshing.asStateFlow()

    private val pagingData = MutableStateFlow<PagingData<WorkplaceTodoTaskModel>>(PagingData.empty())
    val pagingDataFlow = pagingData.asStateFlow()

    /**
     * A null status is passed through to the paging source as a null status type.
     */
    private val status = MutableStateFlow<TodoTaskUIStatus?>(null)
    val statusFlow = status.asStateFlow()

    private var loadJob: Job? = null

    private val filter = MutableStateFlow(TodoWorkFilter.ALL)
    val filterFlow = filter.asStateFlow()

    init {
        loadJob = viewModelScope.launch {
            loadTodos(filter = TodoWorkFilter.ALL)
        }
    }

    /**
     * The Pager calls this for each new generation, so status is read at that moment, not when
     * loadTodos starts.
     */
    private fun createPagingSource(
        needMyCheck: Boolean,
        assignedByMe: Boolean
    ): PagingSource<Int, WorkplaceTodoTaskModel> = TodoTaskPagingSource(
        getTodoTasks = getTodoTasks,
        workPlaceId = todoId,
        status = status.value?.toTodoTaskStatusType(),
        isAsCreator = readOnly,
        needMyCheck = needMyCheck,
        assignedByMe = assignedByMe,
    )

    // 按过滤条件创建新的 Pager，并把分页数据写入 pagingData
    suspend fun loadTodos(filter: TodoWorkFilter = this.filter.value) = coroutineScope {
        // For example, NEED_MY_CHECK yields needMyCheck=true and assignedByMe=false, while ALL
        // clears both.
        val (needMyCheck, assignedByMe) = when (filter) {
            TodoWorkFilter.ALL -> false to false
            TodoWorkFilter.NEED_MY_CHECK -> true to false
            TodoWorkFilter.ASSIGNED_BY_ME -> false to true
        }

        // collectLatest never returns while viewModelScope is active, so each call suspends its
        // coroutine. Every call starts a fresh Pager cached in the call's own scope, so when onRefresh
        // and setStatus cancel the previous call its pager stops too.
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { createPagingSource(needMyCheck, assignedByMe) },
        )
            .flow
            .cachedIn(this)
            .collectLatest {
                // The first PagingData emitted after onRefresh clears the refreshing flag that
                // onRefresh set.
                refreshing.value = false
                pagingData.value = it
            }
    }

    fun onRefresh() {
        // Cancelling first keeps a single collector writing pagingData, because the old call never
        // finishes by itself.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            refreshing.value = true
            loadTodos()
        }
    }

    fun setStatus(status: TodoTaskUIStatus?) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Set inside the new coroutine before loadTodos runs, so the new paging source reads
            // the new status.
            this@TodoDetailViewModel.status.value = status
            loadTodos()
        }
    }

    fun setFilter(filter: TodoWorkFilter) {
        // Only stores the value; loadTodos reads it as its default argument on the next onRefresh
        // or setStatus.
        this.filter.value = filter
    }

    fun isReadOnly(): Boolean = readOnly
}
