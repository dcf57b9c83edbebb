/*
 * Filters a fixed list of custom search items by name and publishes the results, a title, a hint
 * and a search-layer flag as LiveData. restoreState must run first: it reads a SearchItem from the
 * arguments and copies its customItems into a local list. onSearchSubmitted stores the query in
 * the inherited searchText and then calls performSearch. performSearch filters that list and posts
 * Event(true) or Event(false) to the inherited mutableSecond to say whether anything is shown.
 * onResult forwards a picked item to eventStream.
 */
package me.obteno.io.architecture.common.search.fragment

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.kotlin.Event
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class SearchCustomViewModel @Inject constructor(@ApplicationContext context: Context) : SearchBaseViewModel2(context) {

    private val searchResults = MutableLiveData<List<Any>>()

    private val searchResultsLiveData: LiveData<List<Any>> = searchResults

    fun getSearchResultsLiveData(): LiveData<List<Any>> {
        return searchResultsLiveData
    }

    private val titleData = MutableLiveData<String>()

    private val titleLiveData: LiveData<String> = titleData

    fun getTitleLiveData(): LiveData<String> {
        return titleLiveData
    }

    private val hintData = MutableLiveData<String>()

    private val hintLiveData: LiveData<String> = hintData

    fun getHintLiveData(): LiveData<String> {
        return hintLiveData
    }

    private val visibleData = MutableLiveData<Boolean>()

    private val visibleLiveData: LiveData<Boolean> = visibleData

    fun getVisibleLiveData(): LiveData<Boolean> {
        return visibleLiveData
    }

    /**
     * addAll appends, so each restoreState call adds to the items already here.
     */
    private val customItems = ArrayList<SearchCustomItem>()
    override fun restoreState(arguments: Bundle?) {
        arguments?.let { bundle ->
            bundle.getSerializable("EXTRA_KEY_DATA")?.let {
                // Any other serializable type under this key throws ClassCastException here.
                val item = it as SearchItem
                titleData.setValue(item.title)
                val searchHint = item.searchHint
                // A null or empty hint falls back to the title, so searchHint "" with title
                // "Stores" gives the hint "Stores".
                hintData.setValue(if (searchHint.isNullOrEmpty()) item.title else searchHint)
                visibleData.setValue(item.visibleSearchLayer)
                // apply returns its receiver, so the elvis branch runs only when customItems is
                // null, posting Event(false) with no results.
                item.customItems?.apply {
                    customItems.addAll(this)
                    searchResults.setValue(customItems)
                } ?: mutableSecond.setValue(Event(false))
            }
        }
    }

    override fun onSearchSubmitted(query: String?) {
        query?.let {
            // A null query keeps the previous searchText, and the search still reruns with it.
            searchText.setValue(query)
        }
        performSearch()
    }


    fun performSearch() {
        pendingSearch.setValue(Event(Unit))
        // Trimming makes a whitespace-only query count as empty.
        val query = searchText.value?.trim()

        if (query.isNullOrEmpty()) {
            mutableSecond.setValue(Event(true))
            // A blank query shows the whole list, not an empty result.
            searchResults.setValue(customItems)
        } else {
            val results = arrayListOf<Any>()
            customItems.forEach {
                // Both sides are upper-cased, so matching ignores case: query "ab" matches "Cab".
                // A null name never matches.
                if (it.getName()?.uppercase(Locale.getDefault())?.contains(query.uppercase(Locale.getDefault())) == true) {
                    results.add(it)
                }
            }

            if (results.isEmpty()) {
                mutableSecond.setValue(Event(false))
            } else {
                mutableSecond.setValue(Event(true))
            }
            searchResults.setValue(results)
        }
    }

    override fun onResult(item: Any) {
        eventStream.setValue(item)
    }
}
