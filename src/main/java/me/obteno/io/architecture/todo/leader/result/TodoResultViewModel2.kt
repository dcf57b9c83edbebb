package me.obteno.io.architecture.todo.leader.result

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResults
import me.obteno.io.architecture.kotlin.Action2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.util.TodoTaskResultDataSource
import me.obteno.io.data.G.TODO.RESULT.OPTION
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import util.Analysis

/**
 * The class-wide unchecked-cast suppression covers the generic cast of the paged list in
 * loadResults.
 */
@HiltViewModel
@Suppress("UNCHECKED_CAST")
class TodoResultViewModel2 @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    override fun restoreState(bundle: Bundle?) {
        // Runs once per view model instance, so later calls keep the list already built. firstLoad
        // is cleared even when the bundle is missing, so a later bundle is ignored.
        if (firstLoad) {
            if (bundle != null) {
                val data = bundle.getSerializable("EXTRA_KEY_DATA")
                if (data != null) {
                    (data as TodoWork).let {
                        todoWork = it
                        // With no workId nothing is loaded and data stays unassigned; a missing
                        // target type counts as not a user type, so false is passed.
                        todoWork!!.workId?.let {
                            loadResults(it, todoWork!!.targetType?.isUserType ?: false)
                        }
                    }
                }
            }

            firstLoad = false
        }
    }

    private val filterOptionVal = MutableLiveData<OPTION>()
    private val isManaged = MutableLiveData<Boolean>()
    /**
     * Each private event holder is paired with a read-only LiveData view, so observers can watch
     * but not post.
     */
    private val taskResultEvent = SingleLiveEvent<Any>()
    val taskResultEvents: LiveData<Any> = taskResultEvent
    private val searchText = MutableLiveData<String>()
    private val commentEvent = SingleLiveEvent<TodoTaskResult>()
    val commentEvents: LiveData<TodoTaskResult> = commentEvent
    private val optionEvent = SingleLiveEvent<Any>()
    val optionEvents: LiveData<Any> = optionEvent
    private val managedInfoEvent = SingleLiveEvent<Boolean>()
    val managedInfoEvents: LiveData<Boolean> = managedInfoEvent

    /**
     * Only empties the search text; it does not reload the list on its own.
     */
    fun clearSearch(){
        searchText.value = ""
    }

    private var todoWork: TodoWork? = null
    lateinit var data: LiveData<PagedList<Any>>
    @Inject
    lateinit var getTodoTaskResults: GetTodoTaskResults

    private val mainHandler = Handler(Looper.getMainLooper())
    // Debounces search input before the list is reloaded
    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Clearing every pending callback restarts the 500 ms wait on each edit: two
            // characters typed 200 ms apart give one reload, 500 ms after the second.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({ reloadData() }, 500)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private var firstLoad: Boolean = true

    /**
     * These getters hand out the mutable holders themselves so the view can write them; a written
     * value takes effect at the next load.
     */
    fun getFilterOption(): MutableLiveData<OPTION> = filterOptionVal

    fun getSearchText(): MutableLiveData<String> = searchText

    fun getSearchWatcher(): TextWatcher = searchWatcher
    fun getTodoWork(): TodoWork? = todoWork
    fun getManagedFilter(): MutableLiveData<Boolean> = isManaged

    /**
     * Defaults give the first load a filter of ALL and an unmanaged flag instead of nulls.
     */
    init {
        filterOptionVal.value = OPTION.ALL
        isManaged.value = false
    }

    fun loadResults(workId: String, includeSubTasks: Boolean) {
        val listConfig = config
        // Argument order matters: the literal true fills the factory's includeSubTasks slot, this
        // method's includeSubTasks fills its includeCompleted slot, loading starts at page 0, and
        // mutableFirst receives the network states.
        val dataSourceFactory = TodoTaskResultDataSource.DataSourceFactory(workId, getTodoTaskResults,
                true, filterOptionVal, searchText,
                0, isManaged, includeSubTasks, mutableFirst, viewModelScope)

        val livePagedList = LivePagedListBuilder<Int, TodoTaskResult>(dataSourceFactory, listConfig)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<TodoTaskResult>() {
                    // Paging calls this when the first load returns an empty list; mutableSecond
                    // then gets Event(false).
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        mutableSecond.value = Event(false)
                    }

                })
                .build()

        data = livePagedList as LiveData<PagedList<Any>>
    }

    fun reloadData() {
        // mutableSecond gets Event(true) first; if no paged list has been emitted yet, nothing is
        // invalidated.
        mutableSecond.value = Event(true)
        data.value?.let {
            // Invalidating makes LivePagedListBuilder ask the factory for a new source, which
            // reads the current filter, search and managed values.
            it.dataSource.invalidate()
        }
    }

    override fun onResult(item: Any) {
        // Items are routed by type: a User becomes a UserLegacy from its id, a task result is
        // logged and emitted, an OPTION is forwarded, and Action2 is split by its action string;
        // anything else is ignored.
        if (item is User) {
            firstEvent.value = UserLegacy(item.userId)
        } else if (item is TodoTaskResult) {
            Analysis.TodoTracker.log(Analysis.Todo.Action.InfoChild, Analysis.Todo.SubAction.TaskDetail)
            taskResultEvent.value = item
        } else if (item is OPTION) {
            optionEvent.value = item
        } else if (item is Action2) {
            when (item.action) {
              "OPEN_COMMENT" -> {
                  commentEvent.value = item.data as TodoTaskResult
              }
                "FILTER_IS_MANAGED" -> {
                    // Flips the flag, e.g. false to true, or sets false if it was null, then
                    // reloads so the new source sends it.
                    isManaged.value = isManaged.value?.let { !it } ?: false
                    reloadData()
                }
                "OPEN_FILTER_MANAGED_INFO" -> {
                    // Defaults to true when the work or its target type is unknown.
                    managedInfoEvent.value = todoWork?.targetType?.isUserType ?: true
                }
            }
        }
    }

    /**
     * A new config is built on each access: pages of 20, a first load of 20, the next page
     * requested 10 items before the end, and no placeholders.
     */
    private val config: PagedList.Config
        get() {
            return PagedList.Config.Builder()
                    .setPageSize(20)
                    .setInitialLoadSizeHint(20)
                    .setPrefetchDistance(10)
                    .setEnablePlaceholders(false)
                    .build()

        }

    fun setFilterOption(option: OPTION) {
        // The value is set before reloading because the new source reads it when it loads.
        filterOptionVal.setValue(option)
        reloadData()
    }
}
