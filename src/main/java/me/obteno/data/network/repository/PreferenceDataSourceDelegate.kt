package me.obteno.data.network.repository

/**
 * Implements PairValueRepository by forwarding lookups to dataSource.
 */
class PreferenceDataSourceDelegate(
    private val dataSource: PairValueRepository
) : PairValueRepository {

    /**
     * Returns the data source's result untyped, as PairValueRepository declares it; failures
     * surface only as exceptions.
     */
    override suspend fun getPairValue(groupCode: String?, code: String?): Any? {
        return dataSource.getPairValue(groupCode, code)
    }
}
