/*
 * Loads one user's LoginUser record by id through UserRepository and returns it wrapped in a
 * result; the class is marked deprecated. The params become a single USER_ID query entry. The
 * repository callback either wraps the user for onSuccess or passes its error message unchanged to
 * onError.
 */
package me.obteno.io.architecture.users.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;
import me.obteno.io.shared.user.LoginUser;

@Deprecated
public class GetUserBasicInfo extends UseCase<GetUserBasicInfo.UserBasicInfoParams, GetUserBasicInfo.UserBasicInfoResult> {
    private final UserRepository repository;

    @Inject
    public GetUserBasicInfo(@NonNull UserRepository repository) {
        // A null repository fails here through Guava's checkNotNull, not later inside
        // executeUseCase.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(UserBasicInfoParams requestValues) {
        repository.loadUser(requestValues.toQueryParams(), new UserDataSource.LoadUserCallback() {
            @Override
            public void onUserLoaded(LoginUser user) {
                UserBasicInfoResult result = new UserBasicInfoResult(user);
                getUseCaseCallback().onSuccess(result);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class UserBasicInfoParams implements UseCase.RequestValues {
        public final String userId;

        public UserBasicInfoParams(String userId) {
            this.userId = userId;
        }

        public HashMap toQueryParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("USER_ID", userId);
            return params;
        }
    }

    public static final class UserBasicInfoResult implements UseCase.ResponseValue {
        public final LoginUser user;
        public UserBasicInfoResult(LoginUser user) {
            this.user = user;
        }

        /**
         * Returns the user exactly as the repository delivered it; no null check is done on it.
         */
        public LoginUser getUser() {
            return user;
        }
    }
}
