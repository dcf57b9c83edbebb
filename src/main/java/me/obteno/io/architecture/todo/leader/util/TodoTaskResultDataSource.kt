/*
 * Supplies task results page by page for the paging library, keyed by page index. The first load
 * asks for startPosition and each later load for its key; the next key is one more unless the
 * response is marked last. Every request reads the current filter option, search text and managed
 * flag from the shared LiveData, so a source created after invalidation picks up new values. Each
 * load posts running, then success or error, to networkState. The factory keeps the arguments and
 * builds a fresh source whenever paging asks.
 */
package me.obteno.io.architecture.todo.leader.util

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.injection.UseCaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResults
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G.TODO.RESULT.OPTION

class TodoTaskResultDataSource(private val workId: String,
                               private val getTodoTaskResults: GetTodoTaskResults,
                               private val includeSubTasks: Boolean,
                               private val filterOption: MutableLiveData<OPTION>?,
                               private val searchText: MutableLiveData<String>?,
                               private val startPosition: Int,
                               private val isManagedGroup: MutableLiveData<Boolean>,
                               private val includeCompleted: Boolean,
                               private val networkState: MutableLiveData<Event<NetworkState>>,
                               private val viewModelScope: CoroutineScope) : PageKeyedDataSource<Int, TodoTaskResult>() {
    /**
     * Each source takes its executor from the provider when it is created.
     */
    private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TodoTaskResult>) {
        // params is not used, so the page size is left to the use case.
        postNetworkState(NetworkState.running())

        // A null managed flag is sent as false; filter and search are sent as null when their
        // holders or values are missing.
        val requestValues = GetTodoTaskResults.RequestValues(workId, startPosition, includeSubTasks,
                filterOption?.value, searchText?.value, false, isManagedGroup.value
                ?: false, includeCompleted)
        useCaseHandler.execute(getTodoTaskResults,
                requestValues,
                object : UseCase.UseCaseCallback<GetTodoTaskResults.ResponseValue> {
                    override fun onSuccess(content: GetTodoTaskResults.ResponseValue?) {
                        try {
                            if(content != null){
                                postNetworkState(NetworkState.success())

                                // Example: startPosition 0 and a response not marked last give
                                // next key 1; a last response gives null, which ends paging.
                                val nextKey = if (content.last) {
                                    null
                                } else {
                                    startPosition + 1
                                }

                                // startPosition is passed as the key before this page, and the
                                // task list is cast unchecked.
                                callback.onResult(content.tasks as List<TodoTaskResult>, startPosition, nextKey)
                            }else{
                                // With no content the callback is not called, so no first page is
                                // delivered; only an error with an empty message is posted.
                                postNetworkState(NetworkState.error(""))
                            }
                        }catch (exp: Exception){
                            postNetworkState(NetworkState.error(""))
                        }

                    }

                    override fun onError(message: String) {
                        postNetworkState(NetworkState.error(message))
                    }
                })
    }

    // Nothing is loaded before the first page
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TodoTaskResult>) {

    }

    // Loads the page for params.key and hands on the following key
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TodoTaskResult>) {
        postNetworkState(NetworkState.running())

        // Same request as the first load, but for the page at params.key.
        val requestValues = GetTodoTaskResults.RequestValues(workId, params.key, includeSubTasks,
                filterOption?.value, searchText?.value, false, isManagedGroup.value
                ?: false, includeCompleted)
        useCaseHandler.execute(getTodoTaskResults,
                requestValues,
                object : UseCase.UseCaseCallback<GetTodoTaskResults.ResponseValue> {
                    override fun onSuccess(content: GetTodoTaskResults.ResponseValue?) {
                        // Unlike loadInitial, exceptions here are not caught.
                        if(content != null){
                            postNetworkState(NetworkState.success())

                            // Example: key 2 gives next key 3 unless the response is last, when
                            // null stops further loads.
                            if(content.last){
                                callback.onResult(content.tasks as List<TodoTaskResult>, null)
                            }else{
                                callback.onResult(content.tasks as List<TodoTaskResult>, params.key + 1)
                            }
                        }else{
                            postNetworkState(NetworkState.error(""))
                        }

                    }

                    override fun onError(message: String) {
                        postNetworkState(NetworkState.error(message))
                    }
                })
    }

    /**
     * Launching in the given scope runs the setValue on that scope's dispatcher, which for the
     * view model's viewModelScope is the main thread, not on whatever thread called back. Once the
     * scope is cancelled, nothing is posted.
     */
    private fun postNetworkState(state: NetworkState) {
        viewModelScope.launch {
            networkState.value = Event(state)
        }
    }

    /**
     * Holds the source's arguments; initialPosition becomes each source's startPosition.
     */
    class DataSourceFactory(private val workId: String,
                                                 private val getTodoTaskResults: GetTodoTaskResults,
                                                 private val includeSubTasks: Boolean,
                                                 private val filterOption: MutableLiveData<OPTION>?,
                                                 private val searchText: MutableLiveData<String>?,
                                                 private val initialPosition: Int,
                                                 private val isManagedGroup: MutableLiveData<Boolean>,
                                                 private val includeCompleted: Boolean,
                                                 private val networkState: MutableLiveData<Event<NetworkState>>,
                                                 private val viewModelScope: CoroutineScope) : DataSource.Factory<Int, TodoTaskResult>() {


        /**
         * Paging calls this for the first list and after each invalidation, so every call returns
         * a new source.
         */
        override fun create(): DataSource<Int, TodoTaskResult> {
            return TodoTaskResultDataSource(workId,
                    getTodoTaskResults,
                    includeSubTasks,
                    filterOption,
                    searchText,
                    initialPosition,
                    isManagedGroup,
                    includeCompleted,
                    networkState,
                    viewModelScope)
        }
    }

}
