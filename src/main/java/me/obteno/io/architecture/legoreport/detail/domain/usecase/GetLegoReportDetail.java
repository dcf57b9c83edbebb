/*
 * Loads the full contents of one lego report by its id and delivers it wrapped in a response.
 * executeUseCase converts the request into a REPORT_ID parameter map and calls
 * LGRRepository.loadLegoReportInfo. It then relays the callback: onSuccess33 wraps the returned
 * LegoReport in GetLegoReportDetailResponse, while onError forwards the repository's message
 * unchanged.
 */
package me.obteno.io.architecture.legoreport.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.LGRDataSource;
import me.obteno.io.architecture.data.source.LGRRepository;
import me.obteno.io.net.data.LegoReport;

public class GetLegoReportDetail extends UseCase<GetLegoReportDetail.GetLegoReportDetailRequest,
                                            GetLegoReportDetail.GetLegoReportDetailResponse> {
    private final LGRRepository repository;

    @Inject
    public GetLegoReportDetail(@NonNull LGRRepository repository) {
        // Fails fast with NullPointerException if no repository is supplied.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final GetLegoReportDetailRequest requestValues) {
        // The repository answers through LoadLegoReportTemplateInfoCallback, the same callback
        // type the template-info use case uses, so both success paths arrive in onSuccess33.
        repository.loadLegoReportInfo(requestValues.toParams(), new LGRDataSource.LoadLegoReportTemplateInfoCallback() {
            @Override
            public void onSuccess33(LegoReport report) {
                GetLegoReportDetailResponse response = new GetLegoReportDetailResponse(report);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }
    public static final class GetLegoReportDetailRequest implements UseCase.RequestValues {
        public final String reportId;

        public GetLegoReportDetailRequest(final String reportId) {
            this.reportId = reportId;
        }

        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("REPORT_ID", reportId);
            return params;
        }
    }

    /**
     * Holds the loaded report as the repository returned it; it is exposed both as a public final
     * field and through getReport.
     */
    public static final class GetLegoReportDetailResponse implements UseCase.ResponseValue {
        public final LegoReport report;

        public GetLegoReportDetailResponse(LegoReport report) {
            this.report = report;
        }

        public LegoReport getReport() {
            return report;
        }

    }
}
