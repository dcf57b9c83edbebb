package me.obteno.data.network.api

import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.AppVersionResponse
import me.obteno.data.network.model.BaseHead
import me.obteno.data.network.model.LeaderModeResponse
import me.obteno.data.network.model.ResultBodyDto
import me.obteno.data.network.model.TempWorkplacesResponse
import me.obteno.data.network.model.UserProfileLegacyResponse
import me.obteno.data.network.model.attendance.AttendanceReportRequest
import me.obteno.data.network.model.attendance.UserAttendanceHistoryResponseLegacy
import me.obteno.data.network.model.attendance.UserStateResponse
import me.obteno.data.network.model.attendance.locationverification.LocationCheckReplyRequest
import me.obteno.data.network.model.attendance.memo.CreateAttendanceMemoRequest
import me.obteno.data.network.model.attendance.memo.EditAttendanceMemoRequest
import me.obteno.data.network.model.attendance.memo.GetAttendanceMemoRequest
import me.obteno.data.network.model.common.DayoffTypeReorderRequest
import me.obteno.data.network.model.common.DayoffTypeRequest
import me.obteno.data.network.model.legacy.UserMaternityListResponse
import me.obteno.data.network.model.request.ClientMapTypeRequest
import me.obteno.data.network.model.request.ClientNameRequest
import me.obteno.data.network.model.request.ClientScheduleWeekStartDayRequest
import me.obteno.data.network.model.request.ClientTimeZoneRequest
import me.obteno.data.network.model.request.PasswordChangeReminderRequest
import me.obteno.data.network.model.schedule.ScheduleResponseLegacy
import me.obteno.data.network.model.schedule.ScheduleTemplateResponseLegacy
import me.obteno.data.network.model.work_policy.WsPolicyAggregateSummaryListViewRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The coroutine REST interface of the app's server, created per call by ApiClientProvider.
 * Every call answers with the server's result envelope (HEADER/BODY, or an ErrorBody on an HTTP
 * error); the *RemoteDataSource classes map the Response to ApiResult or throw. Wildcards are
 * suppressed because Retrofit takes no wildcard parameter types (Map<String, Any>, List<..>).
 */
@JvmSuppressWildcards
interface ApiService {
    @POST("api/v2/board/add-board-post")
    suspend fun addBoardPost(
        @Body body: RequestBody
    ): Response<Any>

    @POST("api/v2/comment/add-comment/{contentsType}/{contentsKey}")
    suspend fun addComment(
        @Path("contentsType") contentsType: String,
        @Path("contentsKey") contentsKey: String,
        @Body body: RequestBody
    ): Response<String>

    @POST("api/v2/group/add-group")
    suspend fun addGroup(
        @Body body: RequestBody
    ): Response<me.obteno.data.network.model.GroupListDto>

    @POST("api/v2/schedule/add-group-schedule-template")
    suspend fun addGroupScheduleTemplate(
        @Query("body") body: String
    ): Response<me.obteno.data.network.model.schedule.ScheduleTemplateAddResponseLegacy>

    @POST("api/v2/client/add-operators")
    suspend fun addOperators(
        @Body operatorsRequest: Any
    ): Response<ResultBodyDto>

    @POST("api/v2/user/add-user-v2")
    suspend fun addUserV2(
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/workplace/add-workplace")
    suspend fun addWorkplace(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.workplace.WorkplaceInfoDto.Default>

    @POST("api/v2/attendance/approve-all-attendance-trace-modification-requests")
    suspend fun approveAllAttendanceTraceModificationRequests(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/approve-attendance-trace-modification-request")
    suspend fun approveAttendanceTraceModificationRequest(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/approve-punch-out-creation")
    suspend fun approvePunchOutCreation(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/request/approve-workplace-modify-request")
    suspend fun approveWorkplaceModifyRequest(
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/away-out-v2")
    suspend fun awayOutV2(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/cancel-attendance-trace-modification")
    suspend fun cancelAttendanceTraceModification(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/leave/cancel-leave")
    suspend fun cancelLeave(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @POST("api/v2/document/cancel-reserve-document/{documentId}")
    suspend fun cancelReserveDocument(
        @Path("documentId") documentId: String
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @PUT("api/v2/board/change-category/{id}")
    suspend fun changeCategory(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<Any>

    @PUT("api/v2/common/change-day-off-status")
    suspend fun changeDayOffStatus(
        @Body request: DayoffTypeRequest
    ): Response<ResultBodyDto>

    @PUT("api/v2/account/change-password")
    suspend fun changePassword(
        @Body request: RequestBody
    ): Response<Any>

    @Multipart
    @POST("api/v2/user/change-profile-image/{userId}")
    suspend fun changeProfileImage(
        @Path("userId") userId: String,
        @Part image: MultipartBody.Part,
        @Query("flag") flag: Boolean
    ): Response<Any>

    @PUT("api/v2/user/change-profile-image/{userId}")
    suspend fun changeProfileImage(
        @Path("userId") userId: String,
        @Query("fileName") fileName: String,
        @Query("flag") flag: Boolean,
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/user/check-basic-work-schedule-edit-permission")
    suspend fun checkBasicWorkScheduleEditPermission(
        @Body requestBody: RequestBody
    ): Response<List<me.obteno.data.network.model.user.UserEditResponse.Edit>>

    @GET("api/v2/attendance/check-creation-availability/{requestUserId}")
    suspend fun checkCreationAvailability(
        @Path("requestUserId") requestUserId: String,
        @Query("day") day: String
    ): Response<me.obteno.data.network.model.attendance.CreationAvailable>

    @GET("api/v2/account/check-duplicated-email")
    suspend fun checkDuplicatedEmail(
        @Query("email") email: String
    ): Response<me.obteno.data.network.model.RestApiResultString>

    @GET("api/v2/invite/check-invitation-support-country")
    suspend fun checkInvitationSupportCountry(): Response<me.obteno.data.network.model.invite.UserInvitationCheckResponse>

    @POST("api/v2/schedule/check-rule-schedules")
    suspend fun checkRuleSchedules(
        @Body body: RequestBody
    ): Response<me.obteno.data.network.model.schedule.RestScheduleAssignmentRuleValidationResponse>

    @GET("api/v2/schedule/check-valid-over-time")
    suspend fun checkValidOverTime(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("closeDate") closeDate: String,
        @Query("body") body: String
    ): Response<me.obteno.data.network.model.schedule.valid.CheckValidOverTimeLegacyResponse>

    @POST("api/v2/schedule/check-valid-schedules")
    suspend fun checkValidSchedules(
        @Body body: RequestBody
    ): Response<me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy>

    @POST("api/v2/document/complete-document-task/{documentId}")
    suspend fun completeDocumentTask(
        @Path("documentId") documentId: String,
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @POST("api/v2/workplace/confirm-workplace-gps")
    suspend fun confirmWorkplaceGps(
        @Body params: Map<String, Any>
    ): Response<me.obteno.data.network.model.WorkplaceConfirm>

    @POST("api/v2/workplace/confirm-workplace-wifi-v2")
    suspend fun confirmWorkplaceWifiV2(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.workplace.WorkplaceWifiResponse.Match>

    @POST("api/v2/workplace/confirm-zalla-lin-gps")
    suspend fun confirmZallaLinGps(
        @Body params: Map<String, Any>
    ): Response<me.obteno.data.network.model.ZallaLinConfirm>

    @POST("api/v2/attendance/create-attendance-memo")
    suspend fun createAttendanceMemo(
        @Body request: CreateAttendanceMemoRequest
    ): Response<Any>

    @POST("api/v2/attendance/create-attendance-trace")
    suspend fun createAttendanceTrace(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/common/create-day-off-type")
    suspend fun createDayOffType(
        @Body request: DayoffTypeRequest
    ): Response<ResultBodyDto>

    // The page of the user's tasks in a document group, as GetDocumentTasks reads it through
    // DocumentRemoteDataSource.createDocumentWithTemplate (key: the group, documentId: the page,
    // from: the direction, size / documentGroupId: the search type and text).
    @GET("api/v2/document/get-document-tasks/{documentGroupId}")
    suspend fun createDocumentWithTemplate(
        @Path("documentGroupId") token: String,
        @Query("page") documentId: Int,
        @Query("direction") from: String,
        @Query("searchType") size: String?,
        @Query("searchText") documentGroupId: String?
    ): Response<me.obteno.data.network.model.document.PageResponseDocumentTaskResponse.ReadRestDocumentTaskInfo>

    @DELETE("api/v2/attendance/delete-attendance-memo/{attendanceMemoId}")
    suspend fun deleteAttendanceMemo(
        @Path("attendanceMemoId") attendanceMemoId: String
    ): Response<ResultBodyDto>

    @HTTP(method = "DELETE", path = "api/v2/attendance/delete-attendance-trace", hasBody = true)
    suspend fun deleteAttendanceTrace(
        @Query("target") target: String,
        @Query("lang") lang: String,
        @Query("change") change: String,
        @Body extra: List<String>,
        @Query("overwrite") overwrite: Boolean
    ): Response<Any>

    @DELETE("api/v2/board/delete-board-notice/{id}/{subId}")
    suspend fun deleteBoardNotice(
        @Path("id") id: String,
        @Path("subId") subId: String
    ): Response<Any>

    @DELETE("api/v2/board/delete-board-post/{id}")
    suspend fun deleteBoardPost(
        @Path("id") id: String
    ): Response<Any>

    @DELETE("api/v2/board/delete-board-post-comment/{id}/{subId}")
    suspend fun deleteBoardPostComment(
        @Path("id") id: String,
        @Path("subId") subId: String
    ): Response<Any>

    @DELETE("api/v2/board/delete-board-post-step/{id}")
    suspend fun deleteBoardPostStep(
        @Path("id") id: String
    ): Response<ResultBodyDto>

    @DELETE("api/v2/comment/delete-comment/{contentsKey}")
    suspend fun deleteComment(
        @Path("contentsKey") contentsKey: String
    ): Response<Any>

    @DELETE("api/v2/document/delete-document")
    suspend fun deleteDocument(
        @Query("type") type: String,
        @Query("ids") ids: String
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @DELETE("api/v2/document/delete-document-task/{documentGroupId}")
    suspend fun deleteDocumentTask(
        @Path("documentGroupId") documentGroupId: String,
        @Query("ids") ids: String
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @HTTP(method = "DELETE", path = "api/v2/file/delete-file", hasBody = true)
    suspend fun deleteFile(
        @Body map: HashMap<String, String>
    ): Response<Any>

    @DELETE("api/v2/group/delete-group/{groupId}")
    suspend fun deleteGroup(
        @Path("groupId") groupId: String
    ): Response<Any>

    @DELETE("api/v2/schedule/delete-group-schedule-template/{groupId}/{tmplId}")
    suspend fun deleteGroupScheduleTemplate(
        @Path("groupId") groupId: String,
        @Path("tmplId") tmplId: String
    ): Response<BaseHead>

    @HTTP(method = "DELETE", path = "api/v2/user/delete-user/{userId}", hasBody = true)
    suspend fun deleteUser(
        @Path("userId") userId: String,
        @Body requestBody: RequestBody
    ): Response<Any>

    @Streaming
    @GET("api/v2/file/download-file")
    suspend fun downloadFile(
        @Query("accessToken") accessToken: String
    ): Response<ResponseBody>

    @PUT("api/v2/attendance/edit-attendance-memo")
    suspend fun editAttendanceMemo(
        @Body request: EditAttendanceMemoRequest
    ): Response<Any>

    @PUT("api/v2/board/edit-board-post/{id}")
    suspend fun editBoardPost(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<Any>

    @PUT("api/v2/board/edit-board-post-bookmark/{id}")
    suspend fun editBoardPostBookmark(
        @Path("id") id: String
    ): Response<BaseHead>

    @PUT("api/v2/board/edit-board-post-emoji/{id}")
    suspend fun editBoardPostEmoji(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<BaseHead>

    @PUT("api/v2/board/edit-board-post-step/{id}")
    suspend fun editBoardPostStep(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<ResultBodyDto>

    @PUT("api/v2/common/edit-day-off-type")
    suspend fun editDayOffType(
        @Body request: DayoffTypeRequest
    ): Response<ResultBodyDto>

    @PUT("api/v2/group/edit-group-name")
    suspend fun editGroupName(
        @Body body: RequestBody
    ): Response<Any>

    @PUT("api/v2/lgr/edit-lego-report-group-bookmark/{tmplId}")
    suspend fun editLegoReportGroupBookmark(
        @Path("tmplId") tmplId: String
    ): Response<ResultBodyDto>

    @PUT("api/v2/lgr/edit-lego-report-group-bookmark-order")
    suspend fun editLegoReportGroupBookmarkOrder(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @PUT("api/v2/user/edit-user-basic-work-schedule")
    suspend fun editUserBasicWorkSchedule(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @PUT("api/v2/user/edit-user-basic-workplace")
    suspend fun editUserBasicWorkplace(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @PUT("api/v2/workplace/edit-workplace-detail")
    suspend fun editWorkplaceDetail(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.workplace.WorkplaceInfoDto.Detail>

    @PUT("api/v2/document/eidt-document-group-bookmark/{documentId}")
    suspend fun eidtDocumentGroupBookmark(
        @Path("documentId") documentId: String,
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @PUT("api/v2/document/eidt-document-group-bookmark-order")
    suspend fun eidtDocumentGroupBookmarkOrder(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @GET("api/v2/attendance/get-abnormal-attendance")
    suspend fun getAbnormalAttendance(
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String
    ): Response<me.obteno.data.network.model.attendance.TraceList>

    @GET("api/v2/comment/get-activities/{contentsType}")
    suspend fun getActivities(
        @Path("contentsType") contentsType: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<me.obteno.data.network.model.comment.PageResponseActiveCommentInfoDto>

    @GET("api/v2/approval/get-approval-delegate")
    suspend fun getApprovalDelegate(
        @QueryMap params: Map<String, String>
    ): Response<me.obteno.data.network.model.approval.RestApprovalDelegationRequestLookupResponse.ApprovalDelegationRequest>

    @POST("api/v2/approval/get-approval-delegate-list")
    suspend fun getApprovalDelegateList(
        @Body request: RequestBody
    ): Response<me.obteno.data.network.model.approval.RestApprovalDelegationRequestLookupResponse>

    @POST("api/v2/approval/get-approval-delegate-target-users")
    suspend fun getApprovalDelegateTargetUsers(
        @Body request: RequestBody
    ): Response<me.obteno.data.network.model.approval.DelegatableTargetUserSearchResponse>

    @POST("api/v2/attendance/get-attendance-memo")
    suspend fun getAttendanceMemo(
        @Body request: GetAttendanceMemoRequest
    ): Response<Any>

    @POST("api/v2/leader/get-attendance-report")
    suspend fun getAttendanceReport(
        @Body requestDto: AttendanceReportRequest
    ): Response<LeaderModeResponse.AttendanceReport>

    @GET("api/v2/leader/get-attendance-status")
    suspend fun getAttendanceStatus(): Response<LeaderModeResponse.AttendanceStatus>

    @GET("api/v2/attendance/get-attendance-trace")
    suspend fun getAttendanceTrace(
        @QueryMap query: Map<String, Any?>
    ): Response<me.obteno.data.network.model.attendance.TraceList>

    @GET("api/v2/attendance/get-attendance-trace-modification-request-detail/{modificationId}")
    suspend fun getAttendanceTraceModificationRequestDetail(
        @Path("modificationId") modificationId: Int
    ): Response<me.obteno.data.network.model.attendance.AttendanceTraceModificationRequestDetailDTO>

    @POST("api/v2/attendance/get-attendance-trace-modification-requests")
    suspend fun getAttendanceTraceModificationRequests(
        @Body request: RequestBody
    ): Response<me.obteno.data.network.model.attendance.UserAttendanceTraceModificationRequestResponse>

    @GET("api/v2/common/get-basic-info-day-off-list")
    suspend fun getBasicInfoDayOffList(
        @Query("refresh") refresh: Boolean
    ): Response<me.obteno.data.network.model.common.DayoffTypeListResponse>

    @GET("api/v2/board/get-board-category-detail/{id}/{subId}")
    suspend fun getBoardCategoryDetail(
        @Path("id") id: String,
        @Path("subId") subId: String
    ): Response<me.obteno.data.network.model.FrDivCategoryResponse.ListDetail>

    @GET("api/v2/board/get-board-group-div/{id}")
    suspend fun getBoardGroupDiv(
        @Path("id") id: String
    ): Response<me.obteno.data.network.model.FrGroupResponse.ListDivFilter>

    @GET("api/v2/board/get-board-group-info/{id}")
    suspend fun getBoardGroupInfo(
        @Path("id") id: String
    ): Response<me.obteno.data.network.model.FrGroupResponse.Info>

    @GET("api/v2/board/get-board-group-list")
    suspend fun getBoardGroupList(
        @QueryMap params: Map<String, String>
    ): Response<me.obteno.data.network.model.FrGroupResponse.ListMenu>

    @POST("api/v2/board/get-board-item-list")
    suspend fun getBoardItemList(
        @Body body: RequestBody
    ): Response<me.obteno.data.network.model.FrContentsResponse.PagingList>

    @GET("api/v2/board/get-board-notice/{id}")
    suspend fun getBoardNotice(
        @Path("id") id: String
    ): Response<Any>

    @GET("api/v2/board/get-board-post-activity/{id}/{subId}")
    suspend fun getBoardPostActivity(
        @Path("id") id: String,
        @Path("subId") subId: String
    ): Response<me.obteno.data.network.model.FrContentsActiveResponse.ListInfo>

    @GET("api/v2/board/get-board-post-detail/{id}")
    suspend fun getBoardPostDetail(
        @Path("id") id: String
    ): Response<me.obteno.data.network.model.FrContentsResponse.Info>

    @GET("api/v2/board/get-board-post-emoji-list/{id}")
    suspend fun getBoardPostEmojiList(
        @Path("id") id: String
    ): Response<me.obteno.data.network.model.FrContentsEmojiResponse.Response>

    @POST("api/v2/board/get-board-stats")
    suspend fun getBoardStats(
        @Body body: RequestBody
    ): Response<me.obteno.data.network.model.FrContentsResponse.Stats>

    @POST("api/v2/board/get-board-stats-detail")
    suspend fun getBoardStatsDetail(
        @Body body: RequestBody
    ): Response<me.obteno.data.network.model.FrContentsResponse.StatsDetail>

    @GET("api/v2/leader/get-c2-e-count")
    suspend fun getC2ECount(): Response<LeaderModeResponse.NotiAndSurveyCount>

    @GET("api/v2/chatbot/get-chat-bot-info/{botSn}")
    suspend fun getChatBotInfo(
        @Path("botSn") botSn: String
    ): Response<me.obteno.data.network.model.chatbot.ReadChatbotInfo>

    @GET("api/v2/chatbot/get-chat-bots")
    suspend fun getChatBots(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sorter") sorter: String,
        @Query("type") type: String,
        @Query("name") botSn: String?
    ): Response<me.obteno.data.network.model.chatbot.PageResponseChatbotResponse.ReadChatbotInfoListWithFavorites>

    @GET("api/v2/chatbot/get-chat-history/{botSn}")
    suspend fun getChatHistory(
        @Path("botSn") botSn: String
    ): Response<List<me.obteno.data.network.model.chatbot.ChatbotResponse.ReadChatHistoryInfo>>

    @GET("api/v2/client/get-client-info")
    suspend fun getClientInfo(): Response<me.obteno.data.network.model.client.ClientBasicInfoResponse>

    @GET("api/v2/client/get-client-secure-option")
    suspend fun getClientSecureOption(): Response<me.obteno.data.network.model.client.SecureResponse>

    @GET("api/v2/common/get-code-country/{countryCode}")
    suspend fun getCodeCountry(
        @Path("countryCode") countryCode: String
    ): Response<me.obteno.data.network.model.common.RestApiResultCountryCodeDto.Info>

    @GET("api/v2/comment/get-comments/{contentsType}/{contentsKey}")
    suspend fun getComments(
        @Path("contentsType") contentsType: String,
        @Path("contentsKey") contentsKey: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<me.obteno.data.network.model.comment.CommentResponse>

    @GET("api/v2/account/get-current-country-from-i-p-info")
    suspend fun getCurrentCountryFromIPInfo(): Response<me.obteno.data.network.model.account.ResponseIPInfo>

    @GET("api/v2/code/get-day-off-type")
    suspend fun getDayOffType(): Response<me.obteno.data.network.model.code.DayOffTypeResponse>

    @POST("api/v2/product/get-display-product-workplace-list")
    suspend fun getDisplayProductWorkplaceList(
        @Body requestBody: RequestBody?
    ): Response<me.obteno.data.network.model.fm.FmDisplayLeaderSummaryWorkplaceResponse.PageResponse>

    @GET("api/v2/document/get-document/{documentId}")
    suspend fun getDocument(
        @Path("documentId") documentId: String
    ): Response<me.obteno.data.network.model.document.DocumentInfoResponse.ReadRestDocumentInfo>

    @GET("api/v2/document/get-document-group/{documentGroupId}")
    suspend fun getDocumentGroup(
        @Path("documentGroupId") documentGroupId: String
    ): Response<me.obteno.data.network.model.document.DocumentGroupResponse.ReadDocumentGroupInfo>

    @GET("api/v2/document/get-document-groups")
    suspend fun getDocumentGroups(): Response<me.obteno.data.network.model.document.DocumentGroupResponse.ReadDocumentGroupList>

    @GET("api/v2/document/get-document-task/{documentId}")
    suspend fun getDocumentTask(
        @Path("documentId") documentId: String,
        @Query("page") page: String
    ): Response<me.obteno.data.network.model.document.DocumentTaskResponse.ReadRestDocumentTaskInfo>

    @GET("api/v2/document/get-document-task-histories/{documentId}")
    suspend fun getDocumentTaskHistories(
        @Path("documentId") documentId: String
    ): Response<List<me.obteno.data.network.model.document.DocumentInfoResponse.ResultDocumentTaskHistoryInfo>>

    @GET("api/v2/leader/get-employ-summary")
    suspend fun getEmploySummary(): Response<LeaderModeResponse.EmployInfo>

    @GET("api/v2/common/get-file-menu-usage")
    suspend fun getFileMenuUsage(): Response<me.obteno.data.network.model.workplace.WorkplaceAttrResponse.ExistAttrFileType>

    @GET("api/v2/group/get-group-leaders/{groupId}")
    suspend fun getGroupLeaders(
        @Path("groupId") groupId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<me.obteno.data.network.model.user.UserInfoDto.PagingDefault>

    @GET("api/v2/group/get-group-list")
    suspend fun getGroupList(): Response<me.obteno.data.network.model.GroupListDto>

    @GET("api/v2/common/get-holiday-list")
    suspend fun getHolidayList(
        @QueryMap query: HashMap<String, String>
    ): Response<me.obteno.data.network.model.common.HolidayResponse.DateList>

    @GET("api/v2/invite/get-invite-history/{invitationToken}")
    suspend fun getInviteHistory(
        @Path("invitationToken") invitationToken: String
    ): Response<Any>

    @GET("api/v2/common/get-latest-version")
    suspend fun getLatestVersion(): Response<AppVersionResponse>

    @GET("api/v2/leader/get-leader-main-order")
    suspend fun getLeaderMainOrder(): Response<LeaderModeResponse.LeaderInfo>

    @GET("api/v2/leader/get-leader-workplace-count")
    suspend fun getLeaderWorkplaceCount(): Response<LeaderModeResponse.WorkplaceInfo>

    @GET("api/v2/common/get-leave-list")
    suspend fun getLeaveList(): Response<me.obteno.data.network.model.common.LeaveTypeListLegacyResponse>

    @POST("api/v2/leave/get-leave-reminder-approve-complete-list")
    suspend fun getLeaveReminderApproveCompleteList(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.leave.LeaveReminderApproveResponse.CompleteListPage>

    @POST("api/v2/leave/get-leave-reminder-approve-wait-list")
    suspend fun getLeaveReminderApproveWaitList(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.leave.LeaveReminderApproveResponse.WaitListPage>

    @GET("api/v2/leave/get-leave-reminder-detail/{reminderApprovalId}")
    suspend fun getLeaveReminderDetail(
        @Path("reminderApprovalId") reminderApprovalId: String
    ): Response<me.obteno.data.network.model.leave.LeaveReminderInfoResponse.Detail>

    @GET("api/v2/leave/get-leave-reminder-month-remaining-grant-list/{leaveTypeId}")
    suspend fun getLeaveReminderMonthRemainingGrantList(
        @Path("leaveTypeId") leaveTypeId: String
    ): Response<me.obteno.data.network.model.leave.LeaveReminderMonthTimeRemainingGrantsResponse>

    @GET("api/v2/leave/get-leave-reminder-plan-detail/{reminderApprovalId}")
    suspend fun getLeaveReminderPlanDetail(
        @Path("reminderApprovalId") reminderApprovalId: String
    ): Response<me.obteno.data.network.model.leave.LeaveReminderPlanResponse.Detail>

    @POST("api/v2/leave/get-leave-reminder-status-list")
    suspend fun getLeaveReminderStatusList(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.leave.LeaveReminderStatusResponse.ReminderStatusPage>

    @POST("api/v2/leave/get-leave-reminder-status-stats")
    suspend fun getLeaveReminderStatusStats(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.leave.LeaveReminderStatusResponse.Stats>

    @GET("api/v2/lgr/get-lego-report-group-list")
    suspend fun getLegoReportGroupList(): Response<List<me.obteno.data.network.model.legoreport.LgrGroupInfoResponse.Menu>>

    @GET("api/v2/attendance/get-location-reply-wait-list")
    suspend fun getLocationReplyWaitList(): Response<me.obteno.data.network.model.attendance.locationverification.LocationCheckCallResponse.ReplyWaitList>

    @GET("api/v2/leader/get-new-board-post-count")
    suspend fun getNewBoardPostCount(): Response<LeaderModeResponse.NotReadFrContents>

    @GET("api/v2/leader/get-new-l-g-r-count")
    suspend fun getNewLGRCount(): Response<LeaderModeResponse.NotReadLgrReport>

    @GET("api/v2/client/get-operators")
    suspend fun getOperators(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Response<me.obteno.data.network.model.client.PageResponseClientAdminDto>

    @POST("api/v2/attendance/get-pending-attendance-trace-modification-requests")
    suspend fun getPendingAttendanceTraceModificationRequests(
        @Body request: RequestBody
    ): Response<me.obteno.data.network.model.attendance.AttendanceTraceModificationRequestResponse>

    @POST("api/v2/attendance/get-processed-attendance-trace-modification-requests")
    suspend fun getProcessedAttendanceTraceModificationRequests(
        @Body request: RequestBody
    ): Response<me.obteno.data.network.model.attendance.AttendanceTraceModificationRequestResponse>

    @GET("api/v2/leader/get-progress-tam-count")
    suspend fun getProgressTamCount(): Response<LeaderModeResponse.TamProgress>

    @GET("api/v2/leader/get-progress-todo-count")
    suspend fun getProgressTodoCount(): Response<LeaderModeResponse.WorkProgressSummary>

    @GET("api/v2/leader/get-quave-tra")
    suspend fun getQuaveTra(): Response<LeaderModeResponse.QuaveTraSummaryData>

    @GET("api/v2/lgr/get-recent-use-lego-report-tmpl/{postId}")
    suspend fun getRecentUseLegoReportTmpl(
        @Path("postId") postId: String,
        @Query("pageToken") pageToken: String
    ): Response<List<me.obteno.data.network.model.legoreport.LgrTmplInfoResponse.Simple>>

    @GET("api/v2/user/get-resign-user-info/{userId}")
    suspend fun getResignUserInfo(
        @Path("userId") userId: String
    ): Response<me.obteno.data.network.model.user.Privacy>

    @GET("api/v2/file/get-s3-upload-path")
    suspend fun getS3UploadPath(
        @QueryMap map: HashMap<String, String>
    ): Response<me.obteno.data.network.model.S3Upload>

    @GET("api/v2/schedule/get-schedule-group-template")
    suspend fun getScheduleGroupTemplate(
        @QueryMap fields: Map<String, String>
    ): Response<ScheduleTemplateResponseLegacy>

    @GET("api/v2/schedule/get-schedule-summary")
    suspend fun getScheduleSummary(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<me.obteno.data.network.model.schedule.ScheduleResponse.Summary>

    @GET("api/v2/leader/get-schedule-summary")
    suspend fun getScheduleSummary(): Response<LeaderModeResponse.ScheduleSummary>

    @GET("api/v2/schedule/get-schedule-user-template")
    suspend fun getScheduleUserTemplate(
        @QueryMap fields: HashMap<String, String>
    ): Response<ScheduleTemplateResponseLegacy>

    @GET("api/v2/common/get-signature")
    suspend fun getSignature(
        @QueryMap map: Map<String, Any?>
    ): Response<me.obteno.data.network.model.UserSignInfoResponse>

    @GET("api/v2/tam/get-staff-tam-cards")
    suspend fun getStaffTamCards(
        @QueryMap clientMemoDesc: Map<String, String>
    ): Response<me.obteno.data.network.model.workplace.PageResponseTamCardListResponse>

    @GET("api/v2/task/get-tasks")
    suspend fun getTasks(
        @QueryMap filters: Map<String, String>
    ): Response<me.obteno.data.network.model.task.RestApiResultUserTaskResponse>

    @GET("api/v2/todo/get-td-leader-answer-summary/{id}")
    suspend fun getTdLeaderAnswerSummary(
        @Path("id") id: String
    ): Response<me.obteno.data.network.model.todo.RestApiResultTdAnswerByQuestionSummaryResult>

    @GET("api/v2/workplace/get-temp-workplaces")
    suspend fun getTempWorkplaces(
        @QueryMap cpsnToken: Map<String, Any>
    ): Response<TempWorkplacesResponse>

    @GET("api/v2/common/get-terms")
    suspend fun getTerms(
        @Query("type") type: String,
        @Query("version") version: String,
        @Query("locale") locale: String
    ): Response<me.obteno.data.network.model.terms.TermsResponse.ListInfo>

    @GET("api/v2/common/get-terms-marketing-agree-info")
    suspend fun getTermsMarketingAgreeInfo(): Response<me.obteno.data.network.model.terms.TermsResponse.MarketingAgreeInfo>

    @GET("api/v2/attendance/get-user-att-history-v2")
    suspend fun getUserAttHistoryV2(
        @QueryMap query: Map<String, Any?>
    ): Response<UserAttendanceHistoryResponseLegacy>

    @GET("api/v2/user/get-user-attrs")
    suspend fun getUserAttrs(): Response<List<me.obteno.data.network.model.user.UserAttrInfo>>

    @GET("api/v2/user/get-user-basic-work-schedule/{userId}")
    suspend fun getUserBasicWorkSchedule(
        @Path("userId") userId: String
    ): Response<List<me.obteno.data.network.model.schedule.UserDefaultScheduleDayOfWeekResponse>>

    @GET("api/v2/user/get-user-detail/{userId}")
    suspend fun getUserDetail(
        @Path("userId") userId: String
    ): Response<me.obteno.data.network.model.user.UserInfoDto.Detail>

    @POST("api/v2/user/get-user-info-search")
    suspend fun getUserInfoSearch(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.user.UserInfoDto.PagingInfo>

    @GET("api/v2/invite/get-user-invitation-token-profile/{invitationToken}")
    suspend fun getUserInvitationTokenProfile(
        @Path("invitationToken") invitationToken: String
    ): Response<me.obteno.data.network.model.invite.InvitationTokenResponse.SummaryUserInfoResponse>

    @GET("api/v2/user/get-user-maternity-list")
    suspend fun getUserMaternityList(
        @QueryMap params: HashMap<String, Any>
    ): Response<UserMaternityListResponse>

    @GET("api/v2/common/get-user-profile")
    suspend fun getUserProfile(
        @QueryMap params: Map<String, String>
    ): Response<UserProfileLegacyResponse>

    @GET("api/v2/schedule/get-user-schedule-change-history")
    suspend fun getUserScheduleChangeHistory(
        @Query("userId") userId: String,
        @Query("schDate") schDate: String
    ): Response<me.obteno.data.network.model.history.ChangeHistoryResponse.ScheduleAndAttendance>

    @GET("api/v2/attendance/get-user-state")
    suspend fun getUserState(): Response<UserStateResponse>

    @GET("api/v2/leader/get-waiting-approval-count")
    suspend fun getWaitingApprovalCount(): Response<LeaderModeResponse.ApproveWaitCount>

    @POST("api/v2/work-policy/get-work-policy-summaries")
    suspend fun getWorkPolicySummaries(
        @Body workPolicyRequest: WsPolicyAggregateSummaryListViewRequest
    ): Response<me.obteno.data.network.model.schedule.work_policy.PageWorkPolicyResponse>

    @GET("api/v2/workplace/get-workplace-attr-infos/{workplaceId}")
    suspend fun getWorkplaceAttrInfos(
        @Path("workplaceId") workplaceId: String
    ): Response<List<me.obteno.data.network.model.workplace.WorkplaceAttrDto.Simple>>

    @GET("api/v2/workplace/get-workplace-channel-list")
    suspend fun getWorkplaceChannelList(): Response<me.obteno.data.network.model.workplace.WorkplaceChannel>

    @GET("api/v2/workplace/get-workplace-city-list")
    suspend fun getWorkplaceCityList(): Response<me.obteno.data.network.model.workplace.WorkplaceCity>

    @GET("api/v2/request/get-workplace-modify-request/{requestId}")
    suspend fun getWorkplaceModifyRequest(
        @Path("requestId") requestId: String
    ): Response<me.obteno.data.network.model.request.RestRequestWorkplaceModifyResponse.Detail>

    @GET("api/v2/workplace/get-workplace-region-list")
    suspend fun getWorkplaceRegionList(): Response<me.obteno.data.network.model.workplace.WorkplaceRegion>

    @POST("api/v2/workplace/get-workplace-v2-search")
    suspend fun getWorkplaceV2Search(
        @Body requestBody: RequestBody
    ): Response<Any>

    @GET("api/v2/workplace/get-workplace-wifi/{workplaceId}")
    suspend fun getWorkplaceWifi(
        @Path("workplaceId") workplaceId: String
    ): Response<me.obteno.data.network.model.workplace.WorkplaceInfoDto.Detail>

    @GET("api/v2/attendance/get-workplaces")
    suspend fun getWorkplaces(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("distance") distance: Double
    ): Response<me.obteno.data.network.model.attendance.AttWorkplaceListResponse>

    @POST("api/v2/invite/invite-user")
    suspend fun inviteUser(
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/invite/invite-users")
    suspend fun inviteUsers(
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/leave/leave-reminder-approval")
    suspend fun leaveReminderApproval(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @POST("api/v2/leave/leave-reminder-approval-list")
    suspend fun leaveReminderApprovalList(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @POST("api/v2/leave/leave-reminder-approve-complete-stats")
    suspend fun leaveReminderApproveCompleteStats(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.leave.LeaveReminderApproveResponse.CompleteStats>

    @POST("api/v2/attendance/location-verification")
    suspend fun locationVerification(
        @Body request: LocationCheckReplyRequest
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @POST("api/v2/common/log-device/{deviceId}")
    suspend fun logDevice(
        @Path("deviceId") deviceId: String,
        @Query("deviceInfo") deviceInfo: String
    ): Response<Unit>

    @PUT("api/v2/attendance/modify-attendance-trace")
    suspend fun modifyAttendanceTrace(
        @Body request: RequestBody
    ): Response<Any>

    @PUT("api/v2/comment/modify-comment/{contentsKey}")
    suspend fun modifyComment(
        @Path("contentsKey") contentsKey: String,
        @Body body: RequestBody
    ): Response<Any>

    @PUT("api/v2/chatbot/modify-favorite")
    suspend fun modifyFavorite(
        @Query("status") status: String
    ): Response<Any>

    @PUT("api/v2/leave/modify-leave-reminder-plan")
    suspend fun modifyLeaveReminderPlan(
        @Body requestBody: RequestBody
    ): Response<Any>

    @PUT("api/v2/document/move-document/{documentGroupId}")
    suspend fun moveDocument(
        @Path("documentGroupId") documentGroupId: String,
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @PUT("api/v2/group/move-group")
    suspend fun moveGroup(
        @Body body: RequestBody
    ): Response<Any>

    @POST("api/v2/approval/process-approval-delegate")
    suspend fun processApprovalDelegate(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/punch-in-v2")
    suspend fun punchInV2(
        @Body request: RequestBody
    ): Response<me.obteno.data.network.model.attendance.AttendanceResponse>

    @Multipart
    @POST("api/v2/attendance/punch-in-v2")
    suspend fun punchInV2(
        @PartMap payload: HashMap<String, Any>,
        @Part recording: MultipartBody.Part?
    ): Response<me.obteno.data.network.model.attendance.AttendanceResponse>

    @POST("api/v2/attendance/punch-out-v2")
    suspend fun punchOutV2(
        @Body request: RequestBody
    ): Response<me.obteno.data.network.model.attendance.AttendanceResponse>

    @Multipart
    @POST("api/v2/attendance/punch-out-v2")
    suspend fun punchOutV2(
        @PartMap payload: HashMap<String, Any>,
        @Part recording: MultipartBody.Part?
    ): Response<me.obteno.data.network.model.attendance.AttendanceResponse>

    @POST("api/v2/document/push-resend-document-task/{documentId}")
    suspend fun pushResendDocumentTask(
        @Path("documentId") documentId: String,
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @PUT("api/v2/board/put-bookmark-board-item/{id}")
    suspend fun putBookmarkBoardItem(
        @Path("id") id: String
    ): Response<BaseHead>

    @PUT("api/v2/board/put-bookmark-item-order")
    suspend fun putBookmarkItemOrder(
        @Body body: RequestBody
    ): Response<BaseHead>

    @POST("api/v2/document/read-document-task/{documentId}")
    suspend fun readDocumentTask(
        @Path("documentId") documentId: String
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @Multipart
    @POST("api/v2/attendance/record-face-auth")
    suspend fun recordFaceAuth(
        @PartMap requestBody: HashMap<String, Any>,
        @Part body: MultipartBody.Part?
    ): Response<Any>

    @POST("api/v2/user/recover-resign-user/{userId}")
    suspend fun recoverResignUser(
        @Path("userId") userId: String,
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/reject-all-attendance-trace-modification-requests")
    suspend fun rejectAllAttendanceTraceModificationRequests(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/reject-attendance-trace-modification-request")
    suspend fun rejectAttendanceTraceModificationRequest(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/reject-punch-out-creation")
    suspend fun rejectPunchOutCreation(
        @Body request: RequestBody
    ): Response<Any>

    @HTTP(method = "DELETE", path = "api/v2/client/remove-operators", hasBody = true)
    suspend fun removeOperators(
        @Body operatorsRequest: Any
    ): Response<ResultBodyDto>

    @Multipart
    @POST("api/v2/user/renew-pwd")
    suspend fun renewPwd(
        @PartMap params: HashMap<String, Any>,
        @Part part: MultipartBody.Part
    ): Response<BaseHead>

    @PUT("api/v2/common/reorder-day-off-types")
    suspend fun reorderDayOffTypes(
        @Body request: DayoffTypeReorderRequest
    ): Response<ResultBodyDto>

    @PUT("api/v2/chatbot/reorder-favorites")
    suspend fun reorderFavorites(
        @Body body: RequestBody
    ): Response<Any>

    @POST("api/v2/request/request-alternate-date")
    suspend fun requestAlternateDate(
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/approval/request-approval-delegate")
    suspend fun requestApprovalDelegate(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/request-attendance-trace-modification")
    suspend fun requestAttendanceTraceModification(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/leave/request-leave-reminder-encourage/{reminderApprovalId}")
    suspend fun requestLeaveReminderEncourage(
        @Path("reminderApprovalId") reminderApprovalId: String
    ): Response<ResultBodyDto>

    @POST("api/v2/attendance/request-o-t-p")
    suspend fun requestOTP(): Response<me.obteno.data.network.model.attendance.AttendanceOtpSendResponse>

    @POST("api/v2/attendance/request-punch-out-creation")
    suspend fun requestPunchOutCreation(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/leave/request-submit-manual-leave-reminder")
    suspend fun requestSubmitManualLeaveReminder(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @Multipart
    @POST("api/v2/request/request-workplace-modify")
    suspend fun requestWorkplaceModify(
        @PartMap requestId: HashMap<String, RequestBody>,
        @Part images: MultipartBody.Part?
    ): Response<Any>

    // The page of a document group's documents, as GetDocuments reads it through
    // DocumentRemoteDataSource.reserveDocument (key: the group, documentId: the page, from: the
    // direction, size / documentGroupId: the search type and text).
    @GET("api/v2/document/get-documents/{documentGroupId}")
    suspend fun reserveDocument(
        @Path("documentGroupId") token: String,
        @Query("page") documentId: Int,
        @Query("direction") from: String,
        @Query("searchType") size: String?,
        @Query("searchText") documentGroupId: String?
    ): Response<me.obteno.data.network.model.document.PageResponseDocumentInfoResponse.ReadRestDocumentInfoList>

    @Multipart
    @POST("api/v2/common/reset-face")
    suspend fun resetFace(
        @PartMap map: HashMap<String, Any?>,
        @Part part: MultipartBody.Part
    ): Response<ResultBodyDto>

    @POST("api/v2/attendance/return-in-v2")
    suspend fun returnInV2(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/board/revert-solved-post/{id}")
    suspend fun revertSolvedPost(
        @Path("id") id: String
    ): Response<ResultBodyDto>

    @POST("api/v2/client/save-client-document-download-enabled")
    suspend fun saveClientDocumentDownloadEnabled(
        @Body clientOptionRequest: Any
    ): Response<ResultBodyDto>

    @POST("api/v2/client/save-client-map-type")
    suspend fun saveClientMapType(
        @Body siteMapRequest: ClientMapTypeRequest
    ): Response<ResultBodyDto>

    @POST("api/v2/client/save-client-name")
    suspend fun saveClientName(
        @Body clientRequest: ClientNameRequest
    ): Response<ResultBodyDto>

    @POST("api/v2/client/save-client-password-change-reminder-enabled")
    suspend fun saveClientPasswordChangeReminderEnabled(
        @Body clientOptionRequest: PasswordChangeReminderRequest
    ): Response<ResultBodyDto>

    @POST("api/v2/client/save-client-schedule-week-start-day")
    suspend fun saveClientScheduleWeekStartDay(
        @Body clientScheduleRequest: ClientScheduleWeekStartDayRequest
    ): Response<ResultBodyDto>

    @POST("api/v2/client/save-client-screen-capture-enabled")
    suspend fun saveClientScreenCaptureEnabled(
        @Body passwordResetRequest: Any
    ): Response<ResultBodyDto>

    @POST("api/v2/client/save-client-time-zone")
    suspend fun saveClientTimeZone(
        @Body clientTimeZoneRequest: ClientTimeZoneRequest
    ): Response<ResultBodyDto>

    @POST("api/v2/leader/save-leader-main-order")
    suspend fun saveLeaderMainOrder(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @POST("api/v2/leave/save-leave-reminder-plan")
    suspend fun saveLeaveReminderPlan(
        @Body requestBody: RequestBody
    ): Response<ResultBodyDto>

    @POST("api/v2/common/save-my-signature")
    suspend fun saveMySignature(
        @Body part: RequestBody
    ): Response<ResultBodyDto>

    @POST("api/v2/schedule/schedule-v3-colleague")
    suspend fun scheduleV3Colleague(
        @Body fields: Map<String, String>
    ): Response<ScheduleResponseLegacy>

    @POST("api/v2/schedule/schedule-v3-group")
    suspend fun scheduleV3Group(
        @Body fields: Map<String, String>
    ): Response<ScheduleResponseLegacy>

    @POST("api/v2/schedule/schedule-v3-user")
    suspend fun scheduleV3User(
        @Body fields: Map<String, String>
    ): Response<ScheduleResponseLegacy>

    @POST("api/v2/schedule/schedule-v3-workplace")
    suspend fun scheduleV3Workplace(
        @Body fields: Map<String, String>
    ): Response<ScheduleResponseLegacy>

    @POST("api/v2/product/search-brade-lix-list")
    suspend fun searchBradeLixList(
        @Query("page") page: Int,
        @Query("keyword") keyword: String?,
        @Body brandList: List<String>?,
        @Query("categoryList") categoryList: List<String>?
    ): Response<me.obteno.data.network.model.fm.PageResponseBradeLixResponseDto.SearchProductInfoList>

    @POST("api/v2/product/search-f-m-brand-list")
    suspend fun searchFMBrandList(
        @Query("page") page: Int,
        @Query("keyword") keyword: String?,
        @Body categoryList: List<String>?
    ): Response<me.obteno.data.network.model.fm.PageResponseFmBrandResponseDto.SearchBrandInfoList>

    @GET("api/v2/user/search-user")
    suspend fun searchUser(
        @QueryMap params: HashMap<String, Any>
    ): Response<Any>

    // The page of a document's recipient tasks, as GetSpecificDocumentTasks reads it through
    // DocumentRemoteDataSource.sendDocumentToGroup (key: the document, documentId: the page, from /
    // size: the task status and the recipient's name).
    @GET("api/v2/document/get-specific-document-tasks/{documentId}")
    suspend fun sendDocumentToGroup(
        @Path("documentId") token: String,
        @Query("page") documentId: Int,
        @Query("taskStatus") from: String?,
        @Query("searchText") size: String?
    ): Response<me.obteno.data.network.model.document.PageResponseDocumentTaskResponse.ReadRestDocumentTaskInfo>

    @POST("api/v2/board/set-board-notice/{id}")
    suspend fun setBoardNotice(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<BaseHead>

    @POST("api/v2/workplace/set-workplace-book-mark")
    suspend fun setWorkplaceBookMark(
        @Body params: Map<String, Any>
    ): Response<Any>

    @POST("api/v2/common/share-link-fr")
    suspend fun shareLinkFr(
        @Body part: RequestBody
    ): Response<me.obteno.data.network.model.share.ShareLinkResponse>

    @POST("api/v2/common/share-link-lgr")
    suspend fun shareLinkLgr(
        @Body part: RequestBody
    ): Response<me.obteno.data.network.model.share.ShareLinkResponse>

    @POST("api/v2/account/sign-up")
    suspend fun signUp(
        @Body parameters: HashMap<String, Any>
    ): Response<Any>

    @Multipart
    @POST("api/v2/account/sign-up")
    suspend fun signUp(
        @PartMap paramsMap: HashMap<String, Any>,
        @Part image: MultipartBody.Part
    ): Response<Any>

    @POST("api/v2/board/solve-issue/{id}")
    suspend fun solveIssue(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/submit-auto-punch-out-reason")
    suspend fun submitAutoPunchOutReason(
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/attendance/submit-no-show-reason")
    suspend fun submitNoShowReason(
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/task/submit-tasks-undo-reasons")
    suspend fun submitTasksUndoReasons(
        @QueryMap patientIdFilter: Map<String, String>,
        @Body requestBody: RequestBody
    ): Response<Any>

    @PUT("api/v2/document/update-document-viewer")
    suspend fun updateDocumentViewer(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    // A document group's recipient tasks searched across its documents, as SearchDocumentTasks reads
    // them through DocumentRemoteDataSource.updateDocumentWithTemplate (key: the group, documentId:
    // the page, from: the direction, size / documentGroupId: the search type and text).
    @GET("api/v2/document/search-document-tasks/{documentGroupId}")
    suspend fun updateDocumentWithTemplate(
        @Path("documentGroupId") token: String,
        @Query("page") documentId: Int,
        @Query("direction") from: String,
        @Query("searchType") size: String?,
        @Query("searchText") documentGroupId: String?
    ): Response<me.obteno.data.network.model.document.PageResponseDocumentTaskResponse.ReadRestDocumentTaskInfo>

    @PUT("api/v2/schedule/update-group-schedule-template")
    suspend fun updateGroupScheduleTemplate(
        @Query("body") body: String
    ): Response<me.obteno.data.network.model.schedule.ScheduleTemplateAddResponseLegacy>

    @PUT("api/v2/user/update-resign-user-info/{userId}")
    suspend fun updateResignUserInfo(
        @Path("userId") userId: String,
        @Body requestBody: RequestBody
    ): Response<Any>

    @PUT("api/v2/schedule/update-schedules")
    suspend fun updateSchedules(
        @Body fields: Map<String, String>
    ): Response<BaseHead>

    @PUT("api/v2/common/update-terms-agree")
    suspend fun updateTermsAgree(
        @Body part: RequestBody
    ): Response<ResultBodyDto>

    @PUT("api/v2/common/update-terms-marketing-agree-info")
    suspend fun updateTermsMarketingAgreeInfo(
        @Body agreements: List<String>,
        @Query("agreed") agreed: Boolean
    ): Response<ResultBodyDto>

    @PUT("api/v2/user/update-user-managing-workplaces")
    suspend fun updateUserManagingWorkplaces(
        @Body request: Any
    ): Response<Any>

    @PUT("api/v2/user/update-user-v2")
    suspend fun updateUserV2(
        @Body requestBody: RequestBody
    ): Response<Any>

    @POST("api/v2/product/upload-display-product-list")
    suspend fun uploadDisplayProductList(
        @Body fmDisplayUploadReqBody: RequestBody?
    ): Response<ResultBodyDto>

    @Multipart
    @POST("api/v2/file/upload-file")
    suspend fun uploadFile(
        @PartMap map: HashMap<String, String>,
        @Part parts: List<MultipartBody.Part>
    ): Response<Any>

    @POST("api/v2/product/upload-inventory-product-list")
    suspend fun uploadInventoryProductList(
        @Body fmInventoryUploadReqBody: RequestBody?
    ): Response<ResultBodyDto>

    @POST("api/v2/product/upload-sales-product-list")
    suspend fun uploadSalesProductList(
        @Body quaveTraUploadReqBody: RequestBody?
    ): Response<ResultBodyDto>

    @PUT
    suspend fun uploadToS3(
        @Url fullUrl: String,
        @Header("Content-Type") contentType: String,
        @Body fileBody: RequestBody
    ): Response<Unit>

    @GET("api/v2/request/valid-alternate-date")
    suspend fun validAlternateDate(
        @Query("date") date: String
    ): Response<Any>

    @POST("api/v2/approval/valid-approval-delegate-period")
    suspend fun validApprovalDelegatePeriod(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/approval/valid-approval-delegate-target-user")
    suspend fun validApprovalDelegateTargetUser(
        @Body request: RequestBody
    ): Response<Any>

    @POST("api/v2/common/valid-link-fr")
    suspend fun validLinkFr(
        @Body part: RequestBody
    ): Response<me.obteno.data.network.model.share.ValidLinkResponse>

    @POST("api/v2/common/valid-link-lgr")
    suspend fun validLinkLgr(
        @Body part: RequestBody
    ): Response<me.obteno.data.network.model.share.ValidLinkResponse>

    @POST("api/v2/attendance/valid-o-t-p")
    suspend fun validOTP(
        @Body request: RequestBody
    ): Response<ResultBodyDto>

    @POST("api/v2/leave/valid-reminder-approval")
    suspend fun validReminderApproval(
        @Body futureLeaveParam: List<Any>
    ): Response<Any>

    @GET("api/v2/leave/valid-submit-manual-leave-reminder/{reminderApprovalId}")
    suspend fun validSubmitManualLeaveReminder(
        @Path("reminderApprovalId") reminderApprovalId: String
    ): Response<ResultBodyDto>

    @POST("api/v2/document/withdraw-document-task")
    suspend fun withdrawDocumentTask(
        @Body requestBody: RequestBody
    ): Response<me.obteno.data.network.model.ResultBodyBooleanDto>

    @POST("api/v2/common/workplace-cyte-nia")
    suspend fun workplaceCyteNia(
        @Body map: Map<String, Any?>
    ): Response<Any>

    @GET("api/v2/workplace/get-nearby-workplaces")
    suspend fun getNearbyWorkplaces(
        @Query("useLocation") useLocation: Boolean,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("keyword") keyword: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<me.obteno.data.network.model.workplace.WorkplaceResponse.PagingList>

    @Multipart
    @POST("api/v2/account/sign-up")
    suspend fun signUpParts(
        @PartMap requestData: HashMap<String, RequestBody>
    ): Response<me.obteno.data.network.model.accountInfo>

    @Multipart
    @POST("api/v2/account/sign-up")
    suspend fun signUpParts(
        @PartMap requestData: HashMap<String, RequestBody>,
        @Part files: MultipartBody.Part
    ): Response<me.obteno.data.network.model.accountInfo>

    @GET("api/v2/workplace/get-managing-workplace-list")
    suspend fun getManagingWorkplaceList(
        @Query("userId") userId: String,
        @Query("keyword") keyword: String,
        @Query("sortCd") sortCd: String,
        @Query("sortOrder") sortOrder: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Response<me.obteno.data.network.model.workplace.PageResponseTamCardListResponse>

    /** A file of a workplace attribute deleted (ATTR_ID, FILE_ID), the path of IOService's rxPlaceAttrFileDelete. */
    @POST("api/v1/place-attr-file-delete")
    suspend fun deletePlaceAttrFile(
        @Body params: Map<String, String>
    ): Response<BaseHead>

    @GET("api/v2/workplace/search-workplaces")
    suspend fun searchWorkplaces(
        @Query("sbCategoryCd") sbCategoryCd: String,
        @Query("sortCd") sortCd: String,
        @Query("sortOrder") sortOrder: String,
        @Query("commCd") commCd: String,
        @Query("keyword") keyword: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Response<me.obteno.data.network.model.workplace.PageResponseTamCardListResponse>

    @Multipart
    @POST("api/v2/workplace/add-workplace-representative-image/{workplaceId}")
    suspend fun addWorkplaceRepresentativeImage(
        @Path("workplaceId") workplaceId: String,
        @Part file: MultipartBody.Part
    ): Response<Any>

    @DELETE("api/v2/workplace/delete-workplace/{workplaceId}")
    suspend fun deleteWorkplace(
        @Path("workplaceId") workplaceId: String
    ): Response<Any>

    @HTTP(method = "DELETE", path = "api/v2/workplace/delete-workplace-setting", hasBody = true)
    suspend fun deleteWorkplaceSetting(
        @Body request: me.obteno.data.network.model.request.DeleteWorkplaceSettingRequest
    ): Response<Any>

    @GET("api/v2/workplace/get-workplace-stats")
    suspend fun getWorkplaceStats(
        @QueryMap params: Map<String, String>
    ): Response<me.obteno.data.network.model.workplace.WorkplaceTdResponse>

    @GET("api/v2/board/get-board-grant")
    suspend fun getBoardGrant(): Response<Boolean>

    @GET("api/v2/workplace/get-telno-lor-grants")
    suspend fun getTelnoLorGrants(): Response<me.obteno.data.network.model.task.UserTaskResponse>

    @POST("api/v2/todo/get-leader-todo-tasks")
    suspend fun getLeaderTodoTasks(
        @Body request: me.obteno.data.network.model.request.LeaderTodoTaskRequest
    ): Response<me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse>

    @GET("api/v2/workplace/get-my-managing-workplace-search")
    suspend fun getMyManagingWorkplaceSearch(
        @Query("keyword") keyword: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("pageNumber") pageNumber: Int
    ): Response<me.obteno.data.network.model.workplace.WorkplaceResponse.PagingList>

    @GET("api/v2/lgr/get-report-grant")
    suspend fun getReportGrant(): Response<Boolean>

    @POST("api/v2/todo/get-staff-todo-tasks")
    suspend fun getStaffTodoTasks(
        @Body request: Any
    ): Response<me.obteno.data.network.model.workplace.WorkplaceTodoTasksResponse>

    @GET("api/v2/workplace/get-user-managing-workplace-search/{userId}")
    suspend fun getUserManagingWorkplaceSearch(
        @Path("userId") userId: String,
        @Query("keyword") keyword: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("pageNumber") pageNumber: Int
    ): Response<me.obteno.data.network.model.workplace.WorkplaceResponse.PagingList>

    @GET("api/v2/workplace/get-workplace-att-stats/{workplaceId}")
    suspend fun getWorkplaceAttStats(
        @Path("workplaceId") workplaceId: String,
        @Query("date") date: String
    ): Response<me.obteno.data.network.model.workplace.WorkplaceAttendanceStatsResponse>

    @POST("api/v2/workplace/get-workplace-attribute-images")
    suspend fun getWorkplaceAttributeImages(
        @Body body: Map<String, String>
    ): Response<me.obteno.data.network.model.workplace.WorkplaceAttributesResponse>

    @GET("api/v2/workplace/get-workplace-attributes/{workplaceId}")
    suspend fun getWorkplaceAttributes(
        @Path("workplaceId") workplaceId: String
    ): Response<me.obteno.data.network.model.workplace.WorkplaceAttributesResponse>

    @GET("api/v2/workplace/get-workplace-boards/{workplaceId}")
    suspend fun getWorkplaceBoards(
        @Path("workplaceId") workplaceId: String
    ): Response<me.obteno.data.network.model.workplace.WorkplaceFrResponse>

    @GET("api/v2/workplace/get-workplace-count")
    suspend fun getWorkplaceCount(): Response<me.obteno.data.network.model.workplace.WorkplaceCountResponse>

    @GET("api/v2/workplace/get-workplace-detail/{workplaceId}")
    suspend fun getWorkplaceDetail(
        @Path("workplaceId") workplaceId: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<me.obteno.data.network.model.workplace.WorkplaceInfoDto.Detail>

    @GET("api/v2/workplace/get-workplace-report-count/{workplaceId}")
    suspend fun getWorkplaceReportCount(
        @Path("workplaceId") workplaceId: String
    ): Response<me.obteno.data.network.model.workplace.WorkplaceLgrResponse>

    @GET("api/v2/workplace/get-workplace-setting/{workplaceId}")
    suspend fun getWorkplaceSetting(
        @Path("workplaceId") workplaceId: String
    ): Response<List<me.obteno.data.network.model.workplace.WorkplaceSettingResponse>>

    @GET("api/v2/workplace/get-workplace-users/{workplaceId}")
    suspend fun getWorkplaceUsers(
        @Path("workplaceId") workplaceId: String,
        @Query("page") page: Int,
        @Query("name") name: String,
        @Query("workplaceRole") workplaceRole: String,
        @Query("basisDate") basisDate: String
    ): Response<me.obteno.data.network.model.workplace.PageWorkplaceUserResponse>

    @GET("api/v2/workplace/get-workplace-view-permit/{workplaceId}")
    suspend fun getWorkplaceViewPermit(
        @Path("workplaceId") workplaceId: String
    ): Response<me.obteno.data.network.model.workplace.WorkplaceViewPermitResponse>

    @GET("api/v2/workplace/get-workplace-visit-chart")
    suspend fun getWorkplaceVisitChart(
        @QueryMap params: Map<String, String>
    ): Response<me.obteno.data.network.model.workplace.WorkVisitChartResponse>

    @GET("api/v2/workplace/get-workplace-visit-history")
    suspend fun getWorkplaceVisitHistory(
        @QueryMap params: Map<String, String>
    ): Response<me.obteno.data.network.model.workplace.WorkplaceVisitHistoryResponse>

    @GET("api/v2/workplace/get-workplace-visit-status")
    suspend fun getWorkplaceVisitStatus(
        @QueryMap params: Map<String, String>
    ): Response<me.obteno.data.network.model.workplace.WorkplaceVisitStatusResponse>

    /** The option of a workplace's choice attribute (WORKPLACE_ID, ATTR_ID, OPTION_ID; none clears it). */
    @POST("api/v1/place-attr-option-update")
    suspend fun updatePlaceAttrOption(
        @Body params: Map<String, String>
    ): Response<BaseHead>

    @PUT("api/v2/workplace/update-workplace-users/{workplaceId}")
    suspend fun updateWorkplaceUsers(
        @Path("workplaceId") workplaceId: String,
        @Query("userTypeCd") userTypeCd: String,
        @Body userIds: List<String>
    ): Response<Any>

    @HTTP(method = "DELETE", path = "api/v2/workplace/delete-workplace-users/{workplaceId}", hasBody = true)
    suspend fun deleteWorkplaceUsers(
        @Path("workplaceId") workplaceId: String,
        @Query("userTypeCd") userTypeCd: String,
        @Body userIds: List<String>
    ): Response<Any>

    @POST("api/v2/workplace/get-workplace-options")
    suspend fun getWorkplaceOptions(
        @Body requestBody: Map<String, String>
    ): Response<BaseHead>

    @PUT("api/v2/workplace/update-workplace-setting/{workplaceId}")
    suspend fun updateWorkplaceSetting(
        @Path("workplaceId") workplaceId: String,
        @Query("body") body: String,
        @Query("wpAutoApprovalYn") wpAutoApprovalYn: String,
        @Query("wpSeparateUYn") wpSeparateUYn: String
    ): Response<me.obteno.data.network.model.workplace.TamCardStatusSummaryResponse>

    @POST("api/v2/workplace/save-workplace-setting")
    suspend fun saveWorkplaceSetting(
        @Body request: Any
    ): Response<ResultBodyDto>

    @POST("api/v2/workplace/save-workplace-view-permit")
    suspend fun saveWorkplaceViewPermit(
        @Body request: RequestBody
    ): Response<me.obteno.data.network.model.workplace.WorkplaceViewPermitResponse>

    @PUT("api/v2/workplace/update-workplace-background-image")
    suspend fun updateWorkplaceBackgroundImage(
        @Body body: RequestBody
    ): Response<Any>

    /** The value of a workplace's text attribute (WORKPLACE_ID, ATTR_ID, VALUE). */
    @POST("api/v1/place-attr-value-update")
    suspend fun updatePlaceAttrValue(
        @Body params: Map<String, String>
    ): Response<BaseHead>

    /** Files added to a workplace's file attribute (WORKPLACE_ID, ATTR_ID, FILE_LIST). */
    @Multipart
    @POST("api/v1/place-attr-file-upload")
    suspend fun uploadPlaceAttrFiles(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<MultipartBody.Part>
    ): Response<BaseHead>

    /** Photos added to a workplace's photo attribute (WORKPLACE_ID, ATTR_ID and the photo parts). */
    @Multipart
    @POST("api/v1/place-attr-photo-upload")
    suspend fun uploadPlaceAttrPhotos(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part photos: List<MultipartBody.Part>
    ): Response<BaseHead>

    /** A workplace's Wi-Fi access points registered again (WORKPLACE_ID, WIFI_LIST, AUTH_DESC). */
    @Multipart
    @POST("api/v1/workplace-wifi-update")
    suspend fun uploadWorkplaceWifiList(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<BaseHead>

    @GET("api/v2/client/get-plan-and-features-usage")
    suspend fun getPlanAndFeaturesUsage(): Response<me.obteno.data.network.model.feature.BillingAndOptions>

    @PUT("api/v2/client/edit-feature-usage/{code}")
    suspend fun editFeatureUsage(
        @Path("code") code: String,
        @Query("active") active: Boolean
    ): Response<Any>

    @GET("api/v2/account/get-preset-images")
    suspend fun getPresetImages(): Response<me.obteno.data.network.model.PresetResponse>
}
