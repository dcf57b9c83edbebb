package me.obteno.data.network.repository

/**
 * Implements PairValueRepository by forwarding lookups to dataSource.
 */
class PreferenceDataSourceDelegate(
    private val dataSource: PairValueRepository
) : PairValueRepository {

    /**
     * Returns a plain String rather than a Response, so failures surface only as exceptions.
     */
    override suspend fun getPairValue(groupCode: String, code: String): String {
        return dataSource.getPairValue(groupCode, code)
    }
}
