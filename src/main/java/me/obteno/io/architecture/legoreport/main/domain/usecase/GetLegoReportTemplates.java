/*
 * Use case that loads the report templates for one group from LGRRepository and returns them as a
 * TemplatesResult. executeUseCase converts TemplatesParams into a request map and calls
 * loadLegoReportTemplates. It then wraps the returned list for the UseCase callback's onSuccess,
 * or calls onError with an empty message when the repository reports no data.
 */
package me.obteno.io.architecture.legoreport.main.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.LGRDataSource;
import me.obteno.io.architecture.data.source.LGRRepository;
import me.obteno.io.net.data.LegoReport;

public class GetLegoReportTemplates extends UseCase<GetLegoReportTemplates.TemplatesParams, GetLegoReportTemplates.TemplatesResult> {
    private final LGRRepository mRepository;

    @Inject
    public GetLegoReportTemplates(@NonNull LGRRepository genericRepository) {
        mRepository = Preconditions.checkNotNull(genericRepository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(TemplatesParams repoParams) {
        mRepository.loadLegoReportTemplates(repoParams.toMap(), new LGRDataSource.LoadLegoReportTemplatesCallback() {
            @Override
            public void onSuccess34(List reportList) {
                // TemplatesResult keeps the list reference as given, so getTemplates returns that
                // same list object.
                TemplatesResult usResult = new TemplatesResult(reportList);
                getUseCaseCallback().onSuccess(usResult);
            }

            @Override
            public void onDataNotAvailable() {
                // When no data is available, the caller gets an error with an empty message rather
                // than a success with an empty list.
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class TemplatesParams implements RequestValues {

        public final String groupId;
        /**
         * Sent under IS_PERMIT_WRITE exactly as the caller gives it.
         */
        public final String isPermitWrite;

        public TemplatesParams(String groupId, String isPermitWrite) {
            this.groupId = groupId;
            this.isPermitWrite = isPermitWrite;
        }

        /**
         * Builds a new map on every call, so groupId "7" with isPermitWrite "Y" yields {LGRG_ID=7,
         * IS_PERMIT_WRITE=Y}.
         */
        public HashMap toMap() {
            HashMap dataMap = new HashMap();
            dataMap.put("LGRG_ID", groupId);
            dataMap.put("IS_PERMIT_WRITE", isPermitWrite);

            return dataMap;
        }

    }

    public static final class TemplatesResult implements ResponseValue{
        public final List<LegoReport> templates;
        public TemplatesResult(List<LegoReport> templates) {
            this.templates = templates;
        }

        public List<LegoReport> getTemplates() {
            return templates;
        }
    }
}
