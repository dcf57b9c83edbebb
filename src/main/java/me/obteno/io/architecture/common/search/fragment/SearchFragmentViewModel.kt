/*
 * Backs a search fragment that lists the custom items of one SearchItem and filters them by name.
 * restoreState publishes the item's title, hint and layer and copies its custom items into
 * customItemList, which stays the unfiltered source. onSearchSubmitted stores the query and calls
 * filterCustomItems, which publishes either the full list or the case-insensitive matches.
 * mutableSecond carries true when there is something to show and false when there is not.
 */
package me.obteno.io.architecture.common.search.fragment

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.kotlin.Event
import java.util.Locale

@HiltViewModel
class SearchFragmentViewModel @Inject constructor(@ApplicationContext context: Context) :
    SearchBaseViewModel2(context) {

    private val customItems = MutableLiveData<ArrayList<SearchCustomItem>>()
    val customItemsLive: LiveData<ArrayList<SearchCustomItem>> = customItems
    private val nameState = MutableLiveData<String?>()
    val nameLive: LiveData<String?> = nameState
    private val hintState = MutableLiveData<CharSequence?>()
    val hintLive: LiveData<CharSequence?> = hintState
    private val layerState = MutableLiveData<Any?>()
    val layerLive: LiveData<Any?> = layerState
    private val customItemList = ArrayList<SearchCustomItem>()

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            it.getSerializable("EXTRA_KEY_DATA")?.let { data ->
                val currentItem = data as SearchItem
                nameState.value = currentItem.title
                // A null or empty searchHint falls back to the title. For example, a hint of ""
                // with the title "Staff" gives the hint "Staff".
                hintState.value =
                    currentItem.searchHint?.let { hint -> if (hint.isNotEmpty()) currentItem.searchHint else null }
                        ?: let { currentItem.title }
                layerState.value = currentItem.visibleSearchLayer
                // When custom items exist, the method returns early and mutableSecond is not set.
                // Only a null customItems posts Event(false).
                currentItem.customItems?.let {
                    customItemList.addAll(it)
                    // The LiveData holds the same list instance as customItemList, not a copy.
                    customItems.value = customItemList
                    return
                }
                mutableSecond.value = Event(false)
            }
        }
    }

    override fun onSearchSubmitted(text: String?) {
        text?.let {
            // A null text keeps the previous query, so the filter runs again on the old text.
            searchText.value = it
        }
        filterCustomItems()
    }

    override fun onResult(result: Any) {
        eventStream.value = result
    }

    fun filterCustomItems() {
        pendingSearch.value = Event(Unit)
        val text = searchText.value?.trim()
        // The query is trimmed first, so text made only of spaces shows the full list with
        // Event(true).
        if (text.isNullOrEmpty()) {
            mutableSecond.value = Event(true)
            customItems.value = customItemList
        } else {
            val filtered = ArrayList<SearchCustomItem>()
            customItemList.forEach { item ->
                item.getName()?.uppercase(Locale.ROOT)
                    ?.contains(text.uppercase(Locale.ROOT))?.let {
                        if (it) {
                            filtered.add(item)
                        }
                    }
            }
            if (filtered.isEmpty()) {
                mutableSecond.value = Event(false)
            } else {
                mutableSecond.value = Event(true)
            }
            customItems.value = filtered
        }
    }
}
