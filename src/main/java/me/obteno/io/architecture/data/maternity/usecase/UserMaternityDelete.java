/*
 * Deletes a maternity record through the user repository. executeUseCase sends the record ID as
 * MATERNITY_ID to submitUserRequestByFilter. Success is passed to onSuccess as an empty
 * ResponseValue, and a repository error message goes to onError unchanged.
 */
package me.obteno.io.architecture.data.maternity.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;

public class UserMaternityDelete extends UseCase<UserMaternityDelete.RequestValues, UserMaternityDelete.ResponseValue> {

    private final UserRepository repository;

    @Inject
    public UserMaternityDelete(@NonNull UserRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        repository.submitUserRequestByFilter(requestValues.toParams(), new UserDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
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
        private String maternityId ;

        public RequestValues(String maternityId) {
            this.maternityId = maternityId;
        }

        public HashMap toParams() {
            HashMap params = new HashMap();
            // The ID is the only parameter; a null ID is still put into the map.
            params.put("MATERNITY_ID", maternityId);
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        /**
         * Has no fields; receiving it in onSuccess is the whole result.
         */
        public ResponseValue() {
        }

    }
}
