package me.obteno.data.network.repository

/**
 * Adds no state of its own; each read goes through to the wrapped source at access time.
 */
class DelegatingListDataSource(private val dataSource: ListProvider) : ListProvider {
    // Both lists are read straight from the wrapped data source
    override val firstList: List<Any?> get() = dataSource.firstList

    override val secondList: List<Any?> get() = dataSource.secondList
}
