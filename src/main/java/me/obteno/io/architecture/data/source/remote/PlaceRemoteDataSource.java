/*
 * Sends workplace requests, deletes place attachment files, geocodes, submits a place for approval
 * and searches places, each through one IORestClient endpoint. Results go to a PlaceDataSource
 * callback. Every method observes on the Android main thread, so callbacks may update views
 * directly. The three request methods report failure through onError with either the header status
 * code or an empty string, while the two loads use onDataNotAvailable. The file upload and the
 * approval call go through uploadApi(), the others through api().
 */
package me.obteno.io.architecture.data.source.remote;

import androidx.annotation.NonNull;

import app.text.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.PlaceDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.GeoCode;
import me.obteno.io.net.data.PlaceList;
import me.obteno.io.net.data.baseHead;

/**
 * Concrete implementation of a remote data source.
 */
@Singleton
public class PlaceRemoteDataSource implements PlaceDataSource {


    private static PlaceRemoteDataSource INSTANCE;

    public PlaceRemoteDataSource() {

    }


    /**
     * Uploads jsonData and the file list together. A rejected response gives the status code, but
     * a thrown error gives an empty string, so the caller receives no reason for transport
     * failures.
     */
    @Override
    public void updatePlace(HashMap jsonData,List files, @NonNull final RequestCallback callback) {

        IORestClient.uploadApi().rxRequestWorkplace(jsonData, files)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<baseHead>() {
                    @Override
                    public void accept(baseHead o) throws Exception {

                        if(IORestClient.isSuccess(o)){
                            callback.onSuccess();
                        }else {
                            callback.onError(o.header.STATUS_CODE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError("");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }



    /**
     * Deletes through rxPlaceAttrFileDelete. Both a rejected response and an error report an empty
     * string, so no status code reaches the caller from this method.
     */
    @Override
    public void deletePlace(HashMap jsonData, @NonNull final RequestCallback callback) {

        IORestClient.api().rxPlaceAttrFileDelete(jsonData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<me.obteno.io.net.data.baseHead>() {
                    @Override
                    public void accept(baseHead bodyData) throws Exception {
                        if(IORestClient.isSuccess(bodyData)){
                            callback.onSuccess();
                        }else {
                            callback.onError("");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError("");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * A successful response with a body yields four values for the callback: lat, lng,
     * locationType and formattedAddr, passed as the body holds them.
     */
    @Override
    public void loadGeoCode(HashMap jsonData, @NonNull final LoadGeoCodeCallback callback) {

        IORestClient.api().rxWorkplaceGeoCode(jsonData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GeoCode>() {
                    @Override
                    public void accept(GeoCode value) throws Exception {
                        // The null check on body keeps a body-less success from throwing; it is
                        // reported as onDataNotAvailable instead.
                        if(IORestClient.isSuccess(value) && value.body != null){
                            callback.onGeoCodeLoaded(value.body.lat, value.body.lng, value.body.locationType, value.body.formattedAddr);
                        }else {
                            callback.onDataNotAvailable();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onDataNotAvailable();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }


    /**
     * Submits jsonData for approval through the upload client, although no files are passed. A
     * rejected response gives the status code, and an error gives an empty string.
     */
    @Override
    public void addPlace(HashMap jsonData, RequestCallback callback) {

        IORestClient.uploadApi().rxApprovalPlaceV2(jsonData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<baseHead>() {
                    @Override
                    public void accept(baseHead response) throws Exception {
                        if(IORestClient.isSuccess(response)){
                            callback.onSuccess();
                        }
                        else {
                            callback.onError(response.header.STATUS_CODE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError("");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * Searches places through rxSearchPlaceGps and hands back one page along with paging values.
     */
    @Override
    public void loadPlace(HashMap jsonData, @NonNull final LoadPlaceCallback callback) {

        IORestClient.api().rxSearchPlaceGps(jsonData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlaceList>() {
                    @Override
                    public void accept(PlaceList response) throws Exception {
                        if (IORestClient.isSuccess(response)) {
                            // IS_LAST is converted by AppUtils.isStringOne and TOTAL_CNT is passed
                            // unchanged. body is not null-checked, so a null body throws and
                            // RxJava sends that to the error consumer, giving onDataNotAvailable.
                            callback.onPlaceLoaded(response.body.PlaceList, AppUtils.isStringOne(response.body.IS_LAST), response.body.TOTAL_CNT);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onDataNotAvailable();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }



}
