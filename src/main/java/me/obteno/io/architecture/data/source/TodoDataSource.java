package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.todo.TodoHistory;
import me.obteno.io.architecture.data.todo.TodoUserStatistics;
import me.obteno.io.architecture.data.todo.TodoSectionStatistics;
import me.obteno.io.architecture.data.todo.TodoWorkRepetition;
import me.obteno.io.architecture.data.todo.TodoDateStatistics;
import me.obteno.io.architecture.data.todo.TodoWorkplaceStatistics;
import me.obteno.io.architecture.data.todo.TodoStatistics;
import me.obteno.io.architecture.data.todo.TodoStatisticsMap;
import me.obteno.io.architecture.data.todo.TodoTaskReport;
import me.obteno.io.architecture.data.todo.TodoTaskResult;
import me.obteno.io.architecture.data.todo.TodoTemplate;
import me.obteno.io.shared.common.category.Category;
import me.obteno.io.shared.todo.TodoTask;
import me.obteno.io.shared.todo.TodoWork;

import okhttp3.RequestBody;

public interface TodoDataSource {

    interface LoadTodoStatisticsCallback {

        void onLoaded(TodoStatistics statistics);

        void onError(String msg);
    }

    interface LoadTodoStatisticsDetailCallback {

    }

    interface LoadTodoTemplateCallback {

        void onLoaded(TodoTemplate template);

        void onError(String msg);
    }

    interface LoadTodoUserReportCallback {

        void onLoaded(TodoTaskReport report);

        void onError(String msg);
    }

    interface LoadTodoTaskCallback {

        void onLoaded(TodoTask task);

        void onError(String msg);
    }

    interface LoadTodoStatisticsMapCallback {

        void onLoaded(TodoStatisticsMap statistics);

        void onError(String msg);
    }

    /**
     * The single result is a boxed Double, so the type permits null where a primitive would not.
     */
    interface LoadTodoAnswerStatisticsGuideCallback {
        void onLoaded(Double less_answered);

        void onError(String msg);
    }

    interface LoadTodoWorkplaceStatisticsCallback {

        void onLoaded(List<TodoWorkplaceStatistics> statistics);

        void onError(String msg);
    }

    /**
     * Raw List: this contract fixes no element type, so receivers must cast.
     */
    interface LoadTodoAnswerStatisticsCheckCallback {
        void onLoaded(List statistics);

        void onError(String msg);
    }

    /**
     * Offers no error method, so its only outcomes are onEmpty or onLoaded.
     */
    interface LoadTodoHistoriesCallback {

        void onEmpty();

        void onLoaded(List<TodoHistory> histories);
    }

    /**
     * more and total are a boxed Boolean and Integer, unlike TAMDataSource, which sends total as a
     * String.
     */
    interface LoadTodoTemplatesCallback {

        void onEmpty();

        void onLoaded(List<TodoTemplate> template, Boolean more, Integer total);
    }

    /**
     * Shared by every answer query below; unlike the other paged callbacks it has onError and no
     * onEmpty.
     */
    interface LoadTodoAnswerCallback {

        void onLoaded(List answers, Boolean has_more, Integer total);

        void onError(String msg);
    }

    interface LoadTodoDateStatisticsCallback {

        void onLoaded(List<TodoDateStatistics> statistics);

        void onError(String msg);
    }

    interface LoadTodoUserStatisticsCallback {

        void onLoaded(List<TodoUserStatistics> statistics);

        void onError(String msg);
    }

    interface LoadTodoWorkCallback {

        void onLoaded(TodoWork work);

        void onError(String msg);
    }

    interface LoadTodoWorksCallback {

        void onEmpty();

        void onLoaded(List<TodoWork> works, Boolean more, Integer total);
    }

    interface LoadTodoTaskResultCallback {

        void onLoaded(TodoTaskResult result);

        void onError(String msg);
    }

    interface LoadTodoUserTasksCallback {

        void onEmpty();

        void onLoaded(List<TodoTask> tasks, Boolean more, Integer total);
    }

    /**
     * Items are typed only as Object; getTodoTaskResultsByWork and getTodoTaskResultsForWork both
     * report through it.
     */
    interface LoadTodoTaskResultsCallback {

        void onEmpty();

        void onLoaded(List<Object> tasks, Boolean more, Integer total);
    }

    interface LoadTodoWorkRepetitionCallback {

        void onLoaded(List<TodoWorkRepetition> repetitions);

        void onError(String msg);
    }

    interface LoadTodoUserReportsCallback {
        void onLoaded(List<TodoTaskReport> reports);

        void onError(String msg);
    }

    interface LoadTodoSectionStatisticsCallback {
        void onLoaded(List<TodoSectionStatistics> statistics);

        void onError(String msg);
    }

    /**
     * Delivers three names as separate strings rather than as one object.
     */
    interface LoadTodoParentCallback {

        void onLoaded(String template_name, String work_name, String section_name);

        void onError(String msg);
    }


    /**
     * submitTodoTasks, updateTodoTasks and submitTodoAnswerList reply through RequestCallback;
     * every other columnMap-plus-List write replies through RequestDataCallback.
     */
    void submitTodoTasks(HashMap columnMap, List list, CommonDataSource.RequestCallback callback);

    /**
     * Workplace statistics come from four calls: this one and its Filtered, ByDate and ByUser
     * variants. All take a workplaceId and a columnMap and share one callback.
     */
    void getTodoWorkplaceStatistics(String workplaceId, HashMap columnMap, LoadTodoWorkplaceStatisticsCallback callback);

    void getTodoAnswers(RequestBody answerDao, LoadTodoAnswerCallback callback);

    /**
     * LoadTodoUserStatisticsCallback serves calls keyed by a work id, a task id, a section id or a
     * date, so the first argument's meaning depends on the method.
     */
    void getTodoUserStatistics(String workId, HashMap columnMap, LoadTodoUserStatisticsCallback callback);

    void getTodoWork(String workId, LoadTodoWorkCallback callback);

    void submitTodoTaskList(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback);

    void getTodoStatistics(RequestBody todoStatisticsDao, LoadTodoStatisticsCallback callback);

    void submitTodoWorks(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback);

    void getTodoAnswerList(RequestBody answerDao, LoadTodoAnswerCallback callback);

    void getTodoUserReport(String answerId, LoadTodoUserReportCallback callback);

    /**
     * Single-id commands (the deletes by id, revert, archive, restore, cancel and complete) all
     * reply through RequestCallback.
     */
    void deleteTodo(String todoId, CommonDataSource.RequestCallback callback);

    void getTodoUserStatisticsByFilter(String taskId, HashMap columnMap, LoadTodoUserStatisticsCallback callback);

    /**
     * Bulk deletes such as this one and deleteTodoWorks take a RequestBody instead of a single id.
     */
    void deleteTodoAnswers(RequestBody answerDao, CommonDataSource.RequestCallback callback);

    void getTodoTemplate(String templateId, LoadTodoTemplateCallback callback);

    void getTodoAnswerDetails(RequestBody answerDao, LoadTodoAnswerCallback callback);

    void getTodoUserReports(String answerId, HashMap columnMap, LoadTodoUserReportsCallback callback);

    void getTodoAnswerStatisticsGuide(String answerId, LoadTodoAnswerStatisticsGuideCallback callback);

    void revertConfirmTask(String taskId, CommonDataSource.RequestCallback callback);

    /**
     * Its ByUser variant is keyed by a task id rather than an answer id but reports through the
     * same callback.
     */
    void getTodoAnswerStatisticsCheck(String answerId, LoadTodoAnswerStatisticsCheckCallback callback);

    /**
     * A single task result comes through LoadTodoTaskResultCallback, while paged results use
     * LoadTodoTaskResultsCallback.
     */
    void getTodoTaskResult(String taskId, LoadTodoTaskResultCallback callback);

    void updateTodoTasks(HashMap columnMap, List list, CommonDataSource.RequestCallback callback);

    void getTodoSectionStatistics(String sectionId, HashMap columnMap, LoadTodoSectionStatisticsCallback callback);

    /**
     * Works and user tasks are requested by RequestBody and answer through onEmpty or through
     * onLoaded with a more flag and a total.
     */
    void getTodoWorks(RequestBody todoWorkDao, LoadTodoWorksCallback callback);

    void getTodoUserTasks(RequestBody todoTaskDao, LoadTodoUserTasksCallback callback);

    void deleteTodoWorks(RequestBody todoWorkDao, CommonDataSource.RequestCallback callback);

    void saveTodoWorks(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback);

    void getTodoTaskResultsByWork(RequestBody todoTaskResultDao, LoadTodoTaskResultsCallback callback);

    void getTodoWorkplaceStatisticsFiltered(String workplaceId, HashMap columnMap, LoadTodoWorkplaceStatisticsCallback callback);

    void getTodoUserStatisticsSummary(String sectionId, HashMap columnMap, LoadTodoUserStatisticsCallback callback);

    void getTodoAnswersSummary(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    void getTodoAnswerPage(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    void getTodoAnswerRecords(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    void deleteTodoTask(String todoId, CommonDataSource.RequestCallback callback);

    void getTodoDateStatistics(String todoDate, LoadTodoDateStatisticsCallback callback);

    void getTodoAnswerHistory(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    void deleteTodoTemplate(String templateId, CommonDataSource.RequestCallback callback);

    /**
     * The statistics map can be keyed by a date, by a work id, or by a date again in the ByUser
     * variant.
     */
    void getTodoStatisticsMap(String todoDate, LoadTodoStatisticsMapCallback callback);

    void deleteTodoWork(String workId, CommonDataSource.RequestCallback callback);

    /**
     * The only call with no request argument; its callback interface is declared at the end of
     * this interface.
     */
    void getTodoCategories(LoadCategoriesCallback callback);

    void getTodoUserStatisticsByDate(String todoDate, HashMap columnMap, LoadTodoUserStatisticsCallback callback);

    /**
     * Histories can be fetched by a work id, a user name or a task id, all through the same
     * callback.
     */
    void getTodoHistories(String workId, LoadTodoHistoriesCallback callback);

    void getTodoStatisticsMapByWork(String workId, LoadTodoStatisticsMapCallback callback);

    void getTodoAnswersForTask(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    void getTodoTaskResultsForWork(RequestBody workRepetitionDao, LoadTodoTaskResultsCallback callback);

    /**
     * Calls taking a RequestBody get their request from it rather than from a params map.
     */
    void getTodoAnswersForUser(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    /**
     * RequestBody submits reply through RequestDataCallback, as most batch writes do.
     */
    void submitTodoAnswers(RequestBody body, CommonDataSource.RequestDataCallback callback);

    void submitTodoReport(RequestBody body, CommonDataSource.RequestDataCallback callback);

    void getTodoAnswersByStatus(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    void getTodoHistoriesByUser(String userName, LoadTodoHistoriesCallback callback);

    void submitTodoTemplates(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback);

    void getTodoAnswerStatisticsCheckByUser(String taskId, LoadTodoAnswerStatisticsCheckCallback callback);

    void getTodoStatisticsMapByUser(String todoDate, LoadTodoStatisticsMapCallback callback);

    void submitTodoWorkplace(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback);

    void submitTodoAnswerResults(RequestBody body, CommonDataSource.RequestDataCallback callback);

    void getTodoAnswersByWorkplace(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    void getTodoWorkplaceStatisticsByDate(String workplaceId, HashMap columnMap, LoadTodoWorkplaceStatisticsCallback callback);

    void getTodoWorkplaceStatisticsByUser(String workplaceId, HashMap columnMap, LoadTodoWorkplaceStatisticsCallback callback);

    void submitTodoSections(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback);

    void archiveTodo(String todoId, CommonDataSource.RequestCallback callback);

    void restoreTodo(String todoId, CommonDataSource.RequestCallback callback);

    void submitTodoTemplate(RequestBody todoTemplateDao, CommonDataSource.RequestDataCallback callback);

    void getTodoTask(String taskId, LoadTodoTaskCallback callback);

    void getTodoSectionStatisticsByUser(String sectionId, HashMap columnMap, LoadTodoSectionStatisticsCallback callback);

    /**
     * Work repetitions can be fetched by a work id or by a task id.
     */
    void getTodoWorkRepetitions(String workId, LoadTodoWorkRepetitionCallback callback);

    void getTodoWorkRepetitionsByTask(String taskId, LoadTodoWorkRepetitionCallback callback);

    void getTodoTemplates(RequestBody todoTemplateDao, LoadTodoTemplatesCallback callback);

    void cancelTodo(String todoId, CommonDataSource.RequestCallback callback);

    void getTodoHistoriesByTask(String tasId, LoadTodoHistoriesCallback callback);

    void getTodoAnswersByDate(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    /**
     * Keyed by a task id, yet it returns a single work through the same callback as getTodoWork.
     */
    void getTodoWorkByUser(String taskId, LoadTodoWorkCallback callback);

    void getTodoAnswersByTask(RequestBody todoAnswerDao, LoadTodoAnswerCallback callback);

    void getTodoParent(String todoId, LoadTodoParentCallback callback);

    void completeTodo(String todoId, CommonDataSource.RequestCallback callback);

    void submitTodoAnswerBatch(HashMap columnMap, List list, CommonDataSource.RequestDataCallback callback);

    void submitTodoAnswerList(HashMap columnMap, List list, CommonDataSource.RequestCallback callback);

    /**
     * Used by getTodoCategories; reports onEmpty or a typed Category list, with no error method.
     */
    interface LoadCategoriesCallback{

        void onEmpty();

        void onLoaded(List<Category> categories);
    }

}
