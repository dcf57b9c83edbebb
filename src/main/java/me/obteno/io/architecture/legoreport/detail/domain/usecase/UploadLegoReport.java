/*
 * Sends an edited lego report to the repository, either as a multipart upload with attachments or
 * as a plain field update. A RequestValues object holds the report, the optional title and the
 * optional workplace. executeUseCase asks it for file parts. If any exist, it sends text-body
 * params together with the parts; otherwise it sends plain string params. Repository callbacks are
 * passed on to the use-case callback, with an empty ResponseValue on success. After a successful
 * multipart upload, "0802" attachment files whose path contains a given fragment are deleted.
 */
package me.obteno.io.architecture.legoreport.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import app.download.DownloadUtils;
import app.text.AppUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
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
import me.obteno.io.util.AnalysisLegacy;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;

public class UploadLegoReport extends UseCase<UploadLegoReport.RequestValues, UploadLegoReport.ResponseValue> {

    private final LGRRepository repository;

    @Inject
    public UploadLegoReport(@NonNull LGRRepository repository) {
        // Guava's checkNotNull throws NullPointerException with this message when null is passed,
        // so a missing repository fails at construction instead of on the first upload.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // The branch depends on whether any attachment file exists on disk. A report whose image
        // and file paths all point to missing files yields no parts and takes the plain update
        // path. The upload call below builds the part list again and does not reuse this one.
        if (requestValues.buildImageParts().size() > 0) {
            // Multipart values must be request bodies, hence toEncodedParams. Its keys match
            // toParams, so both paths send the same report fields.
            repository.uploadLegoReportWithFiles(requestValues.toEncodedParams(), requestValues.buildImageParts(), new LGRDataSource.UploadLegoReportCallback() {
                @Override
                public void onError(String msg) {
                    // The repository message is passed on unchanged. No files are deleted on
                    // error, so a retry can still find them.
                    getUseCaseCallback().onError(msg);
                }

                @Override
                public void onSuccess() {
                    // Cleanup runs only after the repository reports success. It walks the same
                    // report instance that produced the parts.
                    for (LegoReportBlock block : RequestValues.getReport(requestValues).CPNT_LIST) {
                        if ("0802".equals(block.CPNT_TYPE)) {
                            if (block.files != null && !block.files.isEmpty()) {
                                // 上傳完成後刪除快取目錄中的檔案
                                for (AttachFileData data : block.files) {
                                    // Only paths containing this fragment are removed, so
                                    // attachments chosen from other locations stay in place.
                                    if (data.ATTACH_FILE.contains("me.obteno.io.cps/cache_shopl"))
                                        AppUtils.deleteFile(data.ATTACH_FILE);
                                }
                            }
                        }
                    }
                    ResponseValue responseValue = new ResponseValue();
                    getUseCaseCallback().onSuccess(responseValue);
                }
            });
        } else {
            // With no parts to send, the fields go as plain strings from toParams.
            repository.updateLegoReport(requestValues.toParams(), new LGRDataSource.UploadLegoReportCallback() {
                @Override
                public void onError(String msg) {
                    getUseCaseCallback().onError(msg);
                }

                @Override
                public void onSuccess() {
                    ResponseValue responseValue = new ResponseValue();
                    getUseCaseCallback().onSuccess(responseValue);
                }
            });
        }

    }

    /**
     * Input for one upload. The report's blocks supply both the form data and the attachment
     * paths. report and its CPNT_LIST must be non-null, because every builder iterates them.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        public final LegoReport report;
        public final String workplaceId;
        public final String reportTitle;

        public RequestValues(LegoReport report, String workplaceId, String reportTitle) {
            this.report = report;
            this.workplaceId = workplaceId;
            this.reportTitle = reportTitle;
        }

        public static LegoReport getReport(RequestValues requestValues) {
            return requestValues.report;
        }

        /**
         * Walks CPNT_LIST in order and turns each existing local file into a form part. Images of
         * "0801" blocks and of "0501" check-list entries go under IMG_LIST, and files of "0802"
         * blocks go under FILE_LIST. Missing files, and encoding or null-pointer failures inside
         * the try, are logged and skipped, never thrown. Example: an 0801 block with two present
         * images plus an 0802 block with one present and one missing file gives three parts and
         * one "file not exist" log.
         */
        public List<MultipartBody.Part> buildImageParts() {
            List<MultipartBody.Part> params = new ArrayList<>();
            // Byte total of the 0801 and 0802 files added. Check-list images are not counted, and
            // the sum is only logged.
            long file_bytes = 0;
            for (LegoReportBlock block : report.CPNT_LIST) {
                //照片
                if ("0801".equals(block.CPNT_TYPE)) {
                    if (block.images != null && !block.images.isEmpty()) {
                        for (AttachImageData imageData : block.images) {
                            File file = new File(imageData.ATTACH_IMG);
                            try {
                                if (file.exists()) {
                                    Logger.info("file.getTotalSpace() : " + file.length());
                                    file_bytes = file_bytes + file.length();
                                    RequestBody reqBody = RequestBody.create(MultipartBody.FORM, file);
                                    // The part's file name is URL-encoded as UTF-8, so "site
                                    // photo.jpg" is sent as "site+photo.jpg".
                                    params.add(MultipartBody.Part.createFormData("IMG_LIST", URLEncoder.encode(file.getName(), "utf-8"), reqBody));
                                } else {
                                    AnalysisLegacy.sendLog(AnalysisLegacy.LogType.FILE, "image not exist : " + imageData.ATTACH_IMG);
                                }
                            } catch (UnsupportedEncodingException | NullPointerException ex) {
                                AnalysisLegacy.sendLog(AnalysisLegacy.LogType.FILE, ex.toString());
                                Logger.error(ex);
                            }
                        }
                    }
                }
                //檢查清單的照片
                if ("0501".equals(block.CPNT_TYPE)) {
                    // Each 0501 block is expected to carry a non-null CHECK_LIST; only each
                    // entry's image list is null-checked.
                    for (LegoReportBlockSubCheckList checkList : block.CHECK_LIST) {
                        if (checkList.images != null && !checkList.images.isEmpty()) {
                            for (AttachImageData imageData : checkList.images) {
                                File file = new File(imageData.ATTACH_IMG);
                                try {
                                    if (file.exists()) {
                                        RequestBody reqBody = RequestBody.create(MultipartBody.FORM, file);
                                        params.add(MultipartBody.Part.createFormData("IMG_LIST", URLEncoder.encode(file.getName(), "utf-8"), reqBody));
                                    } else {
                                        AnalysisLegacy.sendLog(AnalysisLegacy.LogType.FILE, "image not exist : " + imageData.ATTACH_IMG);
                                    }
                                } catch (UnsupportedEncodingException | NullPointerException ex) {
                                    AnalysisLegacy.sendLog(AnalysisLegacy.LogType.FILE, ex.toString());
                                    Logger.error(ex);
                                }
                            }
                        }
                    }
                }
                //多個附檔
                if ("0802".equals(block.CPNT_TYPE)) {
                    if (block.files != null && !block.files.isEmpty()) {
                        for (AttachFileData attachFileData : block.files) {
                            File file = new File(attachFileData.ATTACH_FILE);
                            try {
                                if (file.exists()) {
                                    Logger.info("file.getTotalSpace() : " + file.length());
                                    file_bytes = file_bytes + file.length();
                                    RequestBody reqBody = RequestBody.create(MultipartBody.FORM, file);
                                    params.add(MultipartBody.Part.createFormData("FILE_LIST", URLEncoder.encode(file.getName(), "utf-8"), reqBody));
                                } else {
                                    AnalysisLegacy.sendLog(AnalysisLegacy.LogType.FILE, "file not exist : " + attachFileData.ATTACH_FILE);
                                }
                            } catch (UnsupportedEncodingException | NullPointerException ex) {
                                AnalysisLegacy.sendLog(AnalysisLegacy.LogType.FILE, ex.toString());
                                Logger.error(ex);
                            }
                        }
                    }
                }
            }
            Logger.info("UploadLegoReport getImageMultiParts count : " + params.size());
            // Example: files of 1,200 and 800 bytes give file_bytes 2,000, which formatFileSize
            // turns into readable text for the log.
            String imgBytes = DownloadUtils.formatFileSize(file_bytes, true);
            Logger.info("UploadLegoReport totalSize : " + imgBytes);
            return params;
        }

        /**
         * Same keys as toParams, but each value is wrapped by NET.createTextBody for the multipart
         * request, starting from the map IORestClient.createParams returns. LGRG_ID and TMPL_ID
         * are always put. Title and workplace are put only when non-null and non-empty.
         */
        public HashMap toEncodedParams() {
            HashMap params = IORestClient.createParams();
            params.put("LGRG_ID", NET.createTextBody(report.LGRG_ID));
            params.put("TMPL_ID", NET.createTextBody(report.TMPL_ID));
            if (!TextUtils.isEmpty(reportTitle))
                params.put("REPORT_TITLE", NET.createTextBody(reportTitle));
            if (!TextUtils.isEmpty(workplaceId))
                params.put("WORKPLACE_ID", NET.createTextBody(workplaceId));
            ReportResult data = new ReportResult();
            // Each block converts itself with toResult(false). Blocks that return null are left
            // out, so DATA can hold fewer entries than CPNT_LIST.
            for (LegoReportBlock legoReportBlock : report.CPNT_LIST) {
                ReportResult.Result result = legoReportBlock.toResult(false);
                if (result != null) data.CPNT_LIST.add(result);
            }
            String dataString = data.toJString();
            Logger.info("UploadLegoReport RequestValues data : " + dataString);
            params.put("DATA", NET.createTextBody(dataString));
            // STATUS_ID is sent only when the report has status info; otherwise the key is absent.
            if (report.REPORT_STATUS_INFO != null)
                params.put("STATUS_ID", NET.createTextBody(report.REPORT_STATUS_INFO.getLabelId()));
            return params;
        }

        /**
         * Plain-string counterpart of toEncodedParams, used when there are no files. The branch
         * decides which map is sent, so a field added to one map belongs in the other too.
         */
        public HashMap toParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("LGRG_ID", report.LGRG_ID);
            params.put("TMPL_ID", report.TMPL_ID);
            if (!TextUtils.isEmpty(reportTitle))
                params.put("REPORT_TITLE", reportTitle);
            if (!TextUtils.isEmpty(workplaceId))
                params.put("WORKPLACE_ID", workplaceId);
            ReportResult data = new ReportResult();
            for (LegoReportBlock legoReportBlock : report.CPNT_LIST) {
                ReportResult.Result result = legoReportBlock.toResult(false);
                if (result != null) data.CPNT_LIST.add(result);
            }
            String dataString = data.toJString();
            Logger.info("UploadLegoReport RequestValues data : " + dataString);
            params.put("DATA", dataString);
            if (report.REPORT_STATUS_INFO != null)
                params.put("STATUS_ID", report.REPORT_STATUS_INFO.getLabelId());
            return params;
        }
    }

    /**
     * Carries no data; callers learn only that the upload succeeded.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {

        public ResponseValue() {
        }
    }

}
