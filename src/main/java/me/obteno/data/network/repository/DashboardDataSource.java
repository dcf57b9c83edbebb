/*
 * Suspending reads for the leader dashboard: attendance status and report, schedule, employment
 * and workplace summaries, unread and pending counts, and progress figures. It also saves and
 * loads the leader's main-screen order. Each result is a nested LeaderModeResponse type.
 */
package me.obteno.data.network.repository;

import app.result.ApiResult;
import app.result.LoadState;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.LeaderModeResponse;
import me.obteno.data.network.model.ResultBodyDto;

import me.obteno.data.network.model.attendance.AttendanceReportRequest;
import okhttp3.RequestBody;

public interface DashboardDataSource {
    Object getAttendanceStatus(Continuation<? super ApiResult<LeaderModeResponse.AttendanceStatus>> continuation);

    /**
     * This is the only method here wrapped in LoadState instead of ApiResult, and the only read
     * that takes an argument.
     */
    Object getAttendanceReport(AttendanceReportRequest request, Continuation<? super LoadState<LeaderModeResponse.AttendanceReport>> continuation);

    Object getScheduleSummary(Continuation<? super ApiResult<LeaderModeResponse.ScheduleSummary>> continuation);

    Object getEmploySummary(Continuation<? super ApiResult<LeaderModeResponse.EmployInfo>> continuation);

    Object getNewBoardPostCount(Continuation<? super ApiResult<LeaderModeResponse.NotReadFrContents>> continuation);

    Object getQuaveTra(Continuation<? super ApiResult<LeaderModeResponse.QuaveTraSummaryData>> continuation);

    Object getC2ECount(Continuation<? super ApiResult<LeaderModeResponse.NotiAndSurveyCount>> continuation);

    Object getWaitingApprovalCount(Continuation<? super ApiResult<LeaderModeResponse.ApproveWaitCount>> continuation);

    Object getNewLGRCount(Continuation<? super ApiResult<LeaderModeResponse.NotReadLgrReport>> continuation);

    Object getLeaderWorkplaceCount(Continuation<? super ApiResult<LeaderModeResponse.WorkplaceInfo>> continuation);

    Object getProgressTamCount(Continuation<? super ApiResult<LeaderModeResponse.TamProgress>> continuation);

    Object getProgressTodoCount(Continuation<? super ApiResult<LeaderModeResponse.WorkProgressSummary>> continuation);

    /**
     * Saves the order from a raw RequestBody; getLeaderMainOrder reads it back as a typed
     * LeaderInfo.
     */
    Object saveLeaderMainOrder(RequestBody request, Continuation<? super ApiResult<ResultBodyDto>> continuation);

    Object getLeaderMainOrder(Continuation<? super ApiResult<LeaderModeResponse.LeaderInfo>> continuation);
}
