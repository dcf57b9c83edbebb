/*
 * Forwards each LGRDataSource operation, with its parameters and callback unchanged, to the remote
 * source given at construction. Results therefore come back from that source directly, with no
 * caching or transformation. LGRRepository_Factory builds it through the @Inject constructor, and
 * LGRRepositoryModule supplies the source as an LGRRemoteDataSource.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import javax.inject.Inject;

@Singleton
public class LGRRepository implements LGRDataSource {

    /**
     * Never null, because checkNotNull in the constructor throws NullPointerException otherwise.
     */
    private final LGRDataSource remoteDataSource;

    private static LGRRepository INSTANCE = null;

    /**
     * The single parameter has no qualifier, so it receives the unqualified LGRDataSource binding.
     */
    @Inject
    public LGRRepository(LGRDataSource remoteDataSource) {
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }



    @Override
    public void loadLegoReportTemplates(HashMap params, LoadLegoReportTemplatesCallback callback) {
        remoteDataSource.loadLegoReportTemplates(params, callback);
    }

    @Override
    public void loadLegoReports(HashMap pa, LoadLegoReportsCallback callback) {
        // The hasMore flag and state in the reports callback come from the remote source
        // untouched.
        remoteDataSource.loadLegoReports(pa, callback);
    }

    @Override
    public void submitLegoRequest(HashMap param, CommonDataSource.RequestCallback callback) {
        // Uses the shared CommonDataSource.RequestCallback rather than one of the LGR callbacks,
        // as deleteLegoReport also does.
        remoteDataSource.submitLegoRequest(param, callback);
    }

    @Override
    public void loadLegoReportTemplateInfo(HashMap params, LoadLegoReportTemplateInfoCallback callback) {
        remoteDataSource.loadLegoReportTemplateInfo(params, callback);
    }

    @Override
    public void uploadLegoReport(HashMap params, UploadLegoReportCallback callback) {
        remoteDataSource.uploadLegoReport(params, callback);
    }

    @Override
    public void uploadLegoReportWithFiles(HashMap params, List items, UploadLegoReportCallback callback) {
        // The item list is handed over together with the map. The batch upload below follows the
        // same pattern through its own remote method.
        remoteDataSource.uploadLegoReportWithFiles(params, items, callback);
    }

    @Override
    public void uploadLegoReportBatch(HashMap params, List items, UploadLegoReportCallback callback) {
        remoteDataSource.uploadLegoReportBatch(params, items, callback);
    }

    @Override
    public void updateLegoReport(HashMap params, UploadLegoReportCallback callback) {
        remoteDataSource.updateLegoReport(params, callback);
    }

    @Override
    public void deleteLegoReport(HashMap params, CommonDataSource.RequestCallback callback) {
        remoteDataSource.deleteLegoReport(params, callback);
    }

    @Override
    public void loadLegoReportInfo(HashMap params, LoadLegoReportTemplateInfoCallback callback) {
        // Report info returns through the template-info callback shape, the same one
        // loadLegoReportTemplateInfo uses.
        remoteDataSource.loadLegoReportInfo(params, callback);
    }
}
