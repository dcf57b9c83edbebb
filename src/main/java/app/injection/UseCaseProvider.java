/*
 * Builds the app's use case objects on request, each wired to the repository it calls, so callers
 * get a ready use case from one static method and never assemble data sources themselves. The data
 * region's factories null-check the context and return a repository from that repository's own
 * getInstance or getOrCreate. They pass in a remote source and, for the workplace and C2E
 * repositories, a local source built on a ShoplDatabase DAO; the search history repository gets
 * only a local source. Every use case factory after that region calls one of those repository
 * factories anew and hands the result, and in a few cases the context too, to a freshly
 * constructed use case. No state is kept in this class; any sharing of repositories or sources
 * between calls is decided inside those getInstance and getOrCreate methods.
 */
package app.injection;

import android.content.Context;

import security.AppExecutors;

import com.google.common.base.Preconditions;

import me.obteno.io.architecture.approvalV2.detail.domain.usecase.ApprovalLeave;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.ApprovalOT;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.ApprovalPunchOut;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.ApprovalSchedule;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelOT;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.CancelSchedule;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetApprovers;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetLeaveApprovalInfo;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetOTApprovalInfo;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetPlaceApprovalInfo;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetPunchOutApprovalInfo;
import me.obteno.io.architecture.approvalV2.detail.domain.usecase.GetScheduleApprovalInfo;
import me.obteno.io.architecture.c2e.detail.domain.usecase.GetRecipients;
import me.obteno.io.architecture.c2e.survey.result.domain.usecase.GetSurveyAnswers;
import me.obteno.io.architecture.c2e.survey.result.domain.usecase.GetSurveyResultDetail;
import me.obteno.io.architecture.c2e.survey.result.single.domain.usecase.GetSurveySingleAnswer;
import me.obteno.io.architecture.common.domain.usecase.AddShares;
import me.obteno.io.architecture.common.domain.usecase.BookMarkLegoReport;
import me.obteno.io.architecture.common.domain.usecase.DeleteShares;
import me.obteno.io.architecture.common.domain.usecase.GetCities;
import me.obteno.io.architecture.common.domain.usecase.GetFilterUsers;
import me.obteno.io.architecture.common.domain.usecase.GetFilterWorkplaces;
import me.obteno.io.architecture.common.domain.usecase.GetGrades;
import me.obteno.io.architecture.common.domain.usecase.GetGroupTrees;
import me.obteno.io.architecture.common.domain.usecase.GetLeaveTypes;
import me.obteno.io.architecture.common.domain.usecase.GetLegoReports;
import me.obteno.io.architecture.common.domain.usecase.GetLgrTemplates;
import me.obteno.io.architecture.common.domain.usecase.GetNewChannels;
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrList;
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrPhotoList;
import me.obteno.io.architecture.common.domain.usecase.GetPositions;
import me.obteno.io.architecture.common.domain.usecase.GetRegions;
import me.obteno.io.architecture.common.domain.usecase.GetShares;
import me.obteno.io.architecture.common.domain.usecase.GetStates;
import me.obteno.io.architecture.common.domain.usecase.GetUserSimpleInfo;
import me.obteno.io.architecture.common.domain.usecase.SetWorkplaceRepPhoto;
import me.obteno.io.architecture.data.account.usecase.regacy.CheckValidEmail;
import me.obteno.io.architecture.data.account.usecase.regacy.SignIn;
import me.obteno.io.architecture.data.account.usecase.regacy.SignInReason;
import me.obteno.io.architecture.data.ai.usecase.GetAIVisionSimilarity;
import me.obteno.io.architecture.data.attr.usecase.GetUserAttrs;
import me.obteno.io.architecture.data.board.usecase.GetBoardSteps;
import me.obteno.io.architecture.data.c2e.usecase.GetC2ECategoryList;
import me.obteno.io.architecture.data.comment.usecase.AddComment;
import me.obteno.io.architecture.data.comment.usecase.DeleteComment;
import me.obteno.io.architecture.data.comment.usecase.GetComments;
import me.obteno.io.architecture.data.contact.usecase.GetChatManagerList;
import me.obteno.io.architecture.data.expense.usecase.CancelExpense;
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDivs;
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDivsCategory;
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDuplicated;
import me.obteno.io.architecture.data.expense.usecase.GetExpensesApproval;
import me.obteno.io.architecture.data.expense.usecase.GetExpensesHistory;
import me.obteno.io.architecture.data.expense.usecase.UploadExpense;
import me.obteno.io.architecture.data.fm.usecase.UpdateQuaveTraV2;
import me.obteno.io.architecture.data.fm.usecase.UploadBradeLixV2;
import me.obteno.io.architecture.data.grade.usecase.GetGradesV2;
import me.obteno.io.architecture.data.group.usecase.GetGroupV2;
import me.obteno.io.architecture.data.notification.usecase.GetFaceWarning;
import me.obteno.io.architecture.data.onboarding.usecase.GetDashboardUrl;
import me.obteno.io.architecture.data.onboarding.usecase.GetOnBoardingInfo;
import me.obteno.io.architecture.data.onboarding.usecase.PutOnBoardingCompleteInfo;
import me.obteno.io.architecture.data.onboarding.usecase.UpdateCompanyInfoV2;
import me.obteno.io.architecture.data.place.usecase.GetPlacesV2;
import me.obteno.io.architecture.data.position.usecase.GetPositionsV2;
import me.obteno.io.architecture.data.sales.usecase.GetLeaderQuaveTraStatsDate;
import me.obteno.io.architecture.data.schedule.usecase.GetScheduleUserFixed;
import me.obteno.io.architecture.data.schedule.usecase.RequestSchedule;
import me.obteno.io.architecture.data.schedule.usecase.TemplateBookmarkAdd;
import me.obteno.io.architecture.data.schedule.usecase.TemplateBookmarkDelete;
import me.obteno.io.architecture.data.schedule.usecase.TemplateBookmarkUpdate;
import me.obteno.io.architecture.data.search.usecase.AddSearchHistory;
import me.obteno.io.architecture.data.search.usecase.DeleteAllSearchHistory;
import me.obteno.io.architecture.data.search.usecase.DeleteSearchHistory;
import me.obteno.io.architecture.data.search.usecase.GetSearchHistories;
import me.obteno.io.architecture.data.source.AIRepository;
import me.obteno.io.architecture.data.source.C2ERepository;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.architecture.data.source.ExpenseRepository;
import me.obteno.io.architecture.data.source.FMRepository;
import me.obteno.io.architecture.data.source.OnBoardingRepository;
import me.obteno.io.architecture.data.source.SearchHistoryRepository;
import me.obteno.io.architecture.data.source.TemplateRepository;
import me.obteno.io.architecture.data.source.TodoRepository;
import me.obteno.io.architecture.data.source.UserRepository;
import me.obteno.io.architecture.data.source.WorkplaceRepository;
import me.obteno.io.architecture.data.source.local.C2ELocalDataSource;
import me.obteno.io.architecture.data.source.local.SearchHistoryLocalDataSource;
import me.obteno.io.architecture.data.source.local.WorkplaceLocalDataSource;
import me.obteno.io.architecture.data.source.local.database.ShoplDatabase;
import me.obteno.io.architecture.data.source.remote.AIRemoteDataSource;
import me.obteno.io.architecture.data.source.remote.C2ERemoteDataSource;
import me.obteno.io.architecture.data.source.remote.CommonRemoteDataSource;
import me.obteno.io.architecture.data.source.remote.ExpenseRemoteDataSource;
import me.obteno.io.architecture.data.source.remote.FMRemoteDataSource;
import me.obteno.io.architecture.data.source.remote.OnBoardingRemoteDataSource;
import me.obteno.io.architecture.data.source.remote.TemplateRemoteDataSource;
import me.obteno.io.architecture.data.source.remote.TodoRemoteDataSource;
import me.obteno.io.architecture.data.source.remote.UserRemoteDataSource;
import me.obteno.io.architecture.data.source.remote.WorkplaceRemoteDataSource;
import me.obteno.io.architecture.data.zallalin.usecase.AddZallaLin;
import me.obteno.io.architecture.data.zallalin.usecase.DeleteZallaLin;
import me.obteno.io.architecture.data.zallalin.usecase.GetZallaLinCheckInSummary;
import me.obteno.io.architecture.data.zallalin.usecase.GetZallaLinInfo;
import me.obteno.io.architecture.data.zallalin.usecase.UpdateZallaLin;
import me.obteno.io.architecture.data.todo.usecase.GetBoardStepFilter;
import me.obteno.io.architecture.data.todo.usecase.GetLeaderCertainTodoTask;
import me.obteno.io.architecture.data.todo.usecase.GetTodoCategoryFilter;
import me.obteno.io.architecture.data.todo.usecase.GetTodoMapWorkplaceStatistics;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskHistories;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplateHistories;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplates;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTasks;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkHistories;
import me.obteno.io.architecture.data.todo.usecase.ReWorkTodoTask;
import me.obteno.io.architecture.data.user.usecase.RecoverUser;
import me.obteno.io.architecture.data.user.usecase.SearchUser;
import me.obteno.io.architecture.data.user.usecase.DeleteUsersV2;
import me.obteno.io.architecture.data.user.usecase.SearchUsersV2;
import me.obteno.io.architecture.data.user.usecase.UpdateUserResignation;
import me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryProductList;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetFMCategoryList;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraBrandList;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryBrandList;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryBrandTrend;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategorySummary;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryTrend;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupStatsList;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupSummary;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupTrend;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductSummary;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductTrend;
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraStats;
import me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase.GetBelteLixSSTrendList;
import me.obteno.io.architecture.fm.leader.shelfshare.trend.usecase.GetBelteLixSSTrendTargetList;
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryGen;
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryList;
import me.obteno.io.architecture.fm.leader.shelfshare.usecase.GetBelteLixSSSummaryProduct;
import me.obteno.io.architecture.fm.staff.dialog.domain.usecase.GetFMPriceDetail;
import me.obteno.io.architecture.fm.staff.dialog.domain.usecase.GetQuaveTraList;
import me.obteno.io.architecture.fm.staff.dialog.domain.usecase.InitQuaveTra;
import me.obteno.io.architecture.fm.staff.domain.usecase.GetFMSSProductStoredList;
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveCalendar;
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveInfo;
import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveInfoGrantStatus;
import me.obteno.io.architecture.leave.domain.usecase.RequestLeave;
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDropList;
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UpdateReportStatus;
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwInfo;
import me.obteno.io.architecture.ot.domain.usecase.GetUserOtwRequestInfo;
import me.obteno.io.architecture.ot.domain.usecase.RequestOtw;
import me.obteno.io.architecture.place.detail.domain.usecase.DeleteAttrFile;
import me.obteno.io.architecture.place.detail.domain.usecase.DeleteAttrPhoto;
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceAttrFileList;
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceVisitHistory;
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceVisitInfo;
import me.obteno.io.architecture.scheduleV3.domain.usecase.GetScheduleChangeHistory;
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateAdd;
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateDelete;
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateUpdate;
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateAdd;
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateDelete;
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateUpdate;
import me.obteno.io.architecture.setting.domain.usecase.ChangePassword;
import me.obteno.io.architecture.setting.domain.usecase.CheckValidPassword;
import me.obteno.io.architecture.setting.domain.usecase.SettingPush;
import me.obteno.io.architecture.tam.domain.usecase.GetTargetInfoList;
import me.obteno.io.architecture.tam.domain.usecase.GetTargetSegmentWeights;
import me.obteno.io.architecture.tam.domain.usecase.GetTargetUsers;
import me.obteno.io.architecture.users.detail.domain.usecase.GetUserAttendanceTrace;
import me.obteno.io.architecture.users.detail.domain.usecase.GetUserFaceHistories;

/**
 * Holds only static members, and being abstract it cannot be instantiated with new directly, so it
 * acts purely as a namespace for factory methods that callers reach as
 * UseCaseProvider.createX(context).
 */
public abstract class UseCaseProvider {
    /**
     * Returns whatever UseCaseExecutor.getInstance gives back; the fully qualified name is written
     * out because that class is not among the imports, and no context is needed or checked here.
     */
    public static me.obteno.io.architecture.UseCaseExecutor getArchitectureInstance(){
        return me.obteno.io.architecture.UseCaseExecutor.getInstance();
    }

    //region Data
    public static CommonRepository createCommonRepository(Context context) {
        // checkNotNull throws NullPointerException on a null context even though this factory
        // never passes the context on, so every use case built on the common repository fails at
        // this point in the same way as the database-backed factories that do need the context.
        Preconditions.checkNotNull(context);
        // The remote source comes from its own getInstance and goes straight into
        // CommonRepository.getInstance; whether a later call returns the repository built earlier,
        // rather than one wrapping a new source, is decided inside that getInstance and not here.
        return CommonRepository.getInstance(CommonRemoteDataSource.getInstance());
    }

    /**
     * Called by each expense use case factory on every call; the context takes part only in the
     * null check, so a caller could pass any non-null context.
     */
    public static ExpenseRepository createExpenseRepository(Context context) {
        Preconditions.checkNotNull(context);
        // ExpenseRepository is reached through its Kotlin companion object. The factory method on
        // the repository is getOrCreate, not getInstance as on the Java repositories; the remote
        // source holds no state, so a new one is handed in.
        return ExpenseRepository.Companion.getOrCreate(new ExpenseRemoteDataSource());
    }

    /**
     * The user and group template use cases are the only ones that call this factory; the bookmark
     * factories listed beside them go through the common repository instead.
     */
    public static TemplateRepository createTemplateRepository(Context context) {
        Preconditions.checkNotNull(context);
        // Same pattern as the common repository: the remote source's getInstance result is passed
        // to the repository's getInstance, with the context used only for the null check above.
        return TemplateRepository.getInstance(TemplateRemoteDataSource.getInstance());
    }

    public static TodoRepository createTodoRepository(Context context) {
        Preconditions.checkNotNull(context);
        return TodoRepository.getInstance(TodoRemoteDataSource.getInstance());
    }

    /**
     * Used by only a few factories, namely GetFMCategoryProductList, GetFMSSProductStoredList,
     * UploadBradeLixV2 and UpdateQuaveTraV2; most use cases in the FM region get the common
     * repository instead.
     */
    public static FMRepository createFMRepository(Context context) {
        Preconditions.checkNotNull(context);
        return FMRepository.getInstance(FMRemoteDataSource.getInstance());
    }

    /**
     * Called by the four onboarding use case factories; each call makes a new
     * OnBoardingRemoteDataSource before getOrCreate runs, even when getOrCreate goes on to return
     * an existing repository.
     */
    public static OnBoardingRepository createOnBoardingRepository(Context context) {
        Preconditions.checkNotNull(context);
        // Like the expense repository, this one is reached through its Kotlin companion object and
        // getOrCreate, with a new stateless remote source.
        return OnBoardingRepository.Companion.getOrCreate(new OnBoardingRemoteDataSource());
    }

    /**
     * Backs UpdateUserResignation, RecoverUser, GetUserFaceHistories and GetFilterUsers, several
     * of which sit in regions named after other repositories.
     */
    public static UserRepository createUserRepository(Context context) {
        Preconditions.checkNotNull(context);
        return UserRepository.getInstance(UserRemoteDataSource.getInstance());
    }

    /**
     * Only GetAIVisionSimilarity is built on this repository.
     */
    public static AIRepository createAIRepository(Context context) {
        Preconditions.checkNotNull(context);
        return AIRepository.getInstance(AIRemoteDataSource.getInstance());
    }

    /**
     * One of the two factories that combine a remote and a local source; the context is actually
     * used here, to open the database that supplies the local source's DAO.
     */
    public static WorkplaceRepository createWorkplaceRepository(Context context) {
        Preconditions.checkNotNull(context);
        // The database must be obtained before the repository call because its workplaceDao is an
        // argument to the local source; a null context never reaches ShoplDatabase.getInstance,
        // since the check above throws first.
        ShoplDatabase database = ShoplDatabase.getInstance(context);
        // Java evaluates the arguments left to right, so the remote source's getInstance runs
        // before the local one; a new AppExecutors is constructed on every call and passed with
        // the DAO, and whether it is kept or dropped when a local source already exists depends on
        // WorkplaceLocalDataSource.getInstance.
        return WorkplaceRepository.getInstance(WorkplaceRemoteDataSource.getInstance(),
                WorkplaceLocalDataSource.getInstance(new AppExecutors(), database.workplaceDao()));
    }

    /**
     * Mirrors the workplace factory with the C2E remote source and the c2EDao; the four survey and
     * recipient use cases call it, while GetC2ECategoryList uses the common repository.
     */
    public static C2ERepository createC2ERepository(Context context) {
        Preconditions.checkNotNull(context);
        ShoplDatabase database = ShoplDatabase.getInstance(context);
        // As with the workplace repository, a fresh AppExecutors is built on each call and handed
        // to C2ELocalDataSource.getInstance together with the DAO from the database obtained just
        // above.
        return C2ERepository.getInstance(C2ERemoteDataSource.getInstance(),
                C2ELocalDataSource.getInstance(new AppExecutors(), database.c2EDao()));
    }

    /**
     * Unlike the other database-backed factories, this one passes no remote source, so the
     * repository is given nothing but the local source built on the search history DAO.
     */
    public static SearchHistoryRepository createSearchHistoryRepository(Context context) {
        Preconditions.checkNotNull(context);
        ShoplDatabase database = ShoplDatabase.getInstance(context);
        // The local source is constructed inline as the single argument; a new AppExecutors is
        // made on every call, as in the workplace and C2E factories.
        return SearchHistoryRepository.getInstance(SearchHistoryLocalDataSource.getInstance(new AppExecutors(),
                database.searchHistoryDao()));
    }
    //endregion

    //region ExpenseRepository
    public static UploadExpense createUploadExpense(Context context) {
        // Each expense use case gets its repository from createExpenseRepository at construction
        // time, so a null context throws NullPointerException there and the use case is never
        // created.
        return new UploadExpense(createExpenseRepository(context));
    }

    public static GetExpenseDivs createGetExpenseDivs(Context context) {
        // Every call yields a distinct use case object, since new always allocates, even if the
        // repository behind it turns out to be one shared by earlier calls.
        return new GetExpenseDivs(createExpenseRepository(context));
    }

    public static GetExpenseDivsCategory createGetExpenseDivsCategory(Context context) {
        return new GetExpenseDivsCategory(createExpenseRepository(context));
    }

    public static GetExpenseDuplicated createGetExpenseDuplicated(Context context) {
        return new GetExpenseDuplicated(createExpenseRepository(context));
    }

    public static GetExpensesHistory createGetExpensesHistory(Context context) {
        return new GetExpensesHistory(createExpenseRepository(context));
    }

    public static GetExpensesApproval createGetExpensesApproval(Context context) {
        // Like the other expense factories, only the context's null check stands between the
        // caller and the repository's getOrCreate.
        return new GetExpensesApproval(createExpenseRepository(context));
    }

    public static CancelExpense createCancelExpense(Context context) {
        // Cancelling goes through the same repository factory as uploading and the lookups, so all
        // expense use cases are wired the same way.
        return new CancelExpense(createExpenseRepository(context));
    }
    //endregion

    //region TemplateRepository
    public static UserTemplateAdd createUserTemplateAdd(Context context) {
        // The user and group template add, update and delete factories all pass
        // createTemplateRepository's result and differ only in the use case class they construct.
        return new UserTemplateAdd(createTemplateRepository(context));
    }

    public static UserTemplateUpdate createUserTemplateUpdate(Context context) {
        return new UserTemplateUpdate(createTemplateRepository(context));
    }

    public static UserTemplateDelete createUserTemplateDelete(Context context) {
        return new UserTemplateDelete(createTemplateRepository(context));
    }

    public static GroupTemplateAdd createGroupTemplateAdd(Context context) {
        // Group templates use the same repository factory as user templates; the two kinds differ
        // only in the use case class built.
        return new GroupTemplateAdd(createTemplateRepository(context));
    }

    public static GroupTemplateUpdate createGroupTemplateUpdate(Context context) {
        return new GroupTemplateUpdate(createTemplateRepository(context));
    }

    public static GroupTemplateDelete createGroupTemplateDelete(Context context) {
        return new GroupTemplateDelete(createTemplateRepository(context));
    }

    public static TemplateBookmarkAdd createTemplateBookmarkAdd(Context context) {
        // Although listed with the template use cases, the three bookmark factories are built on
        // the common repository, so they do not touch TemplateRepository at all.
        return new TemplateBookmarkAdd(createCommonRepository(context));
    }

    public static TemplateBookmarkUpdate createTemplateBookmarkUpdate(Context context) {
        return new TemplateBookmarkUpdate(createCommonRepository(context));
    }

    public static TemplateBookmarkDelete createTemplateBookmarkDelete(Context context) {
        return new TemplateBookmarkDelete(createCommonRepository(context));
    }
    //endregion

    //region CommonRepository

    public static SignIn createSignIn(Context context) {
        // Most of this region follows one pattern: createCommonRepository null-checks the context,
        // returns the repository, and the use case takes it as its only constructor argument.
        return new SignIn(createCommonRepository(context));
    }

    public static SignInReason createSignInReason(Context context) {
        return new SignInReason(createCommonRepository(context));
    }

    public static CheckValidEmail createCheckValidEmail(Context context) {
        return new CheckValidEmail(createCommonRepository(context));
    }

    public static GetBoardSteps createGetBoardSteps(Context context) {
        return new GetBoardSteps(createCommonRepository(context));
    }

    public static GetBoardStepFilter createGetBoardStepFilter(Context context) {
        return new GetBoardStepFilter(createCommonRepository(context));
    }

    public static SetWorkplaceRepPhoto createSetWorkplaceRepPhoto(Context context) {
        return new SetWorkplaceRepPhoto(createCommonRepository(context));
    }

    public static GetUserAttrs createGetUserAttrs(Context context) {
        return new GetUserAttrs(createCommonRepository(context));
    }

    public static GetPlaceAttrList createGetPlaceAttrList(Context context) {
        return new GetPlaceAttrList(createCommonRepository(context));
    }

    public static GetPlaceAttrFileList createGetPlaceAttrFileList(Context context) {
        return new GetPlaceAttrFileList(createCommonRepository(context));
    }

    public static GetPlaceAttrPhotoList createGetPlaceAttrPhotoList(Context context) {
        return new GetPlaceAttrPhotoList(createCommonRepository(context));
    }

    public static DeleteAttrFile createDeleteAttrFile(Context context) {
        // The attribute file and photo delete use cases share the common repository with the
        // attribute list lookups just above.
        return new DeleteAttrFile(createCommonRepository(context));
    }

    public static DeleteAttrPhoto createDeleteAttrPhoto(Context context) {
        return new DeleteAttrPhoto(createCommonRepository(context));
    }

    public static SettingPush createSettingPush(Context context) {
        return new SettingPush(createCommonRepository(context));
    }

    public static UpdateUserResignation createUpdateUserResignation(Context context) {
        // Sits in the common region but is built on the user repository, so changing
        // createCommonRepository does not affect it.
        return new UpdateUserResignation(createUserRepository(context));
    }

    public static UpdateReportStatus createUpdateReportStatus(Context context) {
        return new UpdateReportStatus(createCommonRepository(context));
    }

    public static UpdateZallaLin createUpdateZallaLin(Context context) {
        return new UpdateZallaLin(createCommonRepository(context));
    }

    public static GetLgrTemplates createGetLgrTemplates(Context context) {
        return new GetLgrTemplates(createCommonRepository(context));
    }

    public static RequestOtw createRequestOtw(Context context) {
        // The three Otw factories share the common repository; none of them passes the context
        // beyond the null check.
        return new RequestOtw(createCommonRepository(context));
    }

    public static GetUserOtwInfo createGetUserOtwInfo(Context context) {
        return new GetUserOtwInfo(createCommonRepository(context));
    }

    public static GetUserOtwRequestInfo createGetUserOtwRequestInfo(Context context) {
        return new GetUserOtwRequestInfo(createCommonRepository(context));
    }

    public static GetLegoReportDropList createGetLegoReportDropList(Context context) {
        return new GetLegoReportDropList(createCommonRepository(context));
    }

    public static ChangePassword createChangePassword(Context context) {
        return new ChangePassword(createCommonRepository(context));
    }

    public static BookMarkLegoReport createBookMarkLegoReport(Context context) {
        return new BookMarkLegoReport(createCommonRepository(context));
    }

    public static GetChatManagerList createGetChatManagerList(Context context) {
        return new GetChatManagerList(createCommonRepository(context));
    }

    public static GetScheduleApprovalInfo createGetScheduleApprovalInfo(Context context) {
        // Each approval info lookup and each approve or cancel action in this file is built on the
        // common repository, with no dedicated approval repository involved.
        return new GetScheduleApprovalInfo(createCommonRepository(context));
    }

    public static GetLeaveApprovalInfo createGetLeaveApprovalInfo(Context context) {
        return new GetLeaveApprovalInfo(createCommonRepository(context));
    }

    public static GetOTApprovalInfo createGetOTApprovalInfo(Context context) {
        return new GetOTApprovalInfo(createCommonRepository(context));
    }

    public static GetPlaceApprovalInfo createGetPlaceApprovalInfo(Context context) {
        return new GetPlaceApprovalInfo(createCommonRepository(context));
    }

    public static GetApprovers createGetApprovers(Context context) {
        return new GetApprovers(createCommonRepository(context));
    }

    public static GetPunchOutApprovalInfo createGetPunchOutApprovalInfo(Context context) {
        return new GetPunchOutApprovalInfo(createCommonRepository(context));
    }

    public static ApprovalPunchOut createApprovalPunchOut(Context context) {
        return new ApprovalPunchOut(createCommonRepository(context));
    }

    public static CheckValidPassword createCheckValidPassword(Context context) {
        return new CheckValidPassword(createCommonRepository(context));
    }

    public static SearchUser createSearchUser(Context context) {
        return new SearchUser(createCommonRepository(context));
    }

    public static UpdateCompanyInfoV2 createUpdateCompanyInfoV2(Context context) {
        // The four onboarding factories here go through createOnBoardingRepository, whose
        // getOrCreate receives a newly made remote source on each call.
        return new UpdateCompanyInfoV2(createOnBoardingRepository(context));
    }

    public static GetDashboardUrl createGetDashboardUrl(Context context) {
        return new GetDashboardUrl(createOnBoardingRepository(context));
    }

    public static GetOnBoardingInfo createGetOnBoardingInfo(Context context) {
        return new GetOnBoardingInfo(createOnBoardingRepository(context));
    }

    public static PutOnBoardingCompleteInfo createPutOnBoardingCompleteInfo(Context context) {
        return new PutOnBoardingCompleteInfo(createOnBoardingRepository(context));
    }

    public static GetZallaLinInfo createGetZallaLinInfo(Context context) {
        // The ZallaLin factories, namely info, check-in summary, add, update and delete, are all
        // backed by the common repository.
        return new GetZallaLinInfo(createCommonRepository(context));
    }

    public static GetZallaLinCheckInSummary createGetZallaLinCheckInSummary(Context context) {
        return new GetZallaLinCheckInSummary(createCommonRepository(context));
    }

    public static AddZallaLin createAddZallaLin(Context context) {
        return new AddZallaLin(createCommonRepository(context));
    }

    public static RequestSchedule createRequestSchedule(Context context) {
        return new RequestSchedule(createCommonRepository(context));
    }

    public static DeleteZallaLin createDeleteZallaLin(Context context) {
        return new DeleteZallaLin(createCommonRepository(context));
    }

    public static GetFaceWarning createGetFaceWarning(Context context) {
        return new GetFaceWarning(createCommonRepository(context));
    }

    public static GetGradesV2 createGetGradesV2(Context context) {
        // GetGradesV2 takes only the repository, whereas the older GetGrades further down also
        // receives the context.
        return new GetGradesV2(createCommonRepository(context));
    }

    public static UploadBradeLixV2 createUploadBradeLixV2(Context context) {
        // Uses the FM repository rather than the common one, in contrast with most of the
        // neighbouring factories.
        return new UploadBradeLixV2(createFMRepository(context));
    }

    public static GetGroupV2 createGetGroupV2(Context context) {
        return new GetGroupV2(createCommonRepository(context));
    }

    public static ApprovalLeave createApprovalLeave(Context context) {
        return new ApprovalLeave(createCommonRepository(context));
    }

    public static ApprovalOT createApprovalOT(Context context) {
        return new ApprovalOT(createCommonRepository(context));
    }

    public static ApprovalSchedule createApprovalSchedule(Context context) {
        return new ApprovalSchedule(createCommonRepository(context));
    }

    public static GetAIVisionSimilarity createGetAIVisionSimilarity(Context context) {
        // The only factory that reaches the AI repository.
        return new GetAIVisionSimilarity(createAIRepository(context));
    }

    public static UpdateQuaveTraV2 createUpdateQuaveTraV2(Context context) {
        // Built on the FM repository, like UploadBradeLixV2, while the other QuaveTra lookups
        // below use the common repository.
        return new UpdateQuaveTraV2(createFMRepository(context));
    }

    public static GetRegions createGetRegions(Context context) {
        // GetRegions is one of seven factories, along with GetStates, GetCities, GetNewChannels,
        // GetGrades, GetPositions and GetC2ECategoryList, that pass the context itself as a second
        // constructor argument; every other use case here gets only a repository. For example,
        // createGetRegions(null) throws inside createCommonRepository, so GetRegions is never
        // constructed with a null context.
        return new GetRegions(createCommonRepository(context), context);
    }

    public static GetStates createGetStates(Context context) {
        // The context is used twice: first for the repository factory's null check, then as the
        // use case's second argument, so by the time the constructor runs it is known to be
        // non-null.
        return new GetStates(createCommonRepository(context), context);
    }

    public static GetCities createGetCities(Context context) {
        // Same two-argument wiring as GetRegions and GetStates.
        return new GetCities(createCommonRepository(context), context);
    }

    public static GetNewChannels createGetNewChannels(Context context) {
        // Same two-argument wiring as GetRegions; the repository factory runs first, so its null
        // check precedes the constructor.
        return new GetNewChannels(createCommonRepository(context), context);
    }

    public static GetGrades createGetGrades(Context context) {
        // Two-argument form, unlike GetGradesV2 above, which receives only the repository.
        return new GetGrades(createCommonRepository(context), context);
    }

    public static RecoverUser createRecoverUser(Context context) {
        // RecoverUser goes through the user repository, as UpdateUserResignation does.
        return new RecoverUser(createUserRepository(context));
    }

    public static AddComment createAddComment(Context context) {
        // The add, delete and get comment factories all share one wiring to the common repository.
        return new AddComment(createCommonRepository(context));
    }

    public static DeleteComment createDeleteComment(Context context) {
        return new DeleteComment(createCommonRepository(context));
    }

    public static GetComments createGetComments(Context context) {
        return new GetComments(createCommonRepository(context));
    }

    public static GetScheduleUserFixed createGetScheduleUserFixed(Context context) {
        return new GetScheduleUserFixed(createCommonRepository(context));
    }

    public static GetScheduleChangeHistory createGetScheduleChangeHistory(Context context) {
        // Schedule change history is read through the common repository, not through any
        // schedule-specific repository.
        return new GetScheduleChangeHistory(createCommonRepository(context));
    }

    public static GetUserAttendanceTrace createGetUserAttendanceTrace(Context context) {
        return new GetUserAttendanceTrace(createCommonRepository(context));
    }

    public static GetPositions createGetPositions(Context context) {
        // GetPositions receives the context as well as the repository, while GetPositionsV2 just
        // below takes the repository alone.
        return new GetPositions(createCommonRepository(context), context);
    }

    public static GetPositionsV2 createGetPositionsV2(Context context) {
        return new GetPositionsV2(createCommonRepository(context));
    }

    public static GetPlacesV2 createGetPlacesV2(Context context) {
        return new GetPlacesV2(createCommonRepository(context));
    }

    public static GetTodoTemplate createGetTodoTemplate(Context context) {
        return new GetTodoTemplate(createTodoRepository(context));
    }

    public static GetTodoTemplates createGetTodoTemplates(Context context) {
        return new GetTodoTemplates(createTodoRepository(context));
    }

    public static GetTodoTemplateHistories createGetTodoTemplateHistories(Context context) {
        return new GetTodoTemplateHistories(createTodoRepository(context));
    }

    public static GetTodoCategoryFilter createGetTodoCategoryFilter(Context context) {
        return new GetTodoCategoryFilter(createTodoRepository(context));
    }

    public static GetTodoUserTasks createGetTodoUserTasks(Context context) {
        return new GetTodoUserTasks(createTodoRepository(context));
    }

    public static GetTodoWork createGetTodoWork(Context context) {
        return new GetTodoWork(createTodoRepository(context));
    }

    public static GetTodoWorkHistories createGetTodoWorkHistories(Context context) {
        return new GetTodoWorkHistories(createTodoRepository(context));
    }

    public static GetTodoTaskHistories createGetTodoTaskHistories(Context context) {
        return new GetTodoTaskHistories(createTodoRepository(context));
    }

    public static ReWorkTodoTask createReWorkTodoTask(Context context) {
        return new ReWorkTodoTask(createTodoRepository(context));
    }

    public static GetLeaderCertainTodoTask createGetLeaderCertainTodoTask(Context context) {
        return new GetLeaderCertainTodoTask(createTodoRepository(context));
    }

    public static GetTodoMapWorkplaceStatistics createGetTodoMapWorkplaceStatistics(Context context) {
        return new GetTodoMapWorkplaceStatistics(createTodoRepository(context));
    }
    //endregion

    //region FMRepository
    public static GetFMCategoryList createGetFMCategoryList
            (Context context) {
        // Of the factories in this region, only GetFMCategoryProductList and
        // GetFMSSProductStoredList call createFMRepository; the rest use the common, search
        // history, user, workplace or C2E repository.
        return new GetFMCategoryList(createCommonRepository(context));
    }

    public static GetQuaveTraBrandList createGetQuaveTraBrandList
            (Context context) {
        return new GetQuaveTraBrandList(createCommonRepository(context));
    }

    public static GetQuaveTraCategoryBrandList createGetQuaveTraCategoryBrandList
            (Context context) {
        return new GetQuaveTraCategoryBrandList(createCommonRepository(context));
    }

    public static GetQuaveTraCategoryBrandTrend createGetQuaveTraCategoryBrandTrend
            (Context context) {
        return new GetQuaveTraCategoryBrandTrend(createCommonRepository(context));
    }

    public static GetFMCategoryProductList createGetFMCategoryProductList
            (Context context) {
        // One of the two factories in this region built on the FM repository.
        return new GetFMCategoryProductList(createFMRepository(context));
    }

    public static GetQuaveTraCategoryTrend createGetQuaveTraCategoryTrend
            (Context context) {
        // The QuaveTra category, product group and product trend, summary and stats factories that
        // follow all pass the common repository.
        return new GetQuaveTraCategoryTrend(createCommonRepository(context));
    }

    public static GetQuaveTraCategoryStatsList createGetQuaveTraCategoryStatsList
            (Context context) {
        return new GetQuaveTraCategoryStatsList(createCommonRepository(context));
    }

    public static GetQuaveTraCategorySummary createGetQuaveTraCategorySummary
            (Context context) {
        return new GetQuaveTraCategorySummary(createCommonRepository(context));
    }

    public static GetQuaveTraProductGroupStatsList createGetQuaveTraProductGroupStatsList
            (Context context) {
        return new GetQuaveTraProductGroupStatsList(createCommonRepository(context));
    }

    public static GetQuaveTraProductGroupTrend createGetQuaveTraProductGroupTrend
            (Context context) {
        return new GetQuaveTraProductGroupTrend(createCommonRepository(context));
    }

    public static GetQuaveTraProductGroupSummary createGetQuaveTraProductGroupSummary
            (Context context) {
        return new GetQuaveTraProductGroupSummary(createCommonRepository(context));
    }

    public static GetQuaveTraProductTrend createGetQuaveTraProductTrend
            (Context context) {
        return new GetQuaveTraProductTrend(createCommonRepository(context));
    }

    public static GetQuaveTraProductSummary createGetQuaveTraProductSummary
            (Context context) {
        return new GetQuaveTraProductSummary(createCommonRepository(context));
    }

    public static GetQuaveTraStats createGetQuaveTraStats
            (Context context) {
        return new GetQuaveTraStats(createCommonRepository(context));
    }

    public static GetBelteLixSSTrendTargetList createGetBelteLixSSTrendTargetList
            (Context context) {
        // The BelteLix SS trend and summary factories likewise take the common repository.
        return new GetBelteLixSSTrendTargetList(createCommonRepository(context));
    }

    public static GetBelteLixSSTrendList createGetBelteLixSSTrendList
            (Context context) {
        return new GetBelteLixSSTrendList(createCommonRepository(context));
    }

    public static GetBelteLixSSSummaryGen createGetBelteLixSSSummaryGen
            (Context context) {
        return new GetBelteLixSSSummaryGen(createCommonRepository(context));
    }

    public static GetBelteLixSSSummaryList createGetBelteLixSSSummaryList
            (Context context) {
        return new GetBelteLixSSSummaryList(createCommonRepository(context));
    }

    public static GetBelteLixSSSummaryProduct createGetBelteLixSSSummaryProduct
            (Context context) {
        return new GetBelteLixSSSummaryProduct(createCommonRepository(context));
    }

    public static AddShares createAddShares(Context context) {
        // The add, delete and get shares factories use the common repository, despite their place
        // in the FM region.
        return new AddShares(createCommonRepository(context));
    }

    public static DeleteShares createDeleteShares(Context context) {
        return new DeleteShares(createCommonRepository(context));
    }

    public static GetShares createGetShares(Context context) {
        return new GetShares(createCommonRepository(context));
    }

    public static GetUserSimpleInfo createGetUserSimpleInfo(Context context) {
        return new GetUserSimpleInfo(createCommonRepository(context));
    }

    public static GetQuaveTraList createGetQuaveTraList(Context context) {
        // GetQuaveTraList and InitQuaveTra, both imported from the FM staff dialog package, are
        // built on the common repository.
        return new GetQuaveTraList(createCommonRepository(context));
    }

    public static GetFMSSProductStoredList createGetFMSSProductStoredList
            (Context context) {
        // The other FM-repository factory in this region.
        return new GetFMSSProductStoredList(createFMRepository(context));
    }

    public static GetUserLeaveInfo createGetUserLeaveInfo(Context context) {
        // The leave info, calendar, grant status and leave type lookups, as well as RequestLeave
        // further down, all go through the common repository.
        return new GetUserLeaveInfo(createCommonRepository(context));
    }

    public static GetUserLeaveCalendar createGetUserLeaveCalendar(Context context) {
        return new GetUserLeaveCalendar(createCommonRepository(context));
    }

    public static GetUserLeaveInfoGrantStatus createGetUserLeaveInfoGrantStatus
            (Context context) {
        return new GetUserLeaveInfoGrantStatus(createCommonRepository(context));
    }

    public static GetLeaveTypes createGetLeaveTypes(Context context) {
        return new GetLeaveTypes(createCommonRepository(context));
    }

    public static InitQuaveTra createInitQuaveTra(Context context) {
        return new InitQuaveTra(createCommonRepository(context));
    }

    public static GetLeaderQuaveTraStatsDate createGetLeaderQuaveTraStatsDate
            (Context context) {
        return new GetLeaderQuaveTraStatsDate(createCommonRepository(context));
    }

    public static GetSearchHistories createGetSearchHistories(Context context) {
        // The search history factories call createSearchHistoryRepository, so constructing one
        // opens ShoplDatabase through the context, and each call builds a new AppExecutors.
        return new GetSearchHistories(createSearchHistoryRepository(context));
    }

    public static DeleteSearchHistory createDeleteSearchHistory(Context context) {
        return new DeleteSearchHistory(createSearchHistoryRepository(context));
    }

    public static DeleteAllSearchHistory createDeleteAllSearchHistory(Context context) {
        // Deleting all history is wired the same way as deleting one entry, through the local-only
        // repository.
        return new DeleteAllSearchHistory(createSearchHistoryRepository(context));
    }

    public static SearchUsersV2 createSearchUsersV2(Context context) {
        // SearchUsersV2 and DeleteUsersV2 are built on the common repository, not the user
        // repository, even though their package is the user one.
        return new SearchUsersV2(createCommonRepository(context));
    }

    public static DeleteUsersV2 createDeleteUsersV2(Context context) {
        return new DeleteUsersV2(createCommonRepository(context));
    }

    public static AddSearchHistory createAddSearchHistory(Context context) {
        // Adding history uses the same local-only repository as the read and delete factories
        // above.
        return new AddSearchHistory(createSearchHistoryRepository(context));
    }

    public static GetFMPriceDetail createGetFMPriceDetail(Context context) {
        return new GetFMPriceDetail(createCommonRepository(context));
    }

    public static GetPlaceVisitInfo createGetPlaceVisitInfo(Context context) {
        return new GetPlaceVisitInfo(createCommonRepository(context));
    }

    public static GetPlaceVisitHistory createGetPlaceVisitHistory(Context context) {
        return new GetPlaceVisitHistory(createCommonRepository(context));
    }

    public static GetUserFaceHistories createGetUserFaceHistories(Context context) {
        // Face histories go through the user repository.
        return new GetUserFaceHistories(createUserRepository(context));
    }

    public static RequestLeave createRequestLeave(Context context) {
        return new RequestLeave(createCommonRepository(context));
    }

    public static GetLegoReports createGetLegoReports(Context context) {
        return new GetLegoReports(createCommonRepository(context));
    }

    public static GetC2ECategoryList createGetC2ECategoryList(Context context) {
        // Takes the common repository plus the context, unlike the survey factories below, which
        // use the C2E repository and no context argument.
        return new GetC2ECategoryList(createCommonRepository(context), context);
    }

    public static GetSurveyResultDetail createGetSurveyResultDetail(Context context) {
        // Built on the C2E repository, so the call opens ShoplDatabase and builds a C2E local
        // source with a new AppExecutors before the use case exists.
        return new GetSurveyResultDetail(createC2ERepository(context));
    }

    public static GetRecipients createGetRecipients(Context context) {
        return new GetRecipients(createC2ERepository(context));
    }

    public static GetSurveyAnswers createGetSurveyAnswers(Context context) {
        return new GetSurveyAnswers(createC2ERepository(context));
    }

    public static GetSurveySingleAnswer createGetSurveySingleAnswer(Context context) {
        // All four survey and recipient factories share this wiring to the C2E repository.
        return new GetSurveySingleAnswer(createC2ERepository(context));
    }

    public static GetTargetInfoList createGetTargetInfoList(Context context) {
        // The three target factories, for info list, segment weights and users, use the common
        // repository.
        return new GetTargetInfoList(createCommonRepository(context));
    }

    public static GetTargetSegmentWeights createGetTargetSegmentWeights(
            Context context) {
        return new GetTargetSegmentWeights(createCommonRepository(context));
    }

    public static GetTargetUsers createGetTargetUsers(Context context) {
        return new GetTargetUsers(createCommonRepository(context));
    }

    public static GetFilterUsers createGetFilterUsers(Context context) {
        // GetFilterUsers goes through the user repository, while its counterpart
        // GetFilterWorkplaces below uses the workplace repository.
        return new GetFilterUsers(createUserRepository(context));
    }

    public static GetFilterWorkplaces createGetFilterWorkplaces(Context context) {
        // The only use case built on the workplace repository. Tracing one call: the context is
        // null-checked, ShoplDatabase.getInstance yields the database, its workplaceDao and a new
        // AppExecutors go to WorkplaceLocalDataSource.getInstance, and that result joins the
        // remote source in WorkplaceRepository.getInstance before GetFilterWorkplaces is
        // constructed.
        return new GetFilterWorkplaces(createWorkplaceRepository(context));
    }

    public static CancelOT createCancelOT(Context context) {
        // Cancelling an OT request uses the same common repository as approving one.
        return new CancelOT(createCommonRepository(context));
    }

    public static CancelSchedule createCancelSchedule(Context context) {
        // CancelSchedule pairs with ApprovalSchedule and RequestSchedule, all three built on the
        // common repository.
        return new CancelSchedule(createCommonRepository(context));
    }

    public static GetGroupTrees createGetGroupTrees(Context context) {
        // The last factory in the class, built on the common repository like most of the region.
        return new GetGroupTrees(createCommonRepository(context));
    }
    //endregion

}
