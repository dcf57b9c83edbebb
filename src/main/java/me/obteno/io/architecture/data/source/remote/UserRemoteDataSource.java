/*
 * Fetches and updates staff and user records over the REST API through IORestClient, handing each
 * result to a typed callback. Each request method subscribes to its endpoint, observes on
 * Schedulers.io() and branches on IORestClient.isSuccess, so callbacks run on an IO thread and
 * must switch to the main thread before touching views. List loads report failure through an empty
 * callback. Most of the other methods pass the header's STATUS_CODE on a non-success reply and an
 * empty message when the call throws. One lazily created instance is shared through getInstance.
 */
package me.obteno.io.architecture.data.source.remote;

import app.text.AppUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_MATERNITY_DETAIL;
import me.obteno.io.net.IORestClient;

@Singleton
public class UserRemoteDataSource implements UserDataSource {

    private static UserRemoteDataSource INSTANCE = null;

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static UserRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Posts the map to rxStaffListV2. On success it passes the staff list, a last-page flag read
     * from IS_LAST through AppUtils.isStringOne, and TOTAL_USER_CNT.
     */
    @Override
    public void loadUsers(HashMap map, LoadUsersCallback callback) {
        // A non-success response or a thrown error reaches onEmpty.
        IORestClient.getApi().rxStaffListV2(map)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onUsersLoaded(result.body.staffDatas,
                                AppUtils.isStringOne(result.body.IS_LAST),
                                result.body.TOTAL_USER_CNT);
                    } else {
                        callback.onEmpty();
                    }
                },  error -> {
                    callback.onEmpty();
                }, () -> {

                });
    }

    /**
     * Same pattern against rxFaceHistory: body.list on success, and onFaceHistoriesEmpty on a
     * non-success reply or a thrown error.
     */
    @Override
    public void loadUserFaceHistories(HashMap map, LoadUserFaceHistoriesCallback callback) {
        IORestClient.getApi().rxFaceHistory(map)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onFaceHistoriesLoaded(result.body.list);
                    } else {
                        callback.onFaceHistoriesEmpty();
                    }
                },  error -> {
                    callback.onFaceHistoriesEmpty();
                }, () -> {

                });
    }

    /**
     * Posts to rxUserMaternityList and passes the whole body to onListLoaded, leaving field access
     * to the callback.
     */
    @Override
    public void loadUserMaternityList(HashMap map, LoadUserMaternityListCallback callback) {
        // As with loadUsers, a non-success response or a thrown error reaches onListEmpty.
        IORestClient.getApi().rxUserMaternityList(map)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onListLoaded(result.body);
                    } else {
                        callback.onListEmpty();
                    }
                },  error -> {
                    callback.onListEmpty();
                }, () -> {

                });
    }

    /**
     * Posts to rxUserBasicInfo. Success yields body.user and a non-success reply yields its
     * STATUS_CODE. A thrown error yields an empty message, so no status code is available in that
     * case.
     */
    @Override
    public void loadUser(HashMap map, LoadUserCallback callback) {
        IORestClient.getApi().rxUserBasicInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onUserLoaded(result.body.user);
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                },  error -> {
                    callback.onError("");
                }, () -> {

                });
    }

    /**
     * files must not be null, because its size picks the endpoint. With two attachments, for
     * example, the multipart client sends the map and the files; with zero files the plain client
     * sends the map alone.
     */
    @Override
    public void updateUserMaternity(HashMap map, List files, LoadUserMaternityUpdateCallback callback) {
        // Files go through the multipart client; plain updates use the regular one
        (files.size() > 0 ? IORestClient.getMultipartApi().rxUserMaternityUpdate(map, (List<Object>) files)
                : IORestClient.getApi().rxUserMaternityUpdate(map))
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    // onUpdated receives the status code in both branches. Success passes null as
                    // the list and a non-success reply passes body.LIST, so the callback tells the
                    // outcome from the code and the list.
                    if (IORestClient.isSuccess(result)) {
                        callback.onUpdated(result.header.STATUS_CODE, null);
                    } else {
                        callback.onUpdated(result.header.STATUS_CODE, result.body.LIST);
                    }
                },  error -> {
                    // A thrown error goes to onError instead of onUpdated.
                    callback.onError("");
                }, () -> {

                });
    }

    /**
     * Posts to rxUserMaternityDetail. On success the body is split into USER_INFO, HISTORY_LIST
     * and FILE_LIST, and the body itself is passed too, so the callback gets both the parts and
     * the whole.
     */
    @Override
    public void loadUserMaternityDetail(HashMap map, LoadUserMaternityDetailCallback callback) {
        IORestClient.getApi().rxUserMaternityDetail(map)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        RESPONSE_USER_MATERNITY_DETAIL.BODY d = result.body;
                        callback.onDetailLoaded(d.USER_INFO, d, d.HISTORY_LIST, d.FILE_LIST);
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                },  error -> {
                    callback.onError("");
                }, () -> {

                });
    }

    /**
     * Posts to rxAttWorkingHistoryV2 and passes the whole body to onAttendanceLoaded; failures are
     * reported the same way as in loadUser.
     */
    @Override
    public void loadUserAttendanceHistories(HashMap map, LoadUserAttendanceHistoriesCallback callback) {
        IORestClient.getApi().rxAttWorkingHistoryV2(map)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onAttendanceLoaded(result.body);
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                },  error -> {
                    callback.onError("");
                }, () -> {

                });
    }

    /**
     * The only method keyed by a single id instead of a map. It calls rxRecoverUser and reports
     * through CommonDataSource.RequestCallback.
     */
    @Override
    public void submitUserRequest(String id, CommonDataSource.RequestCallback callback) {
        IORestClient.getApi().rxRecoverUser(id)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                },  error -> {
                    callback.onError("");
                }, () -> {

                });
    }

    /**
     * Calls rxUserResignationUpdate; outcomes are reported the same way as in submitUserRequest.
     */
    @Override
    public void submitUserRequestByMap(HashMap map, RequestCallback callback) {
        IORestClient.getApi().rxUserResignationUpdate(map)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                },  error -> {
                    callback.onError("");
                }, () -> {

                });
    }

    /**
     * Calls rxUserMaternityDelete; outcomes are reported the same way as in submitUserRequest.
     */
    @Override
    public void submitUserRequestByFilter(HashMap map, RequestCallback callback) {
        IORestClient.getApi().rxUserMaternityDelete(map)
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        callback.onSuccess();
                    } else {
                        callback.onError(result.header.STATUS_CODE);
                    }
                },  error -> {
                    callback.onError("");
                }, () -> {

                });
    }
}
