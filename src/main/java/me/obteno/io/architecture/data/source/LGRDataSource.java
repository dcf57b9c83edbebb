/*
 * Declares the Lego report operations. Each returns nothing and reports its outcome through a
 * callback: one of the four nested types, or CommonDataSource.RequestCallback for the submit and
 * delete calls.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.net.data.LegoReport;

/**
 * Main entry point for accessing Lego report data.
 */
public interface LGRDataSource {

    /**
     * Failure here carries no message, only onDataNotAvailable.
     */
    interface LoadLegoReportTemplatesCallback {

        void onSuccess34(List report);

        void onDataNotAvailable();
    }

    interface LoadLegoReportsCallback {

        /**
         * Along with the report list, success carries a hasMore flag and a state string.
         */
        void onSuccess35(List<LegoReport> report, boolean hasMore, String state);

        void onDataNotAvailable();
    }

    interface UploadLegoReportCallback {

        void onSuccess();

        void onError(String message);
    }

    /**
     * loadLegoReportInfo uses this same callback, so template info and report info share one
     * result shape.
     */
    interface LoadLegoReportTemplateInfoCallback {

        void onSuccess33(LegoReport report);

        void onError(String message);
    }

    void loadLegoReportTemplates(HashMap params, LoadLegoReportTemplatesCallback callback);

    void loadLegoReports(final HashMap params, LoadLegoReportsCallback callback);

    void submitLegoRequest(HashMap param, CommonDataSource.RequestCallback callback);

    void loadLegoReportTemplateInfo(HashMap params, LoadLegoReportTemplateInfoCallback callback);

    void uploadLegoReport(HashMap params, UploadLegoReportCallback callback);

    /**
     * The WithFiles and Batch variants add a raw item list next to the parameter map.
     */
    void uploadLegoReportWithFiles(HashMap params, List items, UploadLegoReportCallback callback);

    void uploadLegoReportBatch(HashMap params, List items, UploadLegoReportCallback callback);

    void updateLegoReport(HashMap params, UploadLegoReportCallback callback);

    void deleteLegoReport(HashMap params, CommonDataSource.RequestCallback callback);

    void loadLegoReportInfo(HashMap params, LoadLegoReportTemplateInfoCallback callback);
}
