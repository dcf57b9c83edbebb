package me.obteno.io.architecture.todo.leader.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.injection.UseCaseProvider
import app.text.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplates
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.todo.leader.filter.TodoManagementFilter

class TodoTemplateDataSource(
        private val getTodoTemplates: GetTodoTemplates,
        private val totalCount: MutableLiveData<String>?,
        private val refreshFlag: MutableLiveData<Boolean>?,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
        ) : PageKeyedDataSource<Int, Any>() {

    private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

    /**
     * Wraps the state in a new Event and writes it from a coroutine in viewModelScope, so the
     * write runs on that scope's dispatcher rather than on whatever thread delivers the use-case
     * callback.
     */
    private fun setNetworkState(state: NetworkState) {
        viewModelScope.launch {
            networkState.value = Event(state)
        }
    }

    /**
     * totalCount is nullable, so nothing is published when no LiveData was supplied; the number is
     * stored as text formatted by AppUtils.formatInt.
     */
    private fun setTotalCount(value: Int){
        viewModelScope.launch {
            totalCount?.value = AppUtils.formatInt(value)
        }
    }

    /**
     * Passes the same five arguments unchanged to every data source it creates, so each new
     * instance after an invalidation shares the same LiveData objects and scope.
     */
    class Factory(
            private val useCase: GetTodoTemplates,
            private val totalCount: MutableLiveData<String>?,
            private val refreshFlag: MutableLiveData<Boolean>?,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope) : DataSource.Factory<Int, Any>() {

        override fun create(): PageKeyedDataSource<Int, Any> {
            return TodoTemplateDataSource(useCase, totalCount, refreshFlag, networkState, viewModelScope)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        setNetworkState(NetworkState.FACTORY.running())

        // Page 0 is requested; the second argument is true only when refreshFlag holds true, and a
        // null flag or a null value counts as false.
        val requestValues = GetTodoTemplates.RequestValues(0, refreshFlag?.value == true, TodoManagementFilter.getInstance().params)

        useCaseHandler.execute(getTodoTemplates, requestValues, object: UseCase.UseCaseCallback<GetTodoTemplates.ResponseValue> {
            override fun onSuccess(response: GetTodoTemplates.ResponseValue?) {

                // Any exception thrown while handling the response becomes an error state with an
                // empty message.
                try {
                    if (response != null) {

                        // 네트워크 에러상태 초기화 및 토탈카운트 설정
                        setNetworkState(NetworkState.FACTORY.success())
                        setTotalCount(response.totalCount)
                        // 가져온 데이터를 붙임(데이터 어탭터로 들가는 부분)
                        if (response.last) {
                            callback.onResult(response.templates, null, null)
                        } else {
                            callback.onResult(response.templates, null, 1)
                        }
                    } else {
                        // A null response reports an error and never calls the callback, so the
                        // list receives no initial data.
                        setNetworkState(NetworkState.FACTORY.error(""))
                    }
                } catch (e: Exception) {
                    setNetworkState(NetworkState.FACTORY.error(""))
                }
            }

            override fun onError(message: String) {
                setNetworkState(NetworkState.FACTORY.error(message))
            }
        })
    }

    /**
     * Left empty because loadInitial never supplies a previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        setNetworkState(NetworkState.FACTORY.running())
        // params.key is the next page number set by the previous result, for example 1 right after
        // the initial load.
        val requestValues = GetTodoTemplates.RequestValues(params.key, refreshFlag?.value == true, TodoManagementFilter.getInstance().params)

        useCaseHandler.execute(getTodoTemplates, requestValues, object: UseCase.UseCaseCallback<GetTodoTemplates.ResponseValue> {
            override fun onSuccess(response: GetTodoTemplates.ResponseValue?) {
                if (response != null) {
                    // 네트워크 에러상태 초기화
                    setNetworkState(NetworkState.FACTORY.success())
                    // 가져온 데이터를 붙임(데이터 어탭터로 들가는 부분)
                    if (response.last) {
                        callback.onResult(response.templates, null)
                    } else {
                        callback.onResult(response.templates, params.key+1)
                    }
                } else {
                    setNetworkState(NetworkState.FACTORY.error(""))
                }
            }

            override fun onError(message: String?) {
                setNetworkState(NetworkState.FACTORY.error(message))
            }
        })
    }
}
