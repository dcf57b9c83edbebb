/*
 * Sets the selected radio option of a workplace attribute. The request builds a string parameter
 * map of the workplace id, attribute id and optional option id, and the repository performs the
 * update. Its action callback is adapted so an error reason is forwarded unchanged and success
 * yields an empty UpdateOptionResult.
 */
package me.obteno.io.architecture.place.detail.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.net.IORestClient;

import data.PlaceDetailDataSource;
import data.PlaceDetailRepository;

import me.obteno.io.architecture.UseCase;

public class UpdateOptionRadio extends UseCase<UpdateOptionRadio.UpdateOptionRequest, UpdateOptionRadio.UpdateOptionResult> {

    private final PlaceDetailRepository repository;

    @Inject
    public UpdateOptionRadio(@NonNull PlaceDetailRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(UpdateOptionRequest httpRequest) {
        repository.updateOptionRadio(httpRequest.getParams(), new PlaceDetailDataSource.ActionCallback() {
            @Override
            public void onError(String reason) {
                // The repository's reason string is forwarded as is.
                getUseCaseCallback().onError(reason);
            }

            @Override
            public void onSuccess() {
                UpdateOptionResult result = new UpdateOptionResult();
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class UpdateOptionRequest implements UseCase.RequestValues {

        public final String workplaceId;
        public final String attrId;
        public final String optionId;

        public UpdateOptionRequest(String workplaceId, String attrId, String optionId) {
            this.workplaceId = workplaceId;
            this.attrId = attrId;
            this.optionId = optionId;
        }

        public HashMap<String, String> getParams() {
            HashMap<String, String> params = IORestClient.newStringMap();
            // The workplace and attribute ids are always put, with no empty check.
            params.put("WORKPLACE_ID", workplaceId);
            params.put("ATTR_ID", attrId);
            // An empty optionId leaves OPTION_ID out entirely. For example, ("W1", "A3", "") sends
            // only WORKPLACE_ID and ATTR_ID.
            if (!TextUtils.isEmpty(optionId)) {
                params.put("OPTION_ID", optionId);
            }

            return params;
        }
    }

    /**
     * Carries no data; the success callback firing is the whole result.
     */
    public static final class UpdateOptionResult implements UseCase.ResponseValue {

        public UpdateOptionResult() {
        }

    }
}
