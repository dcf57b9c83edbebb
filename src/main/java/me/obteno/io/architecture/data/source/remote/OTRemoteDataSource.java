/*
 * Loads four views of OTW data (a user summary, a status trend, a status summary and a status
 * list), each from its own IORestClient endpoint. Each method passes the response body to an
 * OTDataSource callback. All four observe on an RxJava io thread, so callbacks come on a
 * background thread. Each treats a rejected response, a null body and any error alike by calling
 * onDataNotAvailable, so callers see no reason for a failure.
 */
package me.obteno.io.architecture.data.source.remote;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.OTDataSource;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_OTW_STATUS_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_OTW_STATUS_TREND;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_OTW_SUMMARY;
import me.obteno.io.net.IORestClient;

/**
 * The injector keeps one instance. With no fields, there is nothing shared between callers.
 */
@Singleton
public class OTRemoteDataSource implements OTDataSource {

    /**
     * Loads the summary for one user from rxUserOtwSummary and hands the whole body to
     * onSummaryLoaded.
     */
    @Override
    public void loadUserOtwSummary(HashMap jsonData, final LoadUserOTWSummaryCallback callback) {

        IORestClient.api().rxUserOtwSummary(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<RESPONSE_USER_OTW_SUMMARY>() {
                    @Override
                    public void accept(RESPONSE_USER_OTW_SUMMARY response) throws Exception {
                        // The null-body check means onSummaryLoaded is only called with a non-null
                        // body from this class.
                        if(IORestClient.isSuccess(response) && response.body != null){
                            callback.onSummaryLoaded(response.body);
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
     * Loads the trend from rxOtwStatusTrend. The body goes to onTrendLoaded unchanged.
     */
    @Override
    public void loadOtwStatusTrend(HashMap jsonData,final LoadOtwStatusTrendCallback callback) {
        IORestClient.api().rxOtwStatusTrend(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<RESPONSE_OTW_STATUS_TREND>() {
                    @Override
                    public void accept(RESPONSE_OTW_STATUS_TREND response) throws Exception {
                        if(IORestClient.isSuccess(response) && response.body != null){
                            callback.onTrendLoaded(response.body);
                        }
                        else {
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
     * Uses a different endpoint, rxOtwStatusUserSummary, but the same response type and callback
     * as loadUserOtwSummary, so one callback implementation can serve both.
     */
    @Override
    public void loadOtwSummary(HashMap jsonData, final LoadUserOTWSummaryCallback callback) {
        IORestClient.api().rxOtwStatusUserSummary(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<RESPONSE_USER_OTW_SUMMARY>() {
                    @Override
                    public void accept(RESPONSE_USER_OTW_SUMMARY response) throws Exception {
                        if(IORestClient.isSuccess(response) && response.body != null){
                            callback.onSummaryLoaded(response.body);
                        }
                        else {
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
     * Loads the status list from rxOtwStatusList and passes the whole body, not a single list
     * field, to onStatusListLoaded.
     */
    @Override
    public void loadOtwStatusList(HashMap jsonData, final LoadOtwStatusListCallback callback) {


        IORestClient.api().rxOtwStatusList(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<RESPONSE_OTW_STATUS_LIST>() {
                    @Override
                    public void accept(RESPONSE_OTW_STATUS_LIST response) throws Exception {
                        if(IORestClient.isSuccess(response) && response.body != null){
                            callback.onStatusListLoaded(response.body);
                        }else {
                            callback.onDataNotAvailable();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The error's cause is not passed on. The caller gets the same
                    // onDataNotAvailable as for a rejected response.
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
