/*
 * Backs a searchable pick list whose source is chosen by the restored SearchItem's type: positions
 * and grades run through use-case callbacks, regions, retailers and cities come from suspend use
 * cases, and custom types use the item's own list. Each loader appends UiModels to items and
 * publishes them, with the inherited mutableFirst carrying network state and mutableSecond an
 * Event that is false when nothing can be shown. Text edits are debounced, and then filterItems
 * narrows items by name against queryText. Taps arrive through onResult, which changes
 * currentItem.selectedItems for multi-select or emits a single choice otherwise. restoreState must
 * run first, since every loader reads the lateinit currentItem.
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
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.workplace.GetWorkplaceCities
import me.obteno.domain.usecase.workplace.GetWorkplaceRegions
import me.obteno.domain.usecase.workplace.GetWorkplaceRetailers
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.data.grade.usecase.GetGradesV2
import me.obteno.io.architecture.data.position.usecase.GetPositionsV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import app.result.ApiResult

@HiltViewModel
class SearchRealTimeBasicViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val workplaceRetailers: GetWorkplaceRetailers,
    val workplaceCities: GetWorkplaceCities,
    val workplaceRegions: GetWorkplaceRegions
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Set only by restoreState; reading it earlier, including from loadForType or onResult, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentItem: SearchItem
    /**
     * Copied from the restored SearchItem's isManaged flag; stays true until restoreState runs.
     */
    var managed = true
    /**
     * Copied from the restored SearchItem's isLeaderOnly flag; stays false until restoreState
     * runs.
     */
    var leaderOnly = false
    /**
     * Built from the application context by UseCaseProvider instead of being injected, and run
     * through useCaseHandler rather than called directly.
     */
    private val positions: GetPositionsV2 = UseCaseProvider.createGetPositionsV2(context)
    private val grades: GetGradesV2 = UseCaseProvider.createGetGradesV2(context)
    /**
     * Holds either the full items list or a filtered copy; internal visibility lets other code in
     * the module post results too.
     */
    internal val searchResultsMutable = MutableLiveData<Any>()
    val searchResults: LiveData<Any> = searchResultsMutable

    private val searchHintMutable = MutableLiveData<CharSequence?>()
    val searchHint: LiveData<CharSequence?> = searchHintMutable
    /**
     * Read by filterItems as the current query; the watcher below never writes this value, so
     * filtering only sees what has been posted here.
     */
    val queryText = MutableLiveData<String>()
    /**
     * Starts false so an empty field is reported before any typing.
     */
    private val hasText = MutableLiveData<Boolean>().apply { value = false }
    val hasTextLive: LiveData<Boolean> = hasText
    private val selectionEvents = SingleLiveEvent<Any>()
    val selectionEventsLive: LiveData<Any> = selectionEvents
    private val emptyStateEvents = MutableLiveData<Event<Boolean>>()
    val emptyState: LiveData<Event<Boolean>> = emptyStateEvents
    private val selectedItemsEvents = SingleLiveEvent<SearchItem>()
    val selectedItemsEventsLive: LiveData<SearchItem> = selectedItemsEvents
    private val clearEvents = SingleLiveEvent<Unit>()
    val clearEventsLive: LiveData<Unit> = clearEvents

    /**
     * Master list that filtering always starts from; loaders append to it and updateSelection
     * rewrites checked flags in place.
     */
    internal val items = ArrayList<SearchRealTimeBasicFragment.Adapter.UiModel>()
    private val handler = Handler(Looper.getMainLooper())
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Do Nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do Nothing
        }

        // hasText updates at once, while filtering is debounced: each edit cancels whatever is
        // pending on the private handler and reschedules filterItems 500 ms later. Typing 'a' then
        // 'b' 200 ms apart runs one filter, 500 ms after 'b'.
        override fun afterTextChanged(s: Editable?) {
            hasText.value = !s.isNullOrEmpty()
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ filterItems() }, 500L)
        }
    }

    private fun start() {
        loadForType()
    }

    /**
     * The hint falls back to the item's title when searchHint is null or empty, replacing the type
     * hint set in restoreState. A null customItems list reports no results and loads nothing;
     * neither path posts a network state.
     */
    fun loadCustomItems() {
        searchHintMutable.value =
            if (!currentItem.searchHint.isNullOrEmpty()) currentItem.searchHint else currentItem.title
        val customItems = currentItem.customItems
        if (customItems != null) {
            items.addAll(customItems.map { SearchRealTimeBasicFragment.Adapter.UiModel(it) })
            searchResultsMutable.value = items
        } else
            mutableSecond.value = Event(false)
    }

    fun loadGrades() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)
            val request = GetGradesV2.RequestValues()
            // Results are handled by GradesCallback, which is given this view model; the coroutine
            // only posts the running state and starts the use case.
            useCaseHandler.execute(grades, request, GradesCallback(this@SearchRealTimeBasicViewModel))
        }
    }

    /**
     * Dispatches on currentItem.type; any type not listed loads nothing and leaves the results
     * untouched.
     */
    fun loadForType(){
        when(currentItem.type){
            is SearchType.POSITION -> loadPositions()
            is SearchType.GRADE -> loadGrades()
            is SearchType.CUSTOM -> loadCustomItems()
            is SearchType.RETAILER -> loadRetailers()
            is SearchType.CITY -> loadCities()
            is SearchType.REGION -> loadRegions()
            else -> {}
        }
    }

    fun loadRegions() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)
            // Suspends on the regions use case; viewModelScope resumes on the main thread, so
            // LiveData can be set through value.
            val response = workplaceRegions(GetWorkplaceRegions.Params())
            when (response) {
                is ApiResult.Success -> {
                    mutableFirst.value = Event(NetworkState.FACTORY.running)
                    // An empty list posts false and adds nothing; otherwise the mapped models are
                    // appended to items and only this batch is published.
                    if (response.data.regions.isEmpty())
                        mutableSecond.value = Event(false)
                    else {
                        mutableSecond.value = Event(true)
                        val mapped = response.data.regions.map {
                            SearchRealTimeBasicFragment.Adapter.UiModel(
                                it
                            )
                        }
                        items.addAll(mapped)
                        searchResultsMutable.value = mapped
                    }
                }
                is ApiResult.Error -> {
                    // Errors are reported as a failed state carrying the server's errorMessage,
                    // which may be null.
                    mutableFirst.value =
                        Event(NetworkState.FACTORY.error(response.errorBody?.errorMessage))
                }
            }
        }
    }

    fun loadRetailers() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)
            val response = workplaceRetailers(GetWorkplaceRetailers.Params())
            when (response) {
                is ApiResult.Success -> {
                    mutableFirst.value = Event(NetworkState.FACTORY.running)
                    if (response.data.retailers.isEmpty())
                        mutableSecond.value = Event(false)
                    else {
                        mutableSecond.value = Event(true)
                        val mapped = response.data.retailers.map {
                            SearchRealTimeBasicFragment.Adapter.UiModel(
                                it
                            )
                        }
                        items.addAll(mapped)
                        searchResultsMutable.value = mapped
                    }
                }
                is ApiResult.Error -> {
                    // Same failure handling as loadRegions; errorMessage may be null.
                    mutableFirst.value =
                        Event(NetworkState.FACTORY.error(response.errorBody?.errorMessage))
                }
            }
        }
    }

    /**
     * Only resets the query; results are refiltered when filterItems next runs, such as after the
     * text watcher's delay.
     */
    fun clearSearch() {
        queryText.value = ""
        clearEvents.clear()
    }

    fun filterItems() {
        // Blank or whitespace-only queries show the whole list; the trim only affects this check,
        // while the matching below uses the query as typed.
        if (queryText.value?.trim().isNullOrEmpty()) {
            mutableSecond.value = Event(true)
            searchResultsMutable.value = items
        } else {
            val filtered = arrayListOf<SearchRealTimeBasicFragment.Adapter.UiModel>()
            // Case-insensitive substring match on getName2(); models whose name is null are
            // skipped. With the query 'man', a name 'Area Manager' is kept.
            items.forEach {
                it.getName2()?.apply {
                    if(this.contains(queryText.value ?: "", ignoreCase = true)) filtered.add(it)
                }
            }
            // False when no name matched, so an empty state can be shown; the empty filtered list
            // is still published.
            if(filtered.isEmpty()){
                mutableSecond.value = Event(false)
            }else mutableSecond.value = Event(true)
            searchResultsMutable.value = filtered
        }
    }

    /**
     * Rebuilds checked flags from currentItem.selectedItems by equality on model; a null selection
     * list unchecks every item.
     */
    fun updateSelection() {
        items.forEach {
            it.checked = currentItem.selectedItems?.contains(it.model) ?: false
        }
    }

    /**
     * Expects a SearchItem under EXTRA_KEY_DATA; a missing bundle or key leaves currentItem unset
     * and loads nothing, and any other serializable type fails the cast. The type's hint is posted
     * before loading starts.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.apply {
            getSerializable("EXTRA_KEY_DATA")?.apply {
                val searchItem = this as SearchItem
                managed = searchItem.isManaged
                leaderOnly = searchItem.isLeaderOnly
                currentItem = searchItem
                searchHintMutable.value = searchItem.type.hint
                start()
            }
        }
    }

    /**
     * Ignores anything that is not a UiModel. In multi-select mode a tap flips checked, removes
     * the model if it is already selected or inserts it at index 0 so the newest pick comes first,
     * then emits currentItem; with a null selection list only the flag flips. Single-select emits
     * the model itself.
     */
    override fun onResult(item: Any) {
        if (item is SearchRealTimeBasicFragment.Adapter.UiModel) {
            val searchItem = item.model
            if (currentItem.isMultiSelect) {
                item.checked = !(item.checked)
                currentItem.selectedItems?.apply {
                    if (contains(searchItem)) remove(searchItem)
                    else
                        add(0, searchItem)
                    selectedItemsEvents.value = currentItem
                }
            } else
                selectionEvents.value = (searchItem)
        }
    }

    private fun loadPositions() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)
            val request = GetPositionsV2.RequestValues()
            // Results are handled by PositionsCallback, which is given this view model; the
            // coroutine only posts the running state and starts the use case.
            useCaseHandler.execute(positions, request, PositionsCallback(this@SearchRealTimeBasicViewModel))
        }
    }

    fun loadCities() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)
            val response = workplaceCities(GetWorkplaceCities.GetWorkplaceCitiesRequest())
            when (response) {
                is ApiResult.Success -> {
                    // Same empty check, append and publish steps as loadRegions, applied to
                    // cities.
                    mutableFirst.value = Event(NetworkState.FACTORY.running)
                    if (response.data.cities.isEmpty())
                        mutableSecond.value = Event(false)
                    else {
                        mutableSecond.value = Event(true)
                        val mapped = response.data.cities.map {
                            SearchRealTimeBasicFragment.Adapter.UiModel(
                                it
                            )
                        }
                        items.addAll(mapped)
                        searchResultsMutable.value = mapped
                    }
                }
                is ApiResult.Error -> {
                    mutableFirst.value =
                        Event(NetworkState.FACTORY.error(response.errorBody?.errorMessage))
                }
            }
        }
    }
}
