package me.obteno.io.architecture.common.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.text.AppUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmField;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;

import okhttp3.RequestBody;

/**
 * Share a report, a todo task or a board with users, groups and positions.
 */
public class AddShares extends UseCase<UseCase.RequestValues, UseCase.ResponseValue> {

    /**
     * Set once in the constructor and used by every branch of executeUseCase. The constructor
     * rejects null through Preconditions.checkNotNull, which throws with the given message.
     */
    private final CommonRepository commonRepository;

    public AddShares(@NonNull CommonRepository repository) {
        commonRepository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(final UseCase.RequestValues requestValues) {
        // The order of the instanceof checks does not matter, because the three request types are
        // unrelated final classes and a value matches at most one branch.
        if (requestValues instanceof ShareReportValues) {
            // The parameter map is built at call time from the request values, so an omitted or
            // empty id list never reaches the repository as a key.
            commonRepository.addReportShares(((ShareReportValues)requestValues).toParamMap(), new CommonDataSource.RequestCallback() {
                @Override
                public void onError(String errorMessage) {
                    getUseCaseCallback().onError(errorMessage);
                }

                @Override
                public void onSuccess() {
                    AddSharesResponse response = new AddSharesResponse();
                    getUseCaseCallback().onSuccess(response);
                }
            });
        } else if (requestValues instanceof TodoTaskRequestValues) {
            commonRepository.addTodoTaskShares(((TodoTaskRequestValues)requestValues).buildRequest(), new CommonDataSource.RequestCallback() {
                @Override
                public void onError(String errorMessage) {
                    getUseCaseCallback().onError(errorMessage);
                }

                @Override
                public void onSuccess() {
                    AddSharesResponse response = new AddSharesResponse();
                    getUseCaseCallback().onSuccess(response);
                }
            });
        } else if (requestValues instanceof BoardRequestValues) {
            // The board work id travels separately from the JSON body, which holds only the three
            // id lists.
            commonRepository.submitStringDataRequest(BoardRequestValues.getWorkId((BoardRequestValues)requestValues),
                    ((BoardRequestValues)requestValues).buildRequest(),
                    new CommonDataSource.RequestCallback() {
                        @Override
                        public void onError(String errorMessage) {
                            // As in the other two branches, the server message is passed on
                            // to callers.
                            getUseCaseCallback().onError(errorMessage);
                        }

                        @Override
                        public void onSuccess() {
                            AddSharesResponse response = new AddSharesResponse();
                            getUseCaseCallback().onSuccess(response);
                        }
                    });
        }
    }

    /**
     * Report share input. The two constructors make it hold either a user list, or a group list
     * with a position list; the unused lists are left null.
     */
    public static final class ShareReportValues implements RequestValues {

        public final String reportId;
        public final List userList;
        public final List groupList;
        public final List positionList;

        public ShareReportValues(String reportId, List userList) {
            this.reportId = reportId;
            this.userList = userList;
            this.groupList = null;
            this.positionList = null;
        }

        public ShareReportValues(String reportId, List groupList, List positionList) {
            this.reportId = reportId;
            this.userList = null;
            this.groupList = groupList;
            this.positionList = positionList;
        }

        /**
         * Joins the ids with commas in list order, e.g. ["u1", "u2", "u3"] gives "u1,u2,u3". Null
         * or empty input gives an empty string. Each element is cast to String, so a list holding
         * any other type throws ClassCastException.
         */
        public final String joinIds(List list) {
            if (list != null && !list.isEmpty()) {
                StringBuilder idBuilder = new StringBuilder();
                for (Object item : list) {
                    // The first id is written without a leading comma, and every later one gets a
                    // comma in front.
                    if (idBuilder.length() == 0) {
                        idBuilder.append((String) item);
                    } else {
                        idBuilder.append(",").append((String) item);
                    }
                }
                return idBuilder.toString();
            }
            return "";
        }

        /**
         * REPORT_ID is always put, even when null. Each list key is added only when its joined
         * string is non-empty, so a report shared with users only yields just REPORT_ID and
         * USER_LIST.
         */
        public HashMap toParamMap() {
            HashMap params = new HashMap();
            params.put("REPORT_ID", reportId);
            String userListValue = joinIds(userList);
            if (!TextUtils.isEmpty(userListValue)) {
                params.put("USER_LIST", userListValue);
            }
            String groupListValue = joinIds(groupList);
            if (!TextUtils.isEmpty(groupListValue)) {
                params.put("GROUP_LIST", groupListValue);
            }
            String positionListValue = joinIds(positionList);
            if (!TextUtils.isEmpty(positionListValue)) {
                params.put("POSITION_LIST", positionListValue);
            }
            return params;
        }
    }

    public static final class TodoTaskRequestValues implements RequestValues {

        public static class RequestParam implements Serializable {
            @Expose
            @SerializedName("workId")
            @JvmField
            String workId;

            @SerializedName("userList")
            @Expose
            List<String> userList;
            @SerializedName("workplaceList")
            @Expose
            List<String> workplaceList;
            @SerializedName("groupList")
            @Expose
            @JvmField
            List<String> groupList;
            @SerializedName("positionList")
            @Expose
            @JvmField
            List<String> positionList;
        }

        public final String workId;
        public List userList;
        public List groupList;
        public List positionList;
        public List workplaceList;

        public TodoTaskRequestValues(String workId) {
            this.workId = workId;
            this.userList = null;
            this.groupList = null;
            this.positionList = null;
            this.workplaceList = null;
        }

        /**
         * Copies workId and every non-null, non-empty list into a fresh RequestParam, serializes
         * it with AppUtils.toJsonString and wraps the text as a JSON request body. Lists that are
         * null or empty stay null in RequestParam. Calling it again after a setter reflects the
         * new list.
         */
        public RequestBody buildRequest() {
            RequestParam params = new RequestParam();
            params.workId = workId;

            if (userList != null && !userList.isEmpty()) {
                params.userList = userList;
            }

            if (workplaceList != null && !workplaceList.isEmpty()) {
                params.workplaceList = workplaceList;
            }

            if (groupList != null && !groupList.isEmpty()) {
                params.groupList = groupList;
            }
            if (positionList != null && !positionList.isEmpty()) {
                params.positionList = positionList;
            }
            String json = AppUtils.toJsonString(params);
            return NET.createJsonBody(json);
        }

        public TodoTaskRequestValues setGroupList(List groupList) {
            this.groupList = groupList;
            return this;
        }

        public TodoTaskRequestValues setPositionList(List positionList) {
            this.positionList = positionList;
            return this;
        }

        public TodoTaskRequestValues setUserList(List userList) {
            this.userList = userList;
            return this;
        }

        public TodoTaskRequestValues setWorkplaceList(List workplaceList) {
            this.workplaceList = workplaceList;
            return this;
        }
    }

    /**
     * Board share input. As in ShareReportValues, one constructor fills only the user list and the
     * other fills only the group and position lists.
     */
    public static final class BoardRequestValues implements RequestValues {
        public class RequestParam implements Serializable {
            @SerializedName("userList")
            @Expose
            @JvmField
            List<String> userList;
            @SerializedName("groupList")
            @Expose
            @JvmField
            List<String> groupList;
            @SerializedName("positionList")
            @Expose
            @JvmField
            List<String> positionList;
        }

        public final String workId;
        public final List userList;
        public final List groupList;
        public final List positionList;

        public BoardRequestValues(String workId, List userList) {
            this.workId = workId;
            this.userList = userList;
            this.groupList = null;
            this.positionList = null;
        }

        public BoardRequestValues(String workId, List groupList, List positionList) {
            this.workId = workId;
            this.userList = null;
            this.groupList = groupList;
            this.positionList = positionList;
        }

        /**
         * Static accessor used by executeUseCase to read the work id for the repository call.
         */
        public static String getWorkId(BoardRequestValues values) {
            return values.workId;
        }

        public RequestBody buildRequest() {
            RequestParam params = new RequestParam();

            if (userList != null && !userList.isEmpty()) {
                params.userList = userList;
            }

            if (groupList != null && !groupList.isEmpty()) {
                params.groupList = groupList;
            }
            if (positionList != null && !positionList.isEmpty()) {
                params.positionList = positionList;
            }
            String json = AppUtils.toJsonString(params);
            return NET.createJsonBody(json);
        }
    }

    /**
     * Carries no fields; success only signals that the repository reported the share as done.
     */
    public static final class AddSharesResponse implements ResponseValue {
    }
}
