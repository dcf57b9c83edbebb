package me.obteno.data.network.repository

import me.obteno.data.network.model.attendance.AttendanceReportRequest
import okhttp3.RequestBody

class DashboardRepository(val remoteDataSource: DashboardDataSource) : DashboardDataSource {

    override suspend fun getAttendanceReport(body: AttendanceReportRequest) =
        remoteDataSource.getAttendanceReport(body)

    override suspend fun getAttendanceStatus() = remoteDataSource.getAttendanceStatus()

    override suspend fun getC2ECount() = remoteDataSource.getC2ECount()

    override suspend fun getEmploySummary() = remoteDataSource.getEmploySummary()

    override suspend fun getQuaveTra() = remoteDataSource.getQuaveTra()

    override suspend fun getLeaderMainOrder() = remoteDataSource.getLeaderMainOrder()

    override suspend fun getLeaderWorkplaceCount() = remoteDataSource.getLeaderWorkplaceCount()

    override suspend fun getNewBoardPostCount() = remoteDataSource.getNewBoardPostCount()

    override suspend fun getNewLGRCount() = remoteDataSource.getNewLGRCount()

    override suspend fun getProgressTamCount() = remoteDataSource.getProgressTamCount()

    override suspend fun getProgressTodoCount() = remoteDataSource.getProgressTodoCount()

    override suspend fun getScheduleSummary() = remoteDataSource.getScheduleSummary()

    override suspend fun getWaitingApprovalCount() = remoteDataSource.getWaitingApprovalCount()

    /**
     * The raw RequestBody is passed on unchanged, so building the payload is left to the caller.
     */
    override suspend fun saveLeaderMainOrder(body: RequestBody) = remoteDataSource.saveLeaderMainOrder(body)
}
