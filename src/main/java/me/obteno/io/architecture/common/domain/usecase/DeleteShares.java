/*
 * Removes report shares through the common repository in one of three forms, chosen in
 * executeUseCase by the runtime type of the request values. DeleteShareParams goes as a string
 * map, DeleteReportSharesValues as just a report id, and DeleteUserShareValues as a report id and
 * a user id passed as two strings. In each case the repository's error message is forwarded
 * unchanged and success yields an empty DeleteSharesResponse. Values of any other type match no
 * branch, and no callback fires.
 */
package me.obteno.io.architecture.common.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Remove shares of a report.
 */
public class DeleteShares extends UseCase<UseCase.RequestValues, UseCase.ResponseValue> {

    private final CommonRepository commonRepository;

    public DeleteShares(@NonNull CommonRepository repository) {
        commonRepository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(final UseCase.RequestValues requestValues) {

        // The cast is done once into a local, and the parameter map is then built from it for the
        // repository call.
        if (requestValues instanceof DeleteShareParams) {
            DeleteShareParams parameters = (DeleteShareParams) requestValues;
            commonRepository.deleteReportShare(parameters.toParamMap(), new CommonDataSource.RequestCallback() {
                @Override
                public void onError(String errorMessage) {
                    getUseCaseCallback().onError(errorMessage);
                }

                @Override
                public void onSuccess() {
                    DeleteSharesResponse response = new DeleteSharesResponse();
                    getUseCaseCallback().onSuccess(response);
                }
            });
        } else if (requestValues instanceof DeleteReportSharesValues) {
            // Only the report id is sent in this form; no user id is involved.
            commonRepository.deleteReportShares(((DeleteReportSharesValues)requestValues).getReportId(),
                    new CommonDataSource.RequestCallback() {
                        @Override
                        public void onError(String errorMessage) {
                            getUseCaseCallback().onError(errorMessage);
                        }

                        @Override
                        public void onSuccess() {
                            DeleteSharesResponse response = new DeleteSharesResponse();
                            getUseCaseCallback().onSuccess(response);
                        }
                    });
        } else if (requestValues instanceof DeleteUserShareValues) {
            // Argument order matters here: the report id comes first and the user id second.
            commonRepository.submitStringPairRequest(((DeleteUserShareValues)requestValues).getReportId(),
                    ((DeleteUserShareValues) requestValues).getUserId(),
                    new CommonDataSource.RequestCallback() {
                        @Override
                        public void onError(String errorMessage) {
                            getUseCaseCallback().onError(errorMessage);
                        }

                        @Override
                        public void onSuccess() {
                            DeleteSharesResponse response = new DeleteSharesResponse();
                            getUseCaseCallback().onSuccess(response);

                        }
                    });
        }
    }

    /**
     * Input for the map-based delete; isDeleteAll is a string flag sent as-is.
     */
    public static final class DeleteShareParams implements RequestValues {

        public final String reportId;
        public final String userId;
        public final String isDeleteAll;

        public DeleteShareParams(String reportId, String userId, String isDeleteAll) {
            this.reportId = reportId;
            this.userId = userId;
            this.isDeleteAll = isDeleteAll;
        }

        /**
         * REPORT_ID and USER_ID are always put, even when null. IS_DELETE_ALL is added only when
         * non-empty, so ("r1", "u1", "") yields just REPORT_ID and USER_ID.
         */
        public HashMap toParamMap() {
            HashMap params = new HashMap();
            params.put("REPORT_ID", reportId);
            params.put("USER_ID", userId);
            if (!TextUtils.isEmpty(isDeleteAll)) {
                params.put("IS_DELETE_ALL", isDeleteAll);
            }
            return params;
        }
    }

    /**
     * Input for deleteReportShares; it holds only the report id.
     */
    public static final class DeleteReportSharesValues implements RequestValues {
        public final String reportId;

        public DeleteReportSharesValues(String reportId) {
            this.reportId = reportId;
        }

        public String getReportId() {
            return reportId;
        }
    }

    /**
     * Input for the two-string request, read through getReportId and getUserId.
     */
    public static final class DeleteUserShareValues implements RequestValues {
        public final String reportId;
        public final String userId;

        public DeleteUserShareValues(String reportId, String userId) {
            this.reportId = reportId;
            this.userId = userId;
        }

        public String getReportId() {
            return reportId;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * No fields; success only means the repository reported the delete as done.
     */
    public static final class DeleteSharesResponse implements ResponseValue {
    }
}
