package me.obteno.io.architecture.data.user.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.UserRepository;

/**
 * Use case that brings a resigned user back through the user repository.
 */
public class RecoverUser extends UseCase<RecoverUser.RequestValues, RecoverUser.ResponseValue> {

    private final UserRepository repository;

    @Inject public RecoverUser(@NonNull UserRepository usersRepository) {
        this.repository = Preconditions.checkNotNull(usersRepository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        // On error the repository's status code is passed on as is; on success an empty response
        // is returned.
        repository.submitUserRequest(values.userId, new CommonDataSource.RequestCallback() {
            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }

            @Override
            public void onSuccess() {
                getUseCaseCallback().onSuccess(new ResponseValue());
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String userId;

        public RequestValues(String userId) {
            this.userId = userId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue { }
}
