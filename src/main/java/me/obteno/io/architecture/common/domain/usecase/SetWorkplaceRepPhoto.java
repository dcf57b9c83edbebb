/*
 * Submits a workplace id and an image id through the common repository's submitORequest and
 * reports the outcome. Success returns an empty ResponseValue, and an error passes along the
 * repository's message string.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

//设置门店上传图片为门店代表照
public class SetWorkplaceRepPhoto extends UseCase<SetWorkplaceRepPhoto.RequestValues, SetWorkplaceRepPhoto.ResponseValue> {
    private final CommonRepository repository;

    public SetWorkplaceRepPhoto(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        repository.submitORequest(requestValues.toParams(), new CommonDataSource.RequestCallback() {

            @Override
            public void onSuccess() {
                // A fresh empty response is made for each success, since the repository's
                // onSuccess delivers no data.
                ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String msg) {
                getUseCaseCallback().onError(msg);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public final String workplaceId;
        public final String imgId;

        public RequestValues(String workplaceId, String imgId) {
            this.workplaceId = workplaceId;
            this.imgId = imgId;
        }

        /**
         * Both keys are always present, each holding its field as given, null included.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("WORKPLACE_ID", workplaceId);
            params.put("IMG_ID", imgId);
            return params;
        }
    }

    /**
     * Has no fields; its arrival at onSuccess is the whole result.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
    }
}
