package me.obteno.data.network.repository

/**
 * Forwards getOperatorStatus to remoteDataSource, which stays publicly reachable.
 */
class LookupRemoteDelegate(
    val remoteDataSource: OperatorStatusRepository
) : OperatorStatusRepository {

    /**
     * Returns the list of PairValue from the data source's Response unchanged.
     */
    override suspend fun getOperatorStatus(id: String): Response<List<PairValue>> {
        return remoteDataSource.getOperatorStatus(id)
    }
}
