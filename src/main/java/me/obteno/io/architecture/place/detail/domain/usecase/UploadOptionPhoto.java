/*
 * Uploads a set of photos as the value of a workplace attribute. The request turns each
 * ImageData's IMG_ORIGINAL path into an IMG_LIST multipart part and builds text form fields for
 * the workplace and attribute ids; the repository sends both. Photos whose file is missing are
 * skipped, so the part count can be lower than the photo count. The action callback is adapted so
 * an error reason is forwarded unchanged and success yields an empty UploadPhotoResult.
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
import me.obteno.io.net.data.ImageData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import logging.Logger;
public class UploadOptionPhoto extends UseCase<UploadOptionPhoto.UploadPhotoRequest, UploadOptionPhoto.UploadPhotoResult> {

    private final PlaceDetailRepository repository;

    @Inject
    public UploadOptionPhoto(@NonNull PlaceDetailRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(UploadPhotoRequest httpRequest) {
        repository.uploadOptionPhoto(
                httpRequest.getFormFields(),
                httpRequest.getFileParts(),
                new PlaceDetailDataSource.ActionCallback() {
                    @Override
                    public void onError(String reason) {
                        getUseCaseCallback().onError(reason);
                    }

                    @Override
                    public void onSuccess() {
                        UploadPhotoResult result = new UploadPhotoResult();
                        getUseCaseCallback().onSuccess(result);
                    }
                });
    }

    public static final class UploadPhotoRequest implements UseCase.RequestValues {

        public final String workplaceId;
        public final String attrId;
        /**
         * May be null or empty, in which case getFileParts returns an empty list and the upload
         * still runs with only the form fields.
         */
        public final ArrayList<ImageData> photos;

        public UploadPhotoRequest(String workplaceId, String attrId, ArrayList<ImageData> photos) {
            this.workplaceId = workplaceId;
            this.attrId = attrId;
            this.photos = photos;
        }

        public List<MultipartBody.Part> getFileParts() {
            List<MultipartBody.Part> files = new ArrayList<>();
            if (photos != null && !photos.isEmpty()) {
                for (ImageData imageData : photos) {
                    // Only the IMG_ORIGINAL path is read; no other ImageData field affects the
                    // upload.
                    File file = new File(imageData.IMG_ORIGINAL);
                    try {

                        // A missing file is skipped without logging. For example, three photos
                        // with the second one deleted give two parts, kept in their original
                        // order.
                        if (file.exists()) {
                            RequestBody imgBody = RequestBody.create(MultipartBody.FORM, file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData(
                                    "IMG_LIST", URLEncoder.encode(file.getName(), "utf-8"), imgBody);
                            files.add(part);
                        }
                    } catch (UnsupportedEncodingException e) {
                        Logger.i(e.toString());
                    }
                }
            }
            return files;
        }

        public HashMap<String, RequestBody> getFormFields() {
            HashMap<String, RequestBody> params = IORestClient.newBodyMap();
            // Both ids are sent as text parts, with no empty check.
            params.put("WORKPLACE_ID", NET.createTextBody(workplaceId));
            params.put("ATTR_ID", NET.createTextBody(attrId));

            return params;
        }

    }

    public static final class UploadPhotoResult implements UseCase.ResponseValue {

        public UploadPhotoResult() {
        }

    }
}
