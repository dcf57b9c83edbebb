/*
 * Fetches the face warning for one auth id from the common repository and passes it to the
 * use-case callback. executeUseCase turns the request into a one-entry parameter map and hands it
 * to getFaceWarning along with a callback. That callback reports either an error or a
 * ResponseValue wrapping the loaded FaceWarningLegacy.
 */
package me.obteno.io.architecture.data.notification.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.data.FaceWarningLegacy;

public class GetFaceWarning extends UseCase<GetFaceWarning.RequestValues, GetFaceWarning.ResponseValue> {
    private final CommonRepository repository;

    public GetFaceWarning(@NonNull CommonRepository repository) {
        // The repository is checked once here, so executeUseCase can use it without a null check;
        // a null argument throws NullPointerException with this message.
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.getFaceWarning(requestValues.toMap(), new CommonDataSource.LoadFaceWarningCallback() {
            @Override
            public void onFailure() {
                // The repository's failure callback carries no detail, so the error always goes
                // out with an empty message.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(FaceWarningLegacy faceWarning) {
                ResponseValue responseValue = new ResponseValue(faceWarning);
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }


    public static final class RequestValues implements UseCase.RequestValues {
        private final String authId;

        public RequestValues(String authId) {
            this.authId = authId;
        }

        /**
         * Builds a map whose single key AUTH_ID holds authId, even when authId is null.
         */
        public HashMap toMap() {
            HashMap requestMap = new HashMap();
            requestMap.put("AUTH_ID", authId);
            return requestMap;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final FaceWarningLegacy faceWarning;

        public ResponseValue(FaceWarningLegacy faceWarning) {
            this.faceWarning = faceWarning;
        }

        public FaceWarningLegacy getFaceWarning() {
            return faceWarning;
        }
    }
}
