/*
 * Loads workplaces through the REST API's rxSearchPlaceGps call. It wraps each returned
 * WorkplaceLegacy in a WorkplaceDao and delivers the list, with a last-page flag, to the callback
 * on the Android main thread. One lazily created instance is shared through getInstance.
 */
package me.obteno.io.architecture.data.source.remote;

import app.text.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.obteno.io.architecture.data.WorkplaceDao;
import me.obteno.io.architecture.data.source.WorkplaceDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class WorkplaceRemoteDataSource implements WorkplaceDataSource {

    private static WorkplaceRemoteDataSource INSTANCE;

    public static WorkplaceRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WorkplaceRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void loadWorkplaces(HashMap map, LoadWorkplacesCallback callback) {
        // The unchecked cast succeeds for any HashMap, but the API call expects String keys and
        // values, so other entry types fail only later, when the entries are used.
        IORestClient.getApi().rxSearchPlaceGps((Map<String, String>) map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (IORestClient.isSuccess(result)) {
                        // The list is built from the response body's PlaceList, and IS_LAST
                        // from the same body.
                        List<WorkplaceDao> workplaces = new ArrayList<>();
                        // Order is preserved one to one. An empty PlaceList still reaches
                        // onWorkplacesLoaded with an empty list rather than onEmpty.
                        for (WorkplaceLegacy w : result.body.PlaceList) {
                            workplaces.add(new WorkplaceDao(w));
                        }
                        // A non-success response, like a thrown error, reaches
                        // onEmpty.
                        callback.onWorkplacesLoaded(workplaces,
                                AppUtils.isStringOne(result.body.IS_LAST));
                    } else {
                        callback.onEmpty();
                    }
                }, error -> {
                    callback.onEmpty();
                }, () -> {

                });
    }

    @Override
    public void deleteAllWorkplaces() {

    }

    @Override
    public void saveWorkplace(WorkplaceDao workplace) {

    }
}
