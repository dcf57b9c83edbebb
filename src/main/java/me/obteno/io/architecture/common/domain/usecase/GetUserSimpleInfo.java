/*
 * Fetches one user's basic profile by id from the common repository and wraps the UserLegacy
 * result in a ResponseValue for the use-case callback. The repository's failure message is
 * forwarded unchanged to onError.
 */
package me.obteno.io.architecture.common.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.shared.user.UserLegacy;

//获取用户基本信息
public class GetUserSimpleInfo extends UseCase<GetUserSimpleInfo.RequestValues, GetUserSimpleInfo.ResponseValue> {
    private final CommonRepository repository;

    public GetUserSimpleInfo(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "CommonRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        repository.getUserSimpleInfo(requestValues.toParams(), new CommonDataSource.LoadUserSimpleInfoCallback() {

            @Override
            public void onLoaded(UserLegacy user) {
                ResponseValue responseValue = new ResponseValue(user);
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure(String message) {
                // The message is passed on exactly as the repository supplies it, with no default
                // put in its place.
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public final String userId;

        public RequestValues(String userId) {
            this.userId = userId;
        }

        /**
         * Sends one key, USER_ID. A null userId is still put, since HashMap allows null values.
         */
        public HashMap toParams() {
            HashMap params = new HashMap();
            params.put("USER_ID", userId);
            return params;
        }
    }

    /**
     * Holds the user object exactly as the repository delivered it, so a null user is wrapped as
     * null.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
        public final UserLegacy user;

        public ResponseValue(UserLegacy user) {
            this.user = user;
        }

        public UserLegacy getUser() {
            return user;
        }
    }
}
