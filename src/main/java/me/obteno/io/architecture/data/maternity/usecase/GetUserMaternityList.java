/*
 * Loads the list of a user's maternity records from the user repository. executeUseCase sends the
 * user ID as USER_ID. A loaded list is wrapped in a ResponseValue and passed to onSuccess, and an
 * empty result is reported through onError.
 */
package me.obteno.io.architecture.data.maternity.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;
import me.obteno.io.shared.maternity.MaternityInfo;

public class GetUserMaternityList extends UseCase<GetUserMaternityList.RequestValues, GetUserMaternityList.ResponseValue> {

    private final UserRepository repository;

    @Inject
    public GetUserMaternityList(@NonNull UserRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        repository.loadUserMaternityList(requestValues.toParams(), new UserDataSource.LoadUserMaternityListCallback() {
            @Override
            public void onListLoaded(List infoList) {
                ResponseValue responseValue = new ResponseValue(infoList);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onListEmpty() {
                // An empty list is not returned as a success with no items. Callers see it as an
                // error with an empty message, the same path the other use cases here use for
                // failures.
                getUseCaseCallback().onError("");
            }

        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private String userId ;

        public RequestValues(String userId) {
            this.userId = userId;
        }

        public HashMap toParams() {
            HashMap params = new HashMap();
            // Sent as the only parameter; a null ID is put into the map as is.
            params.put("USER_ID", userId);
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        private final List<MaternityInfo> userMaternityList;

        public ResponseValue(List<MaternityInfo> userMaternityList) {
            this.userMaternityList = userMaternityList;
        }

        public List<MaternityInfo> getUserMaternityList() {
            return userMaternityList;
        }
    }
}
