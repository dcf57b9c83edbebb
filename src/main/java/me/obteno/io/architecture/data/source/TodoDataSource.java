package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.todo.TodoHistory;
import me.obteno.io.architecture.data.todo.TodoStatistics;
import me.obteno.io.architecture.data.todo.TodoStatisticsMap;
import me.obteno.io.architecture.data.todo.TodoTaskReport;
import me.obteno.io.architecture.data.todo.TodoTaskResult;
import me.obteno.io.architecture.data.todo.TodoTemplate;
import me.obteno.io.shared.common.category.Category;
import me.obteno.io.shared.todo.TodoTask;
import me.obteno.io.shared.todo.TodoWork;

import okhttp3.RequestBody;

/**
 * Most callbacks report failure through onError with a message; the paged list callbacks report
 * onEmpty instead and have no error path.
 */
public interface TodoDataSource {

    interface LoadTodoStatisticsCallback {

        void onLoaded(TodoStatistics statistics);

        void onError(String msg);
    }

    /**
     * Declares no methods, so it carries no results.
     */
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
     * The loaded value is a boxed Double and may be null.
     */
    interface LoadTodoAnswerStatisticsGuideCallback {
        void onLoaded(Double less_answered);

        void onError(String msg);
    }

    interface LoadTodoWorkplaceStatisticsCallback {

        void onLoaded(List statistics);

        void onError(String msg);
    }

    interface LoadTodoAnswerStatisticsCheckCallback {
        void onLoaded(List statistics);

        void onError(String msg);
    }

    interface LoadTodoHistoriesCallback {

        void onEmpty();

        void onLoaded(List<TodoHistory> histories);
    }

    /**
     * Paged results carry the page, a boxed more flag and a boxed total; either may be null.
     */
    interface LoadTodoTemplatesCallback {

        void onEmpty();

        void onLoaded(List<TodoTemplate> template, Boolean more, Integer total);
    }

    /**
     * Answer queries report the answers, has_more and total together, with errors as a message.
     */
    interface LoadTodoAnswerCallback {

        void onLoaded(List answers, Boolean has_more, Integer total);

        void onError(String msg);
    }

    interface LoadTodoDateStatisticsCallback {

        void onLoaded(List statistics);

        void onError(String msg);
    }

    interface LoadTodoUserStatisticsCallback {

        void onLoaded(List statistics);

        void onError(String msg);
    }

    interface LoadTodoWorkCallback {

        void onLoaded(TodoWork work);

        void onError(String msg);
    }

    interface LoadTodoWorksCallback {

        void onEmpty();

        void onLoaded(List works, Boolean more, Integer total);
    }

    interface LoadTodoTaskResultCallback {

        void onLoaded(TodoTaskResult result);

        void onError(String msg);
    }

    interface LoadTodoUserTasksCallback {

        void onEmpty();

        void onLoaded(List<TodoTask> tasks, Boolean more, Integer total);
    }

    interface LoadTodoTaskResultsCallback {

        void onEmpty();

        void onLoaded(List tasks, Boolean more, Integer total);
    }

    interface LoadTodoWorkRepetitionCallback {

        void onLoaded(List repetitions);

        void onError(String msg);
    }

    interface LoadTodoUserReportsCallback {
        void onLoaded(List reports);

        void onError(String msg);
    }

    interface LoadTodoSectionStatisticsCallback {
        void onLoaded(List statistics);

        void onError(String msg);
    }

    /**
     * Returns the template, work and section names for one task result.
     */
    interface LoadTodoParentCallback {

        void onLoaded(String template_name, String work_name, String section_name);

        void onError(String msg);
    }


    void getTodoTemplate(String id, LoadTodoTemplateCallback criteriaCallback);

    void getTodoWorkRepetitionsByTask(String id, LoadTodoWorkRepetitionCallback repetitionsCallback);

    void getTodoUserStatisticsByDate(String user_id, HashMap filters, LoadTodoUserStatisticsCallback statisticsCallback);

    void getTodoUserReport(String user_id, LoadTodoUserReportCallback reportCallback);

    /**
     * List-saving calls take the filters map and the items separately, and report through the
     * shared CommonDataSource callbacks.
     */
    void saveTodoWorks(HashMap filters, List works, CommonDataSource.RequestDataCallback itemsCallback);

    /**
     * Calls taking a RequestBody get their request from it rather than from a params map.
     */
    void getTodoAnswersForUser(RequestBody sequence, LoadTodoAnswerCallback callback);

    void getTodoSectionStatistics(String id, HashMap filters, LoadTodoSectionStatisticsCallback statisticsCallback);

    void getTodoTaskResultsByWork(RequestBody sequence, LoadTodoTaskResultsCallback resultsCallback);

    void getTodoWorkByUser(String user_id, LoadTodoWorkCallback criteriaCallback);

    void getTodoAnswerHistory(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void reopenTodo(String id, CommonDataSource.RequestCallback requestCallback);

    void getTodoAnswerDetails(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void updateTodoTasks(HashMap filters, List tasks, CommonDataSource.RequestCallback criteriaCallback);

    /**
     * Takes no parameters; results come through LoadCategoriesCallback, declared at the end of
     * this interface.
     */
    void getTodoCategories(LoadCategoriesCallback categoriesCallback);

    void getTodoAnswerPage(RequestBody sequence, LoadTodoAnswerCallback answerCallback);

    void getTodoTask(String id, LoadTodoTaskCallback criteriaCallback);

    void getTodoDateStatistics(String task_id, LoadTodoDateStatisticsCallback datesCallback);

    void deleteTodoAnswers(RequestBody sequence, CommonDataSource.RequestCallback callback);

    void getTodoUserStatistics(String user_id, HashMap filters, LoadTodoUserStatisticsCallback statisticsCallback);

    void getTodoTaskResultsForWork(RequestBody sequence, LoadTodoTaskResultsCallback resultsCallback);

    void submitTodoAnswers(RequestBody sequence, CommonDataSource.RequestDataCallback callback);

    void deleteTodoTask(String id, CommonDataSource.RequestCallback requestCallback);

    void getTodoWorks(RequestBody sequence, LoadTodoWorksCallback worksCallback);

    void getTodoUserTasks(RequestBody sequence, LoadTodoUserTasksCallback tasksCallback);

    void getTodoAnswersForTask(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void deleteTodoWork(String id, CommonDataSource.RequestCallback requestCallback);

    void deleteTodoTemplate(String id, CommonDataSource.RequestCallback requestCallback);

    void completeTodo(String id, CommonDataSource.RequestCallback requestCallback);

    void loadTodoAnswersWithFilter(RequestBody sequence, LoadTodoAnswerCallback callback);

    void submitTodoWorkplace(HashMap filters, List items, CommonDataSource.RequestDataCallback itemsCallback);

    void submitTodoAnswerBatch(HashMap filters, List answers, CommonDataSource.RequestDataCallback answersCallback);

    void getTodoSectionStatisticsWithFilter(String work_id, HashMap filters, LoadTodoSectionStatisticsCallback statisticsCallback);

    void submitTodoTemplate(RequestBody sequence, CommonDataSource.RequestDataCallback templateCallback);

    void getTodoWorkRepetitions(String id, LoadTodoWorkRepetitionCallback repetitionsCallback);

    void getTodoAnswerRecords(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void cancelTodo(String id, CommonDataSource.RequestCallback requestCallback);

    void submitTodoAnswerList(HashMap filters, List tasks, CommonDataSource.RequestCallback requestCallback);

    void getTodoWorkplaceStatisticsWithFilter(String workplace_id, HashMap filters, LoadTodoWorkplaceStatisticsCallback statisticsCallback);

    void submitTodoTaskList(HashMap filters, List tasks, CommonDataSource.RequestDataCallback itemsCallback);

    void getTodoAnswersSummary(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void getTodoParent(String task_result_id, LoadTodoParentCallback parentCallback);

    void getTodoAnswerStatisticsCheckGuide(String task_id, LoadTodoAnswerStatisticsGuideCallback guideCallback);

    void getTodoStatisticsMapByUser(String user_id, LoadTodoStatisticsMapCallback statistics);

    void getTodoUserStatisticsWithFilter(String user_id, HashMap filters, LoadTodoUserStatisticsCallback statisticsCallback);

    void getTodoAnswersByDate(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void getTodoAnswersByStatus(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void getTodoWorkplaceStatisticsByUser(String user_id, HashMap filters, LoadTodoWorkplaceStatisticsCallback statisticsCallback);

    void loadTodoAnswerStatisticsCheck(String user_name, LoadTodoAnswerStatisticsCheckCallback statisticsCallback);

    void getTodoUserReports(String user_id, HashMap filters, LoadTodoUserReportsCallback reportsCallback);

    void getTodoUserStatisticsSummary(String user_id, HashMap filters, LoadTodoUserStatisticsCallback statisticsCallback);

    void getTodoAnswerStatisticsCheckByUser(String task_id, LoadTodoAnswerStatisticsCheckCallback statisticsCallback);

    void getTodoHistories(String id, LoadTodoHistoriesCallback statusCallback);

    void getTodoWorkplaceStatisticsByDate(String workplace_id, HashMap filters, LoadTodoWorkplaceStatisticsCallback statisticsCallback);

    void getTodoHistoriesByTask(String task_id, LoadTodoHistoriesCallback historyCallback);

    void getTodoWorkplaceStatistics(String workplace_id, HashMap filters, LoadTodoWorkplaceStatisticsCallback statisticsCallback);

    void getTodoTemplates(RequestBody sequence, LoadTodoTemplatesCallback templateCallback);

    void getTodoHistoriesByUser(String user_id, LoadTodoHistoriesCallback historyCallback);

    void getTodoStatisticsMapByWork(String work_id, LoadTodoStatisticsMapCallback statistics);

    void getTodoAnswers(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void deleteTodo(String id, CommonDataSource.RequestCallback requestCallback);

    void getTodoAnswerList(RequestBody sequence, LoadTodoAnswerCallback callback);

    void getTodoStatisticsMap(String id, LoadTodoStatisticsMapCallback statistics);

    void getTodoWork(String id, LoadTodoWorkCallback relation);


    void getTodoStatistics(RequestBody sequence, LoadTodoStatisticsCallback callback);

    void getTodoAnswersByWorkplace(RequestBody sequence, LoadTodoAnswerCallback answersCallback);

    void getTodoTaskResult(String id, LoadTodoTaskResultCallback resultCallback);

    void updateTodoList(HashMap filters, List items, CommonDataSource.RequestCallback requestCallback);

    void submitTodoList(HashMap filters, List items, CommonDataSource.RequestDataCallback itemsCallback);

    void saveTodoList(HashMap filters, List items, CommonDataSource.RequestDataCallback itemsCallback);

    void sendTodoList(HashMap filters, List items, CommonDataSource.RequestDataCallback itemsCallback);

    void updateTodo(String id, CommonDataSource.RequestCallback requestCallback);

    void updateTodoStatus(String id, CommonDataSource.RequestCallback requestCallback);

    void submitTodoRequest(RequestBody sequence, CommonDataSource.RequestCallback callback);

    void submitTodoData(RequestBody sequence, CommonDataSource.RequestDataCallback callback);

    void postTodoData(RequestBody sequence, CommonDataSource.RequestDataCallback callback);

    /**
     * Either onEmpty or onLoaded reports the categories; there is no error path.
     */
    interface LoadCategoriesCallback{

        void onEmpty();

        void onLoaded(List<Category> categories);
    }

}
