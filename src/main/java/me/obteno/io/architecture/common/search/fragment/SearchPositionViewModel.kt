/*
 * Loads every position once through the GetPositionsV2 use case, filters them by search text, and
 * tracks multi-selection on each PositionData's isChecked flag and on currentItem.selectedItems.
 * restoreState must run first: it sets the lateinit currentItem and starts the load, and the other
 * methods read currentItem. LoadPositionsCallback writes the results back into mutableFirst
 * (network state), mutableSecond (whether items exist), allPositions and filteredPositionsData.
 * Selection changes republish currentItem through the single-shot selectionData, and any other
 * result is passed on through eventStream.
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
import java.io.Serializable
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.data.position.usecase.GetPositionsV2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.net.data.PositionData

@HiltViewModel
class SearchPositionViewModel @Inject constructor(@ApplicationContext context: Context) : SearchBaseViewModel2(context = context) {
    private val positionsUseCase = UseCaseProvider.createGetPositionsV2(context)

    private val titleData = MutableLiveData<Boolean?>()
    val titleLiveData: LiveData<Boolean?> = titleData

    private val inputTextData: MutableLiveData<Boolean?> = MutableLiveData()
    val inputTextLiveData: LiveData<Boolean?> = inputTextData

    private val visibleAllData = MutableLiveData<Boolean>()
    val visibleAllLiveData: LiveData<Boolean> = visibleAllData

    /**
     * This starts as true, so the first toggleSelectAll unchecks everything.
     */
    private val allCheckedData = MutableLiveData<Boolean>().apply { value = true }
    val allCheckedLiveData: LiveData<Boolean> = allCheckedData

    private val filteredPositionsData = MutableLiveData<List<PositionData>?>()
    val filteredPositionsLiveData: LiveData<List<PositionData>?> = filteredPositionsData

    private val selectionData = SingleLiveEvent<SearchItem>()
    val selectionLiveData: LiveData<SearchItem> = selectionData

    lateinit var currentItem: SearchItem
    /**
     * The callback appends to this list on each successful load, and nothing here ever clears it.
     */
    val allPositions = arrayListOf<PositionData>()

    /**
     * If the bundle is null or lacks the key, currentItem stays uninitialized and no load starts.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.run {
            getSerializable("EXTRA_KEY_DATA")?.let { value: Serializable ->
                val item: SearchItem = value as SearchItem
                currentItem = item
                titleData.value = item.visibleTitle
                inputTextData.value = item.visibleInputText
                visibleAllData.value = item.visibleAll
                loadPositions()
            }
        }
    }

    /**
     * A null text keeps the previous query, and the list is still filtered again.
     */
    override fun onSearchSubmitted(searchText: String?) {
        searchText?.also {
            this.searchText.value = it
        }
        filterPositions()
    }

    fun filterPositions() {
        // This is emitted first so the fragment hides the keyboard.
        pendingSearch.value = Event(Unit)
        val searchQuery = searchText.value?.trim()
        if (!searchQuery.isNullOrEmpty()) {
            val filteredPositions = ArrayList<PositionData>()
            for (position in allPositions) {
                // The match is a case-insensitive substring test: the query " dev " trims to "dev"
                // and matches "Senior Developer", because "SENIOR DEVELOPER" contains "DEV".
                if (position.POSITION_NAME.uppercase().contains(searchQuery.uppercase())) {
                    filteredPositions.add(position)
                }
            }
            if (filteredPositions.isEmpty()) {
                mutableSecond.value = Event(false)
            } else {
                mutableSecond.value = Event(true)
            }
            filteredPositionsData.value = filteredPositions
        } else {
            // An empty query shows the whole list and reports items as present, even when
            // allPositions is empty.
            mutableSecond.value = Event(true)
            filteredPositionsData.value = allPositions
        }
    }

    private fun loadPositions() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.loading())
            val requestValues = GetPositionsV2.RequestValues(currentItem.includeUnSpecified)
            // The loading state is posted before the use case runs, and the request carries the
            // item's includeUnSpecified flag.
            useCaseHandler.execute(positionsUseCase, requestValues, LoadPositionsCallback(this@SearchPositionViewModel))
        }

    }

    fun toggleSelectAll() {
        var allChecked = allCheckedData.value
        allChecked?.also {
            allChecked = !it
            // For example, with true, every position is unchecked, the selection is cleared and
            // the value becomes false. With false, every position is checked, the selection is
            // replaced by all of them and the value becomes true.
            if (it) {
                for (position in allPositions) {
                    position.isChecked = false
                }
                currentItem.selectedItems?.clear()
            } else {
                currentItem.selectedItems?.clear()
                currentItem.selectedItems?.addAll(allPositions.map { position ->
                    position.isChecked = true
                    position
                })
            }
            allCheckedData.value = allChecked
        }

        selectionData.value = currentItem
    }

    override fun onResult(result: Any) {
        // In multi-select mode, a PositionData flips its checked flag and is added to or removed
        // from the selected items.
        if (currentItem.isMultiSelect && result is PositionData) {
            result.isChecked = !result.isChecked()
            if (result.isChecked()) {
                currentItem.selectedItems?.add(result)
            } else {
                if (currentItem.selectedItems?.contains(result) == true) {
                    currentItem.selectedItems?.remove(result)
                }
            }
            if (currentItem.visibleAll) {
                // An empty list counts as fully selected. With 3 positions and 2 checked, this
                // yields false.
                val fullySelected = allPositions.isEmpty() || allPositions.all { it.isChecked }
                allCheckedData.value = fullySelected
            }
            selectionData.value = currentItem
        } else {
            // Single-select results, and results that are not a PositionData, go to eventStream
            // for the fragment to pass to its parent.
            eventStream.value = result
        }
    }

    class LoadPositionsCallback(private val model: SearchPositionViewModel) : UseCase.UseCaseCallback<GetPositionsV2.ResponseValue?> {

        override fun onSuccess(response: GetPositionsV2.ResponseValue?) {
            onPositionsLoaded(response)
        }

        override fun onError(message: String) {
            model.mutableFirst.value = Event(NetworkState.error(message))
        }

        private fun onPositionsLoaded(responseValue: GetPositionsV2.ResponseValue?) {
            // Success is posted before the data is checked, so even a null or empty response
            // reports success. A null response changes nothing else.
            model.mutableFirst.value = Event(NetworkState.success())
            responseValue?.let { value ->
                value.positions.takeUnless {
                    it.isNullOrEmpty()
                }?.also { positionData: List<PositionData> ->
                    model.mutableSecond.value = Event(true)
                    val filteredPositions: MutableList<PositionData> = ArrayList()
                    filteredPositions.addAll(positionData)
                    model.allPositions.addAll(filteredPositions)
                    if (model.currentItem.defaultAll) {
                        filteredPositions.forEach { it.isChecked = true }
                        model.currentItem.selectedItems?.addAll(filteredPositions)
                    }
                    model.filteredPositionsData.value = filteredPositions
                } ?: run {
                    // An empty result marks the item empty and publishes it so the parent learns
                    // of it.
                    model.mutableSecond.value = Event(false)
                    model.currentItem.isEmpty = true
                    model.selectionData.value = model.currentItem
                }
            }

        }
    }
}
