/*
 * Wraps the report REST endpoints reached through IORestClient behind the LGRDataSource interface,
 * turning each RxJava response into one callback call. Each method passes the caller's map (and,
 * for uploads, a file or report list) straight to one endpoint and observes the result on an
 * RxJava io thread. It then checks IORestClient.isSuccess before choosing a callback. The two list
 * loads report any failure as onDataNotAvailable, while the other methods use onError with either
 * the header status code or the throwable's text. Callbacks arrive on an io scheduler thread, not
 * the main thread, so a caller updating views must switch threads itself.
 */
package me.obteno.io.architecture.data.source.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.text.AppUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.LGRDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.LegoReportAdd;
import me.obteno.io.net.data.LegoReportInfo;
import me.obteno.io.net.data.LegoReportList;
import me.obteno.io.net.data.baseHead;

/**
 * Concrete implementation of a remote data source.
 */

public class LGRRemoteDataSource implements LGRDataSource {

    private static LGRRemoteDataSource INSTANCE;


    public LGRRemoteDataSource() {

    }

    /**
     * Fetches the template list. A successful response hands body.LIST to onSuccess34, and both a
     * rejected response and any error end in onDataNotAvailable, so the caller cannot tell the two
     * apart.
     */
    @Override
    public void loadLegoReportTemplates(HashMap map, @NonNull LoadLegoReportTemplatesCallback callback) {

        // observeOn only moves where the consumers below run. The thread the request itself runs
        // on is whatever the api() call sets up.
        IORestClient.api().rxLgrTmplList(map).
                observeOn(Schedulers.io()).
                subscribe(new Consumer<LegoReportList>() {
                    @Override
                    public void accept(LegoReportList value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            // body is not null-checked here. If it is null, the
                            // NullPointerException is passed by RxJava to the error consumer
                            // below, which again reports onDataNotAvailable.
                            callback.onSuccess34(value.body.LIST);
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
                    // The completion action runs after the response has been handled and does
                    // nothing, so all work happens in the value and error consumers.
                    @Override
                    public void run() throws Exception {

                    }
                });

    }



    /**
     * Loads one page of reports. Beside the list, the callback gets whether this is the last page
     * and the total count.
     */
    @Override
    public void loadLegoReports(HashMap map, @NonNull LoadLegoReportsCallback callback) {

        IORestClient.api().rxLgrReportList(map)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LegoReportList>() {
                    @Override
                    public void accept(LegoReportList value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            // IS_LAST arrives as a string and is turned into a boolean by
                            // AppUtils.isStringOne, while TOTAL_CNT is handed on unchanged.
                            callback.onSuccess35(value.body.LIST,
                                    AppUtils.isStringOne(value.body.IS_LAST),
                                    value.body.TOTAL_CNT);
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
     * Sends jsonData to the bookmark endpoint rxLgrContentsBookMark and reports plain success or
     * failure through the shared CommonDataSource.RequestCallback.
     */
    @Override
    public void submitLegoRequest(HashMap jsonData,@NonNull CommonDataSource.RequestCallback callback) {

        IORestClient.api().rxLgrContentsBookMark(jsonData)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<me.obteno.io.net.data.baseHead>() {
                    @Override
                    public void accept(me.obteno.io.net.data.baseHead baseHead) throws Exception {
                        if(IORestClient.isSuccess(baseHead)){
                            callback.onSuccess();
                        }else {
                            // On a rejected response the caller gets the raw header status code,
                            // not a message, so it must map codes to text itself.
                            callback.onError(baseHead.header.STATUS_CODE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport or parsing error is reported as throwable.toString(), which
                        // puts the exception class name before its message, so onError may receive
                        // either a status code or this text.
                        callback.onError(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }



    /**
     * Loads a single template's details. Unlike the list loads, failures reach onError with a
     * reason instead of onDataNotAvailable.
     */
    @Override
    public void loadLegoReportTemplateInfo(HashMap map,@NonNull final LoadLegoReportTemplateInfoCallback callback) {

        IORestClient.api().rxLgrTmplInfo(map)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LegoReportInfo>() {
                    @Override
                    public void accept(LegoReportInfo value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onSuccess33(value.body.INFO);
                        }else {
                            callback.onError(value.header.STATUS_CODE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }


    /**
     * Sends the report map through rxLgrReportUpdate on the regular api client, with no files
     * attached.
     */
    @Override
    public void uploadLegoReport(HashMap map, @NonNull final UploadLegoReportCallback callback) {

        IORestClient.api().rxLgrReportUpdate(map)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LegoReportAdd>() {
                    @Override
                    public void accept(LegoReportAdd value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onSuccess();
                        }else {
                            // The body ID is attached only for status codes beginning with "F02".
                            // For example, a code starting with "F02" and a body ID of "15"
                            // reaches onError as that code followed by "@15", and the caller can
                            // split on "@" to get the ID back.
                            if(value.header.STATUS_CODE.startsWith("F02")){
                                if(value.body != null &&
                                        !TextUtils.isEmpty(value.body.ID)){
                                    callback.onError(value.header.STATUS_CODE+"@"+value.body.ID);
                                    // The return keeps the plain status code below from being sent
                                    // as a second onError call.
                                    return;
                                }

                            }
                            // Reached for any code not starting with "F02", and also for an "F02"
                            // code whose body is null or whose ID is empty.
                            callback.onError(value.header.STATUS_CODE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        callback.onError(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }


    /**
     * Sends the map and file list through uploadApi() instead of api(). Results and the "F02" ID
     * rule are handled exactly as in uploadLegoReport.
     */
    @Override
    public void uploadLegoReportWithFiles(HashMap map, List files, UploadLegoReportCallback callback) {

        IORestClient.uploadApi().rxLgrReportAdd(map, files)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LegoReportAdd>() {
                    @Override
                    public void accept(LegoReportAdd value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onSuccess();
                        }else {
                            if(value.header.STATUS_CODE.startsWith("F02")){
                                if(value.body != null &&
                                        !TextUtils.isEmpty(value.body.ID)){
                                    callback.onError(value.header.STATUS_CODE+"@"+value.body.ID);
                                    return;
                                }

                            }
                            callback.onError(value.header.STATUS_CODE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The stack trace is printed before the error is passed on. This method
                        // and updateLegoReport do this; the other upload paths do not.
                        throwable.printStackTrace();
                        callback.onError(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * Sends many reports in one request through uploadApi().rxLgrReportUpdate, with the report
     * list as the second argument. The outcome is reported for the request as a whole, not per
     * report.
     */
    @Override
    public void uploadLegoReportBatch(HashMap map, List legoReportList,@NonNull final  UploadLegoReportCallback callback) {

        IORestClient.uploadApi().rxLgrReportUpdate(map, legoReportList)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LegoReportAdd>() {
                    @Override
                    public void accept(LegoReportAdd value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onSuccess();
                        }else {
                            if(value.header.STATUS_CODE.startsWith("F02")){
                                if(value.body != null &&
                                        !TextUtils.isEmpty(value.body.ID)){
                                    callback.onError(value.header.STATUS_CODE+"@"+value.body.ID);
                                    return;
                                }

                            }
                            callback.onError(value.header.STATUS_CODE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        callback.onError(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * Sends the map through rxLgrReportAdd on the regular api client and reports the outcome with
     * the same "F02" ID rule as the upload methods.
     */
    @Override
    public void updateLegoReport(HashMap map, @NonNull final UploadLegoReportCallback callback) {

        IORestClient.api().rxLgrReportAdd(map).
                observeOn(Schedulers.io()).
                subscribe(new Consumer<LegoReportAdd>() {
                    @Override
                    public void accept(LegoReportAdd value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onSuccess();
                        }else {
                            if(value.header.STATUS_CODE.startsWith("F02")){
                                if(value.body != null &&
                                        !TextUtils.isEmpty(value.body.ID)){
                                    callback.onError(value.header.STATUS_CODE+"@"+value.body.ID);
                                    return;
                                }

                            }
                            callback.onError(value.header.STATUS_CODE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        callback.onError(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });


    }


    /**
     * Deletes through rxLgrReportDelete. A rejected response gives the status code, and an error
     * gives the throwable text.
     */
    @Override
    public void deleteLegoReport( HashMap map,@NonNull final CommonDataSource.RequestCallback callback) {
        IORestClient.api().rxLgrReportDelete(map)
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<me.obteno.io.net.data.baseHead>() {
                        @Override
                        public void accept(baseHead bodyData) throws Exception {
                            if(IORestClient.isSuccess(bodyData)){
                                callback.onSuccess();
                            }else {
                                callback.onError(bodyData.header.STATUS_CODE);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callback.onError(throwable.toString());
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {

                        }
                    });
    }


    /**
     * Loads one report's details from rxLgrReportDetail but reuses the template-info callback
     * type, so onSuccess33 receives body.INFO for both templates and reports.
     */
    @Override
    public void loadLegoReportInfo(HashMap map, @NonNull final LoadLegoReportTemplateInfoCallback callback) {

        IORestClient.api().rxLgrReportDetail(map)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LegoReportInfo>() {
                    @Override
                    public void accept(LegoReportInfo value) throws Exception {
                        if(IORestClient.isSuccess(value)){
                            callback.onSuccess33(value.body.INFO);
                        }else {
                            callback.onError(value.header.STATUS_CODE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

}
