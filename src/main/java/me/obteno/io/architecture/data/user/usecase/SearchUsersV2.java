/*
 * Searches users through CommonRepository.submitUserRequestByMap and returns a copied list with
 * its last-page flag and total count. RequestValues fixes the group and leader filters in its
 * constructors and leaves the name, page, resigned-user and managed choices to the caller.
 * buildQueryParams writes keys in an order where later puts win. A repository failure is reported
 * as onError with an empty message.
 */
package me.obteno.io.architecture.data.user.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.shared.user.UserLegacy;

@Deprecated
public class SearchUsersV2 extends UseCase<SearchUsersV2.RequestValues,
        SearchUsersV2.ResponseValue> {

    private final CommonRepository repository;

    public SearchUsersV2(@NonNull CommonRepository usersRepository) {
        this.repository = Preconditions.checkNotNull(usersRepository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(RequestValues values) {
        repository.submitUserRequestByMap(values.buildQueryParams(), new CommonDataSource.LoadUsersCallbackV2() {
            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List users, boolean last, int totalCount) {
                // Copying into a new ArrayList keeps the response apart from later changes to the
                // repository's list; a null list would throw a NullPointerException here.
                ResponseValue responseValue = new ResponseValue(new ArrayList<>(users), last, totalCount);
                getUseCaseCallback().onSuccess(responseValue);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String userName;

        private final boolean containsResign;

        private final String groupId;

        private final HashMap<String, String> subParams;

        private final int page;

        private final String isManaged;

        private final String isLeaderOnly;

        /**
         * Starts at "0" and only the five-argument constructor changes it, so the four-argument
         * form always sends IS_DELETE="0".
         */
        private String isDelete = "0";

        /**
         * Both constructors leave groupId empty and isLeaderOnly at "0", so GROUP_ID is never
         * written and IS_LEADER is always "0". Booleans become "1" or "0".
         */
        public RequestValues(String userName, int page, boolean containsResign, boolean isManaged, boolean isDelete) {
            this.groupId = "";
            this.userName = userName;
            this.page = page;
            this.isManaged = isManaged ? "1" : "0";
            this.isLeaderOnly = "0";
            this.containsResign = containsResign;
            this.subParams = null;

            this.isDelete = isDelete ? "1" : "0";
        }

        public RequestValues(String userName, int page, boolean containsResign, boolean isManaged) {
            this.groupId = "";
            this.userName = userName;
            this.page = page;
            this.isManaged = isManaged ? "1" : "0";
            this.isLeaderOnly = "0";
            this.containsResign = containsResign;
            this.subParams = null;
        }

        /**
         * 사용자 쿼리
         * @return 쿼리 파라메터
         */
        public HashMap buildQueryParams() {
            HashMap<String, String> params = new HashMap<>();

            if (!TextUtils.isEmpty(userName)) params.put("SEARCH_NAME", userName);

            if (!TextUtils.isEmpty(groupId)) params.put("GROUP_ID", groupId);
            params.put("PAGE", String.valueOf(page));
            // IS_DELETE may be written twice, and because isDelete is always "0" or "1", the put
            // below always replaces this one. RequestValues("abc", 2, false, true, true) ends with
            // IS_DELETE="1", PAGE="2", IS_MANAGED="1", SEARCH_NAME="abc" and IS_LEADER="0".
            if (!containsResign) params.put("IS_DELETE", "0");

            if (!TextUtils.isEmpty(isManaged)) params.put("IS_MANAGED", isManaged);
            if (!TextUtils.isEmpty(isDelete)) params.put("IS_DELETE", isDelete);

            if (!TextUtils.isEmpty(isLeaderOnly)) params.put("IS_LEADER", isLeaderOnly);

            // Merged last, so any entries here override every key written above.
            if ((subParams != null) && !subParams.isEmpty()) params.putAll(subParams);

            return params;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final List<UserLegacy> users;

        private final boolean last;

        private final int totalCount;

        public ResponseValue(List users, boolean last, int totalCount) {
            this.users = users;
            this.last = last;
            this.totalCount = totalCount;
        }

        public int getTotalCount() { return totalCount; }
        public List getUsers() { return users; }
        public boolean isLast() { return last; }
    }
}
