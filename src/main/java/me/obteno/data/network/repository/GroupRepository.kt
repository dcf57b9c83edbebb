/*
 * Implements GroupDataSource by forwarding each call unchanged to another GroupDataSource and
 * returning its result as is. Nothing is cached or transformed, so callers see exactly what the
 * wrapped source returns.
 */
package me.obteno.data.network.repository

import okhttp3.RequestBody

class GroupRepository(private val remoteDataSource: GroupDataSource): GroupDataSource {

    override suspend fun addGroup(req: RequestBody) = remoteDataSource.addGroup(req)
    override suspend fun editGroupName(req: RequestBody) = remoteDataSource.editGroupName(req)
    override suspend fun deleteGroup(groupPosition: String) = remoteDataSource.deleteGroup(groupPosition)
    override suspend fun moveGroup(req: RequestBody) = remoteDataSource.moveGroup(req)
    override suspend fun getGroupList() = remoteDataSource.getGroupList()
    /**
     * page and size are passed as given, with no range check here.
     */
    override suspend fun getGroupLeaders(groupId: String, page: Int, size: Int) =
        remoteDataSource.getGroupLeaders(groupId, page, size)
}
