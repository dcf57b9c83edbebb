/*
 * Feeds schedule approvals to the Paging library one page at a time, with the page number as the
 * key. Each load builds params from the type, the checkable flag and the current filter
 * singletons, and runs GetScheduleApprovals through the shared use-case handler. It passes the
 * items to the paging callback and pre-checks them when selectAll is true at that moment. State
 * changes go to the shared networkState LiveData through the given scope, and only the initial
 * load sets the formatted total count. The nested Factory builds a new source on each request, all
 * of them sharing the same LiveData objects and scope.
 */
package me.obteno.io.architecture.approvalV2.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.injection.UseCaseProvider
import app.text.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.approvalV2.domain.usecase.GetScheduleApprovals
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ApprovalLegacy

class ScheduleApprovalDataSource(useCase: GetScheduleApprovals,type:Int,checkable:Boolean,
                      totalCount:MutableLiveData<String>,
                      networkState: MutableLiveData<Event<NetworkState>>,
                      viewModelScope: CoroutineScope, selectAll: LiveData<Boolean>?)  : PageKeyedDataSource<Int, ApprovalLegacy>() {
    private val useCase: GetScheduleApprovals
    private val type :Int
    /**
     * Only forwarded into the request params; nothing else in this class reads it.
     */
    private val checkable: Boolean
    private val totalCount: MutableLiveData<String>
    private val networkState:MutableLiveData<Event<NetworkState>>
    private val viewModelScope: CoroutineScope
    private val selectAll:LiveData<Boolean>?
    private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

    init {
        this.useCase = useCase
        this.type = type
        this.checkable = checkable
        this.totalCount = totalCount
        this.networkState = networkState
        this.viewModelScope = viewModelScope
        this.selectAll = selectAll

    }

    /**
     * Left empty: loadInitial always passes a null previous key, so Paging never calls this.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ApprovalLegacy>) {
    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ApprovalLegacy>) {
        setNetworkState(NetworkState.FACTORY.running())
        // Type 0 uses the params of ApprovalFilter.getInstance(0) alone, and any other type adds
        // the ApprovalHistoryFilter filter and params. The singletons are read on each load, so a
        // change between pages affects the next request.
        val parm =
            if (type == 0)
                GetScheduleApprovals.ScheduleApprovalsParams(
                    params.key,
                    checkable, type,
                    ApprovalFilter.getInstance(0).params
                )
            else
                GetScheduleApprovals.ScheduleApprovalsParams(
                    params.key, checkable, type,ApprovalHistoryFilter.getInstance().filter,ApprovalHistoryFilter.getInstance().params
                )
        useCaseHandler.execute(useCase, parm, object: UseCase.UseCaseCallback<GetScheduleApprovals.ScheduleApprovalsResult?> {
            override fun onSuccess(result: GetScheduleApprovals.ScheduleApprovalsResult?) {
                // A null result becomes an error state with an empty message and the callback is
                // not called. Unlike loadInitial, this path has no try, so an exception here is
                // not turned into an error state.
                if (result != null) {
                    setNetworkState(NetworkState.FACTORY.success())
                    // with "select all" active, every loaded item starts out checked
                    if (selectAll != null && selectAll.value == true)
                        // selectAll is read once per page, so only pages loaded while it is true
                        // get checked, and items loaded earlier keep their flags. map serves only
                        // to set isChecked, and its returned list is discarded.
                        result.items.map { approval -> approval.isChecked=true }
                    if (result.hasMore())
                        callback.onResult(result.items, null)
                    else
                        callback.onResult(result.items, params.key + 1)
                } else {
                    setNetworkState(NetworkState.FACTORY.error(""))
                }

            }

            override fun onError(message: String?) {
                setNetworkState(NetworkState.FACTORY.error(message))
            }
        })

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ApprovalLegacy>
    ) {
        setNetworkState(NetworkState.FACTORY.running())
        // The initial request always asks for page 0. When a next key is passed it is 1, and later
        // loads request params.key and pass params.key + 1.
        val parm = if (type== 0) GetScheduleApprovals.ScheduleApprovalsParams(
            0,
            checkable, type,ApprovalFilter.getInstance(0).params
        ) else GetScheduleApprovals.ScheduleApprovalsParams(0,checkable,type,ApprovalHistoryFilter.getInstance().filter,
            ApprovalHistoryFilter.getInstance().params)
        useCaseHandler.execute(useCase, parm, object: UseCase.UseCaseCallback<GetScheduleApprovals.ScheduleApprovalsResult?> {
            override fun onSuccess(result: GetScheduleApprovals.ScheduleApprovalsResult?) {
                // Any exception in the success path, including from the paging callback, becomes
                // an error state with an empty message.
                try {
                    if (result != null) {
                        setNetworkState(NetworkState.FACTORY.success())
                        // Only this initial load updates the total, so later pages leave it
                        // unchanged.
                        setTotalCount(result.totalCount)
                        // With select-all on, the first page is checked too, as later pages are.
                        if (selectAll != null && selectAll.value == true)
                            result.items.map { approval -> approval.isChecked = true }
                        if (result.hasMore())
                            callback.onResult(result.items, null, null)
                        else
                            callback.onResult(result.items, null, 1)
                    } else {
                        setNetworkState(NetworkState.FACTORY.error(""))
                    }
                }catch (e: Exception){
                    setNetworkState(NetworkState.FACTORY.error(""))

                }
            }
            override fun onError(message: String) {
                setNetworkState(NetworkState.FACTORY.error(message))
            }
        })
    }
    /**
     * LiveData.value may only be set on the main thread, so the write is launched in the given
     * scope, which must dispatch to main. Each state is wrapped in a new Event.
     */
    private fun setNetworkState(state: NetworkState){
        viewModelScope.launch {
            networkState.value = Event(state)
        }
    }

    /**
     * The count reaches observers as text from AppUtils.formatInt.
     */
    private fun setTotalCount(count: Int){
        viewModelScope.launch {
            totalCount.value = AppUtils.formatInt(count)
        }
    }
    /**
     * By default selectAll is a new LiveData holding false, so no item starts checked. Every
     * source it creates shares the given LiveData objects and scope.
     */
    class Factory(private val useCase: GetScheduleApprovals, private val type: Int,
                  private val checkable:Boolean,
                  private val totalCount: MutableLiveData<String>,
                  private val networkState: MutableLiveData<Event<NetworkState>>,
                  private val viewModelScope: CoroutineScope, private val selectAll: LiveData<Boolean>? = MutableLiveData<Boolean>().apply { value = false }) : DataSource.Factory<Int, ApprovalLegacy>() {
        override fun create(): PageKeyedDataSource<Int, ApprovalLegacy> {
            return ScheduleApprovalDataSource(useCase, type, checkable, totalCount, networkState, viewModelScope,selectAll)
        }
    }

}
