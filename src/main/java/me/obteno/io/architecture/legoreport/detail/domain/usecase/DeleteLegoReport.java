/*
 * Deletes one lego report through the repository and reports the outcome to the use case's
 * callback. A caller builds a DeleteLegoReportRequest with the report id. executeUseCase turns
 * that id into a one-entry parameter map and hands it to LGRRepository.deleteLegoReport. It then
 * turns the repository's success or error callback into an empty response or a forwarded error
 * message.
 */
package me.obteno.io.architecture.legoreport.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.LGRRepository;

/**
 * Use Case (BUSINESS LOGIC)
 * Delete a {@link me.obteno.io.net.data.LegoReport} by id.
 */
public class DeleteLegoReport extends UseCase<DeleteLegoReport.DeleteLegoReportRequest,
        DeleteLegoReport.DeleteLegoReportResponse> {

    private final LGRRepository repository;

    @Inject
    public DeleteLegoReport(@NonNull LGRRepository repository) {
        // Guava's checkNotNull throws NullPointerException here, so a missing repository fails at
        // construction rather than on the first execute.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final DeleteLegoReportRequest requestValues) {
        repository.deleteLegoReport(requestValues.toParams(), new CommonDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                // Success carries no data, so an empty response only signals completion.
                DeleteLegoReportResponse response = new DeleteLegoReportResponse();
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class DeleteLegoReportRequest implements UseCase.RequestValues {
        public final String reportId;

        public DeleteLegoReportRequest(String reportId) {
            this.reportId = reportId;
        }

        /**
         * Builds the map the repository sends, with the id under REPORT_ID; a null id is stored as
         * a null value, since HashMap accepts nulls.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("REPORT_ID", reportId);
            return params;
        }
    }

    public static final class DeleteLegoReportResponse implements UseCase.ResponseValue {
        public DeleteLegoReportResponse() {
        }
    }
}
