/*
 * Backs a real-time user search: restoreState reads a SearchItem from the bundle, copies its
 * filter flags and calls start, which builds a paged LiveData list from a data source factory.
 * Each data source reads the current searchQuery only when it loads, so the text watcher reruns
 * the search just by invalidating the source after a 500 ms pause. Pages come from GetUsers keyed
 * by page number, and load progress goes as NetworkState events into the base view model's
 * mutableFirst. Picked items arrive through onResult and become either a selection toggle or a
 * single click event.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.filter.SearchUserFilter
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import app.result.ApiResult
import unnamed.ShopLogger

/**
 * restoreState must run with a SearchItem before onResult or the text watcher fire, since
 * currentItem and data are unset until then.
 */
@HiltViewModel
class SearchRealTimeUserViewModel
@Inject
constructor(
    @ApplicationContext context: Context,
    private val getUsers: GetUsers
) : KotlinBaseViewModel(context), ResultListener {

    val searchQuery: MutableLiveData<String> = MutableLiveData()
    private val networkStateData = MutableLiveData<Boolean>().also { it.value = false }
    val networkState: LiveData<Boolean> = networkStateData

    private val itemClickEvent = SingleLiveEvent<Any>()
    val itemClickEvents: LiveData<Any> = itemClickEvent

    private val pageEvent: MutableLiveData<Event<Any>> = MutableLiveData()
    val pageEvents: LiveData<Event<Any>> = pageEvent

    // Bound to the main looper, so the delayed invalidation runs on the main thread.
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val selectionEvent = SingleLiveEvent<Any>()
    val selectionEvents: LiveData<Any> = selectionEvent

    private val clearSearchEvent = SingleLiveEvent<Any>()
    val clearSearchEvents: LiveData<Any> = clearSearchEvent

    lateinit var data: LiveData<PagedList<Any>>

    lateinit var currentItem: SearchItem

    // Defaults used until restoreState copies the SearchItem's flags; the factory copies them at
    // start(), so a later change needs a new start().
    private var leaderOnly = false
    private var auth: Boolean? = null

    private var managed = true
    private var loginDelete: Boolean? = null
    private var excludeAdmin: Boolean? = null


    val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(editable: Editable?) {
            // Null or empty text gives false, and any character gives true.
            networkStateData.value = !(editable?.isEmpty() ?: true)

            // Reload the results once typing has paused for 500 ms
            mainHandler.removeCallbacksAndMessages(null)
            // Removing every pending message first restarts the wait, so three keys typed 200 ms
            // apart cause one reload, 500 ms after the last key.
            mainHandler.postDelayed({ invalidateDataSource() }, 500)
        }
    }


    private fun invalidateDataSource() {
        // The LivePagedListBuilder then asks the factory for a fresh source, whose loadInitial
        // rereads searchQuery from page 0; nothing happens while no list exists.
        data.value?.dataSource?.invalidate()
    }


    private fun start() {
        // Pages of 20 items with a first load of 20, and the next page is requested within 10
        // items of the end; without placeholders the list holds only loaded users.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        // Flags are copied by value here, while the shared searchQuery holder is read on every
        // load; mutableFirst receives the load state events.
        val factory = SearchUserDataSource.SearchUserDataSourceFactory(
            getUsers,
            managed, auth,
            leaderOnly, loginDelete, excludeAdmin,
            searchQuery,
            mutableFirst,
            viewModelScope
        )


        data = LivePagedListBuilder(factory, config).setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
            // Runs when the first load returns no users and signals that through mutableSecond as
            // Event(false).
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.value = Event(false)
            }
        }).build()

        invalidateDataSource()

    }

    override fun onRelease() {
        data.value?.dataSource?.invalidate()
    }


    override fun restoreState(bundle: Bundle?) {
        // A null bundle or missing key changes nothing, and a value of another type throws
        // ClassCastException at the cast.
        bundle?.getSerializable("EXTRA_KEY_DATA")?.let {
            val data = it as SearchItem
            managed = data.isManaged
            leaderOnly = data.isLeaderOnly
            excludeAdmin = data.isExcludeAdmin
            loginDelete = data.isLoginDelete
            auth = data.isAuth
            currentItem = data
            // The flags must be set before this call because the factory captures them when built.
            start()
        }
    }

    override fun onResult(item: Any) {
        // Multi-select toggles by equality: with [A, B] selected, picking C gives [C, A, B] and
        // picking A then gives [B]; a null selectedItems list emits nothing.
        when (currentItem.isMultiSelect) {
            true -> {
                currentItem.selectedItems?.also {
                    if (it.contains(item)) {
                        it.remove(item)
                    } else {
                        it.add(0, item)
                    }
                    selectionEvent.value = currentItem
                }
            }
            false -> {
                itemClickEvent.value = item
            }
        }
    }

    fun clearSearch() {
        // Setting the query does not reload by itself, because a source reads it only when
        // loading.
        searchQuery.value = ""
        clearSearchEvent.clear()
    }

    //Pagination
    class SearchUserDataSource(
        private val getUsers: GetUsers,
        private val managed: Boolean,
        private val auth: Boolean?,
        private val leaderOnly: Boolean,
        private val loginDelete: Boolean?,
        private val excludeAdmin: Boolean?,
        private val search: MutableLiveData<String>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, Any>() {

        /**
         * Loads page 0 and gives the callback position 0 with next key 1, or null when the
         * response is marked last, which ends paging.
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Any>
        ) {
            // Trimmed, so " ann " searches for "ann"; a null query stays null.
            val currentSearch = search.value?.trim()
            setNetworkState(NetworkState.running())

            // isDelete is always false, and isLeader is true only with leaderOnly, otherwise null
            // rather than false.
            val values = GetUsers.RequestValues(
                isManaged = managed,
                isDelete = false,
                isLeader = if (leaderOnly) true else null,
                isAuth = auth,
                searchName = currentSearch,
                page = 0,
                subParam = SearchUserFilter.getInstance().params,
                isLoginDelete = loginDelete,
                isExcludeAdmin = excludeAdmin
            )

            viewModelScope.launch {
                when (val response = getUsers(values)) {
                    is ApiResult.Success -> {
                        try {
                            val data = response.data
                            setNetworkState(NetworkState.success())
                            try {
                                // A null last counts as not last, so another page is still
                                // requested.
                                if (data.last == true) {
                                    callback.onResult(data.users as List<Any>, 0, null)
                                } else {
                                    callback.onResult(data.users as List<Any>, 0, 1)
                                }
                            } catch (e: IllegalStateException) {
                                // An IllegalStateException from the callback is only logged; any
                                // other exception here sets an error state with an empty message.
                                ShopLogger.logDebugMessage(e.toString())
                            }
                        } catch (e: Exception) {
                            setNetworkState(NetworkState.error(""))
                        }
                    }
                    is ApiResult.Error -> {
                        // The server message may be null, and the callback is not called, so no
                        // page is delivered.
                        setNetworkState(
                            NetworkState.error(
                                response.errorBody?.errorMessage
                            )
                        )
                    }
                }
            }
        }

        /**
         * Requests the page named by params.key; with key 2 and a response that is not last, the
         * next key is 3.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            val currentSearch = search.value?.trim()
            setNetworkState(NetworkState.running())

            val values = GetUsers.RequestValues(
                isManaged = managed,
                isDelete = false,
                isLeader = if (leaderOnly) true else null,
                isAuth = auth,
                searchName = currentSearch,
                page = params.key,
                subParam = SearchUserFilter.getInstance().params,
                isLoginDelete = loginDelete,
                isExcludeAdmin = excludeAdmin
            )

            viewModelScope.launch {
                when (val response = getUsers(values)) {
                    is ApiResult.Success -> {
                        val data = response.data
                        setNetworkState(NetworkState.success())
                        try {
                            if (data.last == true) {
                                callback.onResult(data.users as List<Any>, null)
                            } else {
                                callback.onResult(data.users as List<Any>, params.key + 1)
                            }
                        } catch (e: IllegalStateException) {
                            ShopLogger.logDebugMessage(e.toString())
                        }
                    }
                    is ApiResult.Error -> {
                        setNetworkState(
                            NetworkState.error(
                                response.errorBody?.errorMessage
                            )
                        )
                    }
                }
            }
        }

        /**
         * There are no earlier pages, since the initial load passes no previous key.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) = Unit

        /**
         * Sets the value inside a coroutine of the given scope instead of on the calling thread,
         * wrapping each state in a new Event.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }


        /**
         * Each create() builds a new source with the same captured flags, query holder and scope,
         * and LivePagedListBuilder calls it again after every invalidation.
         */
        class SearchUserDataSourceFactory(
            private val getUsers: GetUsers,
            private val managed: Boolean,
            private val auth: Boolean?,
            private val leaderOnly: Boolean,
            private val loginDelete: Boolean?,
            private val excludeAdmin: Boolean?,
            private val search: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, Any>() {

            override fun create(): DataSource<Int, Any> {
                return SearchUserDataSource(
                    getUsers, managed, auth, leaderOnly, loginDelete, excludeAdmin,
                    search, networkState, viewModelScope
                )
            }
        }
    }
}
