/*
 * Backs a group picker. restoreState reads a SearchItem from the arguments, shows its title and
 * input flags, and starts a group load through the use case. On success, the callback marks groups
 * that are already in the item's selection, appends them to groups, and may publish them as
 * results. filterGroups then narrows groups by name for each submitted search. Load progress goes
 * to mutableFirst and match status goes to mutableSecond. currentItem must be restored before any
 * load callback, clearSelection or onResult runs, since each of them reads it.
 */
package me.obteno.io.architecture.common.search.fragment

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.data.group.usecase.GetGroupV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.GroupData

@HiltViewModel
class SearchGroupViewModel @Inject constructor(@ApplicationContext context: Context) : SearchBaseViewModel2(context) {
    private val groupUseCase = UseCaseProvider.createGetGroupV2(context)

    private val mutableTitle = MutableLiveData<Boolean?>()
    val title: LiveData<Boolean?> = mutableTitle

    private val mutableInputText = MutableLiveData<Boolean?>()
    val inputText: LiveData<Boolean?> = mutableInputText

    private val mutableResults = MutableLiveData<List<GroupData>?>()
    val results: LiveData<List<GroupData>?> = mutableResults

    /**
     * Set only by restoreState, so reading it before state is restored throws.
     */
    lateinit var currentItem: SearchItem

    private val selectionChanged = SingleLiveEvent<SearchItem?>()
    val itemClick: LiveData<SearchItem?> = selectionChanged

    /**
     * Unfiltered list built from every successful load; loads append rather than replace, and
     * filtering and selection both work on it.
     */
    val groups = ArrayList<GroupData>()

    /**
     * Holds the view model so the use case's result lands directly in its LiveData.
     */
    private class LoadGroupsCallback (private val model: SearchGroupViewModel) :
        UseCase.UseCaseCallback<GetGroupV2.ResponseValue?> {
        override fun onSuccess(response: GetGroupV2.ResponseValue?) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.success())
            if (response != null) {
                // Each selected item is cast to GroupData, so a selection holding another type
                // throws ClassCastException.
                model.currentItem.selectedItems?.let {
                    for(iItem in  it) {
                        // Mark the last loaded group with the same id as selected
                        response.groups.lastOrNull { group -> group.GROUP_ID == (iItem as GroupData).GROUP_ID }?.isSelected = true
                    }
                }
                model.groups.addAll(response.groups)
                // Results are withheld only when fullParent is set and the search text is null or
                // empty; fullParent with text "a" still publishes the unfiltered groups.
                var filtered = model.fullParent && model.searchText.value.isNullOrEmpty()
                if (!filtered) {
                    model.mutableResults.value = response.groups
                }
            }
        }

        override fun onError(message: String) {
            model.mutableFirst.value = Event(NetworkState.FACTORY.error(message))
        }
    }

    fun loadGroups() {
        viewModelScope.launch {
            // Running is posted before the request is handed to the use case handler.
            mutableFirst.value = Event(NetworkState.FACTORY.running())

            val requestParameters = GetGroupV2.RequestValues()
            useCaseHandler.execute(groupUseCase, requestParameters, LoadGroupsCallback(this@SearchGroupViewModel))
        }
    }

    override fun restoreState(args: Bundle?) {
        super.restoreState(args)
        args?.let {
            // Nothing loads unless the bundle carries a SearchItem under this key.
            it.getSerializable("EXTRA_KEY_DATA")?.let {
                currentItem = it as SearchItem
                mutableTitle.value = currentItem.visibleTitle
                mutableInputText.value = currentItem.visibleInputText
                loadGroups()
            }
        }
    }

    /**
     * Acts only when a selection list exists and is empty: it clears every group's flag and
     * re-emits currentItem through itemClick.
     */
    fun clearSelection() {
        currentItem.selectedItems?.let {
            if (it.isEmpty()) {
                groups.forEach {
                    it.isSelected = false
                }
                selectionChanged.value = currentItem
            }
        }
    }

    fun filterGroups() {
        val query = searchText.value?.trim()
        pendingSearch.value = Event(Unit)
        // A null or blank query shows the full list and reports true.
        if (query.isNullOrBlank()) {
            mutableSecond.value = Event(true)
            mutableResults.value = groups
            return
        }

        val filteredList = ArrayList<GroupData>()
        groups.forEach {
            // Case-insensitive substring match on the trimmed query, so "team" matches "Dev Team".
            if (it.GROUP_NAME.contains(query, true))
                filteredList.add(it)
        }
        // False tells observers the query matched no group.
        if (filteredList.isEmpty())
            mutableSecond.value = Event(false)
        else
            mutableSecond.value = Event(true)
        mutableResults.value = filteredList
    }

    override fun onSearchSubmitted(searchText: String?) {
        // A null submission keeps the previous search text and refilters with it.
        searchText?.let {
            this@SearchGroupViewModel.searchText.value = it
        }
        filterGroups()
    }

    override fun onResult(item: Any) {
        // In multi-select mode an empty string result rebuilds the selection from the groups
        if (currentItem.isMultiSelect && item == "") {
            currentItem.selectedItems?.let {
                val selectedItems = it
                // The existing list is emptied and refilled in place with every flagged group, in
                // the order they appear in groups.
                selectedItems.clear()
                groups.forEach {
                    if (it.isSelected)
                        selectedItems.add(it)
                }
                selectionChanged.value = currentItem
            }
        } else eventStream.value = item
    }

}
