package me.obteno.data.network.repository

import okhttp3.RequestBody
import app.result.ApiResult

/**
 * Pure delegation to remoteDataSource; nothing here is cached, so every call hits the data source.
 */
class LegoReportRepository(private val remoteDataSource: LegoReportDataSource) : LegoReportDataSource {

    override suspend fun editLegoReportGroupBookmark(id: String): ApiResult<Any?> =
        remoteDataSource.editLegoReportGroupBookmark(id)

    override suspend fun editLegoReportGroupBookmarkOrder(body: RequestBody): ApiResult<Any?> =
        remoteDataSource.editLegoReportGroupBookmarkOrder(body)

    override suspend fun getLegoReportGroupList(): ApiResult<Any?> =
        remoteDataSource.getLegoReportGroupList()

    /**
     * Paging values are strings and pass through unchecked, so non-numeric or zero values reach
     * the data source unchanged.
     */
    override suspend fun getRecentUseLegoReportTmpl(pageSize: String, curNum: String): ApiResult<Any?> =
        remoteDataSource.getRecentUseLegoReportTmpl(pageSize, curNum)

}
