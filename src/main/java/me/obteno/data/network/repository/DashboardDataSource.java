package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.attendance.AttendanceReportRequest;
import okhttp3.RequestBody;

/**
 * Each count or summary is fetched separately, so a dashboard issues one call per tile.
 */
public interface DashboardDataSource {
    Object getAttendanceStatus(Continuation continuation);

    Object getAttendanceReport(AttendanceReportRequest request, Continuation continuation);

    Object getScheduleSummary(Continuation continuation);

    Object getEmploySummary(Continuation continuation);

    Object getNewBoardPostCount(Continuation continuation);

    Object getQuaveTra(Continuation continuation);

    Object getC2ECount(Continuation continuation);

    Object getWaitingApprovalCount(Continuation continuation);

    Object getNewLGRCount(Continuation continuation);

    Object getLeaderWorkplaceCount(Continuation continuation);

    Object getProgressTamCount(Continuation continuation);

    Object getProgressTodoCount(Continuation continuation);

    /**
     * Save and get of the leader main order form a pair; the saved body is what the get returns.
     */
    Object saveLeaderMainOrder(RequestBody request, Continuation continuation);

    Object getLeaderMainOrder(Continuation continuation);
}
