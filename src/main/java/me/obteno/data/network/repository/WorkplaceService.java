/*
 * Declares remote calls for workplaces as Kotlin suspend functions seen from Java. They cover
 * listing and searching, details, attributes and images, settings and view permissions, users,
 * boards, grants, to-do tasks, and visit and attendance statistics. Each takes a trailing
 * Continuation and returns Object, either the result or the suspended marker. Every typed
 * continuation except the one in getWorkplaceUsers expects a LoadState wrapper rather than
 * ApiResult. Searches page in two styles, page number with page size or offset with limit, and
 * several take boxed coordinates that can be null.
 */
package me.obteno.data.network.repository;

import java.util.List;
import java.util.Map;

import app.result.LoadState;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.request.LeaderTodoTaskRequest;
import me.obteno.data.network.model.request.StaffTodoTaskRequest;
import me.obteno.data.network.model.request.WorkplaceSettingRequest;
import me.obteno.data.network.model.workplace.WorkplaceCountResponse;
import me.obteno.data.network.model.workplace.WorkplaceInfoDto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Workplace API calls; each call suspends and hands its result back through the continuation.
 */
public interface WorkplaceService {

    /**
     * Pages by page number and page size. The sort code and sort order are plain strings, so
     * nothing here restricts their values.
     */
    Object getManagingWorkplaceList(String userId, String keyword, String sortCd, String sortOrder, int pageNum,
            int pageSize, Continuation<? super LoadState<me.obteno.data.network.model.workplace.PageResponseTamCardListResponse>> continuation);

    /**
     * Latitude and longitude are boxed Doubles that can be passed as null alongside the
     * useLocation flag. Paging here uses offset and limit rather than page number and size.
     */
    Object getNearbyWorkplaces(boolean useLocation, Double latitude, Double longitude, String keyword, int offset,
            int limit, Continuation continuation);

    Object updateWorkplaceBoard(String workplaceId, String boardId, Continuation continuation);

    Object searchWorkplaces(String sbCategoryCd, String sortCd, String sortOrder, String commCd, String keyword,
            int pageNum, int pageSize, Continuation continuation);

    Object addWorkplaceRepresentativeImage(String workplaceId, MultipartBody.Part file, Continuation<? super LoadState<Object>> continuation);

    Object deleteWorkplace(String workplaceId, Continuation<? super LoadState<?>> continuation);

    Object deleteWorkplaceSetting(String workplaceId, Continuation<? super LoadState<Object>> continuation);

    Object getWorkplaceStats(Map params, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkplaceTdResponse>> continuation);

    Object getBoardGrant(Continuation continuation);

    Object getTelnoLorGrants(Continuation<? super LoadState<me.obteno.data.network.model.task.UserTaskResponse>> continuation);

    Object getLeaderTodoTasks(LeaderTodoTaskRequest body, Continuation continuation);

    /**
     * Takes only a page number, with no page size, plus nullable coordinates.
     * getUserManagingWorkplaceSearch has the same shape with a userId added.
     */
    Object getMyManagingWorkplaceSearch(String keyword, Double latitude, Double longitude, int pageNumber,
            Continuation<? super LoadState<?>> continuation);

    Object getReportGrant(Continuation continuation);

    Object getStaffTodoTasks(StaffTodoTaskRequest request, Continuation continuation);

    Object getUserManagingWorkplaceSearch(String userId, String keyword, Double latitude, Double longitude,
            int pageNumber, Continuation<? super LoadState<?>> continuation);

    Object getWorkplaceAttStats(String workplaceId, String date, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkplaceAttendanceStatsResponse>> continuation);

    Object getWorkplaceAttributeImages(Map body, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkplaceAttributesResponse>> continuation);

    Object getWorkplaceAttributes(String workplaceId, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkplaceAttributesResponse>> continuation);

    Object getWorkplaceBoards(String workplaceId, Continuation continuation);

    Object getWorkplaceCount(Continuation<? super LoadState<WorkplaceCountResponse>> continuation);

    /**
     * Unlike the searches, the coordinates here are primitive doubles, so a caller without a
     * location must still pass numbers.
     */
    Object getWorkplaceDetail(String workplaceId, double lat, double lng, Continuation<? super LoadState<WorkplaceInfoDto.Detail>> continuation);

    Object getWorkplaceReportCount(String workplaceId, Continuation continuation);

    Object getWorkplaceSetting(String workplaceId, Continuation<? super LoadState<List<me.obteno.data.network.model.workplace.WorkplaceSettingResponse>>> continuation);

    /**
     * The only typed call in this interface whose continuation is not a LoadState; it resumes with
     * the page response itself.
     */
    Object getWorkplaceUsers(int page, String name, String workplaceRole, String basisDate, String workplaceId,
            Continuation<? super me.obteno.data.network.model.workplace.PageWorkplaceUserResponse> continuation);

    Object getWorkplaceViewPermit(String workplaceId, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkplaceViewPermitResponse>> continuation);

    Object getWorkplaceVisitChart(Map params, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkVisitChartResponse>> continuation);

    Object getWorkplaceVisitHistory(Map params, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkplaceVisitHistoryResponse>> continuation);

    Object getWorkplaceVisitStatus(Map params, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkplaceVisitStatusResponse>> continuation);

    Object updateWorkplaceName(String workplaceId, String memo, String workplaceName, Continuation<? super LoadState<me.obteno.data.network.model.BaseHead>> continuation);

    /**
     * Shares its parameter list with deleteWorkplaceUsers, and both take the user ids as a raw
     * List, so only the method name tells an update from a delete.
     */
    Object updateWorkplaceUsers(String userTypeCd, String workplaceId, List userIds, Continuation<? super LoadState<Object>> continuation);

    Object deleteWorkplaceUsers(String userTypeCd, String workplaceId, List userIds, Continuation<? super LoadState<Object>> continuation);

    Object getWorkplaceOptions(Map requestBody, Continuation<? super LoadState<me.obteno.data.network.model.BaseHead>> continuation);

    /**
     * The request body and both flags are Strings, not booleans, so the caller sets their format.
     */
    Object updateWorkplaceSetting(String requestBody, String workplaceId, String wpAutoApprovalYn,
            String wpSeparateUYn, Continuation<? super LoadState<me.obteno.data.network.model.workplace.TamCardStatusSummaryResponse>> continuation);

    Object saveWorkplaceSetting(WorkplaceSettingRequest request, Continuation<? super LoadState<me.obteno.data.network.model.ResultBodyDto>> continuation);

    Object saveWorkplaceViewPermit(RequestBody request, Continuation<? super LoadState<me.obteno.data.network.model.workplace.WorkplaceViewPermitResponse>> continuation);

    Object updateWorkplaceBackgroundImage(RequestBody body, Continuation<? super LoadState<?>> continuation);

    /**
     * Has the same parameters as updateWorkplaceName. The two differ only in the continuation:
     * LoadState<BaseHead> there and LoadState<Object> here.
     */
    Object updateWorkplaceInfo(String workplaceId, String memo, String workplaceName, Continuation<? super LoadState<Object>> continuation);

}
