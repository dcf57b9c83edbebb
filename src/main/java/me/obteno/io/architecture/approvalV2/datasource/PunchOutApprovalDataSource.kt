/*
 * Loads approval records page by page for the Paging library, sending each load through a use-case
 * executor that answers with callbacks. The mode value picks the request: 0 reads params from
 * ApprovalFilter.getInstance(1), and any other value reads both filter and params from the
 * ApprovalHistoryFilter singleton. loadInitial always asks for page 0 and also reports the total
 * count, while loadAfter asks for the page in params.key. Both loads report loading, success or
 * error through networkState, and both mark every loaded item checked when selectAll holds true.
 */
package me.obteno.io.architecture.approvalV2.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import app.injection.UseCaseProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.approvalV2.domain.usecase.GetPunchOutApprovals
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.net.data.ApprovalLegacy

import util.NumberFormatter

/**
 *  打卡审批分页数据源
 */
class PunchOutApprovalDataSource(
    private val getPunchOutApprovals: GetPunchOutApprovals,
    private val mode: Int,
    private val totalCount: MutableLiveData<String>,
    private val networkState: MutableLiveData<Event<ResultState>>,
    private val viewModelScope: CoroutineScope,
    private val selectAll: LiveData<Boolean>?
) : PageKeyedDataSource<Int, ApprovalLegacy>() {
    private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

    /**
     * Paging calls this with the key passed on by the previous load. The request is built the same
     * way as in loadInitial, but with params.key as the page. Unlike loadInitial, it has no
     * try/catch and never updates totalCount.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApprovalLegacy>
    ) {
        setNetworkState(ResultState.LoadState.loading())

        useCaseHandler.execute(
            getPunchOutApprovals,
            // mode 为 0 时查询待审批，否则按审批历史筛选条件查询
            if (mode == 0) {
                GetPunchOutApprovals.ApprovalsRequest(
                    params.key, mode, null,
                    ApprovalFilter.getInstance(1).params
                )
            } else {
                // Filter and params are read from the singleton when each page is requested, so a
                // filter change made between loads applies to the next page.
                GetPunchOutApprovals.ApprovalsRequest(
                    params.key, mode,
                    ApprovalHistoryFilter.getInstance().filter,
                    ApprovalHistoryFilter.getInstance().params
                )
            },
            object : UseCase.UseCaseCallback<GetPunchOutApprovals.ApprovalsResponse?> {
                override fun onSuccess(response: GetPunchOutApprovals.ApprovalsResponse?) {
                    // A null response has no page to deliver, so only the error state is set and
                    // callback.onResult is not called for this load.
                    response?.let {
                        //更新Ui
                        setNetworkState(ResultState.LoadState.success())
                        //处理默认全选
                        if (selectAll?.value == true) {
                            // This runs only when selectAll holds true. If selectAll is null or
                            // holds no value, each item keeps the isChecked flag it arrived with.
                            it.approvalData.map {
                                it.isChecked = true
                            }
                        }
                        if (it.isHasMore) {
                            callback.onResult(it.approvalData, null)
                        } else {
                            //计算下一页
                            callback.onResult(it.approvalData, params.key + 1)
                        }
                    }
                        ?: setNetworkState(ResultState.LoadState.error(""))
                }

                // A failure only updates networkState. The callback is not invoked, so this page
                // stays unloaded.
                override fun onError(message: String?) {
                    setNetworkState(ResultState.LoadState.error(message))
                }
            })

    }

    /**
     * Left empty because loadInitial passes null as the previous key, so Paging has no earlier
     * page to request.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ApprovalLegacy>) {}
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ApprovalLegacy>) {
        setNetworkState(ResultState.LoadState.loading())

        useCaseHandler.execute(
            getPunchOutApprovals,
            if (mode == 0) {
                // The first page is always key 0. When the else branch hands 1 to Paging as the
                // next key, loadAfter then adds 1 each time, giving keys 1, 2, 3 and so on.
                GetPunchOutApprovals.ApprovalsRequest(
                    0, mode, null,
                    ApprovalFilter.getInstance(1).params
                )
            } else {
                GetPunchOutApprovals.ApprovalsRequest(
                    0, mode,
                    ApprovalHistoryFilter.getInstance().filter,
                    ApprovalHistoryFilter.getInstance().params
                )
            },
            object : UseCase.UseCaseCallback<GetPunchOutApprovals.ApprovalsResponse> {
                override fun onSuccess(response: GetPunchOutApprovals.ApprovalsResponse?) {
                    // Any exception thrown while handling the response, such as from the item
                    // updates or callback.onResult, is turned into an error state.
                    try {
                        response?.let {
                            //更新Ui
                            setNetworkState(ResultState.LoadState.success())
                            // The total count is set only on the first load, so later pages never
                            // change it.
                            setTotalCount(it.totalCount)
                            //处理默认全选
                            if (selectAll?.value == true) {
                                it.approvalData.map {
                                    it.isChecked = true
                                }
                            }
                            if (it.isHasMore) {
                                callback.onResult(it.approvalData, null, null)
                            } else {
                                //计算下一页
                                callback.onResult(it.approvalData, null, 1)
                            }
                        }
                            ?: run {
                                setNetworkState(ResultState.LoadState.error(""))
                            }
                    } catch (e: Exception) {
                        setNetworkState(ResultState.LoadState.error(""))
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(ResultState.LoadState.error(message))
                }
            })
    }

    /**
     * Each call launches a new coroutine on viewModelScope instead of touching networkState inline
     * in the callback. If that scope has been cancelled, the update does not run.
     */
    private fun setNetworkState(state: ResultState) {
        viewModelScope.launch {
            networkState.o(Event(state))
        }
    }

    /**
     * The count is formatted into a String by NumberFormatter.format because totalCount holds
     * text.
     */
    private fun setTotalCount(count: Int) {
        viewModelScope.launch {
            totalCount.o(NumberFormatter.format(count))
        }
    }

    /**
     * The shared LiveData, scope and selectAll are kept here so every data source it creates
     * writes to the same observers.
     */
    class Factory(
        private val getPunchOutApprovals: GetPunchOutApprovals,
        private val mode: Int,
        private val totalCount: MutableLiveData<String>,
        private val networkState: MutableLiveData<Event<ResultState>>,
        private val viewModelScope: CoroutineScope,
        private val selectAll: LiveData<Boolean>? = MutableLiveData<Boolean>().apply { o(false) }
    ) : DataSource.Factory<Int, ApprovalLegacy>() {
        // Paging calls create again after the current source is invalidated. Each new instance
        // receives the same LiveData and scope, so observers keep working across reloads.
        override fun create(): PageKeyedDataSource<Int, ApprovalLegacy> {
            return PunchOutApprovalDataSource(
                getPunchOutApprovals,
                mode,
                totalCount,
                networkState,
                viewModelScope,
                selectAll
            )
        }

    }
}
