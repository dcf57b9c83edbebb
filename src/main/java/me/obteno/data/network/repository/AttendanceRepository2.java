/*
 * Suspending attendance API covering several areas. It reads user and punch state, nearby
 * workplaces and trace records, and creates, modifies and deletes traces. It also handles punching
 * in and out, going away and returning, OTP and face checks, and trace-modification requests and
 * their approval. Location-verification replies and attendance memos are included too. Each method
 * is a Kotlin suspend function taking its Continuation last and returning Object. Results come
 * wrapped in ApiResult, as bare response types, or through an untyped Continuation whose result
 * type the signature does not show.
 */
package me.obteno.data.network.repository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.result.ApiResult;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.ResultBodyBooleanDto;
import me.obteno.data.network.model.attendance.AttWorkplaceListResponse;
import me.obteno.data.network.model.attendance.AttendanceTraceModificationRequestResponse;
import me.obteno.data.network.model.attendance.CreationAvailable;
import me.obteno.data.network.model.attendance.TraceList;
import me.obteno.data.network.model.attendance.UserStateResponse;

import me.obteno.data.network.model.attendance.locationverification.LocationCheckCallResponse;
import me.obteno.data.network.model.attendance.locationverification.LocationCheckReplyRequest;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AttendanceRepository2 {
    Object getUserState(Continuation<? super ApiResult<UserStateResponse>> continuation);

    /**
     * Searches around a latitude/longitude pair within a radius, all doubles, and returns the list
     * bare rather than inside ApiResult.
     */
    Object getWorkplaces(double latitude, double longitude, double radius, Continuation<? super AttWorkplaceListResponse> continuation);

    /**
     * Query parameters travel in a loose map, so key names and value types are not checked here.
     */
    Object getAttendanceTrace(Map<String, Object> params, Continuation<? super ApiResult<TraceList>> continuation);

    Object createAttendanceTrace(RequestBody body, Continuation continuation);

    Object checkCreationAvailability(String date, String type, Continuation<? super CreationAvailable> continuation);

    Object getAbnormalAttendance(String startDate, String endDate, Continuation continuation);

    Object modifyAttendanceTrace(RequestBody body, Continuation continuation);

    /**
     * Picks the trace by id, date and workplaceId together, plus a category list and whether it is
     * a normal record.
     */
    Object deleteAttendanceTrace(String id, String date, String workplaceId, List<String> category, boolean isNormal, Continuation continuation);

    Object getPunchState(String userId, String date, Continuation continuation);

    /**
     * Sends form fields as a map of named RequestBody parts plus one multipart file part.
     */
    Object recordFaceAuth(HashMap<String, RequestBody> params, MultipartBody.Part body, Continuation<? super ApiResult<?>> continuation);

    Object requestOTP(Continuation continuation);

    Object validOTP(RequestBody body, Continuation continuation);

    Object returnInV2(RequestBody body, Continuation continuation);

    Object awayOutV2(RequestBody body, Continuation continuation);

    Object requestPunchOutCreation(RequestBody body, Continuation continuation);

    Object approvePunchOutCreation(RequestBody body, Continuation continuation);

    Object rejectPunchOutCreation(RequestBody body, Continuation continuation);

    /**
     * Each punch direction has two overloads: this one sends form parts and one file as multipart,
     * the next sends a single body with no file.
     */
    Object punchInV2(HashMap<String, RequestBody> params, MultipartBody.Part body, Continuation continuation);

    Object punchInV2(RequestBody body, Continuation continuation);

    Object punchOutV2(HashMap<String, RequestBody> params, MultipartBody.Part body, Continuation continuation);

    Object punchOutV2(RequestBody body, Continuation continuation);

    /**
     * Unlike getWorkplaces, this takes the coordinates and the GPS flag as Strings.
     */
    Object checkLocationAttendance(String isGps, String latitude, String longitude, Continuation continuation);

    Object getAttendanceAll(Map<String, String> params, Continuation continuation);

    Object getAttendanceTraceModificationRequests(RequestBody body, Continuation continuation);

    /**
     * The pending and processed lists share one response type and both take a RequestBody filter.
     */
    Object getPendingAttendanceTraceModificationRequests(RequestBody body, Continuation<? super AttendanceTraceModificationRequestResponse> continuation);

    Object getProcessedAttendanceTraceModificationRequests(RequestBody body, Continuation<? super AttendanceTraceModificationRequestResponse> continuation);

    Object getAttendanceTraceModificationRequestDetail(int seq, Continuation continuation);

    Object requestAttendanceTraceModification(RequestBody body, Continuation continuation);

    Object cancelAttendanceTraceModification(RequestBody body, Continuation continuation);

    Object approveAttendanceTraceModificationRequest(RequestBody body, Continuation continuation);

    Object approveAllAttendanceTraceModificationRequests(RequestBody body, Continuation continuation);

    Object rejectAttendanceTraceModificationRequest(RequestBody body, Continuation continuation);

    Object rejectAllAttendanceTraceModificationRequests(RequestBody body, Continuation continuation);

    Object getLocationReplyWaitList(Continuation<? super LocationCheckCallResponse.ReplyWaitList> continuation);

    /**
     * Takes a typed LocationCheckReplyRequest rather than a raw RequestBody and returns a
     * ResultBodyBooleanDto inside ApiResult.
     */
    Object locationVerification(LocationCheckReplyRequest body, Continuation<? super ApiResult<ResultBodyBooleanDto>> continuation);

    Object getAttendanceMemoList(String userId, String date, Continuation continuation);

    Object deleteAttendanceMemo(String memoId, Continuation continuation);
}
