package me.obteno.data.network.repository

/**
 * Adds no state of its own; each read goes through to the wrapped source at access time.
 */
class DelegatingListDataSource(private val dataSource: ListProvider) : ListProvider {
    // Both lists are read straight from the wrapped data source
    override fun getFirstList(): List<Any?> = dataSource.firstList

    override fun getSecondList(): List<Any?> = dataSource.secondList
}
