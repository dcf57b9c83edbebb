/*
 * Forwards each approval delegate request to the data source unchanged and returns its result.
 * Return types are inferred from the data source's methods.
 */
package me.obteno.data.network.repository

import okhttp3.RequestBody

class ApprovalDelegateRemoteRepository(private val remoteDataSource: ApprovalDelegateRepository) {

    /**
     * Reads one entry by id through the data source's getApprovalDelegateDetail; the other methods
     * keep the data source's own method names.
     */
    suspend fun getApprovalDelegate(id: String) =
        remoteDataSource.getApprovalDelegateDetail(id)

    suspend fun getApprovalDelegateList(body: RequestBody) =
        remoteDataSource.getApprovalDelegateList(body)

    suspend fun getApprovalDelegateTargetUsers(body: RequestBody) =
        remoteDataSource.getApprovalDelegateTargetUsers(body)

    suspend fun processApprovalDelegate(body: RequestBody) =
        remoteDataSource.processApprovalDelegate(body)

    suspend fun requestApprovalDelegate(body: RequestBody) =
        remoteDataSource.requestApprovalDelegate(body)

    suspend fun validApprovalDelegatePeriod(body: RequestBody) =
        remoteDataSource.validApprovalDelegatePeriod(body)

    suspend fun validApprovalDelegateTargetUser(body: RequestBody) =
        remoteDataSource.validApprovalDelegateTargetUser(body)
}
