package search

/**
 * Events of IOSubToolBarV2View's typed search bar: the selected search type with its keyword, and
 * the bar being closed.
 */
interface SearchTypeCallback {
    fun onSearch(type: Int, search: String?)

    fun onSearchClosed()
}
