/*
 * Gives callers workplace operations by forwarding each call to a WorkplaceService, most of them
 * returning the service's LoadState untouched. getWorkplaceBoardStats and getWorkplaceReportCount
 * instead start two service requests concurrently inside coroutineScope, wait for both, and merge
 * them into one model: an Error from either wins, two Successes are combined, and any other mix
 * yields Loading. The only state is the service reference, which no method reassigns. Several
 * wrappers call a service method whose name differs from their own, so the service method called
 * is what a maintainer should check.
 */
package me.obteno.data.network.repository

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import me.obteno.data.network.model.request.LeaderTodoTaskRequest
import me.obteno.data.network.model.request.StaffTodoTaskRequest
import me.obteno.data.network.model.request.WorkplaceSettingRequest
import me.obteno.data.network.model.workplace.WorkplaceBoardModel
import me.obteno.data.network.model.workplace.WorkplaceFrResponse
import me.obteno.data.network.model.workplace.WorkplaceLgrResponse
import me.obteno.data.network.model.workplace.WorkplaceReportModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.result.LoadState
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.task.UserTaskResponse
import me.obteno.data.network.model.workplace.WorkplaceAttributesResponse
import me.obteno.data.network.model.workplace.WorkplaceSettingResponse
import me.obteno.data.network.model.workplace.WorkplaceTdResponse
import me.obteno.data.network.model.workplace.WorkVisitChartResponse
import me.obteno.data.network.model.workplace.WorkplaceVisitHistoryResponse
import me.obteno.data.network.model.workplace.WorkplaceVisitStatusResponse
import me.obteno.data.network.model.workplace.WorkplaceAttendanceStatsResponse
import me.obteno.data.network.model.workplace.PageResponseTamCardListResponse
import me.obteno.data.network.model.workplace.TamCardStatusSummaryResponse
import me.obteno.data.network.model.workplace.WorkplaceViewPermitResponse

class WorkplaceRepositoryV2(
    private val remoteDataSource: WorkplaceService
) {
    /**
     * The map goes straight to the service; no keys are added or checked here, so an empty map
     * reaches the service as is.
     */
    suspend fun getWorkplaceVisitChart(params: Map<String, String>): LoadState<WorkVisitChartResponse> =
        remoteDataSource.getWorkplaceVisitChart(params)

    suspend fun getWorkplaceVisitHistory(opts: Map<String, String>): LoadState<WorkplaceVisitHistoryResponse> =
        remoteDataSource.getWorkplaceVisitHistory(opts)

    suspend fun getWorkplaceVisitStatus(params: Map<String, String>): LoadState<WorkplaceVisitStatusResponse> =
        remoteDataSource.getWorkplaceVisitStatus(params)

    suspend fun saveWorkplaceSetting(payload: WorkplaceSettingRequest): LoadState<ResultBodyDto> =
        remoteDataSource.saveWorkplaceSetting(payload)

    /**
     * Takes a raw RequestBody, so the caller builds both the content and its media type.
     */
    suspend fun saveWorkplaceViewPermit(payload: RequestBody): LoadState<WorkplaceViewPermitResponse> =
        remoteDataSource.saveWorkplaceViewPermit(payload)

    /**
     * Calls the service's updateWorkplaceName, passing workplaceId, workerId1 and workerId2 in
     * that order.
     */
    suspend fun getWorkplaceStatusSummary(
        workplaceId: String,
        workerId1: String,
        workerId2: String
    ): LoadState<BaseHead> = remoteDataSource.updateWorkplaceName(
        workplaceId, workerId1, workerId2
    )

    /**
     * Calls updateWorkplaceInfo with the same three ids in the same order; the LoadState<Any>
     * result means callers must cast the payload themselves.
     */
    suspend fun getWorkplaceAttendanceSummary(
        workplaceId: String,
        workerId1: String,
        workerId2: String
    ): LoadState<Any> = remoteDataSource.updateWorkplaceInfo(
        workplaceId, workerId1, workerId2
    )

    /**
     * With no declared return type, this public method takes on whatever type the service method
     * returns, so changing that signature changes this one too; the same holds for the other
     * wrappers written without a return type.
     */
    suspend fun updateWorkplaceBackgroundImage(payload: RequestBody) =
        remoteDataSource.updateWorkplaceBackgroundImage(payload)

    /**
     * Calls updateWorkplaceUsers, whereas updateWorkplaceStaffList below calls
     * deleteWorkplaceUsers; both take the same workplaceId, index and uids, so swapping the two
     * would still compile.
     */
    suspend fun updateWorkplaceManagers(
        workplaceId: String,
        index: String,
        uids: List<String>
    ): LoadState<Any> = remoteDataSource.updateWorkplaceUsers(
        workplaceId, index, uids
    )

    suspend fun updateWorkplaceStaffList(
        workplaceId: String,
        index: String,
        uids: List<String>
    ): LoadState<Any> = remoteDataSource.deleteWorkplaceUsers(
        workplaceId, index, uids
    )

    suspend fun addWorkplaceRepresentativeImage(
        workplaceId: String,
        image: MultipartBody.Part
    ): LoadState<Any> = remoteDataSource.addWorkplaceRepresentativeImage(workplaceId, image)

    /**
     * Calls the service's getWorkplaceOptions with the map unchanged.
     */
    suspend fun getWorkplaceList(opts: Map<String, String>): LoadState<BaseHead> =
        remoteDataSource.getWorkplaceOptions(opts)

    /**
     * Calls updateWorkplaceBoard with the id and date string as given.
     */
    suspend fun getWorkplaceRecord(workplaceId: String, date: String) =
        remoteDataSource.updateWorkplaceBoard(workplaceId, date)

    /**
     * The star projection means callers can read the payload only as Any?.
     */
    suspend fun deleteWorkplace(workplaceId: String): LoadState<*> =
        remoteDataSource.deleteWorkplace(workplaceId)

    suspend fun deleteWorkplaceSetting(workplaceId: String): LoadState<Any> =
        remoteDataSource.deleteWorkplaceSetting(workplaceId)

    suspend fun getTelnoLorGrants(): LoadState<UserTaskResponse> = remoteDataSource.getTelnoLorGrants()

    /**
     * Coordinates stay nullable and are forwarded beside useLocation; nothing here checks that
     * they are set when useLocation is true.
     */
    suspend fun getNearbyWorkplaces(
        useLocation: Boolean,
        latitude: Double?,
        longitude: Double?,
        keyword: String?,
        offset: Int,
        limit: Int,
    ) = remoteDataSource.getNearbyWorkplaces(
        useLocation, latitude, longitude, keyword, offset, limit
    )

    suspend fun getLeaderTodoTasks(request: LeaderTodoTaskRequest) =
        remoteDataSource.getLeaderTodoTasks(request)

    suspend fun getMyManagingWorkplaceSearch(
        filterOption: String,
        latitude: Double?,
        longitude: Double?,
        offset: Int
    ): LoadState<*> = remoteDataSource.getMyManagingWorkplaceSearch(
        filterOption, latitude, longitude, offset
    )

    suspend fun getStaffTodoTasks(request: StaffTodoTaskRequest) =
        remoteDataSource.getStaffTodoTasks(request)

    /**
     * Calls getManagingWorkplaceList; workerId comes before workplaceId, so the two strings must
     * not be swapped, as the compiler cannot catch it.
     */
    suspend fun getWorkplaceAttendanceList(
        workerId: String,
        workplaceId: String,
        index: String,
        filterOption: String,
        offset: Int,
        limit: Int
    ): LoadState<PageResponseTamCardListResponse> = remoteDataSource.getManagingWorkplaceList(
        workerId, workplaceId, index, filterOption, offset, limit
    )

    /**
     * Calls the service's updateWorkplaceSetting with the four strings in this order.
     */
    suspend fun getWorkplaceReportList(
        workerId: String,
        index: String,
        sortOrder: String,
        sortOption: String
    ): LoadState<TamCardStatusSummaryResponse> = remoteDataSource.updateWorkplaceSetting(
        workerId, index, sortOrder, sortOption
    )

    /**
     * Calls searchWorkplaces with all seven arguments in the same order.
     */
    suspend fun getWorkplaceUserList(
        workerId: String,
        workplaceId: String,
        index: String,
        filterOption: String,
        permission: String,
        offset: Int,
        limit: Int
    ) = remoteDataSource.searchWorkplaces(
        workerId, workplaceId, index, filterOption, permission, offset, limit
    )

    suspend fun getUserManagingWorkplaceSearch(
        workerId: String,
        filterOption: String,
        latitude: Double?,
        longitude: Double?,
        offset: Int
    ): LoadState<*> = remoteDataSource.getUserManagingWorkplaceSearch(
        workerId,
        filterOption,
        latitude,
        longitude,
        offset
    )

    suspend fun getWorkplaceAttStats(
        workplaceId: String,
        date: String
    ): LoadState<WorkplaceAttendanceStatsResponse> = remoteDataSource.getWorkplaceAttStats(workplaceId, date)

    /**
     * Returns the same response type as getWorkplaceAttributes below, but selects by a query map
     * rather than a single workplace id.
     */
    suspend fun getWorkplaceAttributeImages(opts: Map<String, String>): LoadState<WorkplaceAttributesResponse> =
        remoteDataSource.getWorkplaceAttributeImages(opts)

    suspend fun getWorkplaceAttributes(workplaceId: String): LoadState<WorkplaceAttributesResponse> =
        remoteDataSource.getWorkplaceAttributes(workplaceId)

    /**
     * Combines the board list with the board grant flag; the grant becomes the model's first
     * argument and the list its second.
     */
    suspend fun getWorkplaceBoardStats(workplaceId: String): LoadState<WorkplaceBoardModel> {
        return coroutineScope {
            // Both requests start before either is awaited, so they run at the same time;
            // coroutineScope waits for both, and if one throws it cancels the other and rethrows.
            val boardTask = async { remoteDataSource.getWorkplaceBoards(workplaceId) }
            val grantTask = async { remoteDataSource.getBoardGrant() }

            val boardResult = boardTask.await()
            val grantResult = grantTask.await()

            // Error is checked first, so it wins even when the other result succeeded; a fresh
            // LoadState.Error() is built, so the original error's contents are not carried on.
            // Example: board Success with grant Error gives Error.
            return@coroutineScope when {
                boardResult is LoadState.Error || grantResult is LoadState.Error -> LoadState.Error()
                // Grant data is cast to Boolean and throws ClassCastException if it is anything
                // else; a null board list becomes empty. Example: grant true with list null gives
                // WorkplaceBoardModel(true, emptyList()). The else branch covers any mix with no
                // Error and at least one non-Success, such as a Loading.
                boardResult is LoadState.Success<*> && grantResult is LoadState.Success<*> -> LoadState.Success(
                    WorkplaceBoardModel(grantResult.data as Boolean, (boardResult.data as WorkplaceFrResponse).list ?: emptyList())
                )

                else -> LoadState.Loading
            }
        }
    }

    suspend fun getWorkplaceCount() = remoteDataSource.getWorkplaceCount()
    /**
     * Coordinates here are non-null Doubles, unlike the nullable ones taken by
     * getNearbyWorkplaces.
     */
    suspend fun getWorkplaceDetail(
        workerId: String,
        latitude: Double,
        longitude: Double
    ) = remoteDataSource.getWorkplaceDetail(workerId, latitude, longitude)

    /**
     * Same pattern as getWorkplaceBoardStats, pairing the report count and groups with the report
     * grant flag.
     */
    suspend fun getWorkplaceReportCount(workplaceId: String): LoadState<WorkplaceReportModel> {
        return coroutineScope {
            val reportCountTask = async { remoteDataSource.getWorkplaceReportCount(workplaceId) }
            val grantTask = async { remoteDataSource.getReportGrant() }

            val reportCountResult = reportCountTask.await()
            val grantResult = grantTask.await()

            return@coroutineScope when {
                // An Error from either request wins and is rebuilt without its original contents;
                // no Error but a non-Success falls to Loading.
                reportCountResult is LoadState.Error || grantResult is LoadState.Error -> LoadState.Error()
                // A null count becomes 0 and a null groupResultList becomes empty; e.g. count
                // null, groups null, grant false gives WorkplaceReportModel(0, false,
                // emptyList()). A non-Boolean grant throws ClassCastException.
                reportCountResult is LoadState.Success<*> && grantResult is LoadState.Success<*> -> LoadState.Success(
                    WorkplaceReportModel(
                        count = (reportCountResult.data as WorkplaceLgrResponse).count ?: 0,
                        hasAuthorTemplates = grantResult.data as Boolean,
                        reports = (reportCountResult.data as WorkplaceLgrResponse).groupResultList ?: emptyList(),
                    )
                )

                else -> LoadState.Loading
            }
        }

    }

    suspend fun getWorkplaceSetting(workplaceId: String): LoadState<List<WorkplaceSettingResponse>> =
        remoteDataSource.getWorkplaceSetting(workplaceId)

    /**
     * Calls the service's getWorkplaceStats with the map unchanged.
     */
    suspend fun getWorkplaceSearchResults(opts: Map<String, String>): LoadState<WorkplaceTdResponse> =
        remoteDataSource.getWorkplaceStats(opts)

    /**
     * page is the only Int and comes first; the four strings follow in the service's order, so a
     * mix-up among them will not be caught at compile time.
     */
    suspend fun getWorkplaceUsers(
        page: Int,
        name: String,
        workplaceRole: String,
        basisDate: String,
        workplaceId: String
    ) = remoteDataSource.getWorkplaceUsers(
        page, name, workplaceRole, basisDate, workplaceId
    )

    suspend fun getWorkplaceViewPermit(workplaceId: String): LoadState<WorkplaceViewPermitResponse> =
        remoteDataSource.getWorkplaceViewPermit(workplaceId)
}
