/*
 * Runs a paged user search. restoreState reads a SearchItem from the bundle, then start builds a
 * LivePagedListBuilder whose factory makes a fresh data source on every invalidation. Each data
 * source reads the search text and flags from the view model's LiveData at load time. It asks
 * SearchUsersV2 for page 0 and then for following page numbers, and reports running, success or
 * error as events. applySearch, onSearchSubmitted and toggleContainResign all end in an
 * invalidation that restarts at page 0. A picked result either goes out as a single event or
 * toggles the SearchItem's selection list.
 */
package me.obteno.io.architecture.common.search.fragment

import dagger.hilt.android.qualifiers.ApplicationContext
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
import app.text.AppUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.data.user.usecase.SearchUsersV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent

@HiltViewModel
class SearchUserViewModel @Inject constructor(@ApplicationContext context: Context) : SearchBaseViewModel2(context) {

    /**
     * Keyed by an Int page number. It keeps LiveData references, not values, so each load reads
     * the text and flags current at that moment.
     */
    class SearchUserDataSource(
        private val searchUsersUseCase: SearchUsersV2,
        private val includeSelf: Boolean,
        private val includeOthers: Boolean,
        private val managedSelfOnly: Boolean,
        private val includeDeleted: Boolean,
        private val containResign: MutableLiveData<Boolean>,
        private val visibleContainResign: MutableLiveData<Boolean>,
        private val searchText: MutableLiveData<String>,
        private val totalCount: MutableLiveData<String>, // post total count of search
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Any, Any>() {

        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        /**
         * Launching in the scope makes setValue run on that scope's dispatcher, which is the main
         * thread for the view model's scope, whatever thread the use case answers on.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.setValue(Event(state))
            }
        }

        private fun setTotalCount(totalCount: String) {
            viewModelScope.launch {
                this@SearchUserDataSource.totalCount.setValue(AppUtils.formatNumberString(totalCount))
            }
        }

        /**
         * Pages only move forward from page 0, so nothing comes before the first page.
         */
        override fun loadBefore(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {
        }

        override fun loadAfter(params: LoadParams<Any>, callback: LoadCallback<Any, Any>) {
            val searchText = this.searchText.value?.trim() // can be null
            // Returns without calling the callback, so the list just stops growing. When
            // includeSelf and includeOthers are both false, a null or blank text is still sent.
            if ((includeSelf || includeOthers) && (searchText == null || searchText.isBlank())) {
                return
            }

            val containResign = this.containResign.value ?: false
            // an unset visibility keeps containResign as it is
            val visibleResignContact = this.visibleContainResign.value ?: true

            setNetworkState(NetworkState.running())

            // The next key set by the previous load is the page requested now.
            val requestValue = SearchUsersV2.RequestValues(searchText,
                params.key as Int, if (visibleResignContact) containResign else false, managedSelfOnly, includeDeleted)

            useCaseHandler.execute(searchUsersUseCase, requestValue, object :
                UseCase.UseCaseCallback<SearchUsersV2.ResponseValue> {

                override fun onSuccess(response: SearchUsersV2.ResponseValue?) {
                    if (response != null) {
                        setNetworkState(NetworkState.success())

                        // isLast gives a null next key, which ends paging. Otherwise the next key
                        // is this page plus one, e.g. key 1 yields 2.
                        if (response.isLast) {
                            callback.onResult(response.users as List<Any>, null)
                        } else {
                            callback.onResult(response.users as List<Any>, (params.key as Int) + 1)
                        }
                    } else {
                        setNetworkState(NetworkState.error(""))
                    }
                }

                override fun onError(error: String) {
                    setNetworkState(NetworkState.error(error))
                }
            })
        }

        override fun loadInitial(params: LoadInitialParams<Any>,
            callback: LoadInitialCallback<Any, Any>) {
            // Like loadAfter, this load trims the text, so a text of only spaces counts as
            // blank.
            val searchText = this.searchText.value?.trim()
            // An empty list with no next key leaves the paged list empty, which fires
            // onZeroItemsLoaded.
            if ((includeSelf || includeOthers) && (searchText.isNullOrBlank())) {
                callback.onResult(ArrayList(), 0, null)
                return
            }

            val containResign = this.containResign.value ?: false
            // an unset visibility keeps containResign as it is
            val visibleResignContact = this.visibleContainResign.value ?: true

            setNetworkState(NetworkState.running())
            val requestValue = SearchUsersV2.RequestValues(searchText,
                0, if (visibleResignContact) containResign else false, managedSelfOnly, includeDeleted)

            useCaseHandler.execute(searchUsersUseCase, requestValue, object :
                UseCase.UseCaseCallback<SearchUsersV2.ResponseValue> {
                override fun onSuccess(response: SearchUsersV2.ResponseValue?) {
                    // Any exception thrown here, such as from the casts or the callback, becomes
                    // an error state with an empty message.
                    try {
                        if (response != null) {
                            setNetworkState(NetworkState.success())
                            setTotalCount(AppUtils.getCommaValue(response.totalCount))

                            // Position 0 fits because placeholders are off. Next key 1 hands over
                            // to loadAfter, and null means one page held everything.
                            if (response.isLast) {
                                callback.onResult(response.users as List<Any>, 0, null)
                            } else {
                                callback.onResult(response.users as List<Any>, 0, 1)
                            }
                        } else {
                            setNetworkState(NetworkState.error(""))
                        }
                    } catch (e: Exception) {
                        setNetworkState(NetworkState.error(""))
                    }
                }

                override fun onError(error: String) {
                    setNetworkState(NetworkState.error(error))
                }
            })
        }

        /**
         * The paged list builder calls create again after every invalidate. Each new source gets
         * the same arguments and so shares the same LiveData.
         */
        class SearchUserDataSourceFactory( // factory can keep a reference to the livedata in ViewModel
            private val searchUsersUseCase: SearchUsersV2,
            private val includeSelf: Boolean,
            private val includeOthers: Boolean,
            private val managedSelfOnly: Boolean,
            private val includeDeleted: Boolean,
            private val containResign: MutableLiveData<Boolean>,
            private val visibleContainResign: MutableLiveData<Boolean>,
            private val searchText: MutableLiveData<String>,
            private val totalCount: MutableLiveData<String>, // post total count of search
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Any, Any>() {

            override fun create(): DataSource<Any, Any> {
                return SearchUserDataSource(searchUsersUseCase, includeSelf, includeOthers,
                    managedSelfOnly, includeDeleted,  containResign, visibleContainResign,
                    searchText, totalCount, networkState, viewModelScope)
            }
        }
    }


    private val searchUsersUseCase = UseCaseProvider.createSearchUsersV2(context)

    /**
     * Unset until start runs from restoreState with a SearchItem. Reading it earlier, as
     * invalidateDataSource does, throws.
     */
    lateinit var data: LiveData<PagedList<Any>> // from paging library
    var hasInitialMessage = false // set in restoreState
    lateinit var currentItem : SearchItem // set in restoreState

    /**
     * taken from [SearchItem.isDelete] and passed to the data source
     */
    var isDeletable = false

    val hasSearchText = MutableLiveData<Boolean>().apply {
        value = false
    }

    val hasSearchTextLive : LiveData<Boolean> = hasSearchText

    /**
     * flipped by [toggleContainResign]
     */
    val containResign = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * read-only view of [containResign]
     */
    val visibleContainResign: LiveData<Boolean> = containResign

    /**
     * false once a search is started, true while a search waits for a search text
     */
    private val refreshing = MutableLiveData(true)
    val refreshingLive : LiveData<Boolean> = refreshing

    /**
     * initial message of the restored [SearchItem]
     */
    private val searchMessage = MutableLiveData<String>()
    val searchMessageLive : LiveData<String> = searchMessage

    /**
     * emits when a search is held back for lack of a search text
     */
    private val networkStateLive = MutableLiveData<Event<Any>>()
    val networkStateLiveData : LiveData<Event<Any>> = networkStateLive

    /**
     * Pages and the first load are 20 items. The next page is requested when 10 items remain.
     */
    private fun start() {
        val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // Arguments bind by position. fullParent becomes includeSelf, hasInitialMessage becomes
        // includeOthers, isManaged becomes managedSelfOnly, isDeletable becomes includeDeleted and
        // hasSearchText becomes visibleContainResign. searchInput receives the total count and
        // mutableFirst the network state. The Booleans are copied here, so they must be set before
        // start.
        val dataSourceFactory = SearchUserDataSource.SearchUserDataSourceFactory(searchUsersUseCase,
            fullParent, hasInitialMessage, isManaged, isDeletable, containResign,
            hasSearchText, searchText, searchInput, mutableFirst, viewModelScope)

        val pagedListBuilder = LivePagedListBuilder(dataSourceFactory, config)

        pagedListBuilder.setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
            // Also fires for the blank-text case in loadInitial.
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.setValue(Event(false))
            }
        })

        data = pagedListBuilder.build()
        if (!hasInitialMessage) { // if set initial message of search, don't search automatically
            // Before data has an observer its paged list may not exist yet. The invalidation then
            // does nothing, and the first load runs once data is observed.
            pendingSearch.setValue(Event(Unit))
            refreshing.setValue(false)
            invalidateDataSource()
        }
    }

    /**
     * The builder then asks the factory for a new data source, which starts again at loadInitial
     * with the current text.
     */
    fun invalidateDataSource() {
        data.getValue()?.dataSource?.invalidate()
    }

    fun applySearch() {
        // Trimmed, so a text of only spaces counts as empty.
        val searchText = this.searchText.value?.trim()
        // Example: with an initial message and text "  ", the search is held back. hasSearchText
        // goes false, networkStateLive emits, refreshing goes true and the list is not reloaded.
        if (hasInitialMessage && searchText.isNullOrEmpty()) {
            hasSearchText.setValue(false)
            networkStateLive.setValue(Event(Unit))
            refreshing.setValue(true)
            return
        }

        // hasSearchText also reaches the data source as visibleContainResign, so containResign is
        // sent only while there is text.
        hasSearchText.setValue(!searchText.isNullOrEmpty())

        pendingSearch.setValue(Event(Unit))
        refreshing.setValue(false)
        invalidateDataSource()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // The parent runs first so fullParent is set before start copies it.
        super.restoreState(savedInstanceState)
        // Without a bundle or SearchItem, start never runs, and data and currentItem stay unset.
        val item = savedInstanceState?.getSerializable("EXTRA_KEY_DATA") as SearchItem? ?: return
        val message = item.message
        if (message != null) {
            this.searchMessage.setValue(message)
            // Set before start so start does not search on its own.
            hasInitialMessage = true
        }
        isManaged = item.isManaged
        isDeletable = item.isDelete
        currentItem = item
        start()

    }

    /**
     * A null query, as the keyboard's search action sends, keeps the current searchText.
     */
    override fun onSearchSubmitted(query: String?) {
        if (query != null) {
            this.searchText.setValue(query)
        }
        applySearch()
    }

    /**
     * Needs currentItem from restoreState. In multi selection a tapped item is removed if present,
     * otherwise put first. For example, [A, B] tapped with C gives [C, A, B], and then A gives [C,
     * B]. The same currentItem is emitted after each change.
     */
    override fun onResult(item: Any) {
        if (currentItem.isMultiSelect) {
            val values = currentItem.selectedItems
            if (values == null) {
                return
            }
            if (values.contains(item) == true) {
                values.remove(item)
            } else {
                values.add(0, item)
            }
            selectedItemsEvent.setValue(currentItem)
        } else {
            // Single selection hands the item straight out as a one-shot event.
            eventStream.setValue(item)
        }
    }

    /**
     * taken from [SearchItem.isManaged] and passed to the data source
     */
    private var isManaged = true

    /**
     * emits [currentItem] when its multi selection changes
     */
    private val selectedItemsEvent = SingleLiveEvent<Any>()
    val selectedItemsState : LiveData<Any> = selectedItemsEvent

    /**
     * Flips containResign only when it has a value, then reruns the search. applySearch may still
     * hold it back when there is an initial message and no text.
     */
    fun toggleContainResign() {
        this.containResign.value?.let {
            containResign.setValue(!it) // trigger
        }
        applySearch()
    }
}
