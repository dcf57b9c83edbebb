/*
 * Declares the user operations a data source must offer, each taking its parameters (mostly a raw
 * HashMap) plus a callback through which the outcome arrives; no method returns a value. Each
 * callback interface pairs a success method with either an empty-result method or an
 * onError(String) method.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.net.data.StaffState;
import me.obteno.io.shared.maternity.MaternityInfo;
import me.obteno.io.shared.user.LoginUser;
import me.obteno.io.shared.user.UserLegacy;

@SuppressWarnings({"unused", "WeakerAccess"})
public interface UserDataSource {

    void loadUsers(HashMap params, LoadUsersCallback callback);

    void loadUserFaceHistories(HashMap map, LoadUserFaceHistoriesCallback callback);

    void loadUserMaternityList(HashMap map, LoadUserMaternityListCallback callback);

    void loadUser(HashMap map, LoadUserCallback callback);

    void updateUserMaternity(HashMap params, List listBody, LoadUserMaternityUpdateCallback callback);

    void loadUserMaternityDetail(HashMap params, LoadUserMaternityDetailCallback callback);

    void loadUserAttendanceHistories(HashMap params, LoadUserAttendanceHistoriesCallback callback);

    // Reports through CommonDataSource.RequestCallback, unlike the next two methods, whose
    // unqualified RequestCallback resolves to the nested UserDataSource.RequestCallback declared
    // below.
    void submitUserRequest(String signature, CommonDataSource.RequestCallback callback);

    void submitUserRequestByMap(HashMap map, RequestCallback callback);

    void submitUserRequestByFilter(HashMap map, RequestCallback callback);

    interface LoadUsersCallback {
        /**
         * Besides the raw list, the success call carries an isSingleUser flag and a total count;
         * element types of the list are not fixed by this interface.
         */
        void onUsersLoaded(List users, boolean isSingleUser, int totalUsersCount);

        void onEmpty();
    }

    interface LoadUserFaceHistoriesCallback {
        void onFaceHistoriesLoaded(List faces);

        void onFaceHistoriesEmpty();
    }

    interface LoadUserMaternityListCallback {

        void onListLoaded(List users);

        void onListEmpty();
    }

    interface LoadUserMaternityUpdateCallback {
        void onError(String message);

        void onUpdated(String ret, List maternities);
    }

    interface LoadUserMaternityDetailCallback {
        void onDetailLoaded(UserLegacy user,
                            MaternityInfo maternity,
                            List children,
                            List statistics);

        void onError(String message);
    }

    interface LoadUserAttendanceHistoriesCallback {
        void onAttendanceLoaded(StaffState.BODY attendance);
        void onError(String message);
    }

    interface LoadUserCallback {
        void onUserLoaded(LoginUser user);
        void onError(String message);
    }

    // Because it is nested here, the simple name RequestCallback inside this interface and its
    // implementations means this type, not CommonDataSource.RequestCallback.
    interface RequestCallback {
        void onSuccess();
        void onError(String message);
    }
}
