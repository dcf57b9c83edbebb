/*
 * fetchRecord passes type, id, keyword and page to getPagedItems in that order and returns its
 * result.
 */
package me.obteno.data.network.repository

class UploadRemoteRepository(
    private val remoteDataSource: PagedItemRepository
) {

    suspend fun fetchRecord(type: String, id: String, keyword: String, page: Int) =
        remoteDataSource.getPagedItems(type, id, keyword, page)
}
