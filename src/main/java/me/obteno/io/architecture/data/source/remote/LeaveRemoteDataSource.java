/*
 * Fetches a user's leave summary and a page of leave usage through IORestClient and hands each
 * result to a LeaveDataSource callback. Both methods observe on an RxJava io thread, so callbacks
 * do not run on the main thread. Both collapse a rejected response, a null body and an error into
 * onDataNotAvailable, so the caller gets no failure reason.
 */
package me.obteno.io.architecture.data.source.remote;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.LeaveDataSource;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_LEAVE_USAGE_LIST;
import me.obteno.io.architecture.data.source.remote.response.RESPONSE_USER_LEAVE_SUMMARY;
import me.obteno.io.net.IORestClient;

@Singleton
public class LeaveRemoteDataSource implements LeaveDataSource {


    @Override
    public void loadUserLeaveSummary(HashMap jsonData, final LoadUserLeaveSummaryCallback callback){
        IORestClient.api().rxUserLeaveSummary(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<RESPONSE_USER_LEAVE_SUMMARY>() {
                    @Override
                    public void accept(RESPONSE_USER_LEAVE_SUMMARY response) throws Exception {
                        // Checking body for null means a successful response without a body is
                        // treated like a failure rather than throwing inside the consumer.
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

    @Override
    public void loadLeaveUsageList(HashMap jsonData, final LoadLeaveUsageListCallback callback) {
        IORestClient.api().rxLeaveUsageList(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<RESPONSE_LEAVE_USAGE_LIST>() {
                    @Override
                    public void accept(RESPONSE_LEAVE_USAGE_LIST response) throws Exception {

                        if(IORestClient.isSuccess(response) && response.body != null){
                            // CONTENT, TOTAL_ELEMENTS and LAST are passed on exactly as the
                            // response holds them. No string-to-boolean conversion is done here,
                            // unlike the IS_LAST handling in other data sources.
                            callback.onLeaveUsageListLoaded(response.body.CONTENT, response.body.TOTAL_ELEMENTS, response.body.LAST);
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
}
