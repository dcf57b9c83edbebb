/*
 * Loads one page of comments for a report or a task and returns them with paging data.
 * executeUseCase picks the repository call from the runtime type of the request values: reports
 * send a string map, tasks send a JSON request body. Each repository callback turns the untyped
 * result list into a List<CommentData>, treating null as empty, and wraps it in a ResponseValue
 * with the last-page flag and record counts.
 */
package me.obteno.io.architecture.data.comment.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmField;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;
import me.obteno.io.shared.comment.CommentData;

import okhttp3.RequestBody;

public class GetComments extends UseCase<UseCase.RequestValues, GetComments.ResponseValue> {

    private final CommonRepository repository;

    public GetComments(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "Common Repository cannot be null");
    }


    @Override
    public void executeUseCase(RequestValues requestValues) {
        if (requestValues instanceof LGRRequestValues) {
            LGRRequestValues lgrRequestValues = (LGRRequestValues) requestValues;
            repository.getLgrComments(lgrRequestValues.toMap(), new CommonDataSource.LGRCommentCallback() {
                @Override
                public void onLoaded(List commentDataList, boolean isLast, int totalRecords, int flowRecords) {
                    List<CommentData> comments = new ArrayList<>();
                    if (commentDataList != null) comments.addAll(commentDataList);
                    ResponseValue responseValue = new GetComments.ResponseValue(comments, isLast,
                            totalRecords, flowRecords);
                    getUseCaseCallback().onSuccess(responseValue);
                }

                // Failures are reported to the use-case callback through onError.
                @Override
                public void onFailure() {
                    // An empty message is sent because onFailure provides no reason text.
                    getUseCaseCallback().onError("");
                }
            });
        } else if (requestValues instanceof GetComments.TodoTaskCommentRequestValues) {
            GetComments.TodoTaskCommentRequestValues todoCommentRequestValues = (GetComments.TodoTaskCommentRequestValues) requestValues;
            repository.getComments(todoCommentRequestValues.toRequestBody(), new CommonDataSource.LoadCommentCallback() {
                @Override
                public void onLoaded(List commentDataList, boolean isLast, int totalRecords) {
                    List<CommentData> comments = new ArrayList<>();
                    if (commentDataList != null) comments.addAll(commentDataList);
                    ResponseValue responseValue = new GetComments.ResponseValue(comments, isLast,
                            totalRecords, 0);
                    getUseCaseCallback().onSuccess(responseValue);
                }

                // As with LGR, a failure here is reported through onError.
                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        }
    }

    public static final class TodoTaskCommentRequestValues implements UseCase.RequestValues {
        private final String taskId;

        private final int page;

        /**
         * Takes page first and taskId second, the reverse of the field order.
         */
        public TodoTaskCommentRequestValues(int page, String taskId) {
            this.taskId = taskId;
            this.page = page;

        }

        /**
         * Produces a JSON body such as {"page":2,"taskId":"T1"} for page 2 of task T1.
         */
        public RequestBody toRequestBody() {
            GetComments.TodoTaskCommentRequestValues.RequestParam requestParam = new GetComments.TodoTaskCommentRequestValues.RequestParam();
            requestParam.page=page;
            requestParam.taskId=taskId;

            return NET.createJsonBody(AppUtils.toJsonString(requestParam));
        }

        public static class RequestParam implements Serializable {
            @Expose
            @SerializedName("page")
            @JvmField
            int page;

            @Expose
            @SerializedName("taskId")
            @JvmField
            String taskId;

        }
    }

    public static final class LGRRequestValues implements RequestValues {
        private final String reportId;
        private final int page;

        /**
         * Like the task request, the constructor takes page before the id.
         */
        public LGRRequestValues(int page, String reportId) {
            this.reportId = reportId;
            this.page = page;
        }

        public HashMap<String, Object> toMap() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("REPORT_ID", reportId);
            // The page is sent as a string, e.g. page 2 of report R1 gives
            // {"REPORT_ID":"R1","PAGE":"2"}.
            params.put("PAGE", String.valueOf(page));

            return params;
        }
    }

    public static final class FRRequestValues implements UseCase.RequestValues {
        private String ticket;
        private int page;
    }

    /**
     * Holds one page of comments; totalCount is the overall record count reported by the
     * repository, not the size of this page.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
        private final int totalCount;
        private final int totalShareCount;
        private final boolean last;
        private final List<CommentData> comments;

        /**
         * flowRecords is stored as totalShareCount; task loads always pass 0 here.
         */
        public ResponseValue(List<CommentData> comments, boolean last,
                             int totalRecords, int flowRecords) {
            this.totalCount = totalRecords;
            this.totalShareCount = flowRecords;
            this.comments = comments;
            this.last = last;

        }

        public List<CommentData> getComments() {
            return comments;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * True when the repository reports this page as the final one, which tells a caller to
         * stop requesting further pages.
         */
        public boolean isLast() {
            return last;
        }
    }
}
