/*
 * Pages leave approvals into a Paging list by running the GetLeaveApprovals use case through the
 * handler from UseCaseProvider. Each load publishes a running state and builds request params from
 * the page key and the current leave or history filter. On success it publishes a success state
 * and hands the items to the Paging callback; the initial load also publishes a formatted count.
 * State and count reach the UI through LiveData objects owned by the caller, written inside the
 * supplied coroutine scope. Factory builds a fresh instance with the same outputs each time Paging
 * asks for one.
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
import me.obteno.io.architecture.approvalV2.domain.usecase.GetLeaveApprovals
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalLeaveFilter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ApprovalLegacy
import app.text.AppUtils

class LeaveApprovalDataSource(
    private val getOTApprovals: GetLeaveApprovals,
    private val approvalType: Int,
    private val isHistory: Boolean,
    internal val totalCount: MutableLiveData<String>,
    internal val networkState: MutableLiveData<Event<NetworkState>>,
    private val viewModelScope: CoroutineScope,
    internal val selectAllFlag: LiveData<Boolean>?): PageKeyedDataSource<Int, ApprovalLegacy>() {

    /**
     * Every request made by this class runs through this handler, which reports back via
     * UseCaseCallback.
     */
    private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

    /**
     * The write runs inside a launch on the given scope so callbacks arriving on another thread do
     * not set LiveData.value themselves; setValue is only allowed on the main thread, so the scope
     * needs a main-thread dispatcher.
     */
    internal fun setNetworkState(state: NetworkState) {
        viewModelScope.launch {
            networkState.value = Event(state)
        }
    }

    /**
     * Publishes display text formatted by AppUtils rather than the raw number.
     */
    fun setTotalCount(count: Int) {
        viewModelScope.launch {
            totalCount.value = AppUtils.formatInt(count)
        }
    }

    /**
     * Load initial data.
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ApprovalLegacy>) {

        setNetworkState(NetworkState.FACTORY.running())

        // The initial page is always requested with key 0. The filter is read again on every load,
        // so a filter change applies to the next request. An approvalType of 0 selects the leave
        // filter and any other value selects the history filter.
        val requestParams = GetLeaveApprovals.LeaveApprovalsParams(
            0,
            isHistory,
            if (approvalType == 0) ApprovalLeaveFilter.getInstance().params
                            else ApprovalHistoryFilter.getInstance(3, isHistory).params)

        useCaseHandler.execute(getOTApprovals, requestParams, object: UseCase.UseCaseCallback<GetLeaveApprovals.LeaveApprovalsResult> {

            override fun onSuccess(response: GetLeaveApprovals.LeaveApprovalsResult?) = handleResult(response)

            override fun onError(message: String) = setNetworkState(NetworkState.FACTORY.error(message))

            private fun handleResult(result: GetLeaveApprovals.LeaveApprovalsResult?) =

                try {
                    // A null result is reported as an error with an empty message, and onResult is
                    // not called for it.
                    if (result != null) {

                        setNetworkState(NetworkState.FACTORY.success())

                        // Only the initial load sets the total, taken from getPageCount; later
                        // pages leave it as it is.
                        setTotalCount(result.getPageCount())

                        // Paging treats a null next key as the end of the list, while key 1 makes
                        // it call loadAfter for page 1.
                        if (result.hasMore) {
                            callback.onResult(result.items, null, null)
                        } else {
                            callback.onResult(result.items, null, 1)
                        }
                    } else
                        setNetworkState(NetworkState.FACTORY.error(""))

                } catch (e: Exception) {
                    // Any exception thrown while handling the result, including one from onResult,
                    // becomes an error state with an empty message instead of propagating.
                    setNetworkState(NetworkState.FACTORY.error(""))
                }

        })
    }

    /**
     * Load before data.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApprovalLegacy>) {
        //do nothing
    }

    /**
     * Load after data.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ApprovalLegacy>) {

        setNetworkState(NetworkState.FACTORY.running())

        // Requests the page Paging asked for through params.key and chooses the filter the same
        // way loadInitial does.
        val requestParams = GetLeaveApprovals.LeaveApprovalsParams(
            params.key,
            isHistory,
            if (approvalType == 0) ApprovalLeaveFilter.getInstance().params
                            else ApprovalHistoryFilter.getInstance(3, isHistory).params)

        useCaseHandler.execute(getOTApprovals, requestParams, object: UseCase.UseCaseCallback<GetLeaveApprovals.LeaveApprovalsResult> {

            override fun onSuccess(response: GetLeaveApprovals.LeaveApprovalsResult?) = handleResult(response)

            override fun onError(message: String?) = setNetworkState(NetworkState.FACTORY.error(message))

            private fun handleResult(result: GetLeaveApprovals.LeaveApprovalsResult?) {
                try {
                    if (result != null) {
                        setNetworkState(NetworkState.FACTORY.success())

                        // When select-all is on, each appended item is marked checked so new rows
                        // match the current selection; map is used only for this side effect.
                        if (selectAllFlag?.value == true)
                            result.items.map {
                                it.isChecked = true
                            }

                        if (result.hasMore) {
                            callback.onResult(result.items, null)
                        } else {
                            // The next key is params.key + 1, so a load of page 1 would hand
                            // Paging key 2, while a null key stops further loads.
                            callback.onResult(result.items, params.key + 1)
                        }
                    } else
                        setNetworkState(NetworkState.FACTORY.error(""))

                } catch (e: Exception) {
                    setNetworkState(NetworkState.FACTORY.error(""))
                }
            }
        })
    }

    /**
     * Each call to create() returns a new source that shares these LiveData outputs, the scope and
     * the flag, so observers keep working after invalidation.
     */
    class Factory(
        private val getOTApprovals: GetLeaveApprovals,
        private val approvalType: Int, private val isHistory: Boolean,
        private val totalCount: MutableLiveData<String>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope,
        private val selectAllFlag: LiveData<Boolean>? = MutableLiveData<Boolean>().apply {
            /**
             * By default the flag is a LiveData fixed at false, so items are never checked
             * automatically unless the caller passes its own flag.
             */
            value = false
        })
        : DataSource.Factory<Int, ApprovalLegacy>() {
        override fun create(): DataSource<Int, ApprovalLegacy> =
                LeaveApprovalDataSource(getOTApprovals, approvalType, isHistory, totalCount, networkState, viewModelScope, selectAllFlag)
    }
}
