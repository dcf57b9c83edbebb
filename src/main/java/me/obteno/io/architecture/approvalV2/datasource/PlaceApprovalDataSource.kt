/*
 * Feeds place approvals to the Paging library one page at a time, with the page number as the key.
 * Each load builds request params from the type and the current filter singletons and runs
 * GetPlaceApprovals through the shared use-case handler. It then hands the items to the paging
 * callback. Progress and failures go to the shared networkState LiveData, and only the initial
 * load publishes the total count. The nested Factory builds a new source on each request and
 * passes the same LiveData objects and scope to every source it makes.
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
import me.obteno.io.architecture.approvalV2.domain.usecase.GetPlaceApprovals
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalHistoryFilter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.net.data.ApprovalLegacy

class PlaceApprovalDataSource(useCase: GetPlaceApprovals, type: Int,
                              totalCount:MutableLiveData<String>,
                              networkState: MutableLiveData<Event<NetworkState>>,
                              viewModelScope: CoroutineScope,selectAll: LiveData<Boolean>?)  : PageKeyedDataSource<Int, ApprovalLegacy>() {
    private val useCase: GetPlaceApprovals
    private val type :Int
    private val totalCount: MutableLiveData<String>
    private val networkState:MutableLiveData<Event<NetworkState>>
    private val viewModelScope: CoroutineScope
    private val selectAll: LiveData<Boolean>?
    private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

    init {
        this.useCase = useCase
        this.type = type
        this.totalCount = totalCount
        this.networkState = networkState
        this.viewModelScope = viewModelScope
        this.selectAll = selectAll
    }

    /**
     * Left empty: loadInitial always passes a null previous key, so Paging never calls this and
     * the list only grows forward.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ApprovalLegacy>) {
    }


    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ApprovalLegacy>) {
        setNetworkState(NetworkState.FACTORY.running())
        // Type 0 uses the params of ApprovalFilter.getInstance(4) with no filter object, and every
        // other type uses both from ApprovalHistoryFilter. They are read on each call, so a filter
        // change between loads affects the next page.
        val parm = if (type== 0) GetPlaceApprovals.PlaceApprovalsParams(params.key,type, null, ApprovalFilter.getInstance(4).params)
        else GetPlaceApprovals.PlaceApprovalsParams(params.key,type,
            ApprovalHistoryFilter.getInstance().filter,ApprovalHistoryFilter.getInstance().params)
        useCaseHandler.execute(useCase, parm, object: UseCase.UseCaseCallback<GetPlaceApprovals.PlaceApprovalsResult?> {
            override fun onSuccess(result: GetPlaceApprovals.PlaceApprovalsResult?) {
                // A null result is reported as an error with an empty message, and the callback is
                // not called for this key.
                if (result != null) {
                    setNetworkState(NetworkState.FACTORY.success())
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
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ApprovalLegacy>) {
        setNetworkState(NetworkState.FACTORY.running())
        // The first request always asks for page 0, and when a next key is passed it is 1;
        // loadAfter then requests params.key and passes params.key + 1, for example 1 then 2.
        val parm = if (type== 0) GetPlaceApprovals.PlaceApprovalsParams(0,type, null, ApprovalFilter.getInstance(4).params)
        else GetPlaceApprovals.PlaceApprovalsParams(0,type, ApprovalHistoryFilter.getInstance().filter,ApprovalHistoryFilter.getInstance().params)
        useCaseHandler.execute(useCase, parm, object: UseCase.UseCaseCallback<GetPlaceApprovals.PlaceApprovalsResult?> {
            override fun onSuccess(result: GetPlaceApprovals.PlaceApprovalsResult?){
                // The try covers the whole success path, paging callback included, so any
                // exception becomes an error state with an empty message.
                try {
                    if (result != null) {
                        setNetworkState(NetworkState.FACTORY.success())
                        setTotalCount(result.totalCount)
                        // with "select all" active, every loaded item starts out checked
                        if (selectAll != null && selectAll.value == true)
                            // map is used only to set isChecked on each item, and its result is
                            // discarded.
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
     * scope. This depends on that scope dispatching to main.
     */
    private fun setNetworkState(state: NetworkState){
        viewModelScope.launch {
            networkState.value = Event(state)
        }
    }

    /**
     * Observers receive the count as text formatted by AppUtils.formatInt, not as a number.
     */
    private fun setTotalCount(count: Int){
        viewModelScope.launch {
            totalCount.value = AppUtils.formatInt(count)
        }
    }
    /**
     * By default selectAll is a new LiveData holding false, so no item is pre-checked. Every
     * source created shares the LiveData objects and the scope given here.
     */
    class Factory(private val useCase: GetPlaceApprovals, private val type: Int,
                  private val totalCount: MutableLiveData<String>,
                  private val networkState: MutableLiveData<Event<NetworkState>>,
                  private val viewModelScope: CoroutineScope,private val selectAll: LiveData<Boolean>? = MutableLiveData<Boolean>().apply { value = false }) : DataSource.Factory<Int, ApprovalLegacy>() {
        override fun create(): PageKeyedDataSource<Int, ApprovalLegacy> {
            return PlaceApprovalDataSource(useCase,type,totalCount, networkState,viewModelScope,selectAll)
        }
    }

}
