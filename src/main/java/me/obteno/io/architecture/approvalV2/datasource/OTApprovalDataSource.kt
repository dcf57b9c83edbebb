/*
 * Pages overtime approvals into a Paging list with the GetOTApprovals use case. Each load first
 * sets a running state and picks the filter from approvalType and isHistory. The use case callback
 * then publishes success or error and passes the items to Paging. The initial load also publishes
 * the result's total count. The caller's LiveData and coroutine scope are shared by every source
 * that Factory creates.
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
import me.obteno.io.architecture.approvalV2.domain.usecase.GetOTApprovals
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ApprovalLegacy
import app.text.AppUtils

class OTApprovalDataSource(
    private val getOTApprovals: GetOTApprovals,
    private val approvalType: Int,
    private val isHistory: Boolean,
    internal val totalCount: MutableLiveData<String>,
    internal val networkState: MutableLiveData<Event<NetworkState>>,
    private val viewModelScope: CoroutineScope,
    internal val selectAllFlag: LiveData<Boolean>?): PageKeyedDataSource<Int, ApprovalLegacy>() {

    /**
     * Every load in this class runs through this handler from UseCaseProvider.
     */
    private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

    /**
     * The update is made inside the scope's coroutine so that a use case callback on a worker
     * thread never sets LiveData.value directly; this holds only if that scope dispatches to the
     * main thread.
     */
    internal fun setNetworkState(state: NetworkState) {
        viewModelScope.launch {
            networkState.value = Event(state)
        }
    }

    /**
     * Turns the count into formatted text before observers see it.
     */
    internal fun setTotalCount(count: Int) {
        viewModelScope.launch {
            totalCount.value = AppUtils.formatInt(count)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>,
                             callback: LoadInitialCallback<Int, ApprovalLegacy>) {

        setNetworkState(NetworkState.FACTORY.running())

        // The initial request always uses key 0. An approvalType of 0 uses the approval filter and
        // anything else uses the history filter; both are looked up with 2 and are read again on
        // each load.
        val requestParams = GetOTApprovals.OTApprovalsParams(
            0,
            isHistory,
            if (approvalType == 0) ApprovalFilter.getInstance(2).params
                            else ApprovalHistoryFilter.getInstance(2, isHistory).params)

        useCaseHandler.execute(getOTApprovals, requestParams, object : UseCase.UseCaseCallback<GetOTApprovals.OTApprovalsResult> {

            override fun onSuccess(response: GetOTApprovals.OTApprovalsResult?) = handleResult(response)

            override fun onError(message: String) =
                    setNetworkState(NetworkState.FACTORY.error(message))

            private fun handleResult(result: GetOTApprovals.OTApprovalsResult?) {
                try {
                    // If the result is null, an error with an empty message is published and
                    // Paging receives no items.
                    if (result != null) {
                        setNetworkState(NetworkState.FACTORY.success())
                        // Unlike the leave source, the total comes straight from result.totalCount
                        // and is set only on the initial load.
                        setTotalCount(result.totalCount)

                        // A null next key ends paging, while 1 lets Paging request page 1 through
                        // loadAfter.
                        if (result.hasMore)
                            callback.onResult(result.items, null, null)
                        else
                            callback.onResult(result.items, null, 1)

                    } else
                        setNetworkState(NetworkState.FACTORY.error(""))
                } catch (e: Exception) {
                    // Failures inside the handling, including any thrown by onResult, are turned
                    // into an error state with an empty message.
                    setNetworkState(NetworkState.FACTORY.error(""))
                }
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>,
                           callback: LoadCallback<Int, ApprovalLegacy>) {

        setNetworkState(NetworkState.FACTORY.running())

        // Reuses the key Paging supplies, so a load of page 1 sends 1 along with the same filter
        // choice as the initial load.
        val requestParams = GetOTApprovals.OTApprovalsParams(
            params.key,
            isHistory,
            if (approvalType == 0) ApprovalFilter.getInstance(2).params
                            else ApprovalHistoryFilter.getInstance(2, isHistory).params)

        useCaseHandler.execute(getOTApprovals, requestParams, object : UseCase.UseCaseCallback<GetOTApprovals.OTApprovalsResult> {

            override fun onSuccess(response: GetOTApprovals.OTApprovalsResult?) = handleResult(response)

            override fun onError(message: String?) =
                setNetworkState(NetworkState.FACTORY.error(message))

            private fun handleResult(result: GetOTApprovals.OTApprovalsResult?) {
                try {
                    if (result != null) {
                        setNetworkState(NetworkState.FACTORY.success())

                        // With select-all active, each item on the new page is marked checked
                        // before it reaches the list.
                        if (selectAllFlag?.value == true)
                            result.items.map {
                                it.isChecked = true
                            }

                        // If hasMore is true, the next key is null and paging stops; otherwise it
                        // is params.key + 1, so page 1 would lead to 2.
                        if (result.hasMore)
                            callback.onResult(result.items, null)
                        else
                            callback.onResult(result.items, params.key + 1)
                    } else
                        setNetworkState(NetworkState.FACTORY.error(""))
                } catch (e: Exception) {
                    setNetworkState(NetworkState.FACTORY.error(""))
                }
            }
        })
    }

    /**
     * The initial load always passes null as the previous key, so Paging has no earlier page to
     * ask for here.
     */
    override fun loadBefore(params: LoadParams<Int>,
                            callback: LoadCallback<Int, ApprovalLegacy>) {

    }

    /**
     * Each create() call yields a new source wired to the same outputs, scope and select-all flag.
     */
    class Factory(private val getOTApprovals: GetOTApprovals,
                  private val approvalType: Int,
                  private val isHistory: Boolean,
                  private val totalCount: MutableLiveData<String>,
                  private val networkState: MutableLiveData<Event<NetworkState>>,
                  private val viewModelScope: CoroutineScope,
                  private val selectAllFlag: LiveData<Boolean>? = MutableLiveData<Boolean>().apply {
                      /**
                       * The default flag stays false, so select-all marking never happens unless
                       * the caller provides a flag.
                       */
                      value = false
                  }): DataSource.Factory<Int, ApprovalLegacy>() {

        override fun create(): DataSource<Int, ApprovalLegacy> =
                OTApprovalDataSource(getOTApprovals, approvalType, isHistory, totalCount, networkState, viewModelScope, selectAllFlag)
    }
}
