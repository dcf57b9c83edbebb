/*
 * Submits a user id and resignation date through UserRepository.submitUserRequestByMap, then
 * relays the repository's error message or an empty ResponseValue to the use-case callback. It
 * builds the same two-key map as DeleteUsersV2, but sends it through UserRepository with the
 * UserDataSource callback type.
 */
package me.obteno.io.architecture.data.user.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;

public class UpdateUserResignation
        extends UseCase<UpdateUserResignation.RequestValues,
        UpdateUserResignation.ResponseValue> {

    private final UserRepository repository;

    /**
     * Injectable constructor; a null repository throws a NullPointerException before the field is
     * set.
     */
    @Inject public UpdateUserResignation(@NonNull UserRepository usersRepository) {
        this.repository = Preconditions.checkNotNull(usersRepository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        repository.submitUserRequestByMap(values.buildRequestMap(), new UserDataSource.RequestCallback() {
            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }

            @Override
            public void onSuccess() {
                ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String userId;

        private final String resignDt;

        public RequestValues(String userId, String resignDt) {
            this.userId = userId;
            this.resignDt = resignDt;
        }

        /**
         * Both values are put without checks, so nulls go out as null map values rather than as
         * missing keys.
         */
        public HashMap buildRequestMap() {
            HashMap<String, String> params = new HashMap<>();

            params.put("USER_ID", userId);
            params.put("RESIGN_DT", resignDt);

            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue { }
}
