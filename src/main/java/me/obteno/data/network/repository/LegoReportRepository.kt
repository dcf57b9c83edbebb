/*
 * Reads Lego report groups and recently used templates, and edits group bookmarks and their order.
 * Each call is forwarded to the wrapped LegoReportDataSource, which this class also implements,
 * without caching.
 */
package me.obteno.data.network.repository

import okhttp3.RequestBody
import app.result.ApiResult
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.legoreport.LgrGroupInfoResponse
import me.obteno.data.network.model.legoreport.LgrTmplInfoResponse

class LegoReportRepository(private val remoteDataSource: LegoReportDataSource) : LegoReportDataSource {

    override suspend fun editLegoReportGroupBookmark(id: String): ApiResult<ResultBodyDto> =
        remoteDataSource.editLegoReportGroupBookmark(id)

    override suspend fun editLegoReportGroupBookmarkOrder(body: RequestBody): ApiResult<ResultBodyDto> =
        remoteDataSource.editLegoReportGroupBookmarkOrder(body)

    override suspend fun getLegoReportGroupList(): ApiResult<List<LgrGroupInfoResponse.Menu>> =
        remoteDataSource.getLegoReportGroupList()

    /**
     * Paging values arrive as strings and are passed on unparsed, so a non-numeric pageSize or
     * curNum is left for the data source to handle.
     */
    override suspend fun getRecentUseLegoReportTmpl(pageSize: String, curNum: String): ApiResult<List<LgrTmplInfoResponse.Simple>> =
        remoteDataSource.getRecentUseLegoReportTmpl(pageSize, curNum)

}
