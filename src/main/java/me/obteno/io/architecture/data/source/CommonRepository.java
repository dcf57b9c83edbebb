package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.net.data.WorkplaceSearchRequest;

import okhttp3.RequestBody;

/**
 * Facade over a single CommonDataSource. Every CommonDataSource method here passes its arguments
 * and callback straight to remoteDataSource, with no caching, merging or change. Any result, error
 * or threading behaviour a caller sees therefore comes from the delegate, not from this class.
 */
public class CommonRepository implements CommonDataSource {
    /**
     * Filled lazily by getInstance and never reset anywhere in this class. Once set, it keeps the
     * first delegate for the life of the class loader.
     */
    private static CommonRepository INSTANCE = null;

    /**
     * Final and checked non-null in the constructor, so each forwarding method can dereference it
     * without a null test.
     */
    private final CommonDataSource remoteDataSource;

    /**
     * Public, so callers can build instances apart from the shared one, for example to wrap a
     * different delegate. Such instances do not replace INSTANCE.
     */
    public CommonRepository(CommonDataSource remoteDataSource) {
        // Fails fast with a NullPointerException here instead of at the first forwarded call. A
        // null delegate therefore never becomes the stored instance.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }


    /**
     * The argument only matters on the first call. Later calls return the existing instance and
     * ignore whatever delegate they pass, even a different one or null.
     */
    public static CommonRepository getInstance(CommonDataSource remoteDataSource) {
        // The check and the assignment are not synchronized. If two threads both see null, each
        // can build its own repository, and the last write wins. Call this first from a single
        // thread if one shared instance is required.
        if (INSTANCE == null) {
            INSTANCE = new CommonRepository(remoteDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void getUserLeaveCalendar(HashMap map, LoadUserLeaveCalendarCallback callback) {
        // Whether the callback is called at all, on which thread, and how many times, is left
        // entirely to the delegate.
        remoteDataSource.getUserLeaveCalendar(map, callback);
    }

    @Override
    public void getFmssSummaryByUser(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssSummaryByUser(map, callback);
    }

    @Override
    public void submitA1Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitA1Request(map, callback);
    }

    @Override
    public void requestDataB(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataB(map, callback);
    }

    @Override
    public void getScheduleHistory(HashMap map, LoadScheduleHistoryCallback callback) {
        remoteDataSource.getScheduleHistory(map, callback);
    }

    @Override
    public void submitB1Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitB1Request(map, callback);
    }

    @Override
    public void getC2ECategoryList(HashMap map, LoadC2ECategoryListCallback callback) {
        remoteDataSource.getC2ECategoryList(map, callback);
    }

    @Override
    public void getComments(RequestBody requestBody, LoadCommentCallback callback) {
        remoteDataSource.getComments(requestBody, callback);
    }

    @Override
    public void getBoardSteps(String boardId, LoadBoardStepCallback callback) {
        remoteDataSource.getBoardSteps(boardId, callback);
    }

    @Override
    public void postDataD(RequestBody requestBody, RequestCallback callback) {
        remoteDataSource.postDataD(requestBody, callback);
    }

    @Override
    public void requestDataD0(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataD0(map, callback);
    }

    @Override
    public void getTrendListD(HashMap map, TrendListCallback callback) {
        remoteDataSource.getTrendListD(map, callback);
    }

    @Override
    public void getFmssSummaryProducts(HashMap map, FMSSSummaryProductListCallback callback) {
        remoteDataSource.getFmssSummaryProducts(map, callback);
    }

    @Override
    public void getLeaveTypes(LeaveTypesCallback callback) {
        remoteDataSource.getLeaveTypes(callback);
    }

    @Override
    public void getUserData(HashMap map, LoadUserDataCallback callback) {
        remoteDataSource.getUserData(map, callback);
    }

    @Override
    public void getUserLeaveGrantStatus(HashMap map, LoadUserLeaveInfoGrantStatusCallback callback) {
        remoteDataSource.getUserLeaveGrantStatus(map, callback);
    }

    @Override
    public void getFmssSummaryByGroup(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssSummaryByGroup(map, callback);
    }

    @Override
    public void requestDataF1(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataF1(map, callback);
    }

    @Override
    public void getFmssTrendList(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendList(map, callback);
    }

    @Override
    public void getListG(HashMap map, LoadListCallback callback) {
        remoteDataSource.getListG(map, callback);
    }

    @Override
    public void submitG1Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitG1Request(map, callback);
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
        remoteDataSource.getApprovers(map, callback);
    }

    @Override
    public void getGroupTrees(HashMap map, LoadGroupTreesCallback callback) {
        remoteDataSource.getGroupTrees(map, callback);
    }

    @Override
    public void getSalesBrandList(HashMap map, QuaveTraBrandListRequestCallback callback) {
        remoteDataSource.getSalesBrandList(map, callback);
    }

    @Override
    public void getFmssTrendListK(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListK(map, callback);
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
    public void getFmssTrendListL(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListL(map, callback);
    }

    @Override
    public void getTargetUserInfo(HashMap map, LoadTargetUserInfoCallback callback) {
        remoteDataSource.getTargetUserInfo(map, callback);
    }

    @Override
    public void getFmssSummaryListM(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssSummaryListM(map, callback);
    }

    @Override
    public void getSalesStats(HashMap map, QuaveTraStatsRequestCallback callback) {
        remoteDataSource.getSalesStats(map, callback);
    }

    @Override
    public void getFmssSummaryGeneralization(HashMap map, FMSSSummaryGeneralizationCallback callback) {
        remoteDataSource.getFmssSummaryGeneralization(map, callback);
    }

    @Override
    public void getPositions(HashMap map, LoadPositionsCallback callback) {
        remoteDataSource.getPositions(map, callback);
    }

    @Override
    public void requestDataO0(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataO0(map, callback);
    }

    @Override
    public void getUserOtwInfo(HashMap map, LoadUserOTWInfoCallback callback) {
        remoteDataSource.getUserOtwInfo(map, callback);
    }

    @Override
    public void requestDataP0(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataP0(map, callback);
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
    public void getFmssTrendListR(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListR(map, callback);
    }

    @Override
    public void getFmssTrendListR0(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListR0(map, callback);
    }

    @Override
    public void submitSRequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitSRequest(map, callback);
    }

    @Override
    public void submitS0Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitS0Request(map, callback);
    }

    @Override
    public void submitTRequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitTRequest(map, callback);
    }

    @Override
    public void getListT(HashMap map, LoadListCallback callback) {
        remoteDataSource.getListT(map, callback);
    }

    @Override
    public void submitUStringRequest(String pid, RequestCallback callback) {
        remoteDataSource.submitUStringRequest(pid, callback);
    }

    @Override
    public void requestDataU0(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataU0(map, callback);
    }

    @Override
    public void requestDataV(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataV(map, callback);
    }

    @Override
    public void submitV0Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitV0Request(map, callback);
    }

    @Override
    public void getAttrPhotoList(HashMap map, LoadAttrPhotoListCallback callback) {
        remoteDataSource.getAttrPhotoList(map, callback);
    }

    @Override
    public void submitW0Request(HashMap map, String pid, RequestCallback callback) {
        remoteDataSource.submitW0Request(map, pid, callback);
    }

    @Override
    public void getFmssSummaryListX(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssSummaryListX(map, callback);
    }

    @Override
    public void getApprovalInfoX(HashMap map, ApprovalDataSource.LoadInfoCallback callback) {
        remoteDataSource.getApprovalInfoX(map, callback);
    }

    @Override
    public void submitYRequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitYRequest(map, callback);
    }

    @Override
    public void submitY0Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitY0Request(map, callback);
    }

    @Override
    public void getFmssTrendListZ(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListZ(map, callback);
    }

    @Override
    public void getUsers(HashMap map, LoadUsersCallback callback) {
        remoteDataSource.getUsers(map, callback);
    }

    // LGR
    @Override
    public void getLegoReportTemplates(HashMap map, LGRDataSource.LoadLegoReportTemplatesCallback callback) {
        remoteDataSource.getLegoReportTemplates(map, callback);
    }

    @Override
    public void getPlaceVisitInfo(HashMap map, LoadPlaceVisitInfoCallback callback) {
        remoteDataSource.getPlaceVisitInfo(map, callback);
    }

    @Override
    public void submitA1Update(HashMap map, RequestCallback callback) {
        remoteDataSource.submitA1Update(map, callback);
    }

    // LGR
    @Override
    public void getLegoReports(HashMap map, LGRDataSource.LoadLegoReportsCallback callback) {
        remoteDataSource.getLegoReports(map, callback);
    }

    @Override
    public void getCities(HashMap map, LoadCitiesCallback callback) {
        remoteDataSource.getCities(map, callback);
    }

    @Override
    public void submitStringPairRequest(String pid, String did, RequestCallback callback) {
        remoteDataSource.submitStringPairRequest(pid, did, callback);
    }

    @Override
    public void submitCRequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitCRequest(map, callback);
    }

    @Override
    public void getTargetWorkplaceInfo(HashMap map, LoadTargetWorkplaceInfoCallback callback) {
        remoteDataSource.getTargetWorkplaceInfo(map, callback);
    }

    @Override
    public void submitStringDataRequest(String pid, RequestBody requestBody, RequestCallback callback) {
        remoteDataSource.submitStringDataRequest(pid, requestBody, callback);
    }

    @Override
    public void getApprovalInfo(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getApprovalInfo(map, callback);
    }

    @Override
    public void getZallaLinInfo(HashMap map, LoadZallaLinInfoCallback callback) {
        remoteDataSource.getZallaLinInfo(map, callback);
    }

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
    public void getTrendListE(HashMap map, TrendListCallback callback) {
        remoteDataSource.getTrendListE(map, callback);
    }

    @Override
    public void getFmssSummaryListF(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssSummaryListF(map, callback);
    }

    @Override
    public void getApprovalInfoF(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getApprovalInfoF(map, callback);
    }

    @Override
    public void getCitiesF(HashMap map, LoadCitiesCallback callback) {
        remoteDataSource.getCitiesF(map, callback);
    }

    @Override
    public void submitGRequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitGRequest(map, callback);
    }

    @Override
    public void getTodoTaskAssignees(RequestBody requestBody, LoadTodoTaskAssigneeCallback callback) {
        remoteDataSource.getTodoTaskAssignees(requestBody, callback);
    }

    @Override
    public void submitG1Update(HashMap map, RequestCallback callback) {
        remoteDataSource.submitG1Update(map, callback);
    }

    @Override
    public void submitHRequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitHRequest(map, callback);
    }

    @Override
    public void getFaceWarning(HashMap map, LoadFaceWarningCallback callback) {
        remoteDataSource.getFaceWarning(map, callback);
    }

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
    public void submitI1Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitI1Request(map, callback);
    }

    @Override
    public void getFmssSummaryListJ(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssSummaryListJ(map, callback);
    }

    @Override
    public void getAttrFileList(HashMap map, LoadAttrFileListCallback callback) {
        remoteDataSource.getAttrFileList(map, callback);
    }

    @Override
    public void getFmssTrendListJ(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListJ(map, callback);
    }


    @Override
    public void getListK(HashMap map, LoadListCallback callback) {
        remoteDataSource.getListK(map, callback);
    }

    @Override
    public void submitK0Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitK0Request(map, callback);
    }

    @Override
    public void getUserLeaveInfo(HashMap map, LoadUserLeaveInfoCallback callback) {
        remoteDataSource.getUserLeaveInfo(map, callback);
    }

    @Override
    public void searchPlaces(WorkplaceSearchRequest request, HashMap map, LoadPlaceCallbackV2 callback) {
        remoteDataSource.searchPlaces(request, map, callback);
    }

    @Override
    public void getFmssTrendListLo(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListLo(map, callback);
    }

    @Override
    public void getSales(HashMap map, LoadQuaveTraCallback callback) {
        remoteDataSource.getSales(map, callback);
    }


    @Override
    public void getFmssTrendListM(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListM(map, callback);
    }

    @Override
    public void requestDataM0(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataM0(map, callback);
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
    public void getFmssTrendListN(HashMap map, FMSSTrendListCallback callback) {
        remoteDataSource.getFmssTrendListN(map, callback);
    }

    @Override
    public void getTrendListN(HashMap map, TrendListCallback callback) {
        remoteDataSource.getTrendListN(map, callback);
    }

    @Override
    public void submitORequest(HashMap map, RequestCallback callback) {
        remoteDataSource.submitORequest(map, callback);
    }

    @Override
    public void getCategoryList(String brand, FMCategoryListRequestCallback callback) {
        remoteDataSource.getCategoryList(brand, callback);
    }

    ////////////////////////////// user sign in
    @Override
    public void signIn(HashMap map, SignInRequestCallback callback) {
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

    @Override
    public void submitListUpdate(HashMap map, List list, RequestCallback callback) {
        remoteDataSource.submitListUpdate(map, list, callback);
    }

    @Override
    public void getScheduleUserFixed(HashMap map, LoadScheduleUserFixed callback) {
        remoteDataSource.getScheduleUserFixed(map, callback);
    }

    @Override
    public void submitQ0Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitQ0Request(map, callback);
    }

    @Override
    public void getNewChannels(HashMap map, LoadNewChannelsCallback callback) {
        remoteDataSource.getNewChannels(map, callback);
    }

    @Override
    public void getApprovalScheduleInfo(String id, ApprovalScheduleInfoCallback callback) {
        remoteDataSource.getApprovalScheduleInfo(id, callback);
    }

    @Override
    public void requestDataR0(String pid, RequestDataCallback callback) {
        remoteDataSource.requestDataR0(pid, callback);
    }

    @Override
    public void submitR1Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitR1Request(map, callback);
    }

    @Override
    public void getFmssSummaryListS(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssSummaryListS(map, callback);
    }

    ///////////////////////// 查询审批人
    @Override
    public void getApproversS(HashMap map, LoadApproversCallback callback) {
        remoteDataSource.getApproversS(map, callback);
    }

    @Override
    public void submitS1Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitS1Request(map, callback);
    }

    @Override
    public void submitTRequestT(HashMap map, RequestCallback callback) {
        remoteDataSource.submitTRequestT(map, callback);
    }

    @Override
    public void getApprovalInfoT(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getApprovalInfoT(map, callback);
    }

    @Override
    public void submitListT(HashMap map, List list, RequestCallback callback) {
        remoteDataSource.submitListT(map, list, callback);
    }

    @Override
    public void submitStringU(String json, RequestCallback callback) {
        remoteDataSource.submitStringU(json, callback);
    }

    @Override
    public void getProductDetail(HashMap map, LoadProductDetailCallback callback) {
        remoteDataSource.getProductDetail(map, callback);
    }

    @Override
    public void getUsersV2(HashMap map, LoadUsersCallbackV2 callback) {
        remoteDataSource.getUsersV2(map, callback);
    }

    @Override
    public void getChatManagerChannelList(HashMap map, LoadChatManagerChannelListCallback callback) {
        remoteDataSource.getChatManagerChannelList(map, callback);
    }

    @Override
    public void getSalesBrandListV0(HashMap map, QuaveTraBrandListRequestCallback callback) {
        remoteDataSource.getSalesBrandListV0(map, callback);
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
    public void getUsersW1(HashMap map, LoadUsersCallback callback) {
        remoteDataSource.getUsersW1(map, callback);
    }

    @Override
    public void requestDataX(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataX(map, callback);
    }

    @Override
    public void submitX0Request(HashMap map, RequestCallback callback) {
        remoteDataSource.submitX0Request(map, callback);
    }

    @Override
    public void requestDataX1(HashMap map, RequestDataCallback callback) {
        remoteDataSource.requestDataX1(map, callback);
    }

    @Override
    public void getApprovalInfoY(HashMap map, ApprovalInfoCallback callback) {
        remoteDataSource.getApprovalInfoY(map, callback);
    }

    @Override
    public void getBoardPostRecipients(String PostType, HashMap map, LoadBoardPostRecipient recipient) {
        remoteDataSource.getBoardPostRecipients(PostType, map, recipient);
    }

    @Override
    public void getApprovalScheduleInfoY1(String id, ApprovalScheduleInfoCallback callback) {
        remoteDataSource.getApprovalScheduleInfoY1(id, callback);
    }

    @Override
    public void getUserOtwRequestInfo(HashMap map, LoadUserOtwRequestInfoCallback callback) {
        remoteDataSource.getUserOtwRequestInfo(map, callback);
    }

    @Override
    public void getFmssSummaryListZ(HashMap map, FMSSSummaryListCallback callback) {
        remoteDataSource.getFmssSummaryListZ(map, callback);
    }

    @Override
    public void submitZ1Request(RequestBody requestBody, RequestCallback callback) {
        remoteDataSource.submitZ1Request(requestBody, callback);
    }
}
