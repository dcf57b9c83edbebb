/*
 * Serves three paged recipient queries through one use case: report shares, to-do task assignees
 * and board post recipients. The repository call is chosen by the runtime class of the request.
 * Each request class turns its fields into the form its call takes: a string map for reports and
 * boards, or a JSON body for tasks. Each result comes back in its own response class, and report
 * and task rows are re-read as LegoReportShareLegacy objects by a Gson round trip in
 * LGRResponseValue. Failures from any branch go to the callback's error path.
 */
package me.obteno.io.architecture.common.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.text.AppUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmField;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.board.BoardPostRecipientList;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.LegoReportShareLegacy;

import okhttp3.RequestBody;

//获取通信汇报列表
public class GetShares extends UseCase<UseCase.RequestValues, UseCase.ResponseValue> {

    private final CommonRepository commonRepository;

    public GetShares(@NonNull CommonRepository commonRepository) {
        this.commonRepository = Preconditions.checkNotNull(commonRepository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        // Dispatch is by instanceof in this order. A request of any other class makes no
        // repository call and reaches neither callback.
        if (requestValues instanceof ReportRequestValues) {
            commonRepository.getListT(((ReportRequestValues) requestValues).toParams(), new CommonDataSource.LoadListCallback() {
                @Override
                public void onLoaded(List shares, boolean last, String total) {
                    // total arrives as text and is parsed here, so "37" becomes 37. Text that is
                    // not a decimal int makes parseInt throw NumberFormatException from onLoaded.
                    LGRResponseValue response = new LGRResponseValue(shares, last, Integer.parseInt(total));
                    getUseCaseCallback().onSuccess(response);
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        } else if (requestValues instanceof TodoTaskRequestValues) {
            commonRepository.getTodoTaskAssignees(((TodoTaskRequestValues) requestValues).toRequestBody(), new CommonDataSource.LoadTodoTaskAssigneeCallback() {
                @Override
                public void onLoaded(List list, boolean last, int total) {
                    TodoTaskResponseValue response = new TodoTaskResponseValue(list, last, total);
                    getUseCaseCallback().onSuccess(response);
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        } else if (requestValues instanceof BoardPostRecipientRequestValues) {
            // The board id travels as its own argument, while the map carries only the search and
            // paging keys.
            commonRepository.getBoardPostRecipients(BoardPostRecipientRequestValues.getBoardId((BoardPostRecipientRequestValues) requestValues), ((BoardPostRecipientRequestValues) requestValues).toParams(), new CommonDataSource.LoadBoardPostRecipient() {
                @Override
                public void onLoaded(BoardPostRecipientList recipientList) {
                    BoardPostRecipientResponseValue response = new BoardPostRecipientResponseValue(recipientList);
                    getUseCaseCallback().onSuccess(response);
                }

                @Override
                public void onFailure() {
                    getUseCaseCallback().onError("");
                }
            });
        }
    }

    public static final class BoardPostRecipientRequestValues implements UseCase.RequestValues {

        public final String boardId;
        public final String searchName;
        public final int page;


        public BoardPostRecipientRequestValues(String boardId, int page, String searchName) {
            this.boardId = boardId;
            this.searchName = searchName;
            this.page = page;
        }

        /**
         * Static accessor used by executeUseCase; it returns the same value as the public boardId
         * field.
         */
        public static String getBoardId(BoardPostRecipientRequestValues values) {
            return values.boardId;
        }

        public HashMap toParams() {
            HashMap params = new HashMap();
            // Only a null searchName is left out, so an empty string is still sent.
            // ReportRequestValues, by contrast, drops empty names as well.
            if (searchName != null) {
                params.put("searchName", searchName);
            }

            // The page size for board recipients is fixed at 20 rows.
            params.put("records", String.valueOf(20));
            params.put("page", String.valueOf(page));
            return params;
        }
    }

    public static final class TodoTaskRequestValues implements UseCase.RequestValues {

        public final int page;
        public final String workId;
        public final String searchName;

        public TodoTaskRequestValues(String workId, int page, String searchName) {
            this.workId = workId;
            this.page = page;
            this.searchName = searchName;
        }

        /**
         * Builds a JSON request body instead of a parameter map. The other three values come from
         * the fields, and sortType is always the constant TARGET_NAME_ASC.
         */
        public RequestBody toRequestBody() {
            RequestParam param = new RequestParam();
            param.page = page;
            param.workId = workId;
            param.searchName = searchName;
            param.sortType = "TARGET_NAME_ASC";

            return NET.createJsonBody(AppUtils.toJsonString(param));
        }

        /**
         * A holder for the JSON body. Each SerializedName equals its field name, so under Gson the
         * keys read page, workId, searchName and sortType. With Gson's default settings, a null
         * searchName is left out.
         */
        public static class RequestParam implements Serializable {
            @JvmField
            @SerializedName("page")
            @Expose
            int page;
            @JvmField
            @SerializedName("workId")
            @Expose
            String workId;
            @JvmField
            @SerializedName("searchName")
            @Expose
            String searchName;
            @JvmField
            @SerializedName("sortType")
            @Expose
            String sortType;
        }
    }

    public static final class ReportRequestValues implements UseCase.RequestValues {

        public final int page;
        public final String reportId;
        public final String searchName;

        public ReportRequestValues(String reportId, int page, String searchName) {
            this.reportId = reportId;
            this.page = page;
            this.searchName = searchName;
        }


        /**
         * REPORT_ID is always put, even if null. SEARCH_NAME is put only when searchName is
         * neither null nor empty.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("REPORT_ID", reportId);
            params.put("PAGE", String.valueOf(page));
            if (!TextUtils.isEmpty(searchName)) {
                params.put("SEARCH_NAME", searchName);
            }
            return params;
        }
    }

    public final static class BoardPostRecipientResponseValue implements UseCase.ResponseValue {
        public final List list;
        public final int total;
        public final boolean hasMore;

        /**
         * recipients must not be null. hasMore is true only when getLast() returns Boolean.TRUE,
         * so false and null both give false. A null total becomes 0; otherwise it is unboxed.
         */
        public BoardPostRecipientResponseValue(BoardPostRecipientList recipients) {
            this.list = recipients.getContent();
            this.hasMore = Boolean.TRUE.equals(recipients.getLast());
            if (recipients.getTotal() != null) {
                this.total = recipients.getTotal();
            } else {
                this.total = 0;
            }
        }

        public List getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }

    public final static class TodoTaskResponseValue implements UseCase.ResponseValue {
        public final List list;
        public final int total;
        public final boolean hasMore;

        /**
         * The rows are read as the report shares are (LegoReportShareLegacy, the share list's
         * MemberInfo).
         */
        public TodoTaskResponseValue(List list, boolean hasMore, int total) {
            // A throwaway LGRResponseValue does the Gson conversion and only its list is kept.
            // hasMore and total are copied directly.
            this.list = new LGRResponseValue(list, hasMore, total).list;
            this.hasMore = hasMore;
            this.total = total;
        }

        public List getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }

    public final static class LGRResponseValue implements UseCase.ResponseValue {
        public final List list;
        public final int total;
        public final boolean hasMore;
        /**
         * Created per instance by its field initializer, which runs before the constructor body,
         * so it is ready when the constructor converts the list.
         */
        public Gson gson = new Gson();

        public LGRResponseValue(List list, boolean hasMore, int total) {
            // Round trip: the incoming rows are written to JSON and read back as
            // List<LegoReportShareLegacy>, whatever their runtime class. Only JSON properties that
            // map onto that class's fields survive. A null list becomes the JSON text null and
            // comes back as null.
            Type listType = new TypeToken<List<LegoReportShareLegacy>>() {
            }.getType();
            String tmp = gson.toJson(list);
            this.list = gson.fromJson(tmp, listType);
            this.hasMore = hasMore;
            this.total = total;
        }

        public List getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }

}
