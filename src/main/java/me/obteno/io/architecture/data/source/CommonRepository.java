/*
 * Passes every CommonDataSource call to one wrapped data source given at construction. Each
 * argument and callback goes through unchanged, with no caching, conversion or checks added here.
 * getInstance keeps one shared repository in a static field, so the first data source handed to it
 * serves all later callers. Each method returns void, so results and errors reach the caller only
 * through the callback the wrapped source receives; this class never invokes a callback itself.
 * Parameters are raw HashMap and List types, so their keys and element types are not checked here
 * and must match what the wrapped source expects.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.net.data.WorkplaceSearchRequest;

import okhttp3.RequestBody;

public class CommonRepository implements CommonDataSource {
    /**
     * Holds the shared repository built by the first successful getInstance call; it stays null
     * until then, and no method of this class clears it.
     */
    private static CommonRepository INSTANCE = null;

    /**
     * The target of every forwarded call; it is final and non-null after construction, so each
     * method can delegate without its own null check.
     */
    private final CommonDataSource remoteDataSource;

    /**
     * Rejects a null source at once with a NullPointerException from Guava, rather than failing
     * later on the first forwarded call. Because the constructor is public, callers can also build
     * repositories that are separate from the instance held by getInstance.
     */
    public CommonRepository(CommonDataSource remoteDataSource) {
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }


    /**
     * Returns the shared repository, creating it only while the static field is still null. The
     * argument matters on the first call alone: if the first call passes source A and a later call
     * passes source B, both get the repository wrapping A, and B is ignored. A null argument on
     * the first call throws in the constructor and leaves the field null, so a later call with a
     * real source can still succeed.
     */
    public static CommonRepository getInstance(CommonDataSource remoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new CommonRepository(remoteDataSource);
        }
        return INSTANCE;
    }

    /**
     * Like every method below, this hands the same map and callback to the wrapped source within
     * the same call. Whatever threading or error handling the wrapped source applies is exactly
     * what the caller sees.
     */
    @Override
    public void getUserLeaveCalendar(HashMap map, LoadUserLeaveCalendarCallback callback) {
        remoteDataSource.getUserLeaveCalendar(map, callback);
    }

    /**
     * Shares FMSSSummaryListCallback with the other summary list queries, such as the channel,
     * option and region ones, so one callback implementation can serve several of them.
     */
    @Override
    public void getFmssRetailerSummary(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssRetailerSummary(map, callback);
    }

    @Override
    public void addLgrComment(HashMap map, RequestCallback callback) {
        remoteDataSource.addLgrComment(map, callback);
    }

    /**
     * Returns through RequestDataCallback rather than the RequestCallback used by the other add
     * methods here; the callback type is fixed by the overridden CommonDataSource signature, not
     * by this class.
     */
    @Override
    public void addZallaLin(HashMap map, RequestDataCallback callback) {
        remoteDataSource.addZallaLin(map, callback);
    }

    @Override
    public void getScheduleHistory(HashMap map, LoadScheduleHistoryCallback callback) {
        remoteDataSource.getScheduleHistory(map, callback);
    }

    @Override
    public void addReportShares(HashMap map, RequestCallback callback) {
        remoteDataSource.addReportShares(map, callback);
    }

    @Override
    public void getC2ECategoryList(HashMap map, LoadC2ECategoryListCallback callback) {
        remoteDataSource.getC2ECategoryList(map, callback);
    }

    /**
     * Takes a prebuilt okhttp3 RequestBody instead of a map, and passes on the same object. Its
     * content type and encoding are whatever the caller set when building it.
     */
    @Override
    public void getComments(RequestBody requestBody, LoadCommentCallback callback) {
        remoteDataSource.getComments(requestBody, callback);
    }

    /**
     * The board id string is not trimmed or checked for emptiness, and a null id reaches the
     * wrapped source unchanged.
     */
    @Override
    public void getBoardSteps(String boardId, LoadBoardStepCallback callback) {
        remoteDataSource.getBoardSteps(boardId, callback);
    }

    @Override
    public void addTodoTaskShares(RequestBody requestBody, RequestCallback callback) {
        remoteDataSource.addTodoTaskShares(requestBody, callback);
    }

    /**
     * approveLeave, approveOT and approveSchedule all answer through RequestDataCallback, while
     * approvePunchOut at the end uses RequestCallback. Changing a callback type here means
     * changing CommonDataSource too, since these methods override it.
     */
    @Override
    public void approveLeave(HashMap map, RequestDataCallback callback) {
        remoteDataSource.approveLeave(map, callback);
    }

    @Override
    public void getCategoryTrendList(HashMap map, TrendListCallback callback) {
        remoteDataSource.getCategoryTrendList(map, callback);
    }

    @Override
    public void getFmssSummaryProducts(HashMap map, FMSSSummaryProductListCallback callback) {
        remoteDataSource.getFmssSummaryProducts(map, callback);
    }

    /**
     * The only method here whose sole parameter is the callback, so nothing the caller supplies
     * shapes the request.
     */
    @Override
    public void getLeaveTypes(LeaveTypesCallback callback) {
        remoteDataSource.getLeaveTypes(callback);
    }

    /**
     * getUserData and getUserDataQ both deliver to LoadUserDataCallback but call different wrapped
     * methods. Calling the wrong one changes the request and keeps the same callback type, so the
     * compiler will not catch the mix-up.
     */
    @Override
    public void getUserData(HashMap map, LoadUserDataCallback callback) {
        remoteDataSource.getUserData(map, callback);
    }

    @Override
    public void getUserLeaveGrantStatus(HashMap map, LoadUserLeaveInfoGrantStatusCallback callback) {
        remoteDataSource.getUserLeaveGrantStatus(map, callback);
    }

    @Override
    public void getFmssRetailerByBrandSummary(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssRetailerByBrandSummary(map, callback);
    }

    @Override
    public void approveOT(HashMap map, RequestDataCallback callback) {
        remoteDataSource.approveOT(map, callback);
    }

    @Override
    public void getFmssTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendList(map, callback);
    }

    /**
     * getListG, getListT and getProductGroupStatsList all answer through LoadListCallback; only
     * the method name selects which wrapped call runs.
     */
    @Override
    public void getListG(HashMap map, LoadListCallback callback) {
        remoteDataSource.getListG(map, callback);
    }

    @Override
    public void addTemplateBookmark(HashMap map, RequestCallback callback) {
        remoteDataSource.addTemplateBookmark(map, callback);
    }

    @Override
    public void getLgrComments(HashMap map, LGRCommentCallback callback) {
        remoteDataSource.getLgrComments(map, callback);
    }

    @Override
    public void getGrades(HashMap map, LoadGradesCallback callback) {
        remoteDataSource.getGrades(map, callback);
    }

    @Override
    public void getUserAttendanceTrace(HashMap map, LoadUserAttendanceTraceCallback callback) {
        remoteDataSource.getUserAttendanceTrace(map, callback);
    }

    ///////////////////////// 查询审批人
    @Override
    public void getApprovers(HashMap map, LoadApproversCallback callback) {
        // Shares LoadApproversCallback with getAlternateApprovers, so a caller can reuse one
        // handler for both approver lookups while each reaches a distinct wrapped method.
        remoteDataSource.getApprovers(map, callback);
    }

    @Override
    public void getGroupTrees(HashMap map, LoadGroupTreesCallback callback) {
        remoteDataSource.getGroupTrees(map, callback);
    }

    /**
     * getSalesBrandList and getCategoryBrandList reach different wrapped methods but share
     * QuaveTraBrandListRequestCallback.
     */
    @Override
    public void getSalesBrandList(HashMap map, QuaveTraBrandListRequestCallback callback) {
        remoteDataSource.getSalesBrandList(map, callback);
    }

    /**
     * Belongs to the group of trend queries that all use FMSSTrendListCallback;
     * getFmssTrendTargetList is the one FMSS trend call with its own callback type.
     */
    @Override
    public void getFmssChannelTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssChannelTrendList(map, callback);
    }

    @Override
    public void getUserSimpleInfo(HashMap map, LoadUserSimpleInfoCallback callback) {
        remoteDataSource.getUserSimpleInfo(map, callback);
    }

    @Override
    public void getTargetGroupInfo(HashMap map, LoadTargetGroupInfoCallback callback) {
        remoteDataSource.getTargetGroupInfo(map, callback);
    }

    @Override
    public void getFmssChannelBrandTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssChannelBrandTrendList(map, callback);
    }

    @Override
    public void getTargetUserInfo(HashMap map, LoadTargetUserInfoCallback callback) {
        remoteDataSource.getTargetUserInfo(map, callback);
    }

    @Override
    public void getFmssChannelSummary(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssChannelSummary(map, callback);
    }

    @Override
    public void getSalesStats(HashMap map, QuaveTraStatsRequestCallback callback) {
        remoteDataSource.getSalesStats(map, callback);
    }

    /**
     * Uses its own FMSSSummaryGeneralizationCallback rather than the FMSSSummaryListCallback
     * shared by the other FMSS summary calls, so it cannot reuse their handler.
     */
    @Override
    public void getFmssSummaryGeneralization(HashMap map, FMSSSummaryGeneralizationCallback callback) {
        remoteDataSource.getFmssSummaryGeneralization(map, callback);
    }

    @Override
    public void getPositions(HashMap map, LoadPositionsCallback callback) {
        remoteDataSource.getPositions(map, callback);
    }

    @Override
    public void approveSchedule(HashMap map, RequestDataCallback callback) {
        remoteDataSource.approveSchedule(map, callback);
    }

    @Override
    public void getUserOtwInfo(HashMap map, LoadUserOTWInfoCallback callback) {
        remoteDataSource.getUserOtwInfo(map, callback);
    }

    /**
     * Cancelling OT goes by map, while cancelSchedule takes a single pid string; both answer
     * through RequestDataCallback.
     */
    @Override
    public void cancelOT(HashMap map, RequestDataCallback callback) {
        remoteDataSource.cancelOT(map, callback);
    }

    @Override
    public void getZallaLinCheckInSummary(HashMap map, LoadZallaLinCheckInSummaryCallback callback) {
        remoteDataSource.getZallaLinCheckInSummary(map, callback);
    }

    @Override
    public void getUserDataQ(HashMap map, LoadUserDataCallback callback) {
        remoteDataSource.getUserDataQ(map, callback);
    }

    @Override
    public void getFmssOptionTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssOptionTrendList(map, callback);
    }

    @Override
    public void getFmssOptionBrandTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssOptionBrandTrendList(map, callback);
    }

    /**
     * submitSRequest, submitGRequest, submitORequest, submitV1Request and submitX0Request all have
     * this shape: a map and a RequestCallback. They differ only in which wrapped method they call.
     */
    @Override
    public void submitSRequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitSRequest(map, callback);
    }

    @Override
    public void addTodoComment(HashMap map, RequestCallback callback) {
        remoteDataSource.addTodoComment(map, callback);
    }

    @Override
    public void addUsers(HashMap map, RequestCallback callback) {
        remoteDataSource.addUsers(map, callback);
    }

    @Override
    public void getListT(HashMap map, LoadListCallback callback) {
        remoteDataSource.getListT(map, callback);
    }

    /**
     * Takes one pid string, while deleteReportShare further down takes a map. The two names differ
     * by one letter and call different wrapped methods, so check the name when changing callers.
     */
    @Override
    public void deleteReportShares(String pid, RequestCallback callback) {
        remoteDataSource.deleteReportShares(pid, callback);
    }

    /**
     * checkValidId answers through RequestDataCallback, while checkValidEmail and checkValidPhone
     * use RequestCallback and checkPasswordValid has PwdValidCheckRequestCallback.
     */
    @Override
    public void checkValidId(HashMap map, RequestDataCallback callback) {
        remoteDataSource.checkValidId(map, callback);
    }

    @Override
    public void getCategorySummary(HashMap map, RequestDataCallback callback) {
        remoteDataSource.getCategorySummary(map, callback);
    }

    @Override
    public void changePassword(HashMap map, RequestCallback callback) {
        remoteDataSource.changePassword(map, callback);
    }

    @Override
    public void getAttrPhotoList(HashMap map, LoadAttrPhotoListCallback callback) {
        remoteDataSource.getAttrPhotoList(map, callback);
    }

    /**
     * Forwards the map and then the pid string, in the wrapped signature's order; their types
     * differ, so the compiler rejects a swapped call.
     */
    @Override
    public void submitSignInReason(HashMap map, String pid, RequestCallback callback) {
        remoteDataSource.submitSignInReason(map, pid, callback);
    }

    @Override
    public void getFmssChannelByBrandSummary(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssChannelByBrandSummary(map, callback);
    }

    /**
     * Uses ApprovalDataSource.LoadInfoCallback, a type nested in another data source interface,
     * rather than the ApprovalInfoCallback used by the leave, OT and punch-out approval lookups.
     */
    @Override
    public void getPlaceApprovalInfo(HashMap map, ApprovalDataSource.LoadInfoCallback callback) {
        remoteDataSource.getPlaceApprovalInfo(map, callback);
    }

    @Override
    public void checkValidEmail(HashMap map, RequestCallback callback) {
        remoteDataSource.checkValidEmail(map, callback);
    }

    @Override
    public void checkValidPhone(HashMap map, RequestCallback callback) {
        remoteDataSource.checkValidPhone(map, callback);
    }

    @Override
    public void getFmssProductTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssProductTrendList(map, callback);
    }

    @Override
    public void getUsers(HashMap map, LoadUsersCallback callback) {
        remoteDataSource.getUsers(map, callback);
    }

    // LGR
    @Override
    public void getLegoReportTemplates(HashMap map, LGRDataSource.LoadLegoReportTemplatesCallback callback) {
        // The callback type is nested in LGRDataSource, as is the one for getLegoReports, so these
        // signatures depend on that interface as well.
        remoteDataSource.getLegoReportTemplates(map, callback);
    }

    @Override
    public void getPlaceVisitInfo(HashMap map, LoadPlaceVisitInfoCallback callback) {
        remoteDataSource.getPlaceVisitInfo(map, callback);
    }

    @Override
    public void deleteLgrComment(HashMap map, RequestCallback callback) {
        remoteDataSource.deleteLgrComment(map, callback);
    }

    // LGR
    @Override
    public void getLegoReports(HashMap map, LGRDataSource.LoadLegoReportsCallback callback) {
        remoteDataSource.getLegoReports(map, callback);
    }

    @Override
    public void submitCitiesRequest(HashMap map, LoadCitiesCallback callback) {
        remoteDataSource.submitCitiesRequest(map, callback);
    }

    /**
     * Both strings go on in the given order, pid first and did second. They share a type, so a
     * swapped call compiles and nothing here detects it.
     */
    @Override
    public void submitStringPairRequest(String pid, String did, RequestCallback callback) {
        remoteDataSource.submitStringPairRequest(pid, did, callback);
    }

    @Override
    public void deleteReportShare(HashMap map, RequestCallback callback) {
        remoteDataSource.deleteReportShare(map, callback);
    }

    @Override
    public void getTargetWorkplaceInfo(HashMap map, LoadTargetWorkplaceInfoCallback callback) {
        remoteDataSource.getTargetWorkplaceInfo(map, callback);
    }

    /**
     * Pairs a pid string with a prebuilt RequestBody; neither is inspected, so an empty body is
     * passed on exactly as received.
     */
    @Override
    public void submitStringDataRequest(String pid, RequestBody requestBody, RequestCallback callback) {
        remoteDataSource.submitStringDataRequest(pid, requestBody, callback);
    }

    @Override
    public void getLeaveApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getLeaveApprovalInfo(map, callback);
    }

    @Override
    public void getZallaLinInfo(HashMap map, LoadZallaLinInfoCallback callback) {
        remoteDataSource.getZallaLinInfo(map, callback);
    }

    /**
     * The raw List travels with the map untouched. Its element type is unchecked, so any mismatch
     * shows up only inside the wrapped source.
     */
    @Override
    public void submitListRequest(HashMap map, List list, RequestCallback callback) {
        remoteDataSource.submitListRequest(map, list, callback);
    }

    ///////////////// place visit history
    @Override
    public void getPlaceVisitHistory(HashMap map, LoadPlaceVisitHistoryCallback callback) {
        remoteDataSource.getPlaceVisitHistory(map, callback);
    }

    @Override
    public void checkPasswordValid(HashMap map, PwdValidCheckRequestCallback callback) {
        remoteDataSource.checkPasswordValid(map, callback);
    }

    @Override
    public void getProductGroupTrend(HashMap map, TrendListCallback callback) {
        remoteDataSource.getProductGroupTrend(map, callback);
    }

    @Override
    public void getFmssOptionSummary(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssOptionSummary(map, callback);
    }

    @Override
    public void getOTApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getOTApprovalInfo(map, callback);
    }

    /**
     * getCitiesF and submitCitiesRequest both return through LoadCitiesCallback but reach
     * different wrapped methods.
     */
    @Override
    public void getCitiesF(HashMap map, LoadCitiesCallback callback) {
        remoteDataSource.getCitiesF(map, callback);
    }

    @Override
    public void submitGRequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitGRequest(map, callback);
    }

    /**
     * Along with getComments, addTodoTaskShares and updateUsers, this is one of the four methods
     * whose only input besides the callback is a RequestBody.
     */
    @Override
    public void getTodoTaskAssignees(RequestBody requestBody, LoadTodoTaskAssigneeCallback callback) {
        remoteDataSource.getTodoTaskAssignees(requestBody, callback);
    }

    @Override
    public void deleteTemplateBookmark(HashMap map, RequestCallback callback) {
        remoteDataSource.deleteTemplateBookmark(map, callback);
    }

    @Override
    public void deleteUsers(HashMap map, RequestCallback callback) {
        remoteDataSource.deleteUsers(map, callback);
    }

    @Override
    public void getFaceWarning(HashMap map, LoadFaceWarningCallback callback) {
        remoteDataSource.getFaceWarning(map, callback);
    }

    /**
     * Its callback type is separate from the one used by getSalesStats, so the two calls cannot
     * share a handler.
     */
    @Override
    public void getSalesStatsByDate(HashMap map, QuaveTraStatsDateRequestCallback callback) {
        remoteDataSource.getSalesStatsByDate(map, callback);
    }

    @Override
    public void getListSummary(HashMap map, LoadListSummaryCallback callback) {
        remoteDataSource.getListSummary(map, callback);
    }

    @Override
    public void getRegions(HashMap map, LoadRegionsCallback callback) {
        remoteDataSource.getRegions(map, callback);
    }

    @Override
    public void deleteZallaLin(HashMap map, RequestCallback callback) {
        remoteDataSource.deleteZallaLin(map, callback);
    }

    @Override
    public void getFmssOptionByBrandSummary(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssOptionByBrandSummary(map, callback);
    }

    @Override
    public void getAttrFileList(HashMap map, LoadAttrFileListCallback callback) {
        remoteDataSource.getAttrFileList(map, callback);
    }

    @Override
    public void getFmssRegionTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssRegionTrendList(map, callback);
    }


    @Override
    public void getProductGroupStatsList(HashMap map, LoadListCallback callback) {
        remoteDataSource.getProductGroupStatsList(map, callback);
    }

    @Override
    public void requestSchedule(HashMap map, RequestCallback callback) {
        remoteDataSource.requestSchedule(map, callback);
    }

    @Override
    public void getUserLeaveInfo(HashMap map, LoadUserLeaveInfoCallback callback) {
        remoteDataSource.getUserLeaveInfo(map, callback);
    }

    /**
     * The only method taking a WorkplaceSearchRequest. It goes on together with the map in the
     * same order, and neither is merged into the other here.
     */
    @Override
    public void searchPlaces(WorkplaceSearchRequest request, HashMap map, LoadPlaceCallbackV2 callback) {
        remoteDataSource.searchPlaces(request, map, callback);
    }

    @Override
    public void getFmssRegionBrandTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssRegionBrandTrendList(map, callback);
    }

    @Override
    public void getSales(HashMap map, LoadQuaveTraCallback callback) {
        remoteDataSource.getSales(map, callback);
    }


    @Override
    public void getFmssRetailerTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssRetailerTrendList(map, callback);
    }

    @Override
    public void getProductGroupSummary(HashMap map, RequestDataCallback callback) {
        remoteDataSource.getProductGroupSummary(map, callback);
    }

    @Override
    public void getFmssTrendTargetList(HashMap map, FMSSTrendTargetListCallback callback) {
        remoteDataSource.getFmssTrendTargetList(map, callback);
    }

    @Override
    public void getSegmentWeights(HashMap map, LoadSegmentWeightsCallback callback) {
        remoteDataSource.getSegmentWeights(map, callback);
    }

    @Override
    public void getFmssRetailerBrandTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssRetailerBrandTrendList(map, callback);
    }

    @Override
    public void getProductTrend(HashMap map, TrendListCallback callback) {
        remoteDataSource.getProductTrend(map, callback);
    }

    @Override
    public void submitORequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitORequest(map, callback);
    }

    /**
     * Takes a brand string directly rather than a map; the string is passed on without checks.
     */
    @Override
    public void getCategoryList(String brand, FMCategoryListRequestCallback callback) {
        remoteDataSource.getCategoryList(brand, callback);
    }

    ////////////////////////////// user sign in
    @Override
    public void signIn(HashMap map, SignInRequestCallback callback) {
        // Uses the same plain forwarding as every other call; this class keeps no session or token
        // state from the result.
        remoteDataSource.signIn(map, callback);
    }

    @Override
    public void getAttrList(HashMap map, LoadAttrListCallback callback) {
        remoteDataSource.getAttrList(map, callback);
    }

    @Override
    public void getCategoryBrandTrendList(HashMap map, LoadCategoryBrandTrendListCallback callback) {
        remoteDataSource.getCategoryBrandTrendList(map, callback);
    }

    /**
     * submitListRequest, submitListUpdate and submitListT each pass a map and a raw List and
     * answer through RequestCallback; they differ only in the wrapped method they call.
     */
    @Override
    public void submitListUpdate(HashMap map, List list, RequestCallback callback) {
        remoteDataSource.submitListUpdate(map, list, callback);
    }

    @Override
    public void getScheduleUserFixed(HashMap map, LoadScheduleUserFixed callback) {
        remoteDataSource.getScheduleUserFixed(map, callback);
    }

    @Override
    public void setReportBookmark(HashMap map, RequestCallback callback) {
        remoteDataSource.setReportBookmark(map, callback);
    }

    @Override
    public void getNewChannels(HashMap map, LoadNewChannelsCallback callback) {
        remoteDataSource.getNewChannels(map, callback);
    }

    /**
     * getApprovalScheduleInfo and refreshApprovalScheduleInfo take the same id and callback type.
     * Any difference between loading and refreshing lives in the wrapped source, since this class
     * caches nothing.
     */
    @Override
    public void getApprovalScheduleInfo(String id, ApprovalScheduleInfoCallback callback) {
        remoteDataSource.getApprovalScheduleInfo(id, callback);
    }

    @Override
    public void cancelSchedule(String pid, RequestDataCallback callback) {
        remoteDataSource.cancelSchedule(pid, callback);
    }

    @Override
    public void updatePushSetting(HashMap map, RequestCallback callback) {
        remoteDataSource.updatePushSetting(map, callback);
    }

    @Override
    public void getFmssRegionSummary(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssRegionSummary(map, callback);
    }

    ///////////////////////// 查询审批人
    @Override
    public void getAlternateApprovers(HashMap map, LoadApproversCallback callback) {
        remoteDataSource.getAlternateApprovers(map, callback);
    }

    @Override
    public void updateTemplateBookmarks(HashMap map, RequestCallback callback) {
        remoteDataSource.updateTemplateBookmarks(map, callback);
    }

    @Override
    public void updateZallaLin(HashMap map, RequestCallback callback) {
        remoteDataSource.updateZallaLin(map, callback);
    }

    /**
     * Every approval-info lookup here reports through ApprovalInfoCallback: leave and OT, in both
     * their standard and alternate forms, and punch-out.
     */
    @Override
    public void getAlternateLeaveApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getAlternateLeaveApprovalInfo(map, callback);
    }

    @Override
    public void submitListT(HashMap map, List list, RequestCallback callback) {
        remoteDataSource.submitListT(map, list, callback);
    }

    /**
     * Takes a string parameter named json rather than a map; its content is neither parsed nor
     * validated here.
     */
    @Override
    public void deleteTodoComment(String json, RequestCallback callback) {
        remoteDataSource.deleteTodoComment(json, callback);
    }

    @Override
    public void getProductDetail(HashMap map, LoadProductDetailCallback callback) {
        remoteDataSource.getProductDetail(map, callback);
    }

    /**
     * Reports through LoadUsersCallbackV2, not the LoadUsersCallback used by getUsers and
     * searchUsers.
     */
    @Override
    public void submitUserRequestByMap(HashMap map, LoadUsersCallbackV2 callback) {
        remoteDataSource.submitUserRequestByMap(map, callback);
    }

    @Override
    public void getChatManagerChannelList(HashMap map, LoadChatManagerChannelListCallback callback) {
        remoteDataSource.getChatManagerChannelList(map, callback);
    }

    @Override
    public void getCategoryBrandList(HashMap map, QuaveTraBrandListRequestCallback callback) {
        remoteDataSource.getCategoryBrandList(map, callback);
    }

    @Override
    public void submitV1Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitV1Request(map, callback);
    }

    @Override
    public void getAttrs(HashMap map, LoadAttrsCallback callback) {
        remoteDataSource.getAttrs(map, callback);
    }

    @Override
    public void submitW0Update(HashMap map, RequestCallback callback) {
        remoteDataSource.submitW0Update(map, callback);
    }

    @Override
    public void searchUsers(HashMap map, LoadUsersCallback callback) {
        remoteDataSource.searchUsers(map, callback);
    }

    @Override
    public void getProductSummary(HashMap map, RequestDataCallback callback) {
        remoteDataSource.getProductSummary(map, callback);
    }

    @Override
    public void submitX0Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitX0Request(map, callback);
    }

    @Override
    public void requestOtw(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestOtw(map, callback);
    }

    @Override
    public void getAlternateOTApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getAlternateOTApprovalInfo(map, callback);
    }

    /**
     * The last parameter is the callback despite its name, recipient. PostType, map and recipient
     * go on in that order.
     */
    @Override
    public void getBoardPostRecipients(String PostType, HashMap map, LoadBoardPostRecipient recipient) {
        remoteDataSource.getBoardPostRecipients(PostType, map, recipient);
    }

    @Override
    public void refreshApprovalScheduleInfo(String id, ApprovalScheduleInfoCallback callback) {
        remoteDataSource.refreshApprovalScheduleInfo(id, callback);
    }

    @Override
    public void getUserOtwRequestInfo(HashMap map, LoadUserOtwRequestInfoCallback callback) {
        remoteDataSource.getUserOtwRequestInfo(map, callback);
    }

    @Override
    public void getFmssRegionByBrandSummary(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssRegionByBrandSummary(map, callback);
    }

    /**
     * Takes a RequestBody, while addUsers and deleteUsers take maps, so callers must build the
     * body themselves for this call.
     */
    @Override
    public void updateUsers(RequestBody requestBody, RequestCallback callback) {
        remoteDataSource.updateUsers(requestBody, callback);
    }

    @Override
    public void deleteAttrFile(HashMap map, RequestCallback callback) {
        remoteDataSource.deleteAttrFile(map, callback);
    }

    @Override
    public void deleteAttrPhoto(HashMap map, RequestCallback callback) {
        remoteDataSource.deleteAttrPhoto(map, callback);
    }

    /**
     * The files list is raw, so nothing here checks its elements; it is forwarded together with
     * the map in one call.
     */
    @Override
    public void requestLeave(HashMap map, List files, RequestCallback callback) {
        remoteDataSource.requestLeave(map, files, callback);
    }

    @Override
    public void getPunchOutApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getPunchOutApprovalInfo(map, callback);
    }

    /**
     * Answers through RequestCallback, unlike approveLeave, approveOT and approveSchedule, which
     * use RequestDataCallback.
     */
    @Override
    public void approvePunchOut(HashMap map, RequestCallback callback) {
        remoteDataSource.approvePunchOut(map, callback);
    }
}
