/*
 * Searches users by name through CommonRepository.searchUsers and hands back the loaded list with
 * its last-page flag. The only constructor fixes the group, page and managed filter, so callers
 * choose just the name. A repository failure turns into onError with an empty message.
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

/**
 * 사용자 검색 UseCase
 */
@Deprecated
public class SearchUser extends UseCase<SearchUser.RequestValues,
        SearchUser.ResponseValue> {

    private final CommonRepository repository;

    public SearchUser(@NonNull CommonRepository usersRepository) {
        this.repository = Preconditions.checkNotNull(usersRepository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        repository.searchUsers(values.buildQueryParams(), new CommonDataSource.LoadUsersCallback() {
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

        private final String userName;

        private final String groupId;

        private final boolean forceUpdate;

        private final int page;

        private final String isManaged;

        /**
         * groupId is set to an empty string, so GROUP_ID is never sent from this constructor; page
         * stays 0 and isManaged stays "0".
         */
        public RequestValues(boolean forceUpdate, String userName) {
            this.forceUpdate = forceUpdate;
            this.groupId = "";
            this.userName = userName;
            this.page = 0;
            this.isManaged = "0";
        }

        /**
         * 사용자 쿼리
         * @return 쿼리 파라메터
         */
        public HashMap buildQueryParams() {
            HashMap<String, String> params = new HashMap<>();


            // SEARCH_TYPE : 1(사용자명)
            if (!TextUtils.isEmpty(userName)) {
                params.put("SEARCH_TYPE", "1");
                params.put("SEARCH_NAME", userName);
            }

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

        public ResponseValue(List userDaos, boolean last) {
            this.userDaos = userDaos;
            this.last = last;
        }

        /**
         * Returns the stored list itself, so a change made by one caller is seen by every other
         * holder of this response.
         */
        public List getUserDaos() { return userDaos; }
    }
}
