package me.obteno.io.architecture.data.source.remote;

import text.AttendanceFormatter;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.TodoDataSource;
import me.obteno.io.architecture.data.todo.TodoTemplate;
import me.obteno.io.net.IORestClient;
import me.obteno.io.shared.common.category.Category;
import me.obteno.io.shared.todo.TodoTask;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Remote implementation of the todo data source, backed by the REST client.
 */

@Singleton
public class TodoRemoteDataSource implements TodoDataSource {

    /**
     * Holds the instance that getInstance hands out; it is written both by the constructor and by
     * getInstance.
     */
    private static TodoRemoteDataSource INSTANCE;

    /**
     * Every construction, whether by the injector or by getInstance, replaces the stored instance,
     * so getInstance returns whichever object was built last.
     */
    public TodoRemoteDataSource() {
        INSTANCE = this;
    }

    /**
     * Creates an instance only when none has been stored yet; otherwise it returns the object a
     * constructor call already recorded.
     */
    public static TodoRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            // The constructor has already stored the new object, so this assignment writes the
            // same reference a second time.
            INSTANCE = new TodoRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void updateTodoTasks(HashMap pathMap, List body, CommonDataSource.RequestCallback callback) {
        // The raw map and list are cast without element checks: a map holding values other than
        // RequestBody gets past this line and fails only where its entries are read.
        // observeOn(Schedulers.io()) means every callback below runs on an io worker thread, so a
        // caller that updates views must switch threads itself.
        IORestClient.getAltApi().rxPutTdUserReport((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body)
                .observeOn(Schedulers.io()).subscribe(o -> {
            // A reply that arrives but whose header fails isSuccess is not a transport error; it
            // is routed to onError with the server's code and message.
            if (IORestClient.isSuccess(o)) {
                callback.onSuccess();
            } else {
                // A server-side failure is reported as the formatted status code, then " : ", then
                // the header message. For example, a code and message of "E01" and "Bad" become
                // wrapParentheses("E01") + " : Bad". Transport errors instead pass
                // throwable.toString(), so callers cannot tell the two kinds apart by prefix
                // alone.
                callback.onError(AttendanceFormatter.wrapParentheses(o.header.STATUS_CODE) + " : " + o.header.MSG);
            }
        }, throwable -> {
            // Reached when the request itself fails, for example a lost connection or a reply that
            // cannot be decoded.
            callback.onError(throwable.toString());
        }, () -> {});
    }

    @Override
    public void submitTodoTasks(HashMap pathMap, List requestTaskList, CommonDataSource.RequestCallback callback) {
        // Same multipart contract and error reporting as updateTodoTasks, sent to
        // rxPostTdUserReport instead of rxPutTdUserReport.
        IORestClient.getAltApi().rxPostTdUserReport((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) requestTaskList)
                .observeOn(Schedulers.io()).subscribe(o -> {
            if (IORestClient.isSuccess(o)) {
                callback.onSuccess();
            } else {
                // Built the same way as in updateTodoTasks: the wrapped status code, then " : ",
                // then the header message.
                callback.onError(AttendanceFormatter.wrapParentheses(o.header.STATUS_CODE) + " : " + o.header.MSG);
            }
        }, throwable -> {
            callback.onError(throwable.toString());
        }, () -> {});

    }

    @Override
    public void deleteTodo(String todoId, CommonDataSource.RequestCallback callback) {
        // Only this method and submitTodoAnswerList report every failure with an empty string, so
        // the caller learns that the deletion failed but gets neither a status code nor the
        // throwable's text.
        IORestClient.getAltApi().rxDeleteTdUserReport(todoId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                    } else {
                        callback.onError("");
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoUserTasks(RequestBody params, TodoDataSource.LoadTodoUserTasksCallback callback) {
        // onLoaded runs only when the header passes isSuccess. A failing header or a thrown
        // request gives onEmpty, so a caller always receives one of the two.
        IORestClient.getApi().rxTdUserTasks(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded((List<TodoTask>) o.body.content, o.body.last, o.body.totalElements);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    // If the source completes without emitting a reply, only the empty completion
                    // handler runs and neither onLoaded nor onEmpty is called.
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void getTodoWorks(RequestBody params, TodoDataSource.LoadTodoWorksCallback callback) {
        // Follows the same callback rules as getTodoUserTasks: success gives a page, a failing
        // header or a thrown error gives onEmpty.
        IORestClient.getApi().rxTdLeaderWorks(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        // Unlike getTodoUserTasks, the content list is handed on without a cast,
                        // so its element type is whatever the works reply declares.
                        callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void getTodoUserReports(String tdReportId, HashMap pathMap, TodoDataSource.LoadTodoUserReportsCallback callback) {
        // The map is passed to the endpoint next to the report id. On failure the two paths
        // differ: a failing header gives its STATUS_CODE, a thrown error gives an empty string.
        IORestClient.getApi().rxTdUserReports(tdReportId, pathMap).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded(o.body);
                    } else {
                        // Only the code is passed here; the header message is dropped, unlike in
                        // the multipart update methods.
                        callback.onError(o.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoUserReport(String todoId, TodoDataSource.LoadTodoUserReportCallback callback) {
        // Loads one report by id under the same rules as getTodoUserReports: body on success,
        // header code on a failing header, empty string on a thrown error.
        IORestClient.getApi().rxTdUserReport(todoId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded(o.body);
                    } else {
                        callback.onError(o.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoWork(String workId, TodoDataSource.LoadTodoWorkCallback callback) {
        // Reads the user-side work info. getTodoWorkByUser reads the leader-side info through the
        // same callback type and with the same error rules.
        IORestClient.getApi().rxTdUserWorkInfo(workId).observeOn(Schedulers.io())
                .subscribe(ot -> {
                    if (IORestClient.isSuccess(ot)) {
                        // The whole body is handed over; no field is read here, so its shape is
                        // fixed only by the API and callback types.
                        callback.onLoaded(ot.body);
                    } else {
                        callback.onError(ot.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoTaskResult(String todoId, TodoDataSource.LoadTodoTaskResultCallback callback) {
        // Fetches one task's result through rxTdLeaderWorkTask with the usual single-item rules.
        IORestClient.getApi().rxTdLeaderWorkTask(todoId).observeOn(Schedulers.io())
                .subscribe(ot -> {
                    if (IORestClient.isSuccess(ot)) {
                        callback.onLoaded(ot.body);
                    } else {
                        callback.onError(ot.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoAnswers(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // No isSuccess check: any reply that decodes goes to onLoaded, even one whose header
        // reports a failure. Only a thrown error reaches onError, and its text comes from
        // IORestClient.getErrorMessage rather than toString.
        IORestClient.getApi().rxTdLeaderAnswerCheckList(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    // Reads the body without a null check, so a reply whose body is null fails at
                    // this line instead of reaching the callback.
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswerList(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // This endpoint returns a plain list, not a page, so it is reported as one complete page.
        IORestClient.getApi().rxTdLeaderAnswerChoiceMulti(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    // The list is treated as the only page: last is fixed at true and the total is
                    // the list size, so a reply of 5 rows gives onLoaded(rows, true, 5) and a
                    // caller that pages will not ask for more.
                    callback.onLoaded(o.body, true, o.body.size());
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswerDetails(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Same single-page reporting as getTodoAnswerList, read from rxTdLeaderAnswerChoiceSingle.
        IORestClient.getApi().rxTdLeaderAnswerChoiceSingle(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o.body, true, o.body.size());
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }


    @Override
    public void getTodoCategories(TodoDataSource.LoadCategoriesCallback callback) {
        // Fetches the categories without any request parameters.
        IORestClient.getApi().rxTdCategories().observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        // Only the category list inside the body is handed on. As with the paged
                        // loaders, a failing header or a thrown error gives onEmpty.
                        callback.onLoaded((List<Category>) o.body.categoryList);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void getTodoHistories(String workId, TodoDataSource.LoadTodoHistoriesCallback callback) {
        // Histories follow the paged-loader rule: a failing header and a thrown error both end in
        // onEmpty, never onError, so the caller cannot tell an empty history from a failed
        // request.
        IORestClient.getApi().rxTdWorkHistory(workId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded(o.body);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void getTodoSectionStatistics(String tagId, HashMap params, TodoDataSource.LoadTodoSectionStatisticsCallback callback) {
        // The whole reply, header included, is passed to onLoaded rather than its body, and no
        // isSuccess check is made, so the callback must inspect the header itself if it cares
        // about a server-side failure.
        IORestClient.getApi().rxTdStatisticsState(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoWorkplaceStatistics(String tagId, HashMap params, TodoDataSource.LoadTodoWorkplaceStatisticsCallback callback) {
        // Same reply handling as getTodoSectionStatistics, read from the retailer statistics
        // endpoint.
        IORestClient.getApi().rxTdStatisticsRetailer(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});

    }

    @Override
    public void getTodoTemplate(String tmplId, TodoDataSource.LoadTodoTemplateCallback callback) {
        // Loads one template by id: body on success, header code on a failing header, empty string
        // on a thrown error.
        IORestClient.getApi().rxTdTmplInfo(tmplId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded(o.body);
                    } else {
                        callback.onError(o.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoAnswerStatisticsGuide(String tdTmplId, TodoDataSource.LoadTodoAnswerStatisticsGuideCallback callback) {
        // Unlike the other single-item loaders, the body is passed on without checking the header,
        // and errors use getErrorMessage.
        IORestClient.getApi().rxTdLeaderAnswerGuideImageAvgMatch(tdTmplId)
                .observeOn(Schedulers.io())
                .subscribe(tdAnswerStatisticsGuide -> {
                    // Only the body is forwarded; a failing header that still carries a body is
                    // delivered as loaded data.
                    callback.onLoaded(tdAnswerStatisticsGuide.body);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void revertConfirmTask(String reportId, CommonDataSource.RequestCallback callback) {
        // Asks the server to revert a confirmed task for the given report id; success carries no
        // data.
        IORestClient.getApi().rxTdLeaderTaskReversion(reportId)
                .observeOn(Schedulers.io())
                .subscribe(tdAnswerStatisticsGuide -> {
                    // The early return keeps onSuccess and onError exclusive, the same as the
                    // if/else form used elsewhere.
                    if (IORestClient.isSuccess(tdAnswerStatisticsGuide)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(tdAnswerStatisticsGuide.header.STATUS_CODE);
                }, throwable -> {
                    // A thrown error gives an empty string, while a failing header above gives its
                    // code.
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoAnswerPage(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Paged image answers with no header check: any decoded reply is reported as a page.
        IORestClient.getApi().rxTdLeaderAnswerImage(params)
                .observeOn(Schedulers.io())
                .subscribe(tdAnswerImage -> {
                    // The page flag and total come straight from the reply, so a reply with last
                    // true ends the caller's paging.
                    callback.onLoaded(tdAnswerImage.body.content, tdAnswerImage.body.last, tdAnswerImage.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswersSummary(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Returns a plain list, reported as a single finished page just as in getTodoAnswerList.
        IORestClient.getApi().rxTdLeaderAnswerDropbox(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    // For example, an empty list gives onLoaded(emptyList, true, 0): a loaded but
                    // empty result, not an error.
                    callback.onLoaded(o.body, true, o.body.size());
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswersByStatus(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // From here through getTodoAnswersByDate, each answer loader has the same shape: a paged
        // reply passed on without a header check, errors through getErrorMessage. They differ only
        // in endpoint.
        IORestClient.getApi().rxTdLeaderAnswerDropboxResponse(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    // A body whose content is null is passed on as it stands; nothing here
                    // substitutes an empty list.
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswerHistory(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Paged text answers, reported the same way as getTodoAnswersByStatus.
        IORestClient.getApi().rxTdLeaderAnswerText(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});

    }

    @Override
    public void getTodoAnswersByTask(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Paged signature answers; the params body is passed to the endpoint unchanged.
        IORestClient.getApi().rxTdLeaderAnswerSignature(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswerRecords(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Paged barcode answers under the same unchecked paging rules.
        IORestClient.getApi().rxTdLeaderAnswerBarcode(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswersByWorkplace(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Paged choice responses under the same unchecked paging rules.
        IORestClient.getApi().rxTdLeaderAnswerChoiceResponse(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswersForUser(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Reads the normal guide-image answers; getTodoAnswersForTask reads
        // rxTdLeaderAnswerGuideImage with the same handling.
        IORestClient.getApi().rxTdLeaderAnswerGuideImageNormal(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});

    }

    @Override
    public void getTodoAnswersForTask(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Same paging and error rules as getTodoAnswersForUser.
        IORestClient.getApi().rxTdLeaderAnswerGuideImage(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswersByDate(RequestBody params, TodoDataSource.LoadTodoAnswerCallback callback) {
        // Last of the unchecked paged answer loaders, read from rxTdLeaderAnswerSimpleCheckList.
        IORestClient.getApi().rxTdLeaderAnswerSimpleCheckList(params)
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o.body.content, o.body.last, o.body.totalElements);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoAnswerStatisticsCheckByUser(String todoId, TodoDataSource.LoadTodoAnswerStatisticsCheckCallback callback) {
        IORestClient.getApi().rxTdLeaderAnswerSimpleCheckItem(todoId).observeOn(Schedulers.io())
                .subscribe(workAnswerStatistic -> {
                    callback.onLoaded(workAnswerStatistic.body);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoWorkplaceStatisticsFiltered(String tagId, HashMap params, TodoDataSource.LoadTodoWorkplaceStatisticsCallback callback) {
        // Passes the whole reply through with no header check; errors come from getErrorMessage.
        IORestClient.getApi().rxTdStatisticsChannel(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoWorkplaceStatisticsByUser(String tagId, HashMap params, TodoDataSource.LoadTodoWorkplaceStatisticsCallback callback) {
        // Same whole-reply forwarding as the other workplace statistics loaders, read from
        // rxTdStatisticsWorkplaceAttr.
        IORestClient.getApi().rxTdStatisticsWorkplaceAttr(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoDateStatistics(String tagId, TodoDataSource.LoadTodoDateStatisticsCallback callback) {
        // Takes only the tag id, unlike the other statistics loaders, which also send a parameter
        // map.
        IORestClient.getApi().rxTdStatisticsDate(tagId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void completeTodo(String taskId, CommonDataSource.RequestCallback callback) {
        // Sends the task id to rxTmTmplRepeatEnd; success carries no data, and a failing header
        // gives its code.
        IORestClient.getApi().rxTmTmplRepeatEnd(taskId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    // A thrown error yields an empty string, so only header failures carry a code.
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoSectionStatisticsByUser(String tagId, HashMap params, TodoDataSource.LoadTodoSectionStatisticsCallback callback) {
        // Whole-reply forwarding through rxTdStatisticsCity, delivered to the section statistics
        // callback.
        IORestClient.getApi().rxTdStatisticsCity(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoWorkplaceStatisticsByDate(String tagId, HashMap params, TodoDataSource.LoadTodoWorkplaceStatisticsCallback callback) {
        // Whole-reply forwarding through rxTdStatisticsRegion, delivered to the workplace
        // statistics callback.
        IORestClient.getApi().rxTdStatisticsRegion(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoUserStatisticsSummary(String tagId, HashMap params, TodoDataSource.LoadTodoUserStatisticsCallback callback) {
        // User statistics follow the statistics-loader rule: the full reply, no header check,
        // getErrorMessage on failure.
        IORestClient.getApi().rxTdStatisticsUserAttr(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoUserStatisticsByFilter(String tagId, HashMap params, TodoDataSource.LoadTodoUserStatisticsCallback callback) {
        // Same handling as getTodoUserStatisticsSummary, read from rxTdStatisticsGroup.
        IORestClient.getApi().rxTdStatisticsGroup(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoStatisticsMap(String tmplId, TodoDataSource.LoadTodoStatisticsMapCallback callback) {
        // Map statistics are read from getAltApi rather than getApi; the reply is still forwarded
        // whole with no header check.
        IORestClient.getAltApi().rxTdStatisticsMapState(tmplId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoStatistics(RequestBody params, TodoDataSource.LoadTodoStatisticsCallback callback) {
        // Unlike the other statistics loaders, this one checks isSuccess and forwards only the
        // body, reporting a failing header by its code and a thrown error by an empty string.
        IORestClient.getApi().rxTdStatistics(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded(o.body);
                    } else {
                        callback.onError(o.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoWorkRepetitionsByTask(String tmplId, TodoDataSource.LoadTodoWorkRepetitionCallback callback) {
        // Repetition lists by template follow the single-item rules: body, header code, or empty
        // string.
        IORestClient.getApi().rxTdLeaderWorkRepeatList(tmplId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded(o.body);
                    } else {
                        callback.onError(o.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void submitTodoAnswerList(HashMap pathMap, List body, CommonDataSource.RequestCallback callback) {
        // The multipart parts are cast unchecked, as in the other multipart methods, but a failing
        // header here is reported as an empty string, not as its code, so the server's reason is
        // not passed on.
        IORestClient.getAltApi().rxTdLeaderTaskReReg((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body)
                .observeOn(Schedulers.io())
                .subscribe(todoWork -> {
                    if (IORestClient.isSuccess(todoWork)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError("");
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoAnswerStatisticsCheck(String reportId, TodoDataSource.LoadTodoAnswerStatisticsCheckCallback callback) {
        // Forwards the body of the check-item statistics for one report id without a header check.
        IORestClient.getApi().rxTdLeaderAnswerCheckItem(reportId)
                .observeOn(Schedulers.io())
                .subscribe(tdAnswerStatisticsCheck -> {
                    callback.onLoaded(tdAnswerStatisticsCheck.body);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void deleteTodoTask(String taskId, CommonDataSource.RequestCallback callback) {
        // Success carries no data; a failing header gives its code and a thrown error an empty
        // string.
        IORestClient.getApi().rxTdLeaderWorkDelete(taskId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoStatisticsMapByWork(String tmplId, TodoDataSource.LoadTodoStatisticsMapCallback callback) {
        // Another map statistics call on getAltApi, forwarded whole with no header check.
        IORestClient.getAltApi().rxTdStatisticsMapCity(tmplId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoUserStatisticsByDate(String tagId, HashMap params, TodoDataSource.LoadTodoUserStatisticsCallback callback) {
        // Whole-reply forwarding through rxTdStatisticsGrade.
        IORestClient.getApi().rxTdStatisticsGrade(tagId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void getTodoUserStatistics(String taskId, HashMap params, TodoDataSource.LoadTodoUserStatisticsCallback callback) {
        // The first argument is a task id here but is passed in the same position as the tag id in
        // the other statistics loaders.
        IORestClient.getApi().rxTdStatisticsPosition(taskId, params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void deleteTodoTemplate(String tmplId, CommonDataSource.RequestCallback callback) {
        // Sends the template id to rxTdLeaderWorkResendPush. Unlike the other delete methods, a
        // thrown error is reported as throwable.toString().
        IORestClient.getApi().rxTdLeaderWorkResendPush(tmplId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void getTodoStatisticsMapByUser(String tagId, TodoDataSource.LoadTodoStatisticsMapCallback callback) {
        // Map statistics by tag id on getAltApi, forwarded whole.
        IORestClient.getAltApi().rxTdStatisticsMapWorkplace(tagId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    callback.onLoaded(o);
                }, throwable -> {
                    callback.onError(IORestClient.getErrorMessage(throwable));
                }, () -> {});
    }

    @Override
    public void deleteTodoWork(String tmplId, CommonDataSource.RequestCallback callback) {
        // Sends the id to rxTdLeaderTaskCheck; a failing header gives its code and a thrown error
        // an empty string.
        IORestClient.getApi().rxTdLeaderTaskCheck(tmplId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoHistoriesByUser(String taskId, TodoDataSource.LoadTodoHistoriesCallback callback) {
        // Task histories follow the same onEmpty rules as getTodoHistories.
        IORestClient.getApi().rxTdTaskHistory(taskId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded(o.body);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void submitTodoReport(RequestBody params, CommonDataSource.RequestDataCallback callback) {
        // Uses RequestDataCallback, so success hands the reply body back to the caller instead of
        // a bare onSuccess.
        IORestClient.getApi().rxUpdateTdWorkPeriod(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    // Transport failures give the throwable's toString(), which begins with its
                    // class name, so it reads differently from a header code.
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void submitTodoTemplate(RequestBody params, CommonDataSource.RequestDataCallback callback) {
        // Same data-returning contract as submitTodoReport, sent to
        // rxUpdateTdTmplInfoBasicSetting.
        IORestClient.getApi().rxUpdateTdTmplInfoBasicSetting(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void submitTodoAnswerResults(RequestBody params, CommonDataSource.RequestDataCallback callback) {
        // Same data-returning contract, sent to rxUpdateTdTmplPeriod.
        IORestClient.getApi().rxUpdateTdTmplPeriod(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void submitTodoAnswers(RequestBody params, CommonDataSource.RequestDataCallback callback) {
        // Same data-returning contract, sent to rxUpdateTdWorkInfoBasicSetting.
        IORestClient.getApi().rxUpdateTdWorkInfoBasicSetting(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void getTodoTaskResultsForWork(RequestBody params, TodoDataSource.LoadTodoTaskResultsCallback callback) {
        // Like the other paged loaders, a failing header or a thrown error gives onEmpty. The rows
        // are TodoTaskResults (ResponseTodoTaskResults), as in getTodoTaskResultsByWork: the result
        // list binds each task's user and reports.
        IORestClient.getApi().rxTdLeaderWorkTasks(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        // Java does not allow a direct cast from a list of one element type to
                        // List<Object>, so the content goes through List<?> first; neither cast
                        // checks the elements.
                        callback.onLoaded((List<Object>) (List<?>) o.body.content, o.body.last, o.body.totalElements);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void getTodoTaskResultsByWork(RequestBody params, TodoDataSource.LoadTodoTaskResultsCallback callback) {
        // Same paging callback as getTodoTaskResultsForWork: a failing header gives onEmpty, so a
        // callback always follows.
        IORestClient.getAltApi().rxLeaderCertainTodoTask(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        // Same double cast as getTodoTaskResultsForWork, but the request goes
                        // through getAltApi.
                        callback.onLoaded((List<Object>) (List<?>) o.body.content, o.body.last, o.body.totalElements);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void restoreTodo(String tmplId, CommonDataSource.RequestCallback callback) {
        // Sends the template id to rxDeleteTdTmplInfo; success carries no data.
        IORestClient.getApi().rxDeleteTdTmplInfo(tmplId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoWorkByUser(String workId, TodoDataSource.LoadTodoWorkCallback callback) {
        IORestClient.getApi().rxTdLeaderWorkInfo(workId).observeOn(Schedulers.io())
                .subscribe(ot -> {
                    if (IORestClient.isSuccess(ot)) {
                        callback.onLoaded(ot.body);
                    } else {
                        // Like getTodoWork, a failing header gives its code and a thrown error an
                        // empty string.
                        callback.onError(ot.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoWorkRepetitions(String workId, TodoDataSource.LoadTodoWorkRepetitionCallback callback) {
        // Repetitions by work id follow the single-item rules: body, header code, or empty string.
        IORestClient.getApi().rxTdUserWorkRepetitionInfos(workId).observeOn(Schedulers.io())
                .subscribe(ot -> {
                    if (IORestClient.isSuccess(ot)) {
                        callback.onLoaded(ot.body);
                    } else {
                        callback.onError(ot.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void getTodoTask(String taskId, TodoDataSource.LoadTodoTaskCallback callback) {
        // Loads one task by id under the same single-item rules.
        IORestClient.getApi().rxTdUserTaskInfo(taskId).observeOn(Schedulers.io())
                .subscribe(ot -> {
                    if (IORestClient.isSuccess(ot)) {
                        callback.onLoaded(ot.body);
                    } else {
                        callback.onError(ot.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void submitTodoTemplates(HashMap pathMap, List body, CommonDataSource.RequestDataCallback callback) {
        // Multipart template creation; success returns the reply body to the caller through
        // RequestDataCallback, and the casts are unchecked as in the other multipart methods.
        IORestClient.getAltApi().rxTdTmplCreate((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void getTodoHistoriesByTask(String tmplId, TodoDataSource.LoadTodoHistoriesCallback callback) {
        // Template histories follow the same onEmpty rules as the other history loaders.
        IORestClient.getApi().rxTdTmplHistory(tmplId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded(o.body);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void archiveTodo(String cpntId, CommonDataSource.RequestCallback callback) {
        // Sends the component id to rxDeleteTdTmplCpnt; success carries no data.
        IORestClient.getApi().rxDeleteTdTmplCpnt(cpntId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void submitTodoSections(HashMap pathMap, List body, CommonDataSource.RequestDataCallback callback) {
        // Multipart update returning the body on success, with the header code or
        // throwable.toString() on failure.
        IORestClient.getAltApi().rxUpdateTdWorkCpnt((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void submitTodoAnswerBatch(HashMap pathMap, List body, CommonDataSource.RequestDataCallback callback) {
        // Same handling as submitTodoSections, sent to rxUpdateTdTmplCpnt.
        IORestClient.getAltApi().rxUpdateTdTmplCpnt((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void getTodoTemplates(RequestBody params, TodoDataSource.LoadTodoTemplatesCallback callback) {
        IORestClient.getApi().rxTdTmplInfos(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onLoaded((List<TodoTemplate>) o.body.content, o.body.last, o.body.totalElements);
                    } else {
                        callback.onEmpty();
                    }
                }, throwable -> {
                    callback.onEmpty();
                }, () -> {});
    }

    @Override
    public void getTodoParent(String taskId, TodoDataSource.LoadTodoParentCallback callback) {
        IORestClient.getApi().rxTdTaskParentInfo(taskId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        // The body is split into its three ids and passed in the order tmplId,
                        // workId, taskId; the body object itself is not handed on.
                        callback.onLoaded(o.body.tmplId, o.body.workId, o.body.taskId);
                    } else {
                        callback.onError(o.header.STATUS_CODE);
                    }
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void cancelTodo(String cpntId, CommonDataSource.RequestCallback callback) {
        // Sends the component id to rxDeleteTdWorkCpnt; a failing header gives its code and a
        // thrown error an empty string.
        IORestClient.getApi().rxDeleteTdWorkCpnt(cpntId).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError("");
                }, () -> {});
    }

    @Override
    public void submitTodoWorkplace(HashMap pathMap, List body, CommonDataSource.RequestDataCallback callback) {
        // Multipart add returning the body on success, sent to rxAddTdWorkCpnt.
        IORestClient.getAltApi().rxAddTdWorkCpnt((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void submitTodoTaskList(HashMap pathMap, List body, CommonDataSource.RequestDataCallback callback) {
        // Multipart update returning the body on success, sent to rxUpdateTdTmplInfoSelectItem.
        IORestClient.getAltApi().rxUpdateTdTmplInfoSelectItem((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void saveTodoWorks(HashMap pathMap, List body, CommonDataSource.RequestDataCallback callback) {
        // Multipart add returning the body on success, sent to rxAddTdTmplCpnt.
        IORestClient.getAltApi().rxAddTdTmplCpnt((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void submitTodoWorks(HashMap pathMap, List body, CommonDataSource.RequestDataCallback callback) {
        // Multipart update returning the body on success, sent to rxUpdateTdWorkInfoSelectItem.
        IORestClient.getAltApi().rxUpdateTdWorkInfoSelectItem((Map<String, RequestBody>) pathMap, (List<MultipartBody.Part>) body).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess(o.body);
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void deleteTodoWorks(RequestBody params, CommonDataSource.RequestCallback callback) {
        // Sends the params body to rxUpdateTdWorkCpntIndex and reports success without data; a
        // thrown error gives throwable.toString().
        IORestClient.getApi().rxUpdateTdWorkCpntIndex(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

    @Override
    public void deleteTodoAnswers(RequestBody params, CommonDataSource.RequestCallback callback) {
        // Same handling as deleteTodoWorks, sent to rxUpdateTdTmplCpntIndex.
        IORestClient.getApi().rxUpdateTdTmplCpntIndex(params).observeOn(Schedulers.io())
                .subscribe(o -> {
                    if (IORestClient.isSuccess(o)) {
                        callback.onSuccess();
                        return;
                    }
                    callback.onError(o.header.STATUS_CODE);
                }, throwable -> {
                    callback.onError(throwable.toString());
                }, () -> {});
    }

}
