/*
 * Loads the LegoReport structure for a template within a report group. executeUseCase sends
 * LGRG_ID and TMPL_ID to LGRRepository.loadLegoReportTemplateInfo and relays the result.
 * onSuccess33 wraps the report in GetLegoReportTemplateInfoResponse, and onError forwards the
 * message unchanged.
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

public class GetLegoReportTemplateInfo extends UseCase<GetLegoReportTemplateInfo.GetLegoReportTemplateInfoRequest,
                                            GetLegoReportTemplateInfo.GetLegoReportTemplateInfoResponse> {
    private final LGRRepository repository;

    @Inject
    public GetLegoReportTemplateInfo(@NonNull LGRRepository repository) {
        // checkNotNull throws NullPointerException at construction when no repository is given.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final GetLegoReportTemplateInfoRequest requestValues) {
        // Unlike the detail use case, this goes through loadLegoReportTemplateInfo and keys the
        // lookup by group and template rather than by report id.
        repository.loadLegoReportTemplateInfo(requestValues.toParams(), new LGRDataSource.LoadLegoReportTemplateInfoCallback() {
            @Override
            public void onSuccess33(LegoReport report) {
                GetLegoReportTemplateInfoResponse response = new GetLegoReportTemplateInfoResponse(report);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }
    public static final class GetLegoReportTemplateInfoRequest implements UseCase.RequestValues {
        public final String reportGroupId;
        public final String templateId;


        public GetLegoReportTemplateInfoRequest(final String reportGroupId,
                                                final String templateId) {
            this.reportGroupId = reportGroupId;
            this.templateId = templateId;

        }

        /**
         * Both ids are always put, even when null, since HashMap accepts null values; group "G1"
         * and template "T1" give {LGRG_ID: "G1", TMPL_ID: "T1"}.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("LGRG_ID", reportGroupId);
            params.put("TMPL_ID", templateId);
            return params;
        }
    }

    public static final class GetLegoReportTemplateInfoResponse implements UseCase.ResponseValue {
        /**
         * The report exactly as the repository returned it.
         */
        public final LegoReport report;

        public GetLegoReportTemplateInfoResponse(LegoReport report) {
            this.report = report;
        }

        public LegoReport getReport() {
            return report;
        }

    }
}
