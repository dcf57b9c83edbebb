package search

/**
 * Events of IOSubToolBarV2View's search bar: a submitted keyword ("" when the bar is cleared) and
 * the bar being closed.
 */
interface SearchCallback {
    fun onSearch(search: String)

    fun onSearchClosed()
}
