package filtermodel

/**
 * A snapshot of the filters a filter dialog applied (FilterGroup.toFilterModel), handed to
 * screens that do not depend on the legacy filter classes.
 */
data class FilterModel(val entries: List<FilterEntry>)

/** One active filter: its id, its label, the query parameters it adds and the values chosen. */
data class FilterEntry(
    val filterId: Int,
    val label: String?,
    val query: Map<*, *>,
    val values: List<FilterValue>,
)

/** A chosen option of a filter. */
data class FilterValue(val id: String?, val name: String)
