/*
 * Implements LegoReportDataSource as a thin remote layer: each method gets the API service from
 * ApiClientProvider, calls the endpoint of the same name and passes the response to
 * ResponseHandler.toResult. A failure thrown as an IOException is returned as an ApiResult.Error
 * with code EXCEPTION, while any other exception still reaches the caller.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.legoreport.LgrGroupInfoResponse
import me.obteno.data.network.model.legoreport.LgrTmplInfoResponse
import me.obteno.data.network.repository.LegoReportDataSource
import okhttp3.RequestBody

class LegoReportRemoteDataSource : LegoReportDataSource {

    /**
     * Both ids go to the endpoint unchanged and are neither checked nor trimmed here.
     */
    override suspend fun getRecentUseLegoReportTmpl(groupId: String, userGroupId: String): ApiResult<List<LgrTmplInfoResponse.Simple>> {
        return try {
            val response = ApiClientProvider.createApiService().getRecentUseLegoReportTmpl(groupId, userGroupId)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            // The ErrorBody's first field holds the exception's simple class name, such as
            // UnknownHostException. The second holds the full toString text, and the third is left
            // empty.
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    override suspend fun getLegoReportGroupList(): ApiResult<List<LgrGroupInfoResponse.Menu>> {
        return try {
            val response = ApiClientProvider.createApiService().getLegoReportGroupList()
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    override suspend fun editLegoReportGroupBookmark(id: String): ApiResult<ResultBodyDto> {
        return try {
            val response = ApiClientProvider.createApiService().editLegoReportGroupBookmark(id)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    /**
     * The caller builds the body, and it is sent unchanged.
     */
    override suspend fun editLegoReportGroupBookmarkOrder(body: RequestBody): ApiResult<ResultBodyDto> {
        return try {
            val response = ApiClientProvider.createApiService().editLegoReportGroupBookmarkOrder(body)
            ResponseHandler.toResult(response)
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }
}
