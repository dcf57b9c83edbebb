package me.obteno.io.net;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_CODE;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_LEAVE_USAGE_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_NOTIFICATION_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_OTW_STATUS_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_OTW_STATUS_TREND;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_OT_PROGRESS_COUNT;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_TEMP_WORKPLACE_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_LEAVE_SUMMARY;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_MATERNITY_DETAIL;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_MATERNITY_UPDATE;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_OTW_SUMMARY;
import me.obteno.io.architecture.data.source.remote.response.ResponseCertEmail;
import me.obteno.io.architecture.data.source.remote.response.ResponseCommonCodeCountry;
import me.obteno.io.architecture.data.source.remote.response.ResponseNewClient;
import me.obteno.io.architecture.data.source.remote.response.ResponseRequestCertEmail;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoAnswer;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoAnswerStatisticsCheck;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoAnswerStatisticsGuide;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoCategories;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoParent;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoTemplate;
import me.obteno.io.architecture.data.todo.TodoStatisticsMap;
import me.obteno.io.architecture.data.todo.TodoDateStatistics;
import me.obteno.io.architecture.data.todo.TodoSectionStatistics;
import me.obteno.io.architecture.data.todo.TodoUserStatistics;
import me.obteno.io.architecture.data.todo.TodoWorkplaceStatistics;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoCreate;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoTemplates;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoTaskResults;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoTask;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoWork;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoWorkRepetition;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoAnswerChoice;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoHistories;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoTaskResult;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoStatistics;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoUserReport;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoUserReports;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoUserTasks;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoUserWorkInfo;
import me.obteno.io.architecture.data.source.remote.response.ResponseTodoWorks;
import me.obteno.io.net.data.AppVersionInfo;
import me.obteno.io.net.data.DeviceHistoryList;
import me.obteno.io.net.data.FMResult;
import me.obteno.io.net.data.GeoCode;
import me.obteno.io.net.data.GroupList;
import me.obteno.io.net.data.LegoReportAdd;
import me.obteno.io.net.data.LegoReportInfo;
import me.obteno.io.net.data.LegoReportList;
import me.obteno.io.net.data.NoticeList;
import me.obteno.io.net.data.NoticeDetail;
import me.obteno.io.net.data.SurveyList;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_MATERNITY_LIST;
import me.obteno.io.net.data.FaceHistoryList;
import me.obteno.io.net.data.TempletResultList;
import me.obteno.io.net.data.C2ESurveyRecipientAnswerList;
import me.obteno.io.net.data.SurveyOptionList;
import me.obteno.io.net.data.UserList;
import me.obteno.io.net.data.PlaceInfoVisitHistory;
import me.obteno.io.net.data.PlaceList;
import me.obteno.io.net.data.PositionList;
import me.obteno.io.net.data.Profile;
import me.obteno.io.net.data.PunchInfo;
import me.obteno.io.net.data.ReFaceList;
import me.obteno.io.net.data.RestGroupAttendanceListRequest;
import me.obteno.io.net.data.SchHistoryListTemp;
import me.obteno.io.net.data.Schedule2List;
import me.obteno.io.net.data.SegmentList;
import me.obteno.io.net.data.ServerTime;
import me.obteno.io.net.data.StaffList;
import me.obteno.io.net.data.StaffState;
import me.obteno.io.net.data.TargetInfo;
import me.obteno.io.net.data.TargetList;
import me.obteno.io.net.data.TargetRankList;
import me.obteno.io.net.data.TempletList;
import me.obteno.io.net.data.WifiInfo;
import me.obteno.io.net.data.accountInfo;
import me.obteno.io.net.data.baseHead;
import me.obteno.io.net.data.ApprovalList;
import me.obteno.io.architecture.data.source.remote.response.ResponseDuplicatedAccount;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_APPROVAL_LIST;
import me.obteno.io.net.data.fm.CategoryList;
import me.obteno.io.net.data.fm.ProductList;
import me.obteno.io.net.data.fm.ProductListV2;
import me.obteno.io.net.data.jp.JPList;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import me.obteno.io.architecture.data.source.remote.response.MetaDataDto;
import me.obteno.io.net.data.DivisionList;
import me.obteno.io.net.data.ExpenseCheckList;
import me.obteno.io.net.data.ExpenseList;
import me.obteno.io.net.data.ExpenseStatistics;
import me.obteno.io.net.data.IndustryData;
import me.obteno.io.net.data.IndustryScaleData;
import me.obteno.io.net.data.OnBoardingData;
import me.obteno.io.architecture.data.board.BoardPostRecipientList;
import me.obteno.io.architecture.data.common.ListStep;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_APPROVER_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_ATTR_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_C2E_CATEGORY_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_CHAT_MANAGER_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_LEADER_FM_SALES_STATS_DATE;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_OT_INFO;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_SCHEDULE_USER_FIXED;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_TEMP_WORKPLACE_ADD;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_TEMP_WORKPLACE_CHECK_IN_SUMMARY;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_TEMP_WORKPLACE_INFO;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_LEAVE_CALENDAR;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_LEAVE_INFO;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_LEAVE_INFO_GRANT_STATUS;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_OTW_INFO;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_OTW_REQUEST_INFO;
import me.obteno.io.net.data.CityList;
import me.obteno.io.net.data.CommentList;
import me.obteno.io.net.data.CommonList;
import me.obteno.io.net.data.FaceWarningList;
import me.obteno.io.net.data.GradeList;
import me.obteno.io.net.data.IdCheck;
import me.obteno.io.net.data.LegoReportDropList;
import me.obteno.io.net.data.LegoReportShareList;
import me.obteno.io.net.data.PlaceApprovalInfo;
import me.obteno.io.net.data.PlaceAttrFileList;
import me.obteno.io.net.data.PlaceAttrList;
import me.obteno.io.net.data.PlaceAttrPhotoList;
import me.obteno.io.net.data.PlaceInfoVisit;
import me.obteno.io.net.data.ReportCommentList;
import me.obteno.io.net.data.SchHistoryList;
import me.obteno.io.net.data.TargetInfoList;
import me.obteno.io.net.data.TraceList;
import me.obteno.io.net.data.TrendList;
import me.obteno.io.net.data.ValidPassData;
import me.obteno.io.net.data.WorkplaceChannelTreeList;
import me.obteno.io.net.data.WorkplaceRegionList;
import me.obteno.io.net.data.WorkplaceSearchRequest;
import me.obteno.io.net.data.baseHeadWithErrorData;
import me.obteno.io.net.data.fm.BrandDataList;
import me.obteno.io.net.data.fm.ProductInfo;
import me.obteno.io.net.data.fm.SSLeaderSummaryGeneralization;
import me.obteno.io.net.data.fm.SSLeaderSummaryList;
import me.obteno.io.net.data.fm.SSLeaderSummaryProductList;
import me.obteno.io.net.data.fm.SSLeaderTrendList;
import me.obteno.io.net.data.fm.SSLeaderTrendTargetList;
import me.obteno.io.net.data.fm.SalesCategorySummary;
import me.obteno.io.net.data.fm.SalesInfo;
import me.obteno.io.net.data.fm.SalesProductGroupSummary;
import me.obteno.io.net.data.fm.SalesProductSummary;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The legacy Retrofit interface of the app's server, used through IORestClient. Every call emits
 * the server's result envelope (HEADER with STATUS_CODE and MSG, and BODY) once, on the io
 * scheduler the client sets.
 */
public interface IOService {

    @Multipart
    @POST("api/v1/add-face")
    Flowable<ReFaceList> rxAddFace(
            @PartMap Map<String, RequestBody> parameters,
            @Part MultipartBody.Part filePart);

    @Multipart
    @POST("api/v1/add-td-tmpl-cpnt")
    Flowable<ResponseTodoCreate> rxAddTdTmplCpnt(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @Multipart
    @POST("api/v1/add-td-work-cpnt")
    Flowable<ResponseTodoCreate> rxAddTdWorkCpnt(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @GET("api/v1/app-version-info")
    Flowable<AppVersionInfo> rxAppVersionInfo(
            @Query("APP_VERSION") String appVersion,
            @Query("APP_ID") String appId);

    @POST("api/v1/approval-leaves")
    Flowable<baseHeadWithErrorData> rxApprovalLeaves(
            @Body Map requestBody);

    @POST("api/v1/approval-over-times")
    Flowable<baseHeadWithErrorData> rxApprovalOverTimes(
            @Body Map requestBody);

    @POST("api/v1/approval-place-list-v2")
    Flowable<baseHead> rxApprovalPlaceListV2(
            @Body Map requestBody);

    @POST("api/v1/approval-place-v2")
    Flowable<baseHead> rxApprovalPlaceV2(
            @Body Map jsonData);

    @POST("api/v1/approval-schedule-list")
    Flowable<baseHeadWithErrorData> rxApprovalScheduleList(
            @Body Map requestBody);

    @POST("api/v1/att-working-history-v2")
    Flowable<StaffState> rxAttWorkingHistoryV2(
            @Body Map map);

    @POST("api/v1/brade-lix-upload")
    Flowable<baseHead> rxBradeLixUpload(
            @Body Map map);

    @POST("api/v1/c2-e-resend-push")
    Flowable<baseHead> rxC2EResendPush(
            @Body Map paramMap);

    @Multipart
    @POST("api/v1/check-in")
    Flowable<PunchInfo> rxCheckIn(
            @PartMap Map<String, RequestBody> parameters,
            @Part MultipartBody.Part filePart);

    @Multipart
    @POST("api/v1/check-out")
    Flowable<PunchInfo> rxCheckOut(
            @PartMap Map<String, RequestBody> parameters,
            @Part MultipartBody.Part filePart);

    @GET("api/v1/code-day-off")
    Flowable<RESPONSE_CODE> rxCodeDayOff();

    @GET("api/v1/code-leave")
    Flowable<RESPONSE_CODE> rxCodeLeave();

    @GET("api/v1/code-leave-detail")
    Flowable<RESPONSE_CODE> rxCodeLeaveDetail(
            @QueryMap Map<String, String> params);

    @POST("api/v1/common-code-country")
    Flowable<ResponseCommonCodeCountry> rxCommonCodeCountry(
            @Body Map requestBody);

    @POST("api/v1/cyte-nia")
    Flowable<baseHead> rxCyteNia(
            @Body Map inputData);

    @DELETE("api/v1/delete-td-tmpl-cpnt/{cpntId}")
    Flowable<ResponseTodoTemplate> rxDeleteTdTmplCpnt(
            @Path("cpntId") String cpntId);

    @DELETE("api/v1/delete-td-tmpl-info/{tmplId}")
    Flowable<baseHead> rxDeleteTdTmplInfo(
            @Path("tmplId") String tmplId);

    @DELETE("api/v1/delete-td-user-report/{todoId}")
    Flowable<baseHead> rxDeleteTdUserReport(
            @Path("todoId") String todoId);

    @DELETE("api/v1/delete-td-work-cpnt/{cpntId}")
    Flowable<baseHead> rxDeleteTdWorkCpnt(
            @Path("cpntId") String cpntId);

    @POST("api/v1/device-history")
    Flowable<DeviceHistoryList> rxDeviceHistory(
            @Body Map extra);

    @POST("api/v1/duplicated-email/{token}")
    Flowable<baseHead> rxDuplicatedEmail(
            @Path("token") String token);

    @POST("api/v1/duplicated-phone-email")
    Flowable<ResponseDuplicatedAccount> rxDuplicatedPhoneEmail(
            @Body RequestBody requestBody);

    @POST("api/v1/email-cert")
    Flowable<ResponseCertEmail> rxEmailCert(
            @Body RequestBody body);

    @POST("api/v1/export-attendance")
    Observable<baseHead> rxExportAttendance(
            @Body Map map);

    @POST("api/v1/face-history/{userId}")
    Flowable<StaffState> rxFaceHistory(
            @Path("userId") String userId,
            @Query("DATE") String date);

    @POST("api/v1/face-history")
    Flowable<FaceHistoryList> rxFaceHistory(
            @Body Map map);

    @POST("api/v1/fm-category-product-list")
    Flowable<ProductList> rxFmCategoryProductList(
            @Body Map map);

    @POST("api/v1/fm-get-category-collect-list")
    Flowable<CategoryList> rxFmGetCategoryCollectList(
            @Query("param") String param);

    @POST("api/v1/fm-get-category-list")
    Flowable<CategoryList> rxFmGetCategoryList(
            @Query("param") String param);

    @POST("api/v1/fm-inventory-init")
    Flowable<baseHead> rxFmInventoryInit(
            @Body Map map);

    @POST("api/v1/fm-inventory-list")
    Flowable<ProductList> rxFmInventoryList(
            @Body Map map);

    @POST("api/v1/fm-inventory-no-collect")
    Flowable<baseHead> rxFmInventoryNoCollect(
            @Body Map map);

    @POST("api/v1/fm-inventory-upload")
    Flowable<baseHead> rxFmInventoryUpload(
            @Body Map map);

    @POST("api/v1/fm-price-init")
    Flowable<baseHead> rxFmPriceInit(
            @Body Map map);

    @POST("api/v1/fm-price-list")
    Flowable<ProductList> rxFmPriceList(
            @Body Map map);

    @POST("api/v1/fm-price-no-collect")
    Flowable<baseHead> rxFmPriceNoCollect(
            @Body Map map);

    @Multipart
    @POST("api/v1/fm-price-upload")
    Flowable<FMResult> rxFmPriceUpload(
            @Part("body") RequestBody body,
            @Part MultipartBody.Part part);

    @POST("api/v1/fm-price-upload")
    Flowable<FMResult> rxFmPriceUpload(
            @Body Map map);

    @POST("api/v1/fm-recent-product-list")
    Flowable<ProductListV2> rxFmRecentProductList(
            @Body Map map);

    @POST("api/v1/fm-shelf-share-init")
    Flowable<baseHead> rxFmShelfShareInit(
            @Body Map map);

    @POST("api/v1/fm-shelf-share-list")
    Flowable<ProductListV2> rxFmShelfShareList(
            @Body Map map);

    @POST("api/v1/fm-shelf-share-no-collect")
    Flowable<baseHead> rxFmShelfShareNoCollect(
            @Body Map map);

    @POST("api/v1/g-p-s-log")
    Flowable<baseHead> rxGPSLog(
            @Body Map map);

    @GET("api/v1/get-state")
    Flowable<StaffState> rxGetState();

    @POST("api/v1/gps-auth")
    Flowable<WifiInfo> rxGpsAuth(
            @Body Map apiArgs);

    @POST("api/v1/group-att-list")
    Flowable<StaffList> rxGroupAttList(
            @Body RestGroupAttendanceListRequest requestBody);

    @GET("api/v1/group-list")
    Flowable<GroupList> rxGroupList(
            @Query("USER_TOKEN") String token);

    @POST("api/v1/jp-list")
    Flowable<JPList> rxJpList(
            @Body Map params);

    @POST("api/v1/leader-certain-todo-task")
    Flowable<ResponseTodoTaskResults> rxLeaderCertainTodoTask(
            @Body RequestBody params);

    @POST("api/v1/leave-usage-list")
    Flowable<RESPONSE_LEAVE_USAGE_LIST> rxLeaveUsageList(
            @Body Map jsonData);

    @POST("api/v1/lgr-contents-book-mark")
    Flowable<baseHead> rxLgrContentsBookMark(
            @Body Map jsonData);

    @POST("api/v1/lgr-report-add")
    Flowable<LegoReportAdd> rxLgrReportAdd(
            @Body Map map,
            @Query("files") List<Object> files);

    @POST("api/v1/lgr-report-add")
    Flowable<LegoReportAdd> rxLgrReportAdd(
            @Body Map map);

    @POST("api/v1/lgr-report-delete")
    Flowable<baseHead> rxLgrReportDelete(
            @Body Map map);

    @POST("api/v1/lgr-report-detail")
    Flowable<LegoReportInfo> rxLgrReportDetail(
            @Body Map map);

    @POST("api/v1/lgr-report-list")
    Flowable<LegoReportList> rxLgrReportList(
            @Body Map map);

    @POST("api/v1/lgr-report-update")
    Flowable<LegoReportAdd> rxLgrReportUpdate(
            @Body Map map);

    @POST("api/v1/lgr-report-update")
    Flowable<LegoReportAdd> rxLgrReportUpdate(
            @Body Map map,
            @Query("legoReportList") List<Object> legoReportList);

    @POST("api/v1/lgr-tmpl-info")
    Flowable<LegoReportInfo> rxLgrTmplInfo(
            @Body Map map);

    @POST("api/v1/lgr-tmpl-list")
    Flowable<LegoReportList> rxLgrTmplList(
            @Body Map map);

    @POST("api/v1/log")
    Flowable<baseHead> rxLog(
            @Query("LOG_TYPE") String logType,
            @Query("message") String message);

    @POST("api/v1/log-package")
    Flowable<baseHead> rxLogPackage(
            @Query("DATA") String data);

    @POST("api/v1/manual-check-in")
    Flowable<PunchInfo> rxManualCheckIn(
            @Body Map params);

    @POST("api/v1/manual-check-out")
    Flowable<PunchInfo> rxManualCheckOut(
            @Body Map params);

    @POST("api/v1/manual-record")
    Flowable<PunchInfo> rxManualRecord(
            @Body Map params);

    @PUT("api/v1/modify-punch")
    Flowable<PunchInfo> rxModifyPunch(
            @Body Map params);

    @POST("api/v1/new-client")
    Flowable<ResponseNewClient> rxNewClient(
            @Body Map requestBody);

    @Multipart
    @POST("api/v1/new-pwd")
    Flowable<baseHead> rxNewPwd(
            @PartMap Map<String, RequestBody> parameters,
            @Part MultipartBody.Part filePart);

    @POST("api/v1/noti-confirm2")
    Flowable<baseHead> rxNotiConfirm2(
            @Body Map inputData);

    @GET("api/v1/noti-list-v2")
    Flowable<RESPONSE_NOTIFICATION_LIST> rxNotiListV2();

    @POST("api/v1/notice-confirm")
    Flowable<baseHead> rxNoticeConfirm(
            @Body Map paramMap);

    @POST("api/v1/notice-info")
    Flowable<NoticeDetail> rxNoticeInfo(
            @Body Map paramMap);

    @POST("api/v1/notice-list")
    Flowable<NoticeList> rxNoticeList(
            @Body Map requestBody);

    @POST("api/v1/notice-management-info")
    Flowable<NoticeDetail> rxNoticeManagementInfo(
            @Body Map paramMap);

    @POST("api/v1/notice-management-list")
    Flowable<NoticeList> rxNoticeManagementList(
            @Body Map requestBody);

    @POST("api/v1/notice-survey-answer")
    Flowable<baseHead> rxNoticeSurveyAnswer(
            @Body RequestBody paramMap,
            @Query("files") List<Object> files);

    @POST("api/v1/notice-survey-answer-list")
    Flowable<SurveyOptionList> rxNoticeSurveyAnswerList(
            @Body Map requestBody);

    @POST("api/v1/notice-survey-list")
    Flowable<SurveyList> rxNoticeSurveyList(
            @Body Map paramMap);

    @POST("api/v1/notice-survey-recipient-answer")
    Flowable<C2ESurveyRecipientAnswerList> rxNoticeSurveyRecipientAnswer(
            @Body Map requestBody);

    @POST("api/v1/notice-survey-recipient-list")
    Flowable<UserList> rxNoticeSurveyRecipientList(
            @Body Map requestBody);

    @POST("api/v1/notice-survey-result")
    Flowable<SurveyList> rxNoticeSurveyResult(
            @Body Map paramMap);

    @POST("api/v1/otw-status-list")
    Flowable<RESPONSE_OTW_STATUS_LIST> rxOtwStatusList(
            @Body Map jsonData);

    @POST("api/v1/otw-status-trend")
    Flowable<RESPONSE_OTW_STATUS_TREND> rxOtwStatusTrend(
            @Body Map jsonData);

    @POST("api/v1/otw-status-user-summary")
    Flowable<RESPONSE_USER_OTW_SUMMARY> rxOtwStatusUserSummary(
            @Body Map jsonData);

    @POST("api/v1/place-attr-file-delete")
    Flowable<baseHead> rxPlaceAttrFileDelete(
            @Body Map jsonData);

    @POST("api/v1/place-attr-photo-delete")
    Flowable<baseHead> rxPlaceAttrPhotoDelete(
            @Body Map jsonData);

    @Multipart
    @POST("api/v1/post-td-user-report")
    Flowable<baseHead> rxPostTdUserReport(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> requestTaskList);

    @POST("api/v1/profile")
    Flowable<Profile> rxProfile(
            @Body Map params);

    @Multipart
    @PUT("api/v1/put-td-user-report")
    Flowable<baseHead> rxPutTdUserReport(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @POST("api/v1/quave-tra-init")
    Flowable<baseHead> rxQuaveTraInit(
            @Body Map map);

    @POST("api/v1/quave-tra-list")
    Flowable<ProductList> rxQuaveTraList(
            @Body Map map);

    @POST("api/v1/quave-tra-no-sold")
    Flowable<baseHead> rxQuaveTraNoSold(
            @Body Map map);

    @POST("api/v1/quave-tra-update-v2")
    Flowable<baseHead> rxQuaveTraUpdateV2(
            @Body Map map);

    @Multipart
    @POST("api/v1/quave-tra-update-v2")
    Flowable<baseHead> rxQuaveTraUpdateV2(
            @PartMap Map<String, RequestBody> map,
            @Part MultipartBody.Part part);

    @POST("api/v1/quave-tra-upload-v2")
    Flowable<FMResult> rxQuaveTraUploadV2(
            @Body Map map);

    @POST("api/v1/quave-tra-upload-v2")
    Flowable<FMResult> rxQuaveTraUploadV2(
            @Body Map map,
            @Query("items") List items);

    @POST("api/v1/quave-tra-upload-v3")
    Flowable<FMResult> rxQuaveTraUploadV3(
            @Body Map map);

    @Multipart
    @POST("api/v1/quave-tra-upload-v3")
    Flowable<FMResult> rxQuaveTraUploadV3(
            @PartMap Map<String, RequestBody> map,
            @Part MultipartBody.Part part);

    @POST("api/v1/recipient-list")
    Flowable<UserList> rxRecipientList(
            @Body Map requestBody);

    @POST("api/v1/recover-user/{id}")
    Flowable<baseHead> rxRecoverUser(
            @Path("id") String id);

    @POST("api/v1/refresh-token")
    Flowable<accountInfo> rxRefreshToken(
            @Body Map params);

    @POST("api/v1/request-email-cert")
    Flowable<ResponseRequestCertEmail> rxRequestEmailCert(
            @Body RequestBody body);

    @POST("api/v1/request-leave-list")
    Flowable<RESPONSE_APPROVAL_LIST> rxRequestLeaveList(
            @Body Map requestBody);

    @POST("api/v1/request-leave-progress-count")
    Flowable<RESPONSE_OT_PROGRESS_COUNT> rxRequestLeaveProgressCount(
            @Body Map requestBody);

    @POST("api/v1/request-over-time-list")
    Flowable<RESPONSE_APPROVAL_LIST> rxRequestOverTimeList(
            @Body Map requestBody);

    @POST("api/v1/request-over-time-progress-count")
    Flowable<RESPONSE_OT_PROGRESS_COUNT> rxRequestOverTimeProgressCount(
            @Body Map requestBody);

    @POST("api/v1/request-place-list")
    Flowable<ApprovalList> rxRequestPlaceList(
            @Body Map requestBody);

    @POST("api/v1/request-schedule-list")
    Flowable<ApprovalList> rxRequestScheduleList(
            @Body Map requestBody);

    @POST("api/v1/request-workplace")
    Flowable<baseHead> rxRequestWorkplace(
            @Body Map jsonData,
            @Query("files") List<Object> files);

    @Multipart
    @POST("api/v1/reset-face")
    Flowable<baseHead> rxResetFace(
            @PartMap Map<String, RequestBody> parameters,
            @Part MultipartBody.Part filePart);

    @POST("api/v1/schedule2-group-summary")
    Flowable<Schedule2List> rxSchedule2GroupSummary(
            @Body Map body);

    @POST("api/v1/schedule2-update")
    Flowable<baseHead> rxSchedule2Update(
            @Body Map params);

    @POST("api/v1/schedule3-colleague")
    Flowable<Schedule2List> rxSchedule3Colleague(
            @Body Map body);

    @POST("api/v1/schedule3-group")
    Flowable<Schedule2List> rxSchedule3Group(
            @Body Map body);

    @POST("api/v1/schedule3-place")
    Flowable<Schedule2List> rxSchedule3Place(
            @Body Map body);

    @POST("api/v1/schedule3-staff")
    Flowable<Schedule2List> rxSchedule3Staff(
            @Body Map params);

    @POST("api/v1/schedule-request-list-temp")
    Flowable<SchHistoryListTemp> rxScheduleRequestListTemp(
            @Body Map requestBody);

    @POST("api/v1/schedule-valid-check")
    Flowable<me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy> rxScheduleValidCheck(
            @Body RequestBody body);

    @GET("api/v1/search-place")
    Flowable<PlaceList> rxSearchPlace(
            @QueryMap Map<String, String> params);

    @GET("api/v1/search-place-gps")
    Flowable<PlaceList> rxSearchPlaceGps(
            @QueryMap Map<String, String> params);

    @POST("api/v1/sign-in")
    Flowable<accountInfo> rxSignIn(
            @Body Map params);

    @POST("api/v1/sign-out")
    Flowable<baseHead> rxSignOut();

    @Multipart
    @POST("api/v1/sign-up")
    Flowable<accountInfo> rxSignUp(
            @PartMap Map<String, RequestBody> parameters,
            @Part MultipartBody.Part filePart);

    @POST("api/v1/staff-list")
    Flowable<StaffList> rxStaffList(
            @Body Map params);

    @POST("api/v1/staff-list-v2")
    Flowable<StaffList> rxStaffListV2(
            @Body Map map);

    @POST("api/v1/tam-leader-group-rank")
    Flowable<TargetRankList> rxTamLeaderGroupRank(
            @Body Map jsonData);

    @POST("api/v1/tam-leader-target-info")
    Flowable<TargetInfo> rxTamLeaderTargetInfo(
            @Body Map jsonData);

    @POST("api/v1/tam-leader-target-list")
    Flowable<TargetList> rxTamLeaderTargetList(
            @Body Map jsonData);

    @POST("api/v1/tam-leader-user-rank")
    Flowable<TargetRankList> rxTamLeaderUserRank(
            @Body Map jsonData);

    @POST("api/v1/tam-leader-wokrplace-rank")
    Flowable<TargetRankList> rxTamLeaderWokrplaceRank(
            @Body Map jsonData);

    @POST("api/v1/tam-segment-list")
    Flowable<SegmentList> rxTamSegmentList(
            @Body Map jsonData);

    @POST("api/v1/tam-target-info")
    Flowable<TargetInfo> rxTamTargetInfo(
            @Body Map jsonData);

    @GET("api/v1/td-categories")
    Flowable<ResponseTodoCategories> rxTdCategories();

    @POST("api/v1/td-leader-answer-barcode")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerBarcode(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-check-item/{reportId}")
    Flowable<ResponseTodoAnswerStatisticsCheck> rxTdLeaderAnswerCheckItem(
            @Path("reportId") String reportId);

    @POST("api/v1/td-leader-answer-check-list")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerCheckList(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-choice-multi")
    Flowable<ResponseTodoAnswerChoice> rxTdLeaderAnswerChoiceMulti(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-choice-response")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerChoiceResponse(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-choice-single")
    Flowable<ResponseTodoAnswerChoice> rxTdLeaderAnswerChoiceSingle(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-dropbox")
    Flowable<ResponseTodoAnswerChoice> rxTdLeaderAnswerDropbox(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-dropbox-response")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerDropboxResponse(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-guide-image")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerGuideImage(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-guide-image-avg-match/{tdTmplId}")
    Flowable<ResponseTodoAnswerStatisticsGuide> rxTdLeaderAnswerGuideImageAvgMatch(
            @Path("tdTmplId") String tdTmplId);

    @POST("api/v1/td-leader-answer-guide-image-normal")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerGuideImageNormal(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-image")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerImage(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-signature")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerSignature(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-simple-check-item/{todoId}")
    Flowable<ResponseTodoAnswerStatisticsCheck> rxTdLeaderAnswerSimpleCheckItem(
            @Path("todoId") String todoId);

    @POST("api/v1/td-leader-answer-simple-check-list")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerSimpleCheckList(
            @Body RequestBody params);

    @POST("api/v1/td-leader-answer-text")
    Flowable<ResponseTodoAnswer> rxTdLeaderAnswerText(
            @Body RequestBody params);

    @POST("api/v1/td-leader-task-check/{tmplId}")
    Flowable<baseHead> rxTdLeaderTaskCheck(
            @Path("tmplId") String tmplId);

    @Multipart
    @POST("api/v1/td-leader-task-re-reg")
    Flowable<baseHead> rxTdLeaderTaskReReg(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @POST("api/v1/td-leader-task-reversion/{reportId}")
    Flowable<baseHead> rxTdLeaderTaskReversion(
            @Path("reportId") String reportId);

    @POST("api/v1/td-leader-work-delete/{taskId}")
    Flowable<baseHead> rxTdLeaderWorkDelete(
            @Path("taskId") String taskId);

    @POST("api/v1/td-leader-work-info/{workId}")
    Flowable<ResponseTodoWork> rxTdLeaderWorkInfo(
            @Path("workId") String workId);

    @POST("api/v1/td-leader-work-repeat-list/{tmplId}")
    Flowable<ResponseTodoWorkRepetition> rxTdLeaderWorkRepeatList(
            @Path("tmplId") String tmplId);

    @POST("api/v1/td-leader-work-resend-push/{tmplId}")
    Flowable<baseHead> rxTdLeaderWorkResendPush(
            @Path("tmplId") String tmplId);

    @POST("api/v1/td-leader-work-task/{todoId}")
    Flowable<ResponseTodoTaskResult> rxTdLeaderWorkTask(
            @Path("todoId") String todoId);

    @POST("api/v1/td-leader-work-tasks")
    Flowable<ResponseTodoTaskResults> rxTdLeaderWorkTasks(
            @Body RequestBody params);

    @POST("api/v1/td-leader-works")
    Flowable<ResponseTodoWorks> rxTdLeaderWorks(
            @Body RequestBody params);

    @POST("api/v1/td-statistics")
    Flowable<ResponseTodoStatistics> rxTdStatistics(
            @Body RequestBody params);

    @POST("api/v1/td-statistics-channel/{tagId}")
    Flowable<List<TodoWorkplaceStatistics>> rxTdStatisticsChannel(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-statistics-city/{tagId}")
    Flowable<List<TodoSectionStatistics>> rxTdStatisticsCity(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-statistics-date/{tagId}")
    Flowable<List<TodoDateStatistics>> rxTdStatisticsDate(
            @Path("tagId") String tagId);

    @POST("api/v1/td-statistics-grade/{tagId}")
    Flowable<List<TodoUserStatistics>> rxTdStatisticsGrade(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-statistics-group/{tagId}")
    Flowable<List<TodoUserStatistics>> rxTdStatisticsGroup(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-statistics-map-city/{tmplId}")
    Flowable<TodoStatisticsMap> rxTdStatisticsMapCity(
            @Path("tmplId") String tmplId);

    @POST("api/v1/td-statistics-map-state/{tmplId}")
    Flowable<TodoStatisticsMap> rxTdStatisticsMapState(
            @Path("tmplId") String tmplId);

    @POST("api/v1/td-statistics-map-workplace/{tagId}")
    Flowable<TodoStatisticsMap> rxTdStatisticsMapWorkplace(
            @Path("tagId") String tagId);

    @POST("api/v1/td-statistics-position/{taskId}")
    Flowable<List<TodoUserStatistics>> rxTdStatisticsPosition(
            @Path("taskId") String taskId,
            @Body Map params);

    @POST("api/v1/td-statistics-region/{tagId}")
    Flowable<List<TodoWorkplaceStatistics>> rxTdStatisticsRegion(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-statistics-retailer/{tagId}")
    Flowable<List<TodoWorkplaceStatistics>> rxTdStatisticsRetailer(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-statistics-state/{tagId}")
    Flowable<List<TodoSectionStatistics>> rxTdStatisticsState(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-statistics-user-attr/{tagId}")
    Flowable<List<TodoUserStatistics>> rxTdStatisticsUserAttr(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-statistics-workplace-attr/{tagId}")
    Flowable<List<TodoWorkplaceStatistics>> rxTdStatisticsWorkplaceAttr(
            @Path("tagId") String tagId,
            @Body Map params);

    @POST("api/v1/td-task-history/{taskId}")
    Flowable<ResponseTodoHistories> rxTdTaskHistory(
            @Path("taskId") String taskId);

    @POST("api/v1/td-task-parent-info/{taskId}")
    Flowable<ResponseTodoParent> rxTdTaskParentInfo(
            @Path("taskId") String taskId);

    @Multipart
    @POST("api/v1/td-tmpl-create")
    Flowable<ResponseTodoCreate> rxTdTmplCreate(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @POST("api/v1/td-tmpl-history/{tmplId}")
    Flowable<ResponseTodoHistories> rxTdTmplHistory(
            @Path("tmplId") String tmplId);

    @POST("api/v1/td-tmpl-info/{tmplId}")
    Flowable<ResponseTodoTemplate> rxTdTmplInfo(
            @Path("tmplId") String tmplId);

    @POST("api/v1/td-tmpl-infos")
    Flowable<ResponseTodoTemplates> rxTdTmplInfos(
            @Body RequestBody params);

    @POST("api/v1/td-user-report/{todoId}")
    Flowable<ResponseTodoUserReport> rxTdUserReport(
            @Path("todoId") String todoId);

    @POST("api/v1/td-user-reports/{tdReportId}")
    Flowable<ResponseTodoUserReports> rxTdUserReports(
            @Path("tdReportId") String tdReportId,
            @Body Map pathMap);

    @POST("api/v1/td-user-task-info/{taskId}")
    Flowable<ResponseTodoTask> rxTdUserTaskInfo(
            @Path("taskId") String taskId);

    @POST("api/v1/td-user-tasks")
    Flowable<ResponseTodoUserTasks> rxTdUserTasks(
            @Body RequestBody params);

    @POST("api/v1/td-user-work-info/{workId}")
    Flowable<ResponseTodoWork> rxTdUserWorkInfo(
            @Path("workId") String workId);

    @POST("api/v1/td-user-work-repetition-infos/{workId}")
    Flowable<ResponseTodoUserWorkInfo> rxTdUserWorkRepetitionInfos(
            @Path("workId") String workId);

    @POST("api/v1/td-work-history/{workId}")
    Flowable<ResponseTodoHistories> rxTdWorkHistory(
            @Path("workId") String workId);

    @POST("api/v1/templet-group")
    Flowable<TempletList> rxTempletGroup(
            @Body Map params);

    @POST("api/v1/templet-group-add")
    Flowable<TempletResultList> rxTempletGroupAdd(
            @Body Map map);

    @POST("api/v1/templet-group-delete")
    Flowable<baseHead> rxTempletGroupDelete(
            @Body Map map);

    @POST("api/v1/templet-group-update")
    Flowable<TempletResultList> rxTempletGroupUpdate(
            @Body Map map);

    @POST("api/v1/templet-user")
    Flowable<TempletList> rxTempletUser(
            @Body Map params);

    @POST("api/v1/templet-user-add")
    Flowable<TempletResultList> rxTempletUserAdd(
            @Body Map map);

    @POST("api/v1/templet-user-delete")
    Flowable<baseHead> rxTempletUserDelete(
            @Body Map map);

    @POST("api/v1/templet-user-update")
    Flowable<TempletResultList> rxTempletUserUpdate(
            @Body Map map);

    @POST("api/v1/time")
    Flowable<ServerTime> rxTime(
            @Body Map params);

    @POST("api/v1/tm-tmpl-repeat-end/{taskId}")
    Flowable<baseHead> rxTmTmplRepeatEnd(
            @Path("taskId") String taskId);

    @PUT("api/v1/update-device")
    Flowable<baseHead> rxUpdateDevice(
            @Body Map params);

    @Multipart
    @PUT("api/v1/update-td-tmpl-cpnt")
    Flowable<ResponseTodoTemplate> rxUpdateTdTmplCpnt(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @PUT("api/v1/update-td-tmpl-cpnt-index")
    Flowable<baseHead> rxUpdateTdTmplCpntIndex(
            @Body RequestBody params);

    @PUT("api/v1/update-td-tmpl-info-basic-setting")
    Flowable<ResponseTodoTemplate> rxUpdateTdTmplInfoBasicSetting(
            @Body RequestBody params);

    @Multipart
    @PUT("api/v1/update-td-tmpl-info-select-item")
    Flowable<ResponseTodoTemplate> rxUpdateTdTmplInfoSelectItem(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @PUT("api/v1/update-td-tmpl-period")
    Flowable<ResponseTodoTemplate> rxUpdateTdTmplPeriod(
            @Body RequestBody params);

    @Multipart
    @PUT("api/v1/update-td-work-cpnt")
    Flowable<ResponseTodoWork> rxUpdateTdWorkCpnt(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @PUT("api/v1/update-td-work-cpnt-index")
    Flowable<baseHead> rxUpdateTdWorkCpntIndex(
            @Body RequestBody params);

    @PUT("api/v1/update-td-work-info-basic-setting")
    Flowable<ResponseTodoWork> rxUpdateTdWorkInfoBasicSetting(
            @Body RequestBody params);

    @Multipart
    @PUT("api/v1/update-td-work-info-select-item")
    Flowable<ResponseTodoWork> rxUpdateTdWorkInfoSelectItem(
            @PartMap Map<String, RequestBody> pathMap,
            @Part List<MultipartBody.Part> body);

    @PUT("api/v1/update-td-work-period")
    Flowable<ResponseTodoWork> rxUpdateTdWorkPeriod(
            @Body RequestBody params);

    @PUT("api/v1/update-user")
    Flowable<baseHead> rxUpdateUser(
            @Body Map params);

    @POST("api/v1/user-basic-info")
    Flowable<Profile> rxUserBasicInfo(
            @Body Map map);

    @POST("api/v1/user-change-email")
    Flowable<baseHead> rxUserChangeEmail(
            @Body RequestBody requestBody);

    @POST("api/v1/user-delete-account")
    Flowable<baseHead> rxUserDeleteAccount(
            @Body Map requestBody);

    @POST("api/v1/user-device-access")
    Flowable<baseHead> rxUserDeviceAccess(
            @Body Map params);

    @POST("api/v1/user-leave-progress-count")
    Flowable<RESPONSE_OT_PROGRESS_COUNT> rxUserLeaveProgressCount(
            @Body Map requestBody);

    @POST("api/v1/user-leave-summary")
    Flowable<RESPONSE_USER_LEAVE_SUMMARY> rxUserLeaveSummary(
            @Body Map jsonData);

    @POST("api/v1/user-maternity-delete")
    Flowable<baseHead> rxUserMaternityDelete(
            @Body Map map);

    @POST("api/v1/user-maternity-detail")
    Flowable<RESPONSE_USER_MATERNITY_DETAIL> rxUserMaternityDetail(
            @Body Map map);

    @POST("api/v1/user-maternity-list")
    Flowable<RESPONSE_USER_MATERNITY_LIST> rxUserMaternityList(
            @Body Map map);

    @POST("api/v1/user-maternity-update")
    Flowable<RESPONSE_USER_MATERNITY_UPDATE> rxUserMaternityUpdate(
            @Body Map map,
            @Query("files") List<Object> files);

    @POST("api/v1/user-maternity-update")
    Flowable<RESPONSE_USER_MATERNITY_UPDATE> rxUserMaternityUpdate(
            @Body Map map);

    @POST("api/v1/user-otw-summary")
    Flowable<RESPONSE_USER_OTW_SUMMARY> rxUserOtwSummary(
            @Body Map jsonData);

    @POST("api/v1/user-over-time-progress-count")
    Flowable<RESPONSE_OT_PROGRESS_COUNT> rxUserOverTimeProgressCount(
            @Body Map requestBody);

    @POST("api/v1/user-position-list")
    Flowable<PositionList> rxUserPositionList(
            @Query("USER_ID") String userId);

    @POST("api/v1/user-pwd-renew-email")
    Flowable<baseHead> rxUserPwdRenewEmail(
            @Body Map requestBody);

    @POST("api/v1/user-request-leave-list")
    Flowable<RESPONSE_APPROVAL_LIST> rxUserRequestLeaveList(
            @Body Map requestBody);

    @POST("api/v1/user-request-over-time-list")
    Flowable<RESPONSE_APPROVAL_LIST> rxUserRequestOverTimeList(
            @Body Map requestBody);

    @POST("api/v1/user-resignation-update")
    Flowable<baseHead> rxUserResignationUpdate(
            @Body Map map);

    @POST("api/v1/wifi-auth-v2")
    Flowable<WifiInfo> rxWifiAuthV2(
            @Body Map apiArgs);

    @POST("api/v1/workplace-geo-code")
    Flowable<GeoCode> rxWorkplaceGeoCode(
            @Body Map jsonData);

    @POST("api/v1/workplace-info-visit-record")
    Observable<PlaceInfoVisitHistory> rxWorkplaceInfoVisitRecord(
            @Body Map options);

    @POST("api/v1/zalla-lin-gps-auth")
    Flowable<RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM> rxZallaLinGpsAuth(
            @Body Map apiArgs);

    @POST("api/v1/zalla-lin-list")
    Flowable<RESPONSE_TEMP_WORKPLACE_LIST> rxZallaLinList(
            @Body Map jsonData);

    @POST("api/v1/expense-list")
    Flowable<ExpenseList> rxExpenseList(
            @Body Map params);

    @POST("api/v1/expense-div-list")
    Flowable<DivisionList> rxExpenseDivList(
            @Body Map params);

    @POST("api/v1/expense-check")
    Flowable<ExpenseCheckList> rxExpenseCheck(
            @Body Map params);

    @POST("api/v1/expense-upload")
    Flowable<baseHead> rxExpenseUpload(
            @Body Map params);

    @POST("api/v1/expense-statistics")
    Flowable<ExpenseStatistics> rxExpenseStatistics(
            @Body Map params);

    @Multipart
    @POST("api/v1/expense-upload")
    Flowable<baseHead> rxExpenseUploadMultipart(
            @PartMap Map<String, RequestBody> params,
            @Part List<MultipartBody.Part> files);

    @GET("api/v1/server-domain")
    Flowable<MetaDataDto.ServerDomain> rxServerDomain();

    @GET("api/v1/onboarding-info")
    Flowable<OnBoardingData> rxOnBoardingInfo(
            @QueryMap Map<String, Object> params);

    @GET("api/v1/industry-list")
    Flowable<IndustryData> rxIndustryList(
            @QueryMap Map<String, Object> params);

    @GET("api/v1/industry-scale-list")
    Flowable<IndustryScaleData> rxIndustryScaleList(
            @QueryMap Map<String, Object> params);

    @POST("api/v1/onboarding-request/{code}")
    Flowable<baseHead> rxOnBoardingRequest(
            @Path("code") String code);

    @POST("api/v1/onboarding-upload")
    Flowable<baseHead> rxOnBoardingUpload(
            @Body RequestBody body);

    @POST("api/v1/onboarding-submit")
    Flowable<baseHead> rxOnBoardingSubmit(
            @Body RequestBody body);

    // ---------------------------------------------------------------------------------------------
    // CommonRemoteDataSource

    @Multipart
    @POST("api/v1/sign-in-reason")
    Flowable<baseHead> rxSignInReason(
            @PartMap Map<String, RequestBody> parameters,
            @Part MultipartBody.Part filePart);

    @POST("api/v1/check-valid-email")
    Flowable<baseHead> rxCheckValidEmail(
            @Body Map params);

    @POST("api/v1/check-valid-phone")
    Flowable<baseHead> rxCheckValidPhone(
            @Body Map params);

    @POST("api/v1/check-valid-id")
    Flowable<IdCheck> rxCheckValidId(
            @Body Map params);

    @POST("api/v1/check-password-valid")
    Flowable<ValidPassData> rxCheckPasswordValid(
            @Body Map params);

    @POST("api/v1/change-password")
    Flowable<baseHead> rxChangePassword(
            @Body Map params);

    @POST("api/v1/update-push-setting")
    Flowable<baseHead> rxUpdatePushSetting(
            @Body Map params);

    @POST("api/v1/add-lgr-comment")
    Flowable<baseHead> rxAddLgrComment(
            @Body Map params);

    @Multipart
    @POST("api/v1/add-lgr-comment-with-image")
    Flowable<baseHead> rxAddLgrCommentWithImage(
            @PartMap Map<String, RequestBody> parameters,
            @Part List<MultipartBody.Part> images);

    @POST("api/v1/delete-lgr-comment")
    Flowable<baseHead> rxDeleteLgrComment(
            @Body Map params);

    @POST("api/v1/lgr-comment-list")
    Flowable<ReportCommentList> rxLgrCommentList(
            @Body Map params);

    @POST("api/v1/add-todo-comment")
    Flowable<baseHead> rxAddTodoComment(
            @Body Map params);

    @Multipart
    @POST("api/v1/add-todo-comment-with-image")
    Flowable<baseHead> rxAddTodoCommentWithImage(
            @PartMap Map<String, RequestBody> parameters,
            @Part List<MultipartBody.Part> images);

    @POST("api/v1/delete-todo-comment/{commentId}")
    Flowable<baseHead> rxDeleteTodoComment(
            @Path("commentId") String commentId);

    @POST("api/v1/todo-comment-list")
    Flowable<CommentList> rxTodoCommentList(
            @Body RequestBody requestBody);

    @POST("api/v1/lgr-share-list")
    Flowable<LegoReportShareList> rxLgrShareList(
            @Body Map params);

    @POST("api/v1/add-lgr-shares")
    Flowable<baseHead> rxAddLgrShares(
            @Body Map params);

    @POST("api/v1/delete-lgr-share")
    Flowable<baseHead> rxDeleteLgrShare(
            @Body Map params);

    @POST("api/v1/delete-lgr-shares/{reportId}")
    Flowable<baseHead> rxDeleteLgrShares(
            @Path("reportId") String reportId);

    @POST("api/v1/delete-lgr-user-share/{reportId}/{userId}")
    Flowable<baseHead> rxDeleteLgrUserShare(
            @Path("reportId") String reportId,
            @Path("userId") String userId);

    @POST("api/v1/todo-task-assignee-list")
    Flowable<CommonList> rxTodoTaskAssigneeList(
            @Body RequestBody requestBody);

    @POST("api/v1/add-todo-task-shares")
    Flowable<baseHead> rxAddTodoTaskShares(
            @Body RequestBody requestBody);

    @POST("api/v1/add-board-shares/{workId}")
    Flowable<baseHead> rxAddBoardShares(
            @Path("workId") String workId,
            @Body RequestBody requestBody);

    @GET("api/v1/board-post-recipients/{postType}")
    Flowable<BoardPostRecipientList> rxBoardPostRecipients(
            @Path("postType") String postType,
            @QueryMap Map<String, Object> params);

    @GET("api/v1/board-steps/{boardId}")
    Flowable<ListStep> rxBoardSteps(
            @Path("boardId") String boardId);

    @POST("api/v1/lgr-report-status-update")
    Flowable<baseHead> rxLgrReportStatusUpdate(
            @Body Map params);

    @POST("api/v1/lgr-drop-list")
    Flowable<LegoReportDropList> rxLgrDropList(
            @Body Map params);

    @POST("api/v1/lgr-tmpl-list")
    Flowable<CommonList> rxLgrTmplCommonList(
            @Body Map params);

    @POST("api/v1/add-template-bookmark")
    Flowable<baseHead> rxAddTemplateBookmark(
            @Body Map params);

    @POST("api/v1/delete-template-bookmark")
    Flowable<baseHead> rxDeleteTemplateBookmark(
            @Body Map params);

    @POST("api/v1/update-template-bookmarks")
    Flowable<baseHead> rxUpdateTemplateBookmarks(
            @Body Map params);

    @POST("api/v1/request-schedule")
    Flowable<baseHead> rxRequestSchedule(
            @Body Map params);

    @POST("api/v1/schedule-history")
    Flowable<SchHistoryList> rxScheduleHistory(
            @Body Map params);

    @POST("api/v1/schedule-user-fixed")
    Flowable<RESPONSE_SCHEDULE_USER_FIXED> rxScheduleUserFixed(
            @Body Map params);

    @POST("api/v1/leave-approval-info")
    Flowable<RESPONSE_OT_INFO> rxLeaveApprovalInfo(
            @Body Map params);

    @POST("api/v1/ot-approval-info")
    Flowable<RESPONSE_OT_INFO> rxOtApprovalInfo(
            @Body Map params);

    @POST("api/v1/punch-out-approval-info")
    Flowable<RESPONSE_OT_INFO> rxPunchOutApprovalInfo(
            @Body Map params);

    @POST("api/v1/alternate-leave-approval-info")
    Flowable<RESPONSE_OT_INFO> rxAlternateLeaveApprovalInfo(
            @Body Map params);

    @POST("api/v1/alternate-ot-approval-info")
    Flowable<RESPONSE_OT_INFO> rxAlternateOtApprovalInfo(
            @Body Map params);

    @POST("api/v1/approver-list")
    Flowable<RESPONSE_APPROVER_LIST> rxApproverList(
            @Body Map params);

    @POST("api/v1/alternate-approver-list")
    Flowable<RESPONSE_APPROVER_LIST> rxAlternateApproverList(
            @Body Map params);

    @POST("api/v1/approval-schedule-info/{requestId}")
    Flowable<SchHistoryList> rxApprovalScheduleInfo(
            @Path("requestId") String requestId);

    @POST("api/v1/approval-schedule-refresh/{requestId}")
    Flowable<SchHistoryList> rxApprovalScheduleRefresh(
            @Path("requestId") String requestId);

    @POST("api/v1/approval-leave")
    Flowable<baseHeadWithErrorData> rxApprovalLeave(
            @Body Map params);

    @POST("api/v1/approval-over-time")
    Flowable<baseHeadWithErrorData> rxApprovalOverTime(
            @Body Map params);

    @POST("api/v1/approval-punch-out")
    Flowable<baseHead> rxApprovalPunchOut(
            @Body Map params);

    @POST("api/v1/approval-schedule")
    Flowable<baseHeadWithErrorData> rxApprovalSchedule(
            @Body Map params);

    @POST("api/v1/cancel-over-time")
    Flowable<baseHeadWithErrorData> rxCancelOverTime(
            @Body Map params);

    @Multipart
    @POST("api/v1/request-leave")
    Flowable<baseHead> rxRequestLeave(
            @PartMap Map<String, RequestBody> params,
            @Part List<MultipartBody.Part> files);

    @POST("api/v1/request-otw")
    Flowable<baseHeadWithErrorData> rxRequestOtw(
            @Body Map params);

    @POST("api/v1/cancel-schedule/{requestId}")
    Flowable<baseHeadWithErrorData> rxCancelSchedule(
            @Path("requestId") String requestId);

    @POST("api/v1/place-approval-info")
    Flowable<PlaceApprovalInfo> rxPlaceApprovalInfo(
            @Body Map params);

    @POST("api/v1/user-otw-info")
    Flowable<RESPONSE_USER_OTW_INFO> rxUserOtwInfo(
            @Body Map params);

    @POST("api/v1/user-otw-request-info")
    Flowable<RESPONSE_USER_OTW_REQUEST_INFO> rxUserOtwRequestInfo(
            @Body Map params);

    @POST("api/v1/user-leave-calendar")
    Flowable<RESPONSE_USER_LEAVE_CALENDAR> rxUserLeaveCalendar(
            @Body Map params);

    @POST("api/v1/user-leave-grant-status")
    Flowable<RESPONSE_USER_LEAVE_INFO_GRANT_STATUS> rxUserLeaveGrantStatus(
            @Body Map params);

    @POST("api/v1/user-leave-info")
    Flowable<RESPONSE_USER_LEAVE_INFO> rxUserLeaveInfo(
            @Body Map params);

    @POST("api/v1/user-list")
    Flowable<CommonList> rxUserList(
            @Body Map params);

    @POST("api/v1/search-user-list")
    Flowable<CommonList> rxSearchUserList(
            @Body Map params);

    @POST("api/v1/search-user-list-v2")
    Flowable<CommonList> rxSearchUserListV2(
            @Body Map params);

    @POST("api/v1/add-users")
    Flowable<baseHead> rxAddUsers(
            @Body Map params);

    @POST("api/v1/update-users")
    Flowable<baseHead> rxUpdateUsers(
            @Body RequestBody requestBody);

    @POST("api/v1/delete-users")
    Flowable<baseHead> rxDeleteUsers(
            @Body Map params);

    @POST("api/v1/user-simple-info")
    Flowable<TraceList> rxUserSimpleInfo(
            @Body Map params);

    @POST("api/v1/user-attendance-trace")
    Flowable<TraceList> rxUserAttendanceTrace(
            @Body Map params);

    @POST("api/v1/user-attr-list")
    Flowable<RESPONSE_ATTR_LIST> rxUserAttrList(
            @Body Map params);

    @POST("api/v1/grade-list")
    Flowable<GradeList> rxGradeList(
            @Body Map params);

    @POST("api/v1/position-list")
    Flowable<PositionList> rxPositionList(
            @Body Map params);

    @POST("api/v1/group-tree-list")
    Flowable<GroupList> rxGroupTreeList(
            @Body Map params);

    @POST("api/v1/chat-manager-channel-list")
    Flowable<RESPONSE_CHAT_MANAGER_LIST> rxChatManagerChannelList(
            @Body Map params);

    @POST("api/v1/c2e-category-list")
    Flowable<RESPONSE_C2E_CATEGORY_LIST> rxC2eCategoryList(
            @Body Map params);

    @POST("api/v1/face-warning")
    Flowable<FaceWarningList> rxFaceWarning(
            @Body Map params);

    @POST("api/v1/search-place-v2")
    Flowable<PlaceList> rxSearchPlaceV2(
            @QueryMap Map<String, Object> params,
            @Body WorkplaceSearchRequest request);

    @POST("api/v1/workplace-channel-tree-list")
    Flowable<WorkplaceChannelTreeList> rxWorkplaceChannelTreeList(
            @Body Map params);

    @POST("api/v1/workplace-region-list")
    Flowable<WorkplaceRegionList> rxWorkplaceRegionList(
            @Body Map params);

    @POST("api/v1/state-list")
    Flowable<CityList> rxStateList(
            @Body Map params);

    @POST("api/v1/city-list")
    Flowable<CityList> rxCityList(
            @Body Map params);

    @POST("api/v1/place-attr-list")
    Flowable<PlaceAttrList> rxPlaceAttrList(
            @Body Map params);

    @POST("api/v1/place-attr-photo-list")
    Flowable<PlaceAttrPhotoList> rxPlaceAttrPhotoList(
            @Body Map params);

    @POST("api/v1/place-attr-file-list")
    Flowable<PlaceAttrFileList> rxPlaceAttrFileList(
            @Body Map params);

    @POST("api/v1/workplace-rep-photo")
    Flowable<baseHead> rxWorkplaceRepPhoto(
            @Body Map params);

    @POST("api/v1/workplace-info-visit")
    Flowable<PlaceInfoVisit> rxWorkplaceInfoVisit(
            @Body Map params);

    @POST("api/v1/add-zalla-lin")
    Flowable<RESPONSE_TEMP_WORKPLACE_ADD> rxAddZallaLin(
            @Body Map params);

    @POST("api/v1/update-zalla-lin")
    Flowable<baseHead> rxUpdateZallaLin(
            @Body Map params);

    @POST("api/v1/delete-zalla-lin")
    Flowable<baseHead> rxDeleteZallaLin(
            @Body Map params);

    @POST("api/v1/zalla-lin-info")
    Flowable<RESPONSE_TEMP_WORKPLACE_INFO> rxZallaLinInfo(
            @Body Map params);

    @POST("api/v1/zalla-lin-check-in-summary")
    Flowable<RESPONSE_TEMP_WORKPLACE_CHECK_IN_SUMMARY> rxZallaLinCheckInSummary(
            @Body Map params);

    @POST("api/v1/tam-user-rank-search")
    Flowable<TargetRankList> rxTamUserRankSearch(
            @Body Map params);

    @POST("api/v1/tam-group-info")
    Flowable<TargetInfoList> rxTamGroupInfo(
            @Body Map params);

    @POST("api/v1/tam-user-info")
    Flowable<TargetInfoList> rxTamUserInfo(
            @Body Map params);

    @POST("api/v1/tam-workplace-info")
    Flowable<TargetInfoList> rxTamWorkplaceInfo(
            @Body Map params);

    @POST("api/v1/quave-tra-info")
    Flowable<SalesInfo> rxQuaveTraInfo(
            @Body Map params);

    @POST("api/v1/fm-price-detail")
    Flowable<ProductInfo> rxFmPriceDetail(
            @Body Map params);

    @POST("api/v1/quave-tra-brand-list")
    Flowable<BrandDataList> rxQuaveTraBrandList(
            @Body Map params);

    @POST("api/v1/quave-tra-category-brand-list")
    Flowable<BrandDataList> rxQuaveTraCategoryBrandList(
            @Body Map params);

    @POST("api/v1/quave-tra-stats")
    Flowable<me.obteno.io.net.data.fm.QuaveTraData> rxQuaveTraStats(
            @Body Map params);

    @POST("api/v1/quave-tra-stats-date")
    Flowable<RESPONSE_LEADER_FM_SALES_STATS_DATE> rxQuaveTraStatsDate(
            @Body Map params);

    @POST("api/v1/quave-tra-category-summary")
    Flowable<SalesCategorySummary> rxQuaveTraCategorySummary(
            @Body Map params);

    @POST("api/v1/quave-tra-product-group-summary")
    Flowable<SalesProductGroupSummary> rxQuaveTraProductGroupSummary(
            @Body Map params);

    @POST("api/v1/quave-tra-product-summary")
    Flowable<SalesProductSummary> rxQuaveTraProductSummary(
            @Body Map params);

    @POST("api/v1/quave-tra-category-trend")
    Flowable<TrendList> rxQuaveTraCategoryTrend(
            @Body Map params);

    @POST("api/v1/quave-tra-product-group-trend")
    Flowable<TrendList> rxQuaveTraProductGroupTrend(
            @Body Map params);

    @POST("api/v1/quave-tra-product-trend")
    Flowable<TrendList> rxQuaveTraProductTrend(
            @Body Map params);

    @POST("api/v1/quave-tra-category-stats-list")
    Flowable<CommonList> rxQuaveTraCategoryStatsList(
            @Body Map params);

    @POST("api/v1/quave-tra-product-group-stats-list")
    Flowable<CommonList> rxQuaveTraProductGroupStatsList(
            @Body Map params);

    @POST("api/v1/quave-tra-category-brand-trend")
    Flowable<ProductListV2> rxQuaveTraCategoryBrandTrend(
            @Body Map params);

    @POST("api/v1/fmss-channel-summary")
    Flowable<SSLeaderSummaryList<me.obteno.io.net.data.fm.BrandSummary>> rxFmssChannelSummary(
            @Body Map params);

    @POST("api/v1/fmss-channel-brand-summary")
    Flowable<SSLeaderSummaryList> rxFmssChannelBrandSummary(
            @Body Map params);

    @POST("api/v1/fmss-option-summary")
    Flowable<SSLeaderSummaryList> rxFmssOptionSummary(
            @Body Map params);

    @POST("api/v1/fmss-option-brand-summary")
    Flowable<SSLeaderSummaryList> rxFmssOptionBrandSummary(
            @Body Map params);

    @POST("api/v1/fmss-region-summary")
    Flowable<SSLeaderSummaryList<me.obteno.io.net.data.fm.BrandSummary>> rxFmssRegionSummary(
            @Body Map params);

    @POST("api/v1/fmss-region-brand-summary")
    Flowable<SSLeaderSummaryList> rxFmssRegionBrandSummary(
            @Body Map params);

    @POST("api/v1/fmss-retailer-summary")
    Flowable<SSLeaderSummaryList<me.obteno.io.net.data.fm.BrandSummary>> rxFmssRetailerSummary(
            @Body Map params);

    @POST("api/v1/fmss-retailer-brand-summary")
    Flowable<SSLeaderSummaryList> rxFmssRetailerBrandSummary(
            @Body Map params);

    @POST("api/v1/fmss-summary-generalization")
    Flowable<SSLeaderSummaryGeneralization> rxFmssSummaryGeneralization(
            @Body Map params);

    @POST("api/v1/fmss-product-summary")
    Flowable<SSLeaderSummaryProductList> rxFmssProductSummary(
            @Body Map params);

    @POST("api/v1/fmss-trend-target-list")
    Flowable<SSLeaderTrendTargetList> rxFmssTrendTargetList(
            @Body Map params);

    @POST("api/v1/fmss-brand-trend")
    Flowable<SSLeaderTrendList> rxFmssBrandTrend(
            @Body Map params);

    @POST("api/v1/fmss-channel-brand-trend")
    Flowable<SSLeaderTrendList> rxFmssChannelBrandTrend(
            @Body Map params);

    @POST("api/v1/fmss-channel-trend")
    Flowable<SSLeaderTrendList> rxFmssChannelTrend(
            @Body Map params);

    @POST("api/v1/fmss-option-brand-trend")
    Flowable<SSLeaderTrendList> rxFmssOptionBrandTrend(
            @Body Map params);

    @POST("api/v1/fmss-retailer-trend")
    Flowable<SSLeaderTrendList> rxFmssRetailerTrend(
            @Body Map params);

    @POST("api/v1/fmss-region-brand-trend")
    Flowable<SSLeaderTrendList> rxFmssRegionBrandTrend(
            @Body Map params);

    @POST("api/v1/fmss-region-trend")
    Flowable<SSLeaderTrendList> rxFmssRegionTrend(
            @Body Map params);

    @POST("api/v1/fmss-retailer-brand-trend")
    Flowable<SSLeaderTrendList> rxFmssRetailerBrandTrend(
            @Body Map params);

    @POST("api/v1/fmss-option-trend")
    Flowable<SSLeaderTrendList> rxFmssOptionTrend(
            @Body Map params);

    @POST("api/v1/fmss-product-trend")
    Flowable<SSLeaderTrendList> rxFmssProductTrend(
            @Body Map params);
}
