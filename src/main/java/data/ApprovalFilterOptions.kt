package data

/**
 * The filter selection applied to the approval delegate list, one option per filter of the filter
 * dialog.
 */
data class ApprovalFilterOptions(
    val filters: List<Option>,
) {
    /**
     * [viewType] is the filter's id: 0 the delegation period (START_DATE / END_DATE in [params]),
     * 1 group, 2 position, 9 user grade, 14 workplace (the chosen ids in [items]).
     */
    data class Option(
        val viewType: Int,
        val params: Map<String, Any?> = emptyMap(),
        val items: List<Item> = emptyList(),
    )

    data class Item(val value: String)
}
