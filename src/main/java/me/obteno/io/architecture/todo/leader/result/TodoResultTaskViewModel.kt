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

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import listener.ItemClickListener

import javax.inject.Inject

import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResults
import me.obteno.io.architecture.kotlin.ActionItem
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.util.TodoTaskResultDataSource
import me.obteno.io.data.G
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy

@HiltViewModel
class TodoResultTaskViewModel @Inject
constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ItemClickListener {

    var work: TodoWork? = null
        private set

    // Field-injected by Hilt after construction, so it can only be used once injection has run;
    // loadResults passes it to the data source factory.
    @Inject
    lateinit var getTodoTaskResults: GetTodoTaskResults

    // Assigned only in loadResults; reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var data: LiveData<PagedList<Any>>

    // Current filter, shared by reference with the data source factory; optionEvent below is a
    // separate channel for option clicks and does not change it.
    val optionState: MutableLiveData<G.TODO.RESULT.OPTION> = MutableLiveData()

    private val resultEvent: SingleLiveEvent<TodoTaskResult> = SingleLiveEvent()
    val resultLiveData: LiveData<TodoTaskResult> = resultEvent

    private val selectedResultEvent: SingleLiveEvent<TodoTaskResult> = SingleLiveEvent()
    val selectedResultLiveData: LiveData<TodoTaskResult> = selectedResultEvent

    private val optionEvent: SingleLiveEvent<G.TODO.RESULT.OPTION> = SingleLiveEvent()
    val optionLiveData: LiveData<G.TODO.RESULT.OPTION> = optionEvent

    val queryText: MutableLiveData<String> = MutableLiveData()

    // Starts at ALL so optionState already holds a value before any load.
    init {
        optionState.o(G.TODO.RESULT.OPTION.ALL)
    }

    override fun readArguments(bundle: Bundle?) {
        // argsRead being true means the arguments are not yet read; it is cleared even when the
        // bundle is null or lacks the work, so later calls never reload.
        if (argsRead) {
            bundle?.let { it ->
                it.getSerializable("EXTRA_KEY_DATA")?.let { it2 ->
                    work = it2 as TodoWork
                    // A null workId skips loadResults and leaves data uninitialized.
                    work?.workId?.let { it3 ->
                        loadResults(it3)
                    }
                }
            }
            argsRead = false
        }
    }

    // Bound to the main looper, so the delayed refresh runs on the main thread.
    private val handler = Handler(Looper.getMainLooper())

    // Debounces query input before refreshing the list
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Dropping every pending post first means only the last edit within 500 ms triggers a
            // refresh: edits at 0 ms and 300 ms yield a single refresh at 800 ms.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ refresh() }, 500)
        }
    }

    // Arguments are only read on the first call
    private var argsRead: Boolean = true

    // Only replaces queryText; no refresh is started here.
    fun clearQuery() {
        queryText.o("")
    }

    override fun onItemSelected(item: Any) {
        when (item) {
            is TodoTaskResult -> {
                resultEvent.o(item)
            }
            is User -> {
                // User clicks are converted to a UserLegacy carrying only the userId before going
                // to the inherited user-selected event.
                getUserSelectedEvent().o(UserLegacy(item.userId))
            }
            is ActionItem -> {
                when (item.key()) {
                    "OPEN_COMMENT" -> {
                        selectedResultEvent.o(item.payload() as TodoTaskResult)
                    }
                }
            }
            is G.TODO.RESULT.OPTION -> {
                // Forwards the clicked option without applying it; setOption is what updates
                // optionState and refreshes.
                optionEvent.o(item)
            }
        }
    }

    fun loadResults(workId: String) {

        // Placeholders are disabled, so the paged list holds only loaded items.
        val config = PagedList.Config
            .Builder()
            .d(20)
            .c(20)
            .e(10)
            .setEnablePlaceholders(false)
            .build()

        val dataSourceFactory =
            TodoTaskResultDataSource
                .Factory(
                    workId,
                    getTodoTaskResults,
                    true,
                    optionState,
                    queryText,
                    0,
                    getErrorEvent(),
                    viewModelScope
                )

        // Each call assigns a new LiveData to data, so observers attached to an earlier value do
        // not see this one.
        data =
            LivePagedListBuilder(
                dataSourceFactory,
                config
            ).setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                // Ends the loading state with Event(false) when the initial load returns no items.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    getLoadingEvent().o(Event(false))
                }
            }).build()

    }

    fun refresh() {
        // Loading is set to true before the chain on data, which proceeds only while each step
        // returns non-null.
        getLoadingEvent().o(Event(true))
        data.f()?.v()?.d()
    }

    fun setOption(option: G.TODO.RESULT.OPTION) {
        // optionState changes before refresh, so the factory, which holds this same LiveData,
        // already has the new option when the list reloads.
        optionState.o(option)
        refresh()
    }

}
