package filter

import filter.items.FilterItem

/**
 * A list filter whose header shows ready text (for example a stay-time range) instead of a minute
 * count.
 */
class ViewIds(
    private val label: String,
    private val filter: String,
    private val title: Int,
    val text: String,
) : FilterItem {

    override fun getLabel(): String = label

    override fun getFilter(): String = filter

    override fun getTitle(): Int = title
}
