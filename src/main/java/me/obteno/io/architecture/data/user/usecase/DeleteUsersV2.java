/*
 * Sends a delete request for one user to CommonRepository.deleteUsers, keyed by user id and
 * resignation date. It relays the repository's error message or an empty ResponseValue to the
 * use-case callback, and RequestValues takes both values in its constructor and turns them into
 * the request map.
 */
package me.obteno.io.architecture.data.user.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class DeleteUsersV2 extends UseCase<DeleteUsersV2.RequestValues,
        DeleteUsersV2.ResponseValue> {

    private final CommonRepository repository;

    public DeleteUsersV2(@NonNull CommonRepository usersRepository) {
        this.repository = Preconditions.checkNotNull(usersRepository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        // Failure text is forwarded as given; success carries no payload.
        repository.deleteUsers(values.buildRequestMap(), new CommonDataSource.RequestCallback() {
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

        private String userId;

        private String resignDt;

        public RequestValues(String userId, String resignDt) {
            this.userId = userId;
            this.resignDt = resignDt;
        }

        /**
         * Both keys are written unconditionally, so a null userId or resignDt reaches the
         * repository as a null map value instead of a missing key.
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
