/*
 * Saves an edited lego report to the server, choosing a multipart upload when attachments exist
 * and a plain form post otherwise. UpdateLegoReportRequest holds the report, workplace id and
 * title. toMultipartParts collects every existing image or file referenced by the report's
 * component blocks. toRequestMap and toFormMap serialise the same fields and block results as text
 * parts or as strings. executeUseCase checks the part count to choose the repository call, and
 * after a successful multipart upload it deletes matching attachment files of "0802" blocks before
 * reporting success. Errors from either path are forwarded unchanged.
 */
package me.obteno.io.architecture.legoreport.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import app.download.DownloadUtils;
import text.AttendanceFormatter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.Label;
import me.obteno.io.architecture.data.source.LGRDataSource;
import me.obteno.io.architecture.data.source.LGRRepository;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.AttachFileData;
import me.obteno.io.net.data.LegoReport;
import me.obteno.io.net.data.LegoReportBlock;
import me.obteno.io.net.data.LegoReportBlockSubCheckList;
import me.obteno.io.net.data.ReportResult;
import me.obteno.io.shared.workplace.AttachImageData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;

public class UpdateLegoReport extends UseCase<UpdateLegoReport.UpdateLegoReportRequest,
                                                UpdateLegoReport.UpdateLegoReportResponse> {
    private final LGRRepository repository;

    @Inject
    public UpdateLegoReport(@NonNull LGRRepository repository) {
        // A null repository makes checkNotNull throw NullPointerException here.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final UpdateLegoReport.UpdateLegoReportRequest requestValues) {
        // toMultipartParts scans the disk each time it is called, so the list is built once for
        // this size test and again as the upload argument. Example: one "0801" block with two
        // image paths, only one of which exists, yields one part, so the batch path is taken. If
        // neither exists, the form path runs and no images are sent.
        if (requestValues.toMultipartParts().size()>0)
            repository.uploadLegoReportBatch(requestValues.toRequestMap(), requestValues.toMultipartParts(),
                    new LGRDataSource.UploadLegoReportCallback() {

                        @Override
                        public void onSuccess() {
                            // The report is read back from the request captured by this callback,
                            // so the blocks inspected are the ones that were uploaded.
                            LegoReport report = UpdateLegoReportRequest.getReport(requestValues);
                            int count = report.CPNT_LIST.size();
                            for (int i =0; i< count; i++) {
                                LegoReportBlock block = report.CPNT_LIST.get(i);
                                // Only "0802" blocks are examined for deletion; images from other
                                // block types stay on disk.
                                if ("0802".equals(block.CPNT_TYPE)) {
                                    if (block.files!=null && !block.files.isEmpty()) {
                                        // remove the cached copies of uploaded attachments
                                        for (AttachFileData fileData : block.files) {
                                            // Deletion happens only after the server confirms the
                                            // upload, so on error the local files remain; paths
                                            // without this substring are never touched.
                                            if (fileData.ATTACH_FILE.contains("me.obteno.io.cps/cache_shopl")) {
                                                AttendanceFormatter.deleteFile(fileData.ATTACH_FILE);
                                            }
                                        }
                                    }
                                }
                            }
                            // The response carries no fields and only signals that the save
                            // finished.
                            UpdateLegoReportResponse response = new UpdateLegoReportResponse();
                            getUseCaseCallback().onSuccess(response);
                        }

                        @Override
                        public void onError(String message) {
                            getUseCaseCallback().onError(message);
                        }
                    });
        else
            repository.uploadLegoReport(requestValues.toFormMap(), new LGRDataSource.UploadLegoReportCallback() {

                @Override
                public void onSuccess() {
                    UpdateLegoReport.UpdateLegoReportResponse response = new UpdateLegoReport.UpdateLegoReportResponse();
                    getUseCaseCallback().onSuccess(response);
                }

                @Override
                public void onError(String message) {
                    getUseCaseCallback().onError(message);
                }
            });
    }

    public static final class UpdateLegoReportRequest implements UseCase.RequestValues {
        public final LegoReport report;
        public final String workplaceId;
        public final String title;


        public UpdateLegoReportRequest(LegoReport report,
                                       String workplaceId,
                                       String title) {
            this.report = report;
            this.workplaceId = workplaceId;
            this.title = title;
        }

        /**
         * Static accessor used by the upload callback to reach the request's report.
         */
        public static LegoReport getReport(UpdateLegoReportRequest requestValues) {
            return requestValues.report;
        }

        /**
         * Builds the upload parts by walking CPNT_LIST in order. "0801" blocks contribute their
         * images and "0501" blocks the images of each check list, both under the part name
         * IMG_LIST, while "0802" blocks contribute files under FILE_LIST. Paths that do not point
         * to an existing file are skipped. Each part name is the file name URL-encoded as UTF-8.
         */
        public List toMultipartParts() {
            List<MultipartBody.Part> parts = new ArrayList<>();
            File file;
            RequestBody fileBody;

            // Running byte total of "0801" and "0802" attachments, used only for the debug log at
            // the end.
            long totalSpace = 0;
            int total = report.CPNT_LIST.size();
            for (int n = 0; n < total; n++) {
                LegoReportBlock block = report.CPNT_LIST.get(n);

                if ("0801".equals(block.CPNT_TYPE)) {
                    if (block.images != null && !block.images.isEmpty()) {
                        for (AttachImageData attachImage : block.images) {
                            file = new File(attachImage.ATTACH_IMG);

                            try {
                                if (file.exists()) {
                                    Logger.debug("file.getTotalSpace() : " + file.length());
                                    totalSpace = totalSpace + file.length();
                                    fileBody = RequestBody.create(MultipartBody.FORM, file);
                                    // If URL encoding throws, the exception happens before
                                    // parts.add, so that file is logged and left out while the
                                    // loop continues.
                                    parts.add(MultipartBody.Part.createFormData("IMG_LIST", URLEncoder.encode(file.getName(), "utf-8"), fileBody));
                                }
                            } catch (UnsupportedEncodingException e) {
                                Logger.error(e);
                            }
                        }
                    }
                }else if ("0501".equals(block.CPNT_TYPE)){
                    // Check-list images share the IMG_LIST part name with block images.
                    for (LegoReportBlockSubCheckList checkList: block.CHECK_LIST) {
                        if (checkList.images!=null && !checkList.images.isEmpty()) {
                            for (AttachImageData attachImage : checkList.images) {
                                file = new File(attachImage.ATTACH_IMG);

                                try {
                                    if (file.exists()) {
                                        fileBody = RequestBody.create(MultipartBody.FORM, file);
                                        parts.add(MultipartBody.Part.createFormData("IMG_LIST", URLEncoder.encode(file.getName(), "utf-8"), fileBody));
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    Logger.error(e);
                                }
                            }
                        }
                    }
                } else if ("0802".equals(block.CPNT_TYPE)) {
                    if (block.files != null && !block.files.isEmpty()) {
                        for (AttachFileData file_data : block.files) {
                            file = new File(file_data.ATTACH_FILE);

                            try {
                                if (file.exists()) {
                                    Logger.debug("file.getTotalSpace() : " + file.length());
                                    totalSpace = totalSpace + file.length();
                                    fileBody = RequestBody.create(MultipartBody.FORM, file);
                                    parts.add(MultipartBody.Part.createFormData("FILE_LIST", URLEncoder.encode(file.getName(), "utf-8"), fileBody));
                                }
                            } catch (UnsupportedEncodingException e) {
                                Logger.error(e);
                            }
                        }
                    }
                }
            }

            Logger.debug("UpdateLegoReport getImageMultiParts count : " + parts.size());
            Logger.debug("UpdateLegoReport totalSize : " + DownloadUtils.formatFileSize(totalSpace, true));

            return parts;
        }

        /**
         * Builds the multipart text fields: every value is wrapped by NET.createTextBody and
         * stored in the map from IORestClient.createPartMap, to be sent alongside the file parts.
         */
        public HashMap toRequestMap() {
            HashMap params = IORestClient.createPartMap();

            // report id
            params.put("REPORT_ID", NET.createTextBody(report.REPORT_ID));

            // title
            if (!TextUtils.isEmpty(title)) {
                // Title and workplace are sent only when non-empty; TextUtils.isEmpty treats null
                // and a zero-length string alike.
                params.put("REPORT_TITLE", NET.createTextBody(title));
            }

            // workplace
            if (!TextUtils.isEmpty(workplaceId)) {
                params.put("WORKPLACE_ID", NET.createTextBody(workplaceId));

            }

            // data
            ReportResult data = new ReportResult();
            int length = report.CPNT_LIST.size();
            for(int n = 0; n < length; n++)
            {
                LegoReportBlock block    = report.CPNT_LIST.get(n);
                // Each block converts itself with toResult(true); a null result is dropped, so
                // such blocks are absent from DATA rather than sent as nulls.
                ReportResult.Result result   = block.toResult(true);
                if(result != null)
                    data.CPNT_LIST.add(result);
            }

            // The collected results are serialised into one string sent under DATA.
            String requestData = data.toJString();

            Logger.debug("UpdateLegoReport RequestValues data : " + requestData);
            params.put("DATA", NET.createTextBody(requestData));

            //status
            Label status = report.REPORT_STATUS_INFO;
            // STATUS_ID is included only when the report carries status info, so a report without
            // it is saved without a status field.
            if (status!=null) {
                params.put("STATUS_ID", NET.createTextBody(status.getLabelId()));
            }

            return params;
        }

        /**
         * Same fields and rules as toRequestMap, but with raw strings instead of request bodies,
         * for the non-multipart upload.
         */
        public HashMap toFormMap() {
            HashMap params = new HashMap();

            // report id
            params.put("REPORT_ID", report.REPORT_ID);

            // title
            if (!TextUtils.isEmpty(title)) {
                params.put("REPORT_TITLE", title);
            }

            // workplace
            if (!TextUtils.isEmpty(workplaceId)) {
                params.put("WORKPLACE_ID", workplaceId);

            }

            // data
            ReportResult data = new ReportResult();
            int length = report.CPNT_LIST.size();
            for(int n = 0; n < length; n++)
            {
                LegoReportBlock block    = report.CPNT_LIST.get(n);
                ReportResult.Result result   = block.toResult(true);
                if(result != null)
                    data.CPNT_LIST.add(result);
            }

            String requestData = data.toJString();

            Logger.debug("UpdateLegoReport RequestValues data : " + requestData);
            params.put("DATA", requestData);

            //status
            Label status = report.REPORT_STATUS_INFO;
            if (status!=null) {
                params.put("STATUS_ID", status.getLabelId());
            }

            return params;
        }
    }

    public static final class UpdateLegoReportResponse implements UseCase.ResponseValue {

    }
}
