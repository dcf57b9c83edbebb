package me.obteno.io.architecture.data.source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.attr.Attr;
import me.obteno.io.architecture.data.board.BoardPostRecipientList;
import me.obteno.io.architecture.data.common.Step;
import me.obteno.io.architecture.data.contact.ChatManagerChannel;
import me.obteno.io.architecture.data.leave.LEAVE_GRANT;
import me.obteno.io.architecture.data.leave.LEAVE_INFO;
import me.obteno.io.architecture.data.ot.OTW_REQUEST_INFO;
import me.obteno.io.architecture.data.ot.USER_OTW;
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.DeviceHistoryData;
import me.obteno.io.net.data.FaceWarningLegacy;
import me.obteno.io.net.data.GradeData;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.net.data.NoticeData;
import me.obteno.io.net.data.PlaceInfoVisit;
import me.obteno.io.net.data.SchHistoryLegacy;
import me.obteno.io.net.data.SchHistoryList;
import me.obteno.io.net.data.SchHistorySummaryData;
import me.obteno.io.net.data.TargetInfoList;
import me.obteno.io.net.data.WorkplaceSearchRequest;
import me.obteno.io.net.data.fm.SalesData;
import me.obteno.io.shared.attendance.UserState;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.user.UserLegacy;

import okhttp3.RequestBody;

/**
 * Requests shared by many screens; every method reports its result asynchronously through the
 * given callback. Callbacks without an error message report a failed or refused request through
 * onFailure.
 */
public interface CommonDataSource {
    void getUserLeaveCalendar(HashMap map, LoadUserLeaveCalendarCallback callback);

    void getFmssRetailerSummary(HashMap map, FMSSSummaryListCallback callback);

    void addLgrComment(HashMap map, RequestCallback callback);

    void addZallaLin(HashMap map, RequestDataCallback callback);

    void getScheduleHistory(HashMap map, LoadScheduleHistoryCallback callback);

    void addReportShares(HashMap map, RequestCallback callback);

    void getC2ECategoryList(HashMap map, LoadC2ECategoryListCallback callback);

    void getComments(RequestBody requestBody, LoadCommentCallback callback);

    void getBoardSteps(String boardId, LoadBoardStepCallback callback);

    void addTodoTaskShares(RequestBody requestBody, RequestCallback callback);

    void approveLeave(HashMap map, RequestDataCallback callback);

    void getCategoryTrendList(HashMap map, TrendListCallback callback);

    void getFmssSummaryProducts(HashMap map, FMSSSummaryProductListCallback callback);

    void getLeaveTypes(LeaveTypesCallback callback);

    void getUserData(HashMap map, LoadUserDataCallback callback);

    void getUserLeaveGrantStatus(HashMap map, LoadUserLeaveInfoGrantStatusCallback callback);

    void getFmssRetailerByBrandSummary(HashMap map, FMSSSummaryListCallback callback);

    void approveOT(HashMap map, RequestDataCallback callback);

    void getFmssTrendList(HashMap map, FMSSTrendListCallback callback);

    void getListG(HashMap map, LoadListCallback callback);

    void addTemplateBookmark(HashMap map, RequestCallback callback);

    void getLgrComments(HashMap map, LGRCommentCallback callback);

    void getGrades(HashMap map, LoadGradesCallback callback);

    void getUserAttendanceTrace(HashMap map, LoadUserAttendanceTraceCallback callback);

    void getApprovers(HashMap map, LoadApproversCallback callback);

    void getGroupTrees(HashMap map, LoadGroupTreesCallback callback);

    void getSalesBrandList(HashMap map, QuaveTraBrandListRequestCallback callback);

    void getFmssChannelTrendList(HashMap map, FMSSTrendListCallback callback);

    void getUserSimpleInfo(HashMap map, LoadUserSimpleInfoCallback callback);

    void getTargetGroupInfo(HashMap map, LoadTargetGroupInfoCallback callback);

    void getFmssChannelBrandTrendList(HashMap map, FMSSTrendListCallback callback);

    void getTargetUserInfo(HashMap map, LoadTargetUserInfoCallback callback);

    void getFmssChannelSummary(HashMap map, FMSSSummaryListCallback callback);

    void getSalesStats(HashMap map, QuaveTraStatsRequestCallback callback);

    void getFmssSummaryGeneralization(HashMap map, FMSSSummaryGeneralizationCallback callback);

    void getPositions(HashMap map, LoadPositionsCallback callback);

    void approveSchedule(HashMap map, RequestDataCallback callback);

    void getUserOtwInfo(HashMap map, LoadUserOTWInfoCallback callback);

    void cancelOT(HashMap map, RequestDataCallback callback);

    void getZallaLinCheckInSummary(HashMap map, LoadZallaLinCheckInSummaryCallback callback);

    void getUserDataQ(HashMap map, LoadUserDataCallback callback);

    void getFmssOptionTrendList(HashMap map, FMSSTrendListCallback callback);

    void getFmssOptionBrandTrendList(HashMap map, FMSSTrendListCallback callback);

    void submitSRequest(HashMap map, RequestCallback callback);

    void addTodoComment(HashMap map, RequestCallback callback);

    void addUsers(HashMap map, RequestCallback callback);

    void getListT(HashMap map, LoadListCallback callback);

    void deleteReportShares(String pid, RequestCallback callback);

    void checkValidId(HashMap map, RequestDataCallback callback);

    void getCategorySummary(HashMap map, RequestDataCallback callback);

    void changePassword(HashMap map, RequestCallback callback);

    void getAttrPhotoList(HashMap map, LoadAttrPhotoListCallback callback);

    void submitSignInReason(HashMap map, String pid, RequestCallback callback);

    void getFmssChannelByBrandSummary(HashMap map, FMSSSummaryListCallback callback);

    void getPlaceApprovalInfo(HashMap map, ApprovalDataSource.LoadInfoCallback callback);

    void checkValidEmail(HashMap map, RequestCallback callback);

    void checkValidPhone(HashMap map, RequestCallback callback);

    void getFmssProductTrendList(HashMap map, FMSSTrendListCallback callback);

    void getUsers(HashMap map, LoadUsersCallback callback);

    void getLegoReportTemplates(HashMap map, LGRDataSource.LoadLegoReportTemplatesCallback callback);

    void getPlaceVisitInfo(HashMap map, LoadPlaceVisitInfoCallback callback);

    void deleteLgrComment(HashMap map, RequestCallback callback);

    void getLegoReports(HashMap map, LGRDataSource.LoadLegoReportsCallback callback);

    void submitCitiesRequest(HashMap map, LoadCitiesCallback callback);

    void submitStringPairRequest(String pid, String did, RequestCallback callback);

    void deleteReportShare(HashMap map, RequestCallback callback);

    void getTargetWorkplaceInfo(HashMap map, LoadTargetWorkplaceInfoCallback callback);

    void submitStringDataRequest(String pid, RequestBody requestBody, RequestCallback callback);

    void getLeaveApprovalInfo(HashMap map, ApprovalInfoCallback callback);

    void getZallaLinInfo(HashMap map, LoadZallaLinInfoCallback callback);

    void submitListRequest(HashMap map, List list, RequestCallback callback);

    void getPlaceVisitHistory(HashMap map, LoadPlaceVisitHistoryCallback callback);

    void checkPasswordValid(HashMap map, PwdValidCheckRequestCallback callback);

    void getProductGroupTrend(HashMap map, TrendListCallback callback);

    void getFmssOptionSummary(HashMap map, FMSSSummaryListCallback callback);

    void getOTApprovalInfo(HashMap map, ApprovalInfoCallback callback);

    void getCitiesF(HashMap map, LoadCitiesCallback callback);

    void submitGRequest(HashMap map, RequestCallback callback);

    void getTodoTaskAssignees(RequestBody requestBody, LoadTodoTaskAssigneeCallback callback);

    void deleteTemplateBookmark(HashMap map, RequestCallback callback);

    void deleteUsers(HashMap map, RequestCallback callback);

    void getFaceWarning(HashMap map, LoadFaceWarningCallback callback);

    void getSalesStatsByDate(HashMap map, QuaveTraStatsDateRequestCallback callback);

    void getListSummary(HashMap map, LoadListSummaryCallback callback);

    void getRegions(HashMap map, LoadRegionsCallback callback);

    void deleteZallaLin(HashMap map, RequestCallback callback);

    void getFmssOptionByBrandSummary(HashMap map, FMSSSummaryListCallback callback);

    void getAttrFileList(HashMap map, LoadAttrFileListCallback callback);

    void getFmssRegionTrendList(HashMap map, FMSSTrendListCallback callback);

    void getProductGroupStatsList(HashMap map, LoadListCallback callback);

    void requestSchedule(HashMap map, RequestCallback callback);

    void getUserLeaveInfo(HashMap map, LoadUserLeaveInfoCallback callback);

    void searchPlaces(WorkplaceSearchRequest request, HashMap map, LoadPlaceCallbackV2 callback);

    void getFmssRegionBrandTrendList(HashMap map, FMSSTrendListCallback callback);

    void getSales(HashMap map, LoadQuaveTraCallback callback);

    void getFmssRetailerTrendList(HashMap map, FMSSTrendListCallback callback);

    void getProductGroupSummary(HashMap map, RequestDataCallback callback);

    void getFmssTrendTargetList(HashMap map, FMSSTrendTargetListCallback callback);

    void getSegmentWeights(HashMap map, LoadSegmentWeightsCallback callback);

    void getFmssRetailerBrandTrendList(HashMap map, FMSSTrendListCallback callback);

    void getProductTrend(HashMap map, TrendListCallback callback);

    void submitORequest(HashMap map, RequestCallback callback);

    void getCategoryList(String brand, FMCategoryListRequestCallback callback);

    void signIn(HashMap map, SignInRequestCallback callback);

    void getAttrList(HashMap map, LoadAttrListCallback callback);

    void getCategoryBrandTrendList(HashMap map, LoadCategoryBrandTrendListCallback callback);

    void submitListUpdate(HashMap map, List list, RequestCallback callback);

    void getScheduleUserFixed(HashMap map, LoadScheduleUserFixed callback);

    void setReportBookmark(HashMap map, RequestCallback callback);

    void getNewChannels(HashMap map, LoadNewChannelsCallback callback);

    void getApprovalScheduleInfo(String id, ApprovalScheduleInfoCallback callback);

    void cancelSchedule(String pid, RequestDataCallback callback);

    void updatePushSetting(HashMap map, RequestCallback callback);

    void getFmssRegionSummary(HashMap map, FMSSSummaryListCallback callback);

    void getAlternateApprovers(HashMap map, LoadApproversCallback callback);

    void updateTemplateBookmarks(HashMap map, RequestCallback callback);

    void updateZallaLin(HashMap map, RequestCallback callback);

    void getAlternateLeaveApprovalInfo(HashMap map, ApprovalInfoCallback callback);

    void submitListT(HashMap map, List list, RequestCallback callback);

    void deleteTodoComment(String json, RequestCallback callback);

    void getProductDetail(HashMap map, LoadProductDetailCallback callback);

    void submitUserRequestByMap(HashMap map, LoadUsersCallbackV2 callback);

    void getChatManagerChannelList(HashMap map, LoadChatManagerChannelListCallback callback);

    void getCategoryBrandList(HashMap map, QuaveTraBrandListRequestCallback callback);

    void submitV1Request(HashMap map, RequestCallback callback);

    void getAttrs(HashMap map, LoadAttrsCallback callback);

    void submitW0Update(HashMap map, RequestCallback callback);

    void searchUsers(HashMap map, LoadUsersCallback callback);

    void getProductSummary(HashMap map, RequestDataCallback callback);

    void submitX0Request(HashMap map, RequestCallback callback);

    void requestOtw(HashMap map, RequestDataCallback callback);

    void getAlternateOTApprovalInfo(HashMap map, ApprovalInfoCallback callback);

    void getBoardPostRecipients(String PostType, HashMap map, LoadBoardPostRecipient recipient);

    void refreshApprovalScheduleInfo(String id, ApprovalScheduleInfoCallback callback);

    void getUserOtwRequestInfo(HashMap map, LoadUserOtwRequestInfoCallback callback);

    void getFmssRegionByBrandSummary(HashMap map, FMSSSummaryListCallback callback);

    void updateUsers(RequestBody requestBody, RequestCallback callback);

    interface RequestCallback {
        void onSuccess();

        void onError(String message);
    }

    interface RequestDataCallback {
        void onSuccess(Object data);

        void onError(String message);
    }

    interface SignInRequestCallback {
        /**
         * status is the server's status code; data is the device already registered to the
         * account when the sign-in is refused for another device, else itemList holds the admins
         * to contact.
         */
        void onSuccess22(String status, DeviceHistoryData data, ArrayList itemList, String clientDisplayName);

        void onError(String message);
    }

    interface PwdValidCheckRequestCallback {
        void onSuccess(List list);

        void onError(String errorCode);
    }

    interface LeaveTypesCallback {
        void onLeaveTypesLoaded(List leaveTypes);

        void onError(String errorMessage);
    }

    interface FMCategoryListRequestCallback {
        void onCategoryListLoaded(List categoryList);

        void onError(String error);
    }

    interface QuaveTraBrandListRequestCallback {
        void onBrandListLoaded(List brands);

        void onError(String error);
    }

    interface QuaveTraStatsRequestCallback {
        void onStatsLoaded(List statsList, String brandId, String workplaceId);

        void onError(String message);
    }

    interface QuaveTraStatsDateRequestCallback {
        void onSuccess(int totalSalesCnt, int collectWorkplaceCnt, int salesZeroWorkplaceCnt, float salesAvg, int maxSalesCnt, int minSalesCnt);

        void onError(String message);
    }

    interface LoadUserSimpleInfoCallback {
        void onLoaded(UserLegacy user);

        void onFailure(String message);
    }

    interface LoadBoardStepCallback {
        void onLoaded(List<Step> boardSteps);

        /**
         * A failed request; callers that only care that no steps came handle
         * onBoardStepsNotAvailable instead.
         */
        default void onFailure() {
            onBoardStepsNotAvailable();
        }

        default void onBoardStepsNotAvailable() {
        }
    }

    interface ApprovalInfoCallback {
        void onLoaded(ApprovalLegacy approvalInfo);

        void onFailure();
    }

    interface ApprovalScheduleInfoCallback {
        void onLoaded(SchHistoryLegacy schapproval, String message, SchHistorySummaryData data_cur, SchHistorySummaryData data_prev, List<SchHistoryList.VIOLATIONS_BY_RULES> originViolations);

        void onFailure();
    }

    interface FMSSSummaryGeneralizationCallback {
        void onLoaded(List results);

        void onFailure();
    }

    interface FMSSSummaryListCallback {
        void onLoaded(List results);

        void onFailure();
    }

    interface FMSSSummaryProductListCallback {
        void onLoaded(List results);

        void onFailure();
    }

    interface FMSSTrendListCallback {
        void onLoaded(List list, List subList);

        void onFailure();
    }

    interface FMSSTrendTargetListCallback {
        void onLoaded(List items);

        void onFailure();
    }

    interface LGRCommentCallback {
        void onLoaded(List commentDataList, boolean isLast, int totalRecords, int flowRecords);

        void onFailure();
    }

    interface LoadApproversCallback {
        void onLoaded(List approvers);

        void onFailure();
    }

    interface LoadAttrListCallback {
        void onLoaded(List list);

        void onFailure();
    }

    interface LoadAttrPhotoListCallback {
        void onLoaded(ArrayList list, boolean last, String total);

        void onFailure();
    }

    interface LoadAttrsCallback {
        void onLoaded(List<Attr> attrs);

        void onFailure();
    }

    interface LoadBoardPostRecipient {
        void onLoaded(BoardPostRecipientList recipientList);

        void onFailure();
    }

    interface LoadC2ECategoryListCallback {
        void onLoaded(List<NoticeData> notices);

        void onFailure();
    }

    interface LoadCategoryBrandTrendListCallback {
        void onLoaded(List brandList, List trendList, List summaryList);

        void onFailure();
    }

    interface LoadChatManagerChannelListCallback {
        void onLoaded(List<ChatManagerChannel> channelList);

        void onFailure();
    }

    interface LoadCitiesCallback {
        void onLoaded(List cityList);

        void onFailure();
    }

    interface LoadCommentCallback {
        void onLoaded(List commentDataList, boolean isLast, int totalRecords);

        void onFailure();
    }

    interface LoadFaceWarningCallback {
        void onLoaded(FaceWarningLegacy faceWarning);

        void onFailure();
    }

    interface LoadGradesCallback {
        void onLoaded(List<GradeData> grades);

        void onFailure();
    }

    interface LoadGroupTreesCallback {
        void onLoaded(List<GroupData> groups);

        void onFailure();
    }

    interface LoadListCallback {
        void onLoaded(List list, boolean hasMore, String cursor);

        void onFailure();
    }

    interface LoadListSummaryCallback {
        void onLoaded(List list, boolean hasMore, int total, String cursor);

        void onFailure();
    }

    interface LoadNewChannelsCallback {
        void onLoaded(List channelList, List groupList);

        void onFailure();
    }

    interface LoadPlaceCallbackV2 {
        void onLoaded(List places, boolean last, int totalCount);

        void onFailure();
    }

    interface LoadPositionsCallback {
        void onLoaded(List positions);

        void onFailure();
    }

    interface LoadProductDetailCallback {
        void onLoaded(ProductData productData);

        void onFailure();
    }

    interface LoadQuaveTraCallback {
        void onLoaded(SalesData salesData);

        void onFailure();
    }

    interface LoadRegionsCallback {
        void onLoaded(List regionList);

        void onFailure();
    }

    interface LoadScheduleHistoryCallback {
        void onLoaded(List items, boolean hasMore, int page);

        void onFailure();
    }

    interface LoadScheduleUserFixed {
        void onLoaded(List<ScheduleData> list, int totalFixedWorkingTime, int totalSchWorkingTime);

        void onFailure();
    }

    interface LoadTodoTaskAssigneeCallback {
        void onLoaded(List list, boolean last, int total);

        void onFailure();
    }

    interface LoadUserAttendanceTraceCallback {
        void onLoaded(List trace, UserState userState, ScheduleData schedule, String date, String modifyPermit);

        void onFailure();
    }

    interface LoadUserDataCallback {
        void onLoaded(List target, boolean hasMore, String nextCursor);

        void onFailure();
    }

    interface LoadUserOTWInfoCallback {
        void onLoaded(USER_OTW userOtw);

        void onFailure();
    }

    interface LoadUserOtwRequestInfoCallback {
        void onLoaded(OTW_REQUEST_INFO requestInfo);

        void onFailure();
    }

    interface LoadUsersCallback {
        void onLoaded(List userDaos, boolean last);

        void onFailure();
    }

    interface LoadUsersCallbackV2 {
        void onLoaded(List users, boolean last, int totalCount);

        void onFailure();
    }

    interface LoadZallaLinCheckInSummaryCallback {
        void onLoaded(TEMP_WORKPLACE info, List checkInList);

        void onFailure();
    }

    interface LoadZallaLinInfoCallback {
        void onLoaded(TEMP_WORKPLACE item);

        void onFailure();
    }

    interface TrendListCallback {
        void onLoaded(List list, boolean hasMore, String cursor);

        void onFailure();
    }

    interface LoadAttrFileListCallback {
        void onLoaded(List files, boolean last, String total);

        void onFailure();
    }

    interface LoadPlaceVisitHistoryCallback {
        void onLoaded(List histories, boolean last, String totalCount);

        void onFailure();
    }

    interface LoadPlaceVisitInfoCallback {
        void onLoaded(PlaceInfoVisit.BODY visit);

        void onFailure();
    }

    interface LoadSegmentWeightsCallback {
        void onLoaded(List segments);

        void onFailure();
    }

    interface LoadTargetGroupInfoCallback {
        void onLoaded(TargetInfoList.BODY info);

        void onFailure();
    }

    interface LoadTargetUserInfoCallback {
        void onLoaded(TargetInfoList.BODY info);

        void onFailure();
    }

    interface LoadTargetWorkplaceInfoCallback {
        void onLoaded(TargetInfoList.BODY info);

        void onFailure();
    }

    interface LoadUserLeaveCalendarCallback {
        void onLoaded(List calendar, List grantList);

        void onFailure();
    }

    interface LoadUserLeaveInfoCallback {
        void onLoaded(LEAVE_INFO leaveInfo);

        void onFailure();
    }

    interface LoadUserLeaveInfoGrantStatusCallback {
        void onLoaded(LEAVE_GRANT grant, List waitList, List toBeList, List usageList);

        void onFailure();
    }

    void deleteAttrFile(HashMap map, RequestCallback callback);

    void deleteAttrPhoto(HashMap map, RequestCallback callback);

    void requestLeave(HashMap map, List files, RequestCallback callback);

    void getPunchOutApprovalInfo(HashMap map, ApprovalInfoCallback callback);

    void approvePunchOut(HashMap map, RequestCallback callback);
}
