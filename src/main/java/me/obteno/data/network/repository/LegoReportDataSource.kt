package me.obteno.data.network.repository

import app.result.ApiResult
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.legoreport.LgrGroupInfoResponse
import me.obteno.data.network.model.legoreport.LgrTmplInfoResponse
import okhttp3.RequestBody

/**
 * Report (LGR) groups and templates. Bookmark toggle takes a single id; reordering takes the whole
 * order as a body.
 */
interface LegoReportDataSource {
    suspend fun getLegoReportGroupList(): ApiResult<List<LgrGroupInfoResponse.Menu>>

    suspend fun editLegoReportGroupBookmark(id: String): ApiResult<ResultBodyDto>

    suspend fun editLegoReportGroupBookmarkOrder(body: RequestBody): ApiResult<ResultBodyDto>

    suspend fun getRecentUseLegoReportTmpl(groupId: String, userGroupId: String): ApiResult<List<LgrTmplInfoResponse.Simple>>
}
