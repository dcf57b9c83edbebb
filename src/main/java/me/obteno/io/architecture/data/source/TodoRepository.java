package me.obteno.io.architecture.data.source;

import javax.inject.Inject;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.RequestBody;

/**
 * Singleton repository that forwards every todo request to the remote data source.
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
@Singleton
public class TodoRepository implements TodoDataSource {

    // Holds the latest constructed repository, not only the one getInstance built: every
    // constructor call, including the injector's, overwrites it.
    private static TodoRepository INSTANCE = null;
    private final TodoDataSource remoteDataSource;

    // Preconditions.checkNotNull throws NullPointerException for a null source, so a missing
    // delegate fails at construction instead of on the first request.
    @Inject
    public TodoRepository(TodoDataSource mTodoRemoteDataSource) {
        remoteDataSource = Preconditions.checkNotNull(mTodoRemoteDataSource);
        // Publishing the new object here lets getInstance return the injected repository instead
        // of building a second one with a different source.
        INSTANCE = this;
    }

    // Builds a repository only when none has been constructed yet; after that the argument is
    // ignored. Example: injection builds A with source S1, then getInstance(S2) returns A, which
    // still talks to S1.
    public static TodoRepository getInstance(TodoDataSource mContactRemoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new TodoRepository(mContactRemoteDataSource);
        }
        return INSTANCE;
    }

    // The caller's map and list are passed by reference without copying, and the raw HashMap and
    // List types mean no element type is checked at this level.
    @Override
    public void submitTodoTasks(HashMap columnMap, List list, CommonDataSource.RequestCallback callback) {
        remoteDataSource.submitTodoTasks(columnMap, list, callback);
    }

    // Identifier first and column map second, the order the delegate expects;
    // getTodoWorkplaceStatisticsFiltered, ByDate and ByUser take this same trio of arguments.
    @Override
    public void getTodoWorkplaceStatistics(String workplaceId, HashMap columnMap, LoadTodoWorkplaceStatisticsCallback callback) {
        remoteDataSource.getTodoWorkplaceStatistics(workplaceId, columnMap, callback);
    }

    // The RequestBody argument is passed through untouched; this class never reads or checks it.
    @Override
    public void getTodoAnswers(RequestBody answerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswers(answerDao, callback);
    }

    // No argument is checked here, so a null or empty workId reaches the delegate unchanged.
    @Override
    public void getTodoUserStatistics(String workId, HashMap columnMap, LoadTodoUserStatisticsCallback callback) {
        remoteDataSource.getTodoUserStatistics(workId, columnMap, callback);
    }

    @Override
    public void getTodoWork(String workId, LoadTodoWorkCallback callback) {
        remoteDataSource.getTodoWork(workId, callback);
    }

    @Override
    public void submitTodoTaskList(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoTaskList(columnMap, list, callback);
    }

    @Override
    public void getTodoStatistics(RequestBody todoStatisticsDao, LoadTodoStatisticsCallback callback) {
        remoteDataSource.getTodoStatistics(todoStatisticsDao, callback);
    }

    @Override
    public void submitTodoWorks(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoWorks(columnMap, list, callback);
    }

    @Override
    public void getTodoAnswerList(RequestBody answerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswerList(answerDao, callback);
    }

    @Override
    public void getTodoUserReport(String answerId, LoadTodoUserReportCallback callback) {
        remoteDataSource.getTodoUserReport(answerId, callback);
    }

    // The call returns as soon as the delegate returns; success or failure is known only once the
    // RequestCallback is invoked.
    @Override
    public void deleteTodo(String todoId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.deleteTodo(todoId, callback);
    }

    // Shares LoadTodoUserStatisticsCallback with getTodoUserStatistics,
    // getTodoUserStatisticsSummary and getTodoUserStatisticsByDate, so one callback implementation
    // can receive all four.
    @Override
    public void getTodoUserStatisticsByFilter(String taskId, HashMap columnMap, LoadTodoUserStatisticsCallback callback) {
        remoteDataSource.getTodoUserStatisticsByFilter(taskId, columnMap, callback);
    }

    @Override
    public void deleteTodoAnswers(RequestBody answerDao, CommonDataSource.RequestCallback callback) {
        remoteDataSource.deleteTodoAnswers(answerDao, callback);
    }

    @Override
    public void getTodoTemplate(String templateId, LoadTodoTemplateCallback callback) {
        remoteDataSource.getTodoTemplate(templateId, callback);
    }

    @Override
    public void getTodoAnswerDetails(RequestBody answerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswerDetails(answerDao, callback);
    }

    @Override
    public void getTodoUserReports(String answerId, HashMap columnMap, LoadTodoUserReportsCallback callback) {
        remoteDataSource.getTodoUserReports(answerId, columnMap, callback);
    }

    @Override
    public void getTodoAnswerStatisticsGuide(String answerId, LoadTodoAnswerStatisticsGuideCallback callback) {
        remoteDataSource.getTodoAnswerStatisticsGuide(answerId, callback);
    }

    // No task state is kept in this class, so reverting a confirmation leaves nothing here to
    // invalidate; any refreshed data has to be requested again through another method.
    @Override
    public void revertConfirmTask(String taskId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.revertConfirmTask(taskId, callback);
    }

    // getTodoAnswerStatisticsCheck and getTodoAnswerStatisticsCheckByUser share a callback type;
    // the ByUser form forwards a taskId rather than an answerId.
    @Override
    public void getTodoAnswerStatisticsCheck(String answerId, LoadTodoAnswerStatisticsCheckCallback callback) {
        remoteDataSource.getTodoAnswerStatisticsCheck(answerId, callback);
    }

    @Override
    public void getTodoTaskResult(String taskId, LoadTodoTaskResultCallback callback) {
        remoteDataSource.getTodoTaskResult(taskId, callback);
    }

    @Override
    public void updateTodoTasks(HashMap columnMap, List list, CommonDataSource.RequestCallback callback) {
        remoteDataSource.updateTodoTasks(columnMap, list, callback);
    }

    // getTodoSectionStatistics and getTodoSectionStatisticsByUser take the same sectionId and map
    // and share LoadTodoSectionStatisticsCallback.
    @Override
    public void getTodoSectionStatistics(String sectionId, HashMap columnMap, LoadTodoSectionStatisticsCallback callback) {
        remoteDataSource.getTodoSectionStatistics(sectionId, columnMap, callback);
    }

    // Like getTodoUserTasks and the getTodoAnswer methods, this forwards a RequestBody prepared by
    // the caller rather than an identifier string.
    @Override
    public void getTodoWorks(RequestBody todoWorkDao, LoadTodoWorksCallback callback) {
        remoteDataSource.getTodoWorks(todoWorkDao, callback);
    }

    @Override
    public void getTodoUserTasks(RequestBody todoTaskDao, LoadTodoUserTasksCallback callback) {
        remoteDataSource.getTodoUserTasks(todoTaskDao, callback);
    }

    // Deletes through a RequestBody, whereas deleteTodoWork further down takes a single workId
    // string; both report through RequestCallback.
    @Override
    public void deleteTodoWorks(RequestBody todoWorkDao, CommonDataSource.RequestCallback callback) {
        remoteDataSource.deleteTodoWorks(todoWorkDao, callback);
    }

    @Override
    public void saveTodoWorks(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.saveTodoWorks(columnMap, list, callback);
    }

    // getTodoTaskResultsByWork and getTodoTaskResultsForWork both report through
    // LoadTodoTaskResultsCallback; the second is handed a body named workRepetitionDao.
    @Override
    public void getTodoTaskResultsByWork(RequestBody todoTaskResultDao, LoadTodoTaskResultsCallback callback) {
        remoteDataSource.getTodoTaskResultsByWork(todoTaskResultDao, callback);
    }

    @Override
    public void getTodoWorkplaceStatisticsFiltered(String workplaceId, HashMap columnMap, LoadTodoWorkplaceStatisticsCallback callback) {
        remoteDataSource.getTodoWorkplaceStatisticsFiltered(workplaceId, columnMap, callback);
    }

    @Override
    public void getTodoUserStatisticsSummary(String sectionId, HashMap columnMap, LoadTodoUserStatisticsCallback callback) {
        remoteDataSource.getTodoUserStatisticsSummary(sectionId, columnMap, callback);
    }

    @Override
    public void getTodoAnswersSummary(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswersSummary(todoAnswerDao, callback);
    }

    @Override
    public void getTodoAnswerPage(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswerPage(todoAnswerDao, callback);
    }

    @Override
    public void getTodoAnswerRecords(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswerRecords(todoAnswerDao, callback);
    }

    @Override
    public void deleteTodoTask(String todoId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.deleteTodoTask(todoId, callback);
    }

    @Override
    public void getTodoDateStatistics(String todoDate, LoadTodoDateStatisticsCallback callback) {
        remoteDataSource.getTodoDateStatistics(todoDate, callback);
    }

    @Override
    public void getTodoAnswerHistory(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswerHistory(todoAnswerDao, callback);
    }

    @Override
    public void deleteTodoTemplate(String templateId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.deleteTodoTemplate(templateId, callback);
    }

    // getTodoStatisticsMap, getTodoStatisticsMapByWork and getTodoStatisticsMapByUser all report
    // through LoadTodoStatisticsMapCallback and differ only in the single string forwarded.
    @Override
    public void getTodoStatisticsMap(String todoDate, LoadTodoStatisticsMapCallback callback) {
        remoteDataSource.getTodoStatisticsMap(todoDate, callback);
    }

    @Override
    public void deleteTodoWork(String workId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.deleteTodoWork(workId, callback);
    }

    // The one request with no identifier, map or body: only the callback is forwarded.
    @Override
    public void getTodoCategories(LoadCategoriesCallback callback) {
        remoteDataSource.getTodoCategories(callback);
    }

    @Override
    public void getTodoUserStatisticsByDate(String todoDate, HashMap columnMap, LoadTodoUserStatisticsCallback callback) {
        remoteDataSource.getTodoUserStatisticsByDate(todoDate, columnMap, callback);
    }

    // getTodoHistories, getTodoHistoriesByUser and getTodoHistoriesByTask share
    // LoadTodoHistoriesCallback and each forwards one string.
    @Override
    public void getTodoHistories(String workId, LoadTodoHistoriesCallback callback) {
        remoteDataSource.getTodoHistories(workId, callback);
    }

    @Override
    public void getTodoStatisticsMapByWork(String workId, LoadTodoStatisticsMapCallback callback) {
        remoteDataSource.getTodoStatisticsMapByWork(workId, callback);
    }

    @Override
    public void getTodoAnswersForTask(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswersForTask(todoAnswerDao, callback);
    }

    @Override
    public void getTodoTaskResultsForWork(RequestBody workRepetitionDao, LoadTodoTaskResultsCallback callback) {
        remoteDataSource.getTodoTaskResultsForWork(workRepetitionDao, callback);
    }

    @Override
    public void getTodoAnswersForUser(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswersForUser(todoAnswerDao, callback);
    }

    // Like submitTodoReport and submitTodoAnswerResults, this sends a prepared RequestBody named
    // body, unlike the submit methods that take a column map plus a list.
    @Override
    public void submitTodoAnswers(RequestBody body, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoAnswers(body, callback);
    }

    @Override
    public void submitTodoReport(RequestBody body, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoReport(body, callback);
    }

    @Override
    public void getTodoAnswersByStatus(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswersByStatus(todoAnswerDao, callback);
    }

    @Override
    public void getTodoHistoriesByUser(String userName, LoadTodoHistoriesCallback callback) {
        remoteDataSource.getTodoHistoriesByUser(userName, callback);
    }

    // Map-and-list form; submitTodoTemplate further down sends a single RequestBody instead, and
    // both report through RequestDataCallback.
    @Override
    public void submitTodoTemplates(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoTemplates(columnMap, list, callback);
    }

    @Override
    public void getTodoAnswerStatisticsCheckByUser(String taskId, LoadTodoAnswerStatisticsCheckCallback callback) {
        remoteDataSource.getTodoAnswerStatisticsCheckByUser(taskId, callback);
    }

    @Override
    public void getTodoStatisticsMapByUser(String todoDate, LoadTodoStatisticsMapCallback callback) {
        remoteDataSource.getTodoStatisticsMapByUser(todoDate, callback);
    }

    @Override
    public void submitTodoWorkplace(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoWorkplace(columnMap, list, callback);
    }

    @Override
    public void submitTodoAnswerResults(RequestBody body, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoAnswerResults(body, callback);
    }

    @Override
    public void getTodoAnswersByWorkplace(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswersByWorkplace(todoAnswerDao, callback);
    }

    @Override
    public void getTodoWorkplaceStatisticsByDate(String workplaceId, HashMap columnMap, LoadTodoWorkplaceStatisticsCallback callback) {
        remoteDataSource.getTodoWorkplaceStatisticsByDate(workplaceId, columnMap, callback);
    }

    @Override
    public void getTodoWorkplaceStatisticsByUser(String workplaceId, HashMap columnMap, LoadTodoWorkplaceStatisticsCallback callback) {
        remoteDataSource.getTodoWorkplaceStatisticsByUser(workplaceId, columnMap, callback);
    }

    @Override
    public void submitTodoSections(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoSections(columnMap, list, callback);
    }

    @Override
    public void archiveTodo(String todoId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.archiveTodo(todoId, callback);
    }

    @Override
    public void restoreTodo(String todoId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.restoreTodo(todoId, callback);
    }

    @Override
    public void submitTodoTemplate(RequestBody todoTemplateDao, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoTemplate(todoTemplateDao, callback);
    }

    @Override
    public void getTodoTask(String taskId, LoadTodoTaskCallback callback) {
        remoteDataSource.getTodoTask(taskId, callback);
    }

    @Override
    public void getTodoSectionStatisticsByUser(String sectionId, HashMap columnMap, LoadTodoSectionStatisticsCallback callback) {
        remoteDataSource.getTodoSectionStatisticsByUser(sectionId, columnMap, callback);
    }

    // getTodoWorkRepetitions and getTodoWorkRepetitionsByTask share LoadTodoWorkRepetitionCallback
    // and differ in which identifier is forwarded.
    @Override
    public void getTodoWorkRepetitions(String workId, LoadTodoWorkRepetitionCallback callback) {
        remoteDataSource.getTodoWorkRepetitions(workId, callback);
    }

    @Override
    public void getTodoWorkRepetitionsByTask(String taskId, LoadTodoWorkRepetitionCallback callback) {
        remoteDataSource.getTodoWorkRepetitionsByTask(taskId, callback);
    }

    @Override
    public void getTodoTemplates(RequestBody todoTemplateDao, LoadTodoTemplatesCallback callback) {
        remoteDataSource.getTodoTemplates(todoTemplateDao, callback);
    }

    @Override
    public void cancelTodo(String todoId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.cancelTodo(todoId, callback);
    }

    // The parameter is named tasId; it is forwarded as the only identifier.
    @Override
    public void getTodoHistoriesByTask(String tasId, LoadTodoHistoriesCallback callback) {
        remoteDataSource.getTodoHistoriesByTask(tasId, callback);
    }

    @Override
    public void getTodoAnswersByDate(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswersByDate(todoAnswerDao, callback);
    }

    // Forwards the value received as taskId, in the same single-string shape as getTodoWork.
    @Override
    public void getTodoWorkByUser(String taskId, LoadTodoWorkCallback callback) {
        remoteDataSource.getTodoWorkByUser(taskId, callback);
    }

    @Override
    public void getTodoAnswersByTask(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback) {
        remoteDataSource.getTodoAnswersByTask(todoAnswerDao, callback);
    }

    @Override
    public void getTodoParent(String todoId, LoadTodoParentCallback callback) {
        remoteDataSource.getTodoParent(todoId, callback);
    }

    @Override
    public void completeTodo(String todoId, CommonDataSource.RequestCallback callback) {
        remoteDataSource.completeTodo(todoId, callback);
    }

    // Reports through RequestDataCallback, while submitTodoAnswerList below takes the same map and
    // list but reports through RequestCallback.
    @Override
    public void submitTodoAnswerBatch(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.submitTodoAnswerBatch(columnMap, list, callback);
    }

    @Override
    public void submitTodoAnswerList(HashMap columnMap, List list, CommonDataSource.RequestCallback callback) {
        remoteDataSource.submitTodoAnswerList(columnMap, list, callback);
    }
}
