/*
 * Requests a page of users from UserRepository.loadUsers and returns the list, last-page flag and
 * total count in a ResponseValue. The query starts from the caller's extra parameters. An empty
 * result from the repository is reported as onError with an empty message, not as a success with
 * no users.
 */
package me.obteno.io.architecture.data.user.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;
import me.obteno.io.net.data.StaffLegacy;

@Deprecated
public class GetUsersV2 extends UseCase<GetUsersV2.RequestValues,
        GetUsersV2.ResponseValue> {

    private final UserRepository repository;

    /**
     * Marked for injection, so the dependency graph can supply the UserRepository; a null one
     * fails at once with a NullPointerException.
     */
    @Inject public GetUsersV2(@NonNull UserRepository usersRepository) {
        repository = Preconditions.checkNotNull(usersRepository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        repository.loadUsers(values.buildQueryParams(), new UserDataSource.LoadUsersCallback() {
            @Override
            public void onEmpty() {
                getUseCaseCallback().onError("");
            }

            @Override
            public void onUsersLoaded(List users, boolean last, int totalCount) {
                ResponseValue responseValue = new ResponseValue(users, last, totalCount);
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private HashMap<String , String> subParams;
        private String isManaged;
        private int page;

        public HashMap buildQueryParams() {
            HashMap<String, String> params = new HashMap<>();
            // subParams is copied first, so the IS_MANAGED and PAGE entries written after it
            // replace any same keys it holds. IS_MANAGED is written even when null.
            if ((subParams != null) && !subParams.isEmpty()) params.putAll(subParams);
            params.put("IS_MANAGED", isManaged);
            params.put("PAGE", String.valueOf(page));
            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final List<StaffLegacy> users;

        private final boolean last;

        private final int totalCount;

        public ResponseValue(List users, boolean last, int totalCount) {
            this.users = users;
            this.last = last;
            this.totalCount = totalCount;
        }

    }
}
