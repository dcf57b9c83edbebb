/*
 * Loads one page of users from CommonRepository.getUsers and wraps the loaded list, with its
 * last-page flag, in a ResponseValue. executeUseCase builds the query from RequestValues. A
 * repository failure becomes onError with an empty message, since the failure callback carries no
 * text.
 */
package me.obteno.io.architecture.data.user.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.UserDao;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

@Deprecated
public class GetUsers extends UseCase<GetUsers.RequestValues,
        GetUsers.ResponseValue> {

    private final CommonRepository repository;

    public GetUsers(@NonNull CommonRepository usersRepository) {
        repository = Preconditions.checkNotNull(usersRepository, "usersrepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        repository.getUsers(values.buildQueryParams(), new CommonDataSource.LoadUsersCallback() {
            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List userDaos, boolean last) {
                ResponseValue responseValue = new ResponseValue(userDaos, last);
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private String userName;

        private String groupId;

        private boolean forceUpdate;

        private int page;

        private String isManaged;

        /**
         * 사용자 쿼리
         * @return 쿼리 파라메터
         */
        public HashMap buildQueryParams() {
            // Name and group filters are added only when non-empty, PAGE is always sent as a
            // decimal string, and IS_DELETE is fixed at "0". With page 0 and nothing else set, the
            // map holds just PAGE="0" and IS_DELETE="0".
            HashMap<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(userName)) params.put("USER_NAME", userName);
            if (!TextUtils.isEmpty(groupId)) params.put("GROUP_ID", groupId);
            params.put("PAGE", String.valueOf(page));
            params.put("IS_DELETE", "0");

            if (!TextUtils.isEmpty(isManaged)) params.put("IS_MANAGED", isManaged);

            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final List<UserDao> userDaos;

        private final boolean last;

        /**
         * The list is stored as the same reference passed in, not copied, and the raw List is
         * accepted into a List<UserDao> field without a type check.
         */
        public ResponseValue(List userDaos, boolean last) {
            this.userDaos = userDaos;
            this.last = last;
        }

    }
}
