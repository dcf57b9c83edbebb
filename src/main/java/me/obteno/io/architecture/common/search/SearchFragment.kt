package me.obteno.io.architecture.common.search

import java.io.Serializable

/**
 * Implemented by each child page so the dialog can forward selection changes to whichever page is
 * showing.
 */
interface SearchFragment : Serializable {

    object Helpers {
        // No-op
        @JvmStatic
        fun SearchFragment.reset() {}
    }

    fun actionSearch(searchText: String?, searchSubType: SearchSubType?)

    fun onChangedSelectedItem()

    /**
     * Pages without filters keep their results as they are.
     */
    fun refreshFromFilter() {}
}
