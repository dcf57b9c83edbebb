package me.obteno.io.architecture.todo.leader.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplates
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.filter.TodoManagementFilter
import me.obteno.io.data.G
import me.obteno.io.cps.R

@HiltViewModel
class TodoGenerateLoadViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context), ResultListener {
    private val getTodoTemplates: GetTodoTemplates = UseCaseProvider.createGetTodoTemplates(context)
    private val getTodoTemplate = UseCaseProvider.createGetTodoTemplate(context)
    /**
     * Written only by selectTemplate; loadSelectedTemplate reads just its tmplId.
     */
    private var selectedTemplate: TodoTemplate? = null

    /**
     * Reading this before loadTemplates or setPagedList assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagedList: LiveData<*>
    private val iconData = MutableLiveData<Drawable?>()
    private val icon: LiveData<Drawable?> = iconData
    private val hintData = MutableLiveData<Any?>()
    private val hint: LiveData<Any?> = hintData
    /**
     * Starts false, so the UI shows no selection until selectTemplate is called.
     */
    private val hasSelectionData = MutableLiveData(false)
    private val hasSelection: LiveData<Boolean> = hasSelectionData
    private val refreshEvent = SingleLiveEvent<Unit?>()
    private val refresh: LiveData<Unit?> = refreshEvent
    private val loadEvent = SingleLiveEvent<TodoTemplate>()
    private val loadEventLive : LiveData<TodoTemplate> = loadEvent
    /**
     * Exposed as the mutable object itself, so the view can write the query; clearSearch resets it
     * to "".
     */
    private val searchText = MutableLiveData("")

    /**
     * Starts with the TITLE search type's icon and hint; onSearchTypeChanged can switch them
     * later.
     */
    init {
        G.TODO.SEARCH_TYPE.TITLE.run {
            iconData.value = ContextCompat.getDrawable(context, iconResId)
            hintData.value = hint
        }
    }
    private fun loadTemplates() {
        // Pages of 20 with a first load of 20. The next page is requested once the user is within
        // 10 items of the end. With no placeholders, the list size equals the loaded count.
        val pagingConfig = PagedList.Config.Builder().run {
            val pageSize = 20
            val initialSize = 20
            val pagePrefetchDistance = 10
            setPageSize(pageSize)
            setInitialLoadSizeHint(initialSize)
            setPrefetchDistance(pagePrefetchDistance)
            setEnablePlaceholders(false)
            build()
        }

        val useCase = getTodoTemplates
        val networkState = mutableFirst
        val scope = viewModelScope
        // The factory creates a fresh data source on each invalidation; every one shares this use
        // case, state LiveData and scope.
        val dataSource =
            TodoTemplateDataSource.TodoTemplateDataSourceFactory(useCase, networkState, scope)
        pagedList = LivePagedListBuilder(dataSource, pagingConfig).run {
            // Fires when the initial load delivers no items. It posts Event(false) to the same
            // LiveData that invalidatePagedList sets to Event(true).
            val boundaryCallback = object: PagedList.BoundaryCallback<TodoTemplate>(){
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            }
            setBoundaryCallback(boundaryCallback)
            build()
        }
    }

    /**
     * mutableFourth is set true before the request and false on success or error. Only a non-null
     * response emits the template on loadEvent.
     */
    private fun loadTodoTemplate(tmplId : String){
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            GetTodoTemplate.RequestValues(tmplId)
                .also { requestValue->
                    useCaseHandler.execute(getTodoTemplate, requestValue, object: UseCase.UseCaseCallback<GetTodoTemplate.ResponseValue>{
                        override fun onSuccess(response: GetTodoTemplate.ResponseValue?) {
                            val value = response
                            if(value!=null){
                                loadEvent.value = value.todoTemplate
                            }
                            mutableFourth.value = Event(false)
                        }

                        override fun onError(message: String) {
                            mutableFourth.value = Event(false)
                        }
                    })
                }
        }
    }

    /**
     * Invalidating the current data source makes the builder create a new one through the factory
     * and reload from page 0 with the current filter. If no list has been published yet, only the
     * Event(true) is set. The cast holds for lists built by loadTemplates, but a list of another
     * type passed to setPagedList would throw here.
     */
    private fun invalidatePagedList() {
        mutableSecond.value = Event(true)
        pagedList.value?.run {
            @Suppress("UNCHECKED_CAST")
            (this as PagedList<TodoTemplate>).dataSource?.invalidate()
        }
    }

    override fun onRelease() {
        invalidatePagedList()
    }

    /**
     * The bundle is ignored. Each call replaces pagedList with a new LiveData, and observers of
     * the old one keep watching it.
     */
    override fun restoreState(bundle: Bundle?) {
        loadTemplates()
    }

    override fun onResult(item: Any) {
        if(item is TodoTemplate){
            if(item.isSupportMobile){
                selectTemplate(item)
            }else{
                val wrappedContext = wrappedContext
                mutableThird.value = Event(wrappedContext.getString(R.string.templateNotSupportedOnMobile))
            }
        }
    }

    /**
     * The filter's search is cleared before the reload because data sources read the filter params
     * on every load.
     */
    fun clearSearch(){
        TodoManagementFilter.getInstance().setSearch(null)
        searchText.value = ""
        onRelease()
    }

    /**
     * Loads nothing unless both a selection and its tmplId are non-null.
     */
    fun loadSelectedTemplate(){
        selectedTemplate?.run {
            tmplId?.run {
                loadTodoTemplate(this)
            }
        }
    }

    fun getPagedList() : LiveData<*>{
        return pagedList
    }

    val hasSelectionLive: LiveData<Boolean>
        get() = hasSelection

    val refreshLive: LiveData<Unit?>
        get() = refresh

    val loadEventLiveData: LiveData<TodoTemplate>
        get() = loadEventLive

    fun getSearchText(): MutableLiveData<String> {
        return searchText
    }

    val hintLive: LiveData<Any?>
        get() = hint

    val iconLive: LiveData<Drawable?>
        get() = icon

    /**
     * Only clears refreshEvent; unlike onRelease, it does not reload the paged list.
     */
    fun invalidate(){
        refreshEvent.clear()
    }

    fun setPagedList(pagedList: LiveData<*>){
        this.pagedList = pagedList
    }

    /**
     * An ordinal matching neither TITLE nor CREATOR leaves the icon and hint unchanged.
     */
    fun onSearchTypeChanged(ordinal: Int) {
        if(ordinal == G.TODO.SEARCH_TYPE.TITLE.ordinal){
            iconData.value = ContextCompat.getDrawable(wrappedContext,G.TODO.SEARCH_TYPE.TITLE.iconResId)
            hintData.value = G.TODO.SEARCH_TYPE.TITLE.hint
        }else if(ordinal == G.TODO.SEARCH_TYPE.CREATOR.ordinal){
            iconData.value = ContextCompat.getDrawable(wrappedContext,G.TODO.SEARCH_TYPE.CREATOR.iconResId)
            hintData.value = G.TODO.SEARCH_TYPE.CREATOR.hint
        }
    }

    /**
     * Passing null clears the selection and sets hasSelection to false.
     */
    fun selectTemplate(template: TodoTemplate?){
        selectedTemplate = template
        hasSelectionData.value = template!=null
    }


    /**
     * Keys are page indexes: the first load requests page 0 and hands on key 1, and each later
     * load hands on key + 1. A response flagged last hands on a null key, which ends paging. Since
     * loadBefore does nothing, the list only grows forward.
     */
    internal class TodoTemplateDataSource(
        private val getTodoTemplates: GetTodoTemplates,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, TodoTemplate>() {

        private val useCaseHandler: UseCaseExecutor

        init {
            useCaseHandler = UseCaseProvider.getArchitectureInstance()
        }
        /**
         * The value is set from a coroutine on the given scope, the view model's main-thread
         * scope, so callbacks from other threads can update LiveData. The update is asynchronous,
         * so it may land after callback.onResult, and it is dropped once the scope is cancelled.
         */
        private fun setNetworkState(state:NetworkState){
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * The requested load size is ignored; the page size comes from the use case.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TodoTemplate>) {
            setNetworkState(NetworkState.FACTORY.loading())
            GetTodoTemplates.RequestValues(
                0, null, TodoManagementFilter.getInstance(true).params, false
            ).also { requestValue ->
                useCaseHandler.execute(getTodoTemplates, requestValue, object: UseCase.UseCaseCallback<GetTodoTemplates.ResponseValue>{
                    override fun onSuccess(response: GetTodoTemplates.ResponseValue?) {
                        // Any exception, including one thrown by callback.onResult, becomes an
                        // error state with an empty message. The callback is then never invoked,
                        // so this load delivers no items.
                        try {
                            val value = response
                                if(value!=null) {
                                    setNetworkState(NetworkState.FACTORY.loaded())
                                    // Example: a first response with last = true hands on a null
                                    // next key, so loadAfter is never called. Otherwise the next
                                    // key is 1.
                                    if(value.last) {
                                        callback.onResult(value.templates, null, null)
                                    }else{
                                        callback.onResult(value.templates, null, 1)
                                    }
                                }else{
                                    setNetworkState(NetworkState.FACTORY.error(""))
                                }
                        }catch (e:Exception){
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }

                    }
                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
            }

        }

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, TodoTemplate>
        ) {
            return
        }

        /**
         * Example: key 1 with last = false delivers page 1 and hands on key 2. Unlike loadInitial,
         * this method has no try/catch around the result.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TodoTemplate>) {
            setNetworkState(NetworkState.FACTORY.loading())
            GetTodoTemplates.RequestValues(
                params.key, null, TodoManagementFilter.getInstance(true).params, false
            ).also { requestValue ->
                useCaseHandler.execute(getTodoTemplates, requestValue, object: UseCase.UseCaseCallback<GetTodoTemplates.ResponseValue>{
                    override fun onSuccess(response: GetTodoTemplates.ResponseValue?) {
                        val value = response
                        if(value!=null) {
                            setNetworkState(NetworkState.FACTORY.loaded())
                            if(value.last) {
                                callback.onResult(value.templates, null)
                            }else {
                                callback.onResult(value.templates, params.key +1)
                            }
                        }else{
                            // A null response only reports an error; the callback is not invoked.
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }
                    override fun onError(message: String?) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })

            }
        }

        internal class TodoTemplateDataSourceFactory(
            private val getTodoTemplates: GetTodoTemplates,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, TodoTemplate>() {
            override fun create(): PageKeyedDataSource<Int, TodoTemplate> {
                return TodoTemplateDataSource(getTodoTemplates, networkState, viewModelScope)
            }

        }
    }

}
