/*
 * Saves a text value for a workplace attribute. The request puts the workplace id, attribute id
 * and value into a string parameter map, and the repository sends it. Its action callback is
 * adapted so an error reason is forwarded unchanged and success yields an empty UploadTextResult.
 */
package me.obteno.io.architecture.place.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.net.IORestClient;

import data.PlaceDetailDataSource;
import data.PlaceDetailRepository;

import me.obteno.io.architecture.UseCase;

public class UploadOptionText extends UseCase<UploadOptionText.UploadTextRequest, UploadOptionText.UploadTextResult> {

    private final PlaceDetailRepository repository;

    @Inject
    public UploadOptionText(@NonNull PlaceDetailRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(UploadTextRequest httpRequest) {
        repository.uploadOptionText(httpRequest.getParams(), new PlaceDetailDataSource.ActionCallback() {
            @Override
            public void onError(String reason) {
                getUseCaseCallback().onError(reason);
            }

            @Override
            public void onSuccess() {
                UploadTextResult result = new UploadTextResult();
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class UploadTextRequest implements UseCase.RequestValues {

        public final String workplaceId;
        public final String attrId;
        public final String value;

        public UploadTextRequest(String workplaceId, String attrId, String value) {
            this.workplaceId = workplaceId;
            this.attrId = attrId;
            this.value = value;
        }

        public HashMap<String, String> getParams() {
            HashMap<String, String> params = IORestClient.newStringMap();
            params.put("WORKPLACE_ID", workplaceId);
            params.put("ATTR_ID", attrId);
            // VALUE is always put, even when empty or null. Unlike the optional keys of the
            // sibling requests, nothing here drops it.
            params.put("VALUE", value);

            return params;
        }
    }

    /**
     * Empty marker; only the success callback firing matters.
     */
    public static final class UploadTextResult implements UseCase.ResponseValue {

        public UploadTextResult() {
        }

    }
}
