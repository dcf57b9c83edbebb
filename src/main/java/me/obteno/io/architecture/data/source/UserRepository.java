package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import javax.inject.Inject;

/**
 * Singleton repository that forwards every user request to the remote data source.
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
@Singleton
public class UserRepository implements UserDataSource {

    // Set only by getInstance, so the first call's argument decides which source that shared
    // instance uses.
    private static UserRepository INSTANCE = null;
    private final UserDataSource remoteDataSource;

    @Inject
    public UserRepository(UserDataSource mUserRemoteDataSource) {
        // Throws NullPointerException on a null source, so a missing delegate fails at
        // construction.
        remoteDataSource = Preconditions.checkNotNull(mUserRemoteDataSource);
    }

    public static UserRepository getInstance(UserDataSource mUserRemoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new UserRepository(mUserRemoteDataSource);
        }
        return INSTANCE;
    }

    @Override
    public void loadUsers(HashMap params, LoadUsersCallback callback) {
        remoteDataSource.loadUsers(params, callback);
    }

    @Override
    public void loadUserFaceHistories(HashMap map, LoadUserFaceHistoriesCallback callback) {
        remoteDataSource.loadUserFaceHistories(map, callback);
    }

    @Override
    public void loadUserMaternityList(HashMap map, LoadUserMaternityListCallback callback) {
        remoteDataSource.loadUserMaternityList(map, callback);
    }

    @Override
    public void loadUser(HashMap map, LoadUserCallback callback) {
        remoteDataSource.loadUser(map, callback);
    }

    @Override
    public void updateUserMaternity(HashMap params, List listBody, LoadUserMaternityUpdateCallback callback) {
        remoteDataSource.updateUserMaternity(params, listBody, callback);
    }

    @Override
    public void loadUserMaternityDetail(HashMap params, LoadUserMaternityDetailCallback callback) {
        remoteDataSource.loadUserMaternityDetail(params, callback);
    }

    @Override
    public void loadUserAttendanceHistories(HashMap params, LoadUserAttendanceHistoriesCallback callback) {
        remoteDataSource.loadUserAttendanceHistories(params, callback);
    }

    @Override
    public void submitUserRequest(String signature, CommonDataSource.RequestCallback callback) {
        remoteDataSource.submitUserRequest(signature, callback);
    }

    // The unqualified RequestCallback here is UserDataSource.RequestCallback, not the
    // CommonDataSource one used by submitUserRequest.
    @Override
    public void submitUserRequestByMap(HashMap map, RequestCallback callback) {
        remoteDataSource.submitUserRequestByMap(map, callback);
    }

    @Override
    public void submitUserRequestByFilter(HashMap map, RequestCallback callback) {
        remoteDataSource.submitUserRequestByFilter(map, callback);
    }
}
