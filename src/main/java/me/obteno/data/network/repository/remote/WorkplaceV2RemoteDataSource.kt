package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import app.result.LoadState
import datasource.BaseRemoteDataSource
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.api.ApiService
import me.obteno.data.network.model.request.DeleteWorkplaceSettingRequest
import me.obteno.data.network.model.request.LeaderTodoTaskRequest
import me.obteno.data.network.model.request.StaffTodoTaskRequest
import me.obteno.data.network.model.request.WorkplaceSettingRequest
import me.obteno.data.network.model.workplace.WorkplaceCountResponse
import me.obteno.data.network.model.workplace.WorkplaceInfoDto
import me.obteno.data.network.repository.WorkplaceService
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The remote implementation of [WorkplaceService] behind WorkplaceRepositoryV2.
 *
 * Each call builds its ApiService through ApiClientProvider. Single answers come back as
 * [LoadState]: Success with the body of a 2xx reply whose result code is "20000", Error with the
 * HTTP or result code otherwise, and Error with the code "EXCEPTION" on an I/O failure. The paged
 * lists (nearby workplaces, to-do tasks, workplace users, TAM cards) return the page itself, as
 * their callers read it directly; a failed reply throws IOCommonException.
 */
class WorkplaceV2RemoteDataSource : BaseRemoteDataSource(), WorkplaceService {

    override suspend fun getManagingWorkplaceList(
        userId: String,
        keyword: String,
        sortCd: String,
        sortOrder: String,
        pageNum: Int,
        pageSize: Int
    ) = load { getManagingWorkplaceList(userId, keyword, sortCd, sortOrder, pageNum, pageSize) }

    override suspend fun getNearbyWorkplaces(
        useLocation: Boolean,
        latitude: Double?,
        longitude: Double?,
        keyword: String?,
        offset: Int,
        limit: Int
    ): Any = throwOnError(
        ApiClientProvider.createApiService().getNearbyWorkplaces(useLocation, latitude, longitude, keyword, offset, limit)
    )

    /**
     * A workplace attribute's file deleted (the repository's getWorkplaceRecord, called by
     * DeleteWorkplaceAttributeFile with the attribute and file ids).
     */
    override suspend fun updateWorkplaceBoard(attributeId: String, fileId: String) =
        load { deletePlaceAttrFile(mapOf("ATTR_ID" to attributeId, "FILE_ID" to fileId)) }

    override suspend fun searchWorkplaces(
        sbCategoryCd: String,
        sortCd: String,
        sortOrder: String,
        commCd: String,
        keyword: String,
        pageNum: Int,
        pageSize: Int
    ): Any = throwOnError(
        ApiClientProvider.createApiService()
            .searchWorkplaces(sbCategoryCd, sortCd, sortOrder, commCd, keyword, pageNum, pageSize)
    )

    override suspend fun addWorkplaceRepresentativeImage(workplaceId: String, file: MultipartBody.Part) =
        load { addWorkplaceRepresentativeImage(workplaceId, file) }

    override suspend fun deleteWorkplace(workplaceId: String): LoadState<*> =
        load { deleteWorkplace(workplaceId) }

    /**
     * The setting is named in the request body, as DeleteWorkplaceSettingRequest.
     */
    override suspend fun deleteWorkplaceSetting(workplaceId: String) =
        load { deleteWorkplaceSetting(DeleteWorkplaceSettingRequest(workplaceId)) }

    override suspend fun getWorkplaceStats(params: Map<*, *>) =
        load { getWorkplaceStats(params.toStringMap()) }

    override suspend fun getBoardGrant() = load { getBoardGrant() }

    override suspend fun getTelnoLorGrants() = load { getTelnoLorGrants() }

    override suspend fun getLeaderTodoTasks(body: LeaderTodoTaskRequest): Any =
        throwOnError(ApiClientProvider.createApiService().getLeaderTodoTasks(body))

    override suspend fun getMyManagingWorkplaceSearch(
        keyword: String?,
        latitude: Double?,
        longitude: Double?,
        pageNumber: Int
    ): LoadState<*> = load { getMyManagingWorkplaceSearch(keyword, latitude, longitude, pageNumber) }

    override suspend fun getReportGrant() = load { getReportGrant() }

    override suspend fun getStaffTodoTasks(request: StaffTodoTaskRequest): Any =
        throwOnError(ApiClientProvider.createApiService().getStaffTodoTasks(request))

    override suspend fun getUserManagingWorkplaceSearch(
        userId: String,
        keyword: String?,
        latitude: Double?,
        longitude: Double?,
        pageNumber: Int
    ): LoadState<*> = load { getUserManagingWorkplaceSearch(userId, keyword, latitude, longitude, pageNumber) }

    /**
     * The attendance statistics of one workplace on one day (yyyyMMdd).
     */
    override suspend fun getWorkplaceAttStats(workplaceId: String, date: String) =
        load { getWorkplaceAttStats(workplaceId, date) }

    override suspend fun getWorkplaceAttributeImages(body: Map<*, *>) =
        load { getWorkplaceAttributeImages(body.toStringMap()) }

    override suspend fun getWorkplaceAttributes(workplaceId: String) =
        load { getWorkplaceAttributes(workplaceId) }

    override suspend fun getWorkplaceBoards(workplaceId: String) = load { getWorkplaceBoards(workplaceId) }

    override suspend fun getWorkplaceCount(): LoadState<WorkplaceCountResponse> = load { getWorkplaceCount() }

    override suspend fun getWorkplaceDetail(
        workplaceId: String,
        lat: Double,
        lng: Double
    ): LoadState<WorkplaceInfoDto.Detail> = load { getWorkplaceDetail(workplaceId, lat, lng) }

    override suspend fun getWorkplaceReportCount(workplaceId: String) =
        load { getWorkplaceReportCount(workplaceId) }

    override suspend fun getWorkplaceSetting(workplaceId: String) = load { getWorkplaceSetting(workplaceId) }

    override suspend fun getWorkplaceUsers(
        page: Int,
        name: String,
        workplaceRole: String,
        basisDate: String,
        workplaceId: String
    ): me.obteno.data.network.model.workplace.PageWorkplaceUserResponse = throwOnError(
        ApiClientProvider.createApiService().getWorkplaceUsers(workplaceId, page, name, workplaceRole, basisDate)
    )

    override suspend fun getWorkplaceViewPermit(workplaceId: String) =
        load { getWorkplaceViewPermit(workplaceId) }

    override suspend fun getWorkplaceVisitChart(params: Map<*, *>) =
        load { getWorkplaceVisitChart(params.toStringMap()) }

    override suspend fun getWorkplaceVisitHistory(params: Map<*, *>) =
        load { getWorkplaceVisitHistory(params.toStringMap()) }

    override suspend fun getWorkplaceVisitStatus(params: Map<*, *>) =
        load { getWorkplaceVisitStatus(params.toStringMap()) }

    /**
     * The option picked for a workplace's choice attribute (the repository's
     * getWorkplaceStatusSummary, called by UpdateWorkplaceAttributeOption); an empty option clears it.
     */
    override suspend fun updateWorkplaceName(workplaceId: String, attributeId: String, optionId: String) =
        load { updatePlaceAttrOption(mapOf("WORKPLACE_ID" to workplaceId, "ATTR_ID" to attributeId, "OPTION_ID" to optionId)) }

    override suspend fun updateWorkplaceUsers(userTypeCd: String, workplaceId: String, userIds: List<*>) =
        load { updateWorkplaceUsers(workplaceId, userTypeCd, userIds.map { it.toString() }) }

    override suspend fun deleteWorkplaceUsers(userTypeCd: String, workplaceId: String, userIds: List<*>) =
        load { deleteWorkplaceUsers(workplaceId, userTypeCd, userIds.map { it.toString() }) }

    override suspend fun getWorkplaceOptions(requestBody: Map<*, *>) =
        load { getWorkplaceOptions(requestBody.toStringMap()) }

    /**
     * The settings go as a plain string beside the auto-approval and separate-use flags.
     */
    override suspend fun updateWorkplaceSetting(
        requestBody: String,
        workplaceId: String,
        wpAutoApprovalYn: String,
        wpSeparateUYn: String
    ) = load { updateWorkplaceSetting(workplaceId, requestBody, wpAutoApprovalYn, wpSeparateUYn) }

    override suspend fun saveWorkplaceSetting(request: WorkplaceSettingRequest) =
        load { saveWorkplaceSetting(request) }

    override suspend fun saveWorkplaceViewPermit(request: RequestBody) =
        load { saveWorkplaceViewPermit(request) }

    override suspend fun updateWorkplaceBackgroundImage(body: RequestBody) =
        load { updateWorkplaceBackgroundImage(body) }

    /**
     * The value of a workplace's text attribute (the repository's getWorkplaceAttendanceSummary,
     * called by UpdateWorkplaceAttributeText).
     */
    override suspend fun updateWorkplaceInfo(workplaceId: String, attributeId: String, value: String) =
        load { updatePlaceAttrValue(mapOf("WORKPLACE_ID" to workplaceId, "ATTR_ID" to attributeId, "VALUE" to value)) }

    /**
     * Runs one call on a fresh ApiService and maps its reply through toResult to a LoadState; an
     * I/O failure becomes Error("EXCEPTION") carrying the exception.
     */
    private suspend fun <T : Any> load(call: suspend ApiService.() -> Response<T>): LoadState<T> = try {
        when (val result = toResult(ApiClientProvider.createApiService().call())) {
            is ApiResult.Success -> LoadState.Success(result.data)
            is ApiResult.Error -> LoadState.Error(result.statusCode, result.errorBody, result.throwable)
        }
    } catch (e: IOException) {
        LoadState.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""), e)
    }

    /**
     * The query or body map as the String pairs the ApiService takes; null values are left out.
     */
    private fun Map<*, *>.toStringMap(): Map<String, String> =
        entries.filter { it.key != null && it.value != null }
            .associate { it.key.toString() to it.value.toString() }
}
