/*
 * Backs a share-management screen. It holds the item being shared (a report, board post or
 * repeated to-do task), pages that item's current share recipients through ShareDataSource, and
 * sends add and delete requests through use cases. restoreState has to run first so that type is
 * set, and loadShares has to run before resetList or any successful add or delete, because both
 * touch lateinit fields. Requests report running, success or error on the base model's
 * mutableFirst stream, which the data source also writes. A successful add or delete posts a
 * confirmation text for some types, sets isShareDone and invalidates the paged list so it reloads
 * from page 0.
 */
package me.obteno.io.architecture.common.fragment

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import app.resources2.StringIds
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ShopLogger
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCase.RequestValues
import me.obteno.io.architecture.UseCase.ResponseValue
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.common.domain.usecase.AddShares
import me.obteno.io.architecture.common.domain.usecase.DeleteShares
import me.obteno.io.architecture.common.domain.usecase.GetShares
import me.obteno.io.architecture.common.fragment.data.MemberInfo
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.LegoReport
import me.obteno.io.cps.R

@HiltViewModel
class ShareViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    /**
     * Set only by restoreState from the saved bundle. Reading it before then, as the success
     * callbacks and refreshShares do, throws because it is lateinit.
     */
    lateinit var type: TYPE
    /**
     * The report, board post or to-do repetition whose shares are shown. It is set by loadShares
     * and is null before that call, in which case every add and delete passes null request values
     * to the executor.
     */
    private var requestTarget:Any?=null

    /**
     * All three use cases come from UseCaseProvider with the application context; the get-use-case
     * is handed to every ShareDataSource through the factory.
     */
    private val getSharesUseCase=
        UseCaseProvider.createGetShares(context)
    private val addSharesUseCase=
        UseCaseProvider.createAddShares(context)
    private val deleteSharesUseCase=
        UseCaseProvider.createDeleteShares(context)

    /**
     * Built by loadShares. resetList invalidates its current data source, so loadShares has to run
     * before any reset.
     */
    lateinit var data: LiveData<PagedList<Any>>
    /**
     * Holds the current search term. The data source reads its value on every page request, so a
     * new term takes effect only after the list is invalidated.
     */
    private val searchLiveData= MutableLiveData<String>()
    private val searchQuery:LiveData<String> =searchLiveData

    /**
     * Total recipient count taken from the latest page response and zeroed by resetList.
     */
    private val totalCountLiveData=MutableLiveData<Int>()
    private val totalCountQuery:LiveData<Int> =totalCountLiveData

    /**
     * Set in restoreState: true for LegoReport and Board, false for both to-do types.
     */
    private val addButtonVisibleLiveData= MutableLiveData<Boolean>()
    private val addButtonVisibleQuery:LiveData<Boolean> =addButtonVisibleLiveData

    private val buttonDrawableLiveData= MutableLiveData<Int>()
    private val buttonDrawableQuery:LiveData<Int> =buttonDrawableLiveData

    private val refreshTrigger= SingleLiveEvent<Any>()
    private val refreshTriggerQuery:LiveData<Any> =refreshTrigger

    private val workplaceRefreshTrigger= SingleLiveEvent<Any>()
    private val workplaceRefreshQuery:LiveData<Any> =workplaceRefreshTrigger

    private val reloadTrigger= SingleLiveEvent<Any>()
    private val reloadQuery:LiveData<Any> =reloadTrigger

    /**
     * Set true after any successful add or delete; nothing here sets it back to false.
     */
    var isShareDone=false

    fun getTotalCountLive():LiveData<Int> =totalCountQuery
    fun getAddButtonVisibleLive():LiveData<Boolean> =addButtonVisibleQuery
    fun getButtonDrawableLive():LiveData<Int> = buttonDrawableQuery
    fun getRefreshTriggerLive():LiveData<Any> =refreshTriggerQuery
    fun getWorkplaceRefreshLive():LiveData<Any> =workplaceRefreshQuery
    fun getReloadLive():LiveData<Any> =reloadQuery

    /**
     * A null bundle or a missing EXTRA_KEY_TYPE leaves type uninitialized and both button streams
     * unset. The stored value is cast to TYPE, so it has to be one of its constants.
     */
    override fun restoreState(bundle: Bundle?){
        bundle?.let { bun->
            bun.getSerializable("EXTRA_KEY_TYPE")?.let { type=it as TYPE

                addButtonVisibleLiveData.value= !type.isTodoTask()
                buttonDrawableLiveData.value=type.getBtnDrawable()
            }
        }
    }

    /**
     * These accessors name the base model's streams: mutableSecond carries add-button visibility,
     * mutableFirst the network state and mutableThird a text for the button.
     */
    private fun getAddButtonVisibleState(model: ShareViewModel):MutableLiveData<Event<Boolean>> =model.mutableSecond
    private fun getNetworkStateOfModel(model: ShareViewModel):MutableLiveData<Event<NetworkState>> =model.mutableFirst
    private fun getButtonTextState(model: ShareViewModel):MutableLiveData<Event<String>> =model.mutableThird

    //register share targets by group and position; position "1" is left out
    fun addShareTargets(groupList:List<String>?, positionList: List<String>?){
        // Running is posted before the request values are built, so a null target still reaches
        // execute, with null values.
        getNetworkStateOfModel(this).value= Event(NetworkState.FACTORY.running())
        var requestValues:RequestValues?=null
        requestTarget?.let {
            // Example: positions ["1","2","3"] become ["2","3"]. A null positionList stays null,
            // while groupList is passed on as given.
            val tempList:ArrayList<String>?= positionList?.let { list-> ArrayList<String>().apply { list.forEach { if(it!="1") add(it) } } }
            // A target of any other type leaves requestValues null.
            when(it){
                is LegoReport-> requestValues=AddShares.ShareReportValues(
                    it.REPORT_ID,
                    groupList,
                    tempList
                )
                is BoardPost-> requestValues=AddShares.BoardRequestValues(
                    it.contentsId,
                    groupList,
                    tempList
                )
                is TodoWorkRepetition-> requestValues=AddShares.TodoTaskRequestValues(
                    it.workId
                )
                    .setGroupList(groupList).setPositionList(tempList)
            }
        }
        useCaseHandler.execute(addSharesUseCase,requestValues,object :UseCase.UseCaseCallback<ResponseValue>{
            override fun onSuccess(response: ResponseValue) {
                getNetworkStateOfModel(this@ShareViewModel).value = Event(NetworkState.FACTORY.success())
                when(type){
                    TYPE.TodoTaskUser->getButtonTextState(this@ShareViewModel).value= Event(wrappedContext.getString(R.string.todoTaskUserShared))
                    TYPE.Board->getButtonTextState(this@ShareViewModel).value= Event(wrappedContext.getString(R.string.boardShared))
                    else->{}
                }
                isShareDone=true
                // Reloads the recipient list from page 0 so that the new shares appear.
                resetList()
            }

            override fun onError(message: String) {
                getNetworkStateOfModel(this@ShareViewModel).value = Event(NetworkState.FACTORY.error(message))
            }
        })
    }

    fun addSharePlaces(places:ArrayList<String>){
        getNetworkStateOfModel(this).value= Event(NetworkState.FACTORY.running())
        var requestValues:RequestValues?=null
        // Only a to-do repetition target yields a workplace request; for a report or a board post,
        // requestValues stays null.
        requestTarget?.let {
            when(it){
                is TodoWorkRepetition-> requestValues=AddShares.TodoTaskRequestValues(
                    it.workId
                ).setWorkplaceList(places)
            }
        }
        useCaseHandler.execute(addSharesUseCase,requestValues,object :UseCase.UseCaseCallback<ResponseValue>{
            override fun onSuccess(response: ResponseValue) {
                getNetworkStateOfModel(this@ShareViewModel).value = Event(NetworkState.FACTORY.success())
                when(type){
                    TYPE.TodoTaskWorkplace->getButtonTextState(this@ShareViewModel).value= Event(wrappedContext.getString(R.string.todoTaskWorkplaceShared))
                    else->{}
                }
                isShareDone=true
                resetList()
            }

            override fun onError(message: String) {
                getNetworkStateOfModel(this@ShareViewModel).value = Event(NetworkState.FACTORY.error(message))
            }
        })
    }

    fun addShareUsers(users:ArrayList<String>){
        getNetworkStateOfModel(this).value= Event(NetworkState.FACTORY.running())

        var requestValues:RequestValues?=null
        // Unlike addShareTargets, the user ids go into the request as given, with no filtering.
        requestTarget?.let {
            when(it){
                is LegoReport-> requestValues=AddShares.ShareReportValues(
                    it.REPORT_ID,
                    users
                )
                is BoardPost-> requestValues=AddShares.BoardRequestValues(
                    it.contentsId,
                    users
                )
                is TodoWorkRepetition-> requestValues=AddShares.TodoTaskRequestValues(
                    it.workId
                ).setUserList(users)
            }
        }
        useCaseHandler.execute(addSharesUseCase,requestValues,object :UseCase.UseCaseCallback<ResponseValue>{
            override fun onSuccess(response: ResponseValue) {
                getNetworkStateOfModel(this@ShareViewModel).value = Event(NetworkState.FACTORY.success())
                when(type){
                    TYPE.TodoTaskUser->getButtonTextState(this@ShareViewModel).value= Event(wrappedContext.getString(R.string.todoTaskUserShared))
                    TYPE.Board->getButtonTextState(this@ShareViewModel).value= Event(wrappedContext.getString(R.string.boardShared))
                    else->{}
                }
                isShareDone=true
                resetList()
            }

            override fun onError(message: String) {
                getNetworkStateOfModel(this@ShareViewModel).value = Event(NetworkState.FACTORY.error(message))
            }
        })
    }

    fun deleteShare(shareData: MemberInfo){
        getNetworkStateOfModel(this).value= Event(NetworkState.FACTORY.running())
        var requestValues:RequestValues?=null
        // Each target type uses its own delete request: a report is keyed by report id and user id
        // plus a fixed "0", a board post by content id and user id, and a to-do repetition only by
        // the member's targetId.
        requestTarget?.let {
            when(it){
                is LegoReport-> requestValues=DeleteShares.DeleteShareParams(
                    it.REPORT_ID,
                    shareData.userId,
                    "0"
                )
                is BoardPost-> requestValues=DeleteShares.DeleteUserShareValues(
                    it.contentsId,
                    shareData.userId
                )
                is TodoWorkRepetition-> requestValues=DeleteShares.DeleteReportSharesValues(
                    shareData.targetId
                )
            }
        }
        useCaseHandler.execute(deleteSharesUseCase,requestValues,object :UseCase.UseCaseCallback<ResponseValue>{
            override fun onSuccess(response: ResponseValue) {
                getNetworkStateOfModel(this@ShareViewModel).value = Event(NetworkState.FACTORY.success())
                // Report deletions post no text; deletions for to-do and board types post the
                // share-deleted message.
                if(type.isTodoTask() || type==TYPE.Board){
                    getButtonTextState(this@ShareViewModel).value= Event(wrappedContext.getString(R.string.shareDeleted))
                }
                isShareDone=true
                resetList()
            }

            override fun onError(message: String) {
                getNetworkStateOfModel(this@ShareViewModel).value = Event(NetworkState.FACTORY.error(message))
            }
        })
    }

    // clears the count and reloads the paged list from the first page
    fun resetList(){
        // The count reads 0 until the reloaded first page reports the new total.
        totalCountLiveData.value=0
        // Turns add-button visibility back on. onZeroItemsLoaded turns it off again if the
        // reloaded list comes back empty.
        mutableSecond.value= Event(true)
        // Invalidating makes the factory create a fresh ShareDataSource, which runs loadInitial
        // again with the current search term. If no list has been delivered yet, data.value is
        // null and nothing reloads.
        data.value?.dataSource?.invalidate()
    }

    /**
     * Stores the target for later add and delete calls and builds a new LiveData list for it.
     * Calling it again replaces data, so observers of the old list have to subscribe to the new
     * one.
     */
    fun loadShares(requestData:Any){
        this.requestTarget=requestData

        // Pages hold 20 items and placeholders are off, so the list grows only as pages arrive.
        // Once the user scrolls within 10 items of the loaded end, the next page is requested.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // The data source shares the search, count and network-state LiveData objects with this
        // model, so every data source the factory creates writes to the same streams.
        val factory=ShareDataSource.ShareDataSourceFactory(
            getSharesUseCase,
            requestData,
            searchLiveData,
            totalCountLiveData,
            mutableFirst,
            viewModelScope
        )

        val pagedListBuilder=
            LivePagedListBuilder(factory, config).setBoundaryCallback(object :PagedList.BoundaryCallback<Any>(){
                // Runs when the first load delivers an empty list and hides the add button through
                // mutableSecond.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    getAddButtonVisibleState(this@ShareViewModel).value= Event(false)
                }
            })

        data=pagedListBuilder.build()
    }

    /**
     * Reads type, so restoreState has to have run first.
     */
    fun refreshShares(){
        if(type==TYPE.TodoTaskWorkplace){
            workplaceRefreshTrigger.clear()
        }else{
            refreshTrigger.clear()
        }
    }

    fun reloadShares(){
        // Fires reloadTrigger for observers of getReloadLive, whatever the type.
        reloadTrigger.clear()
    }

    fun search(search:String){
        // Only stores the term; call resetList to reload the pages with it.
        searchLiveData.value=search
    }

    /**
     * Loads pages of share recipients for one target. Keys are page numbers starting at 0, and
     * only forward loading fetches data.
     */
    class ShareDataSource(
        private val getShares: GetShares,
        private val requestData:Any,
        private val search:MutableLiveData<String>,
        private val totalCount: MutableLiveData<Int>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope,
    ) : PageKeyedDataSource<Int, Any>(){
        /**
         * Its executor comes from UseCaseProvider, separate from the view model's useCaseHandler.
         */
        private val useCaseHandler: UseCaseExecutor= UseCaseProvider.getArchitectureInstance()

        /**
         * The value is set inside a coroutine on the given scope. For viewModelScope that runs on
         * the main dispatcher, which is where LiveData.value has to be set.
         */
        private fun setNetworkState(state: NetworkState){
            viewModelScope.launch { networkState.value= Event(state) }
        }

        private fun setTotalCount(count:Int){
            viewModelScope.launch { totalCount.value=count }
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {
            setNetworkState(NetworkState.FACTORY.running())

            var requestValues:RequestValues?=null
            // params.key is the page number passed by the previous onResult. A requestData of any
            // other type leaves requestValues null.
            when(requestData){
                is BoardPost-> requestValues=GetShares.BoardPostRecipientRequestValues(requestData.contentsId,params.key,search.value)
                is LegoReport-> requestValues=GetShares.ReportRequestValues(requestData.REPORT_ID,params.key,search.value)
                is TodoWorkRepetition-> requestValues=GetShares.TodoTaskRequestValues(requestData.workId,params.key,search.value)
            }

            useCaseHandler.execute(getShares,requestValues,object :UseCase.UseCaseCallback<ResponseValue>{
                override fun onSuccess(response: ResponseValue) {
                    val results=ArrayList<Any>()

                    // A response of any other type calls neither the callback nor the success
                    // state, so the network state for that page stays running.
                    when(response){
                        is GetShares.BoardPostRecipientResponseValue->{
                            // Null entries are dropped, and each page's total overwrites the
                            // previous one.
                            results.addAll(response.list.filterNotNull())
                            setTotalCount(response.total)
                            setNetworkState(NetworkState.FACTORY.success())

                            if(response.hasMore){
                                callback.onResult(results,null)
                            }else{
                                // hasMore carries the server's "last" flag (see GetShares), so a
                                // false hasMore passes page key + 1 and a true one passes null,
                                // which stops paging. Page 3 with hasMore false requests page 4.
                                callback.onResult(results,params.key+1)
                            }
                        }
                        is GetShares.LGRResponseValue->{
                            results.addAll(response.list.filterNotNull())
                            setTotalCount(response.total)
                            setNetworkState(NetworkState.FACTORY.success())

                            if(response.hasMore){
                                callback.onResult(results,null)
                            }else{
                                callback.onResult(results,params.key+1)
                            }
                        }
                        is GetShares.TodoTaskResponseValue->{
                            results.addAll(response.list.filterNotNull())
                            setTotalCount(response.total)
                            setNetworkState(NetworkState.FACTORY.success())

                            if(response.hasMore){
                                callback.onResult(results,null)
                            }else{
                                callback.onResult(results,params.key+1)
                            }
                        }
                    }
                }

                override fun onError(message: String) {
                    // An error is logged and reported through the network state. The callback is
                    // not invoked.
                    ShopLogger.instance.logDebugMessage(message)
                    setNetworkState(NetworkState.FACTORY.error(message))
                }
            })
        }

        /**
         * Items are never prepended. The initial result passes 0 as the previous key, but this
         * method returns without fetching anything or calling the callback.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {

        }

        /**
         * Always requests page 0; the load size in params is not passed on to the request.
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Any>
        ) {
            setNetworkState(NetworkState.FACTORY.running())

            var requestValues:RequestValues?=null
            when(requestData){
                is BoardPost-> requestValues=GetShares.BoardPostRecipientRequestValues(requestData.contentsId,0,search.value)
                is LegoReport-> requestValues=GetShares.ReportRequestValues(requestData.REPORT_ID,0,search.value)
                is TodoWorkRepetition-> requestValues=GetShares.TodoTaskRequestValues(requestData.workId,0,search.value)
            }

            useCaseHandler.execute(getShares,requestValues,object :UseCase.UseCaseCallback<ResponseValue>{
                override fun onSuccess(response: ResponseValue) {
                    val results=ArrayList<Any>()

                    when(response){
                        is GetShares.BoardPostRecipientResponseValue->{
                            results.addAll(response.list.filterNotNull())
                            setTotalCount(response.total)
                            setNetworkState(NetworkState.FACTORY.success())

                            // When hasMore is true the next key is null and loadAfter never runs;
                            // otherwise page 1 comes next. The previous key is always 0.
                            if(response.hasMore){
                                callback.onResult(results,0,null)
                            }else{
                                callback.onResult(results,0,1)
                            }
                        }
                        is GetShares.LGRResponseValue->{
                            results.addAll(response.list.filterNotNull())
                            setTotalCount(response.total)
                            setNetworkState(NetworkState.FACTORY.success())

                            if(response.hasMore){
                                callback.onResult(results,0,null)
                            }else{
                                callback.onResult(results,0,1)
                            }
                        }
                        is GetShares.TodoTaskResponseValue->{
                            results.addAll(response.list.filterNotNull())
                            setTotalCount(response.total)
                            setNetworkState(NetworkState.FACTORY.success())

                            if(response.hasMore){
                                callback.onResult(results,0,null)
                            }else{
                                callback.onResult(results,0,1)
                            }
                        }
                    }
                }

                override fun onError(message: String) {
                    // As in loadAfter, a failed first page leaves the list empty and reports the
                    // error through the network state.
                    ShopLogger.instance.logDebugMessage(message)
                    setNetworkState(NetworkState.FACTORY.error(message))
                }

            })
        }

        /**
         * create() runs on each invalidation, so every new data source gets the same target and
         * the same shared streams.
         */
        class ShareDataSourceFactory(
            private val getShares: GetShares,
            private val requestData:Any,
            private val search:MutableLiveData<String>,
            private val totalCount:MutableLiveData<Int>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope,
        ): DataSource.Factory<Int, Any>() {
            override fun create(): DataSource<Int, Any> = ShareDataSource(
                getShares,
                requestData,
                search,
                totalCount,
                networkState,
                viewModelScope
            )
        }
    }

    /**
     * Selects the confirmation text, button drawable and refresh trigger that apply. It is
     * restored from the bundle as a Serializable.
     */
    enum class TYPE{
        LegoReport,
        TodoTaskUser,
        TodoTaskWorkplace,
        Board;

        fun isBoard(): Boolean = this==Board

        /**
         * True for both to-do variants. restoreState uses it to hide the add button, and
         * deleteShare uses it to post its confirmation text.
         */
        fun isTodoTask(): Boolean = this==TodoTaskUser || this==TodoTaskWorkplace

        /**
         * Workplace sharing gets its own icon; every other type uses the user icon.
         */
        fun getIconDrawable():Int = when(this){
            TodoTaskWorkplace->R.drawable.workplaceIcon
            else->R.drawable.userIcon
        }

        fun getBtnDrawable():Int = when(this){
            TodoTaskWorkplace->R.drawable.workplaceShareButton
            else->R.drawable.userShareButton
        }
    }
}
