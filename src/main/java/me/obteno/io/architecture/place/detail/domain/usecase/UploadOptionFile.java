/*
 * Uploads one file as the value of a workplace attribute. The request supplies text form fields
 * for the workplace and attribute ids, plus a list of multipart file parts, and the repository
 * sends both. The file list holds one part or none, depending on whether the path exists on disk.
 * The action callback is adapted so an error reason is forwarded unchanged and success yields an
 * empty UploadFileResult.
 */
package me.obteno.io.architecture.place.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.net.IORestClient;
import me.obteno.io.net.NET;

import data.PlaceDetailDataSource;
import data.PlaceDetailRepository;

import me.obteno.io.architecture.UseCase;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;
public class UploadOptionFile extends UseCase<UploadOptionFile.UploadFileRequest, UploadOptionFile.UploadFileResult> {

    private final PlaceDetailRepository repository;

    @Inject
    public UploadOptionFile(@NonNull PlaceDetailRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(UploadFileRequest httpRequest) {
        // Both getFormFields and getFileParts run here, on the executing thread, so the file's
        // existence is checked at send time.
        repository.uploadOptionFile(

                httpRequest.getFormFields(),
                httpRequest.getFileParts(),
                new PlaceDetailDataSource.ActionCallback() {
                    @Override
                    public void onError(String reason) {
                        getUseCaseCallback().onError(reason);
                    }

                    @Override
                    public void onSuccess() {
                        UploadFileResult result = new UploadFileResult();
                        getUseCaseCallback().onSuccess(result);
                    }
                });
    }

    public static final class UploadFileRequest implements UseCase.RequestValues {

        public final String workplaceId;
        public final String attrId;
        public final String filePath;

        public UploadFileRequest(String workplaceId, String attrId, String filePath) {
            this.workplaceId = workplaceId;
            this.attrId = attrId;
            this.filePath = filePath;
        }

        /**
         * Returns a new list holding one FILE_LIST part if the file exists, or else an empty list.
         * For example, a deleted path gives an empty list, and the repository is still called with
         * only the form fields.
         */
        public List<MultipartBody.Part> getFileParts() {
            List<MultipartBody.Part> files = new ArrayList<>();
            File file = new File(filePath);
            try {
                if (file.exists()) {
                    // The part body is the whole file, labelled with the multipart form media
                    // type.
                    RequestBody imgBody = RequestBody.create(MultipartBody.FORM, file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData(
                            "FILE_LIST", URLEncoder.encode(file.getName(), "utf-8"), imgBody);
                    files.add(part);
                }
            } catch (UnsupportedEncodingException | NullPointerException e) {
                // The exception is only logged; the list is returned empty, and the caller is told
                // nothing.
                Logger.i(e.toString());
            }
            return files;
        }

        /**
         * Each id is wrapped as a text RequestBody through NET.createTextBody and keyed by its
         * form field name.
         */
        public HashMap<String, RequestBody> getFormFields() {
            HashMap<String, RequestBody> params = IORestClient.newBodyMap();
            params.put("WORKPLACE_ID", NET.createTextBody(workplaceId));
            params.put("ATTR_ID", NET.createTextBody(attrId));

            return params;
        }

    }

    public static final class UploadFileResult implements UseCase.ResponseValue {

        public UploadFileResult() {
        }

    }


}
