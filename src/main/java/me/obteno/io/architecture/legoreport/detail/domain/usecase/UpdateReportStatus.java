/*
 * Changes a report's status through the shared CommonRepository. The request's report id and
 * optional status id become a parameter map for submitGRequest. The repository's callback is
 * mapped to an empty success response or a forwarded error message.
 */
package me.obteno.io.architecture.legoreport.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class UpdateReportStatus extends UseCase<UpdateReportStatus.UpdateReportStatusRequest,
                                            UpdateReportStatus.UpdateReportStatusResponse> {
    private final CommonRepository repository;

    public UpdateReportStatus(@NonNull CommonRepository repository) {
        // checkNotNull throws NullPointerException immediately if no repository is passed.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final UpdateReportStatusRequest requestValues) {
        repository.submitGRequest(requestValues.toParams(), new CommonDataSource.RequestCallback() {
            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }

            @Override
            public void onSuccess() {
                // No data comes back, so the empty response only marks completion.
                UpdateReportStatusResponse response = new UpdateReportStatusResponse();
                getUseCaseCallback().onSuccess(response);
            }
        });
    }

    public static final class UpdateReportStatusRequest implements UseCase.RequestValues {
        public final String reportId;

        public final String statusId;

        public UpdateReportStatusRequest(String reportId, String statusId) {
            this.reportId = reportId;
            this.statusId = statusId;
        }

        /**
         * REPORT_ID is always put; STATUS_ID only when statusId is non-null and non-empty. For
         * report "R1" with a null status the map is {REPORT_ID: "R1"}, so the status key is absent
         * rather than null.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("REPORT_ID", reportId);
            if (!TextUtils.isEmpty(statusId)) {
                params.put("STATUS_ID", statusId);
            }
            return params;
        }
    }

    public static final class UpdateReportStatusResponse implements UseCase.ResponseValue {
    }
}
