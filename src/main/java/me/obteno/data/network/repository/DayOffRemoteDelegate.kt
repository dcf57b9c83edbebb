package me.obteno.data.network.repository

/**
 * Implements DayOffTypeRepository by delegating the single lookup unchanged.
 */
class DayOffRemoteDelegate(
    private val remoteDataSource: DayOffTypeRepository
): DayOffTypeRepository {

    /**
     * Takes no parameters. The result is whatever list the data source returns.
     */
    override suspend fun getDayOffType(): Response<List<PairValue>> {
        return remoteDataSource.getDayOffType()
    }
}
