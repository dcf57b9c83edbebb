/*
 * ViewModel behind a real-time group search screen that keeps a cached group list, filters it by
 * the typed query and tracks which groups are picked. restoreState reads a SearchItem from the
 * bundle into currentItem and then triggers loadGroups, which runs GetGroupV2, marks groups
 * already in currentItem.selectedItems as selected, caches them in allGroups and publishes them.
 * Text edits reach filterGroups through a 500 ms debounce, and it narrows allGroups by name. Taps
 * arrive in onResult, which either emits a single pick or toggles groups in
 * currentItem.selectedItems. restoreState must run first, because loadGroups, onResult and
 * syncSelection all read currentItem.
 */
package me.obteno.io.architecture.common.search.fragment.realtime

import javax.inject.Inject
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
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.data.group.usecase.GetGroupV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.GroupData

@HiltViewModel
class SearchRealTimeGroupViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    private var managed = true
    private var leaderOnly = false
    private val groupUseCase: GetGroupV2 = UseCaseProvider.createGetGroupV2(context)
    private val _groups = MutableLiveData<List<GroupData>>()
    val groupsLive: LiveData<List<GroupData>>
        get() = _groups
    private val _query = MutableLiveData<String>()
    /**
     * Exposed as mutable so callers can write the query text that filterGroups reads back from
     * _query.
     */
    val queryData: MutableLiveData<String>
        get() = _query
    private val _hasQuery = MutableLiveData<Boolean>().apply { value = false }
    val hasQueryLive: LiveData<Boolean>
        get() = _hasQuery
    private val _multiSelect = MutableLiveData<Boolean>().apply { value = false }
    val multiSelectLive: LiveData<Boolean>
        get() = _multiSelect
    private val _selectionEvents = SingleLiveEvent<Any>()
    val selectionLive: LiveData<Any>
        get() = _selectionEvents
    private val _emptyState = MutableLiveData<Event<Boolean>>()
    val emptyStateLive: LiveData<Event<Boolean>>
        get() = _emptyState
    private val _selection = SingleLiveEvent<SearchItem>()
    val groupsDataLive: LiveData<SearchItem>
        get() = _selection
    private val _stateEvents = SingleLiveEvent<Unit>()
    val stateLive: LiveData<Unit>
        get() = _stateEvents

    /**
     * Assigned only in restoreState; any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentItem: SearchItem
    /**
     * Unfiltered cache; filterGroups always searches this list, never the currently shown subset.
     */
    private val allGroups = ArrayList<GroupData>()
    /**
     * Bound to the main looper, so the debounced filterGroups sets LiveData values on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    val queryWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // A null editable counts as having no query.
            _hasQuery.value = editable?.isNotEmpty() ?: false
            // debounce filtering while the user is typing
            handler.removeCallbacksAndMessages(null)
            // Pending callbacks are cleared just before, so typing "abc" quickly gives one filter
            // run 500 ms after the "c".
            handler.postDelayed({ filterGroups() }, 500)
        }
    }

    private fun start() {
        loadGroups()
    }

    private fun loadGroups() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running)
            useCaseHandler.execute(groupUseCase, GetGroupV2.RequestValues("0"), object : UseCase.UseCaseCallback<GetGroupV2.ResponseValue> {
                override fun onSuccess(response: GetGroupV2.ResponseValue?) {
                    mutableFirst.value = Event(NetworkState.FACTORY.loaded())
                    response?.let { data ->
                        currentItem.selectedItems?.map {
                            // For each prior pick, the last group with the same GROUP_ID is
                            // flagged selected; this cast assumes selectedItems holds only
                            // GroupData.
                            data.groups.lastOrNull { group -> group.GROUP_ID == (it as GroupData).GROUP_ID }?.apply { isSelected = true }
                        }
                        // Appends rather than replaces, so allGroups holds every group fetched so
                        // far.
                        allGroups.addAll(data.groups)
                        _groups.value = data.groups
                    }
                }

                override fun onError(message: String) {
                    mutableFirst.value = Event(NetworkState.FACTORY.error(message))
                }
            })
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle or a missing SearchItem leaves currentItem unset, and nothing is loaded.
        savedInstanceState?.let {
            (it.getSerializable("EXTRA_KEY_DATA") as SearchItem?)?.apply {
                managed = isManaged
                leaderOnly = isLeaderOnly
                currentItem = this
                _multiSelect.value = this.isMultiSelect
                start()
            }
        }
    }

    override fun onResult(data: Any) {
        if (data is GroupData) {
            //only 1 selection
            if (!currentItem.isMultiSelect) {
                _selectionEvents.value = data
                return
            }
            // Matches by GROUP_ID rather than by identity, so another instance of the same group
            // still counts as picked.
            val selected = currentItem.selectedItems?.filterIsInstance<GroupData>()?.firstOrNull { it.GROUP_ID == data.GROUP_ID }
            currentItem.selectedItems?.apply {
                // A group already picked is removed, toggling it off, and the updated item is
                // emitted.
                if (selected != null && currentItem.selectedItems?.remove(selected) != null) {
                    _selection.value = currentItem
                    return
                }
                // New picks go to the front, so the list is ordered from the newest selection.
                currentItem.selectedItems?.add(0, data)
                _selection.value = currentItem
            }
            return
        }


        // Each group in the list is toggled against a snapshot taken before the loop. With {A}
        // picked and data [A, B], A is removed and B is added, giving {B}. With [B, B] and B not
        // picked, B is added twice.
        if (data is List<*>) {
            currentItem.selectedItems?.apply {
                val groups = filterIsInstance<GroupData>()
                data.filterIsInstance<GroupData>().forEach { group ->
                    val selected = groups.firstOrNull { it.GROUP_ID == group.GROUP_ID }
                    if (selected != null && currentItem.selectedItems?.remove(selected) != null) {
                        return@forEach
                    }
                    currentItem.selectedItems?.add(0, group)
                }
                _selection.value = currentItem
            }
        }
    }


    /**
     * This does not call filterGroups itself; the list is restored only once a filter run happens.
     */
    fun clearQuery() {
        _query.value = ""
        _stateEvents.clear()
    }

    fun filterGroups() {

        // Trimming makes a whitespace-only query behave like an empty one.
        val query = _query.value?.trim()
        if (query.isNullOrEmpty()) {
            // An empty query always reports true and shows the full cache.
            mutableSecond.value = Event(true)
            _groups.value = allGroups
        } else {
            val tmp = ArrayList<GroupData>()
            allGroups.map {
                it.GROUP_NAME?.apply {
                    // Case-insensitive substring match, so "sal" matches "Sales Team"; groups with
                    // a null GROUP_NAME never match.
                    if (this.contains(query, true)) {
                        tmp.add(it)
                    }
                }
            }

            if (tmp.isEmpty()) {
                // Reports false only when a non-empty query matches nothing.
                mutableSecond.value = Event(false)
            } else {
                mutableSecond.value = Event(true)
            }
            _groups.value = tmp
        }

    }

    /**
     * Each cached group copies the isSelected flag of its GROUP_ID match in selectedItems, or
     * false when there is no match. _groups is not re-emitted here.
     */
    fun syncSelection() {
        currentItem.selectedItems?.apply {
            val groups = filterIsInstance<GroupData>()
            allGroups.forEach { group ->
                group.isSelected = groups.firstOrNull { it.GROUP_ID == group.GROUP_ID }?.isSelected ?: false
            }
        }
    }
}
