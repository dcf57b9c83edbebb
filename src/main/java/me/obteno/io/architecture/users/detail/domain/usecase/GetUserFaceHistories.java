/*
 * Loads a user's face history list by id through UserRepository. executeUseCase sends a single
 * USER_ID query. A non-empty load is wrapped into a FaceHistoriesResult for onSuccess, while the
 * data source's empty signal becomes onError with an empty message. So callers see "no history" as
 * an error rather than as an empty list.
 */
package me.obteno.io.architecture.users.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;

public class GetUserFaceHistories extends UseCase<GetUserFaceHistories.FaceHistoriesParams, GetUserFaceHistories.FaceHistoriesResult> {
    private final UserRepository repository;

    @Inject
    public GetUserFaceHistories(@NonNull UserRepository repository) {
        // Guava's checkNotNull rejects a null repository here, so the use case can never run
        // without one.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(FaceHistoriesParams requestValues) {
        repository.loadUserFaceHistories(requestValues.toQueryParams(), new UserDataSource.LoadUserFaceHistoriesCallback() {
            @Override
            public void onFaceHistoriesEmpty() {
                // The empty case has no message of its own, so an empty string is sent, and
                // callers must read this error as "no data".
                getUseCaseCallback().onError("");
            }

            @Override
            public void onFaceHistoriesLoaded(List faceHistories) {
                FaceHistoriesResult result = new FaceHistoriesResult(faceHistories);
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class FaceHistoriesParams implements UseCase.RequestValues {
        public final String userId;

        public FaceHistoriesParams(String userId) {
            this.userId = userId;
        }

        public HashMap toQueryParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("USER_ID", userId);
            return params;
        }
    }

    public static final class FaceHistoriesResult implements UseCase.ResponseValue {
        public final List faceHistories;

        public FaceHistoriesResult(List faceHistories) {
            // The list is stored as received and not copied.
            this.faceHistories = faceHistories;
        }

        public List getFaceHistories() {
            return faceHistories;
        }
    }
}
