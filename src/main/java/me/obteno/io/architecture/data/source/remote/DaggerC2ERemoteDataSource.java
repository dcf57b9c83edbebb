/*
 * Implements DaggerC2EDataSource over the network: each method sends paramMap, or a request body
 * with files, to one IORestClient API call and reports the outcome through the given callback. A
 * response is read only after IORestClient.isSuccess accepts it; rejected responses and stream
 * errors both end in an onError call. Results are observed on Schedulers.io(), so callbacks run on
 * an IO thread rather than the caller's. The class holds no fields, so no state is shared between
 * calls.
 */
package me.obteno.io.architecture.data.source.remote;

import app.text.AppUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.NoticeData;

import okhttp3.RequestBody;

/**
 * Supposed to load C2E data from remote data source, here is where network connections are placed.
 */
@Singleton
public class DaggerC2ERemoteDataSource implements DaggerC2EDataSource {

    /**
     * Fetches one page of notices, wraps each NoticeData as a C2E built with false, and reports
     * the list, a last-page flag derived from IS_LAST, and a total count.
     */
    @Override
    public void loadC2Es(HashMap paramMap, LoadC2EsCallback callback) {
        IORestClient.getApi().rxNoticeList(paramMap)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    if (IORestClient.isSuccess(dataHead)) {
                        List<C2E> C2Es = new ArrayList<>();
                        // A null body.list would throw here; RxJava's lambda subscriber routes an
                        // exception thrown in onNext to the error consumer, so callback.onError
                        // runs instead of onSuccess.
                        for (NoticeData noticeData : dataHead.body.list) {
                            C2Es.add(new C2E(noticeData, false));
                        }
                        // The count defaults to the page size and is replaced by TOTAL_CNT when
                        // the server sends it: 3 items with TOTAL_CNT "120" reports 120, with null
                        // reports 3; a non-numeric string makes parseInt throw before onSuccess.
                        int TOTAL_CNT = C2Es.size();
                        if ((null != dataHead.body.TOTAL_CNT)) TOTAL_CNT = Integer.parseInt(dataHead.body.TOTAL_CNT);
                        callback.onSuccess(C2Es, AppUtils.isStringOne(dataHead.body.IS_LAST), TOTAL_CNT);
                    } else callback.onError();
                }, throwable -> callback.onError()
                        ,
                        () -> {
                        });
    }

    /**
     * Passes the whole accepted response envelope to the callback, whereas loadC2EDetail unwraps
     * body.data first.
     */
    @Override
    public void loadC2ESurvey(HashMap paramMap, LoadC2ESurveyCallback callback) {
        IORestClient.getApi().rxNoticeSurveyList(paramMap)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    if (IORestClient.isSuccess(dataHead)) {
                        callback.onSuccess(dataHead);
                    } else callback.onError();
                }, throwable -> callback.onError()
                        ,
                        () -> {
                        });
    }

    /**
     * Sends paramMap to the notice-confirm call; success carries no payload, so the callback
     * receives no arguments either way.
     */
    @Override
    public void sendC2ERequest(HashMap paramMap, SimpleCallback callback) {
        // Only a response accepted by IORestClient counts as success.
        IORestClient.getApi().rxNoticeConfirm(paramMap)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    if (IORestClient.isSuccess(dataHead)) {
                        callback.onSuccess();
                    } else callback.onError();
                }, throwable -> callback.onError()
                        ,
                        () -> {
                        });
    }

    /**
     * Reports body.data from the management-info call; refreshC2EDetail shares this callback type
     * but uses a different endpoint.
     */
    @Override
    public void loadC2EDetail(HashMap paramMap, LoadC2EDetailCallback callback) {
        IORestClient.getApi().rxNoticeManagementInfo(paramMap)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    if (IORestClient.isSuccess(dataHead)) {
                        callback.onSuccess(dataHead.body.data);
                    } else callback.onError();
                }, throwable -> callback.onError()
                        ,
                        () -> {
                        });
    }

    /**
     * Same flow as loadC2EDetail, but the data comes from rxNoticeInfo, so the callback cannot
     * tell which endpoint produced it.
     */
    @Override
    public void refreshC2EDetail(HashMap paramMap, LoadC2EDetailCallback callback) {
        IORestClient.getApi().rxNoticeInfo(paramMap)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    if (IORestClient.isSuccess(dataHead)) {
                        callback.onSuccess(dataHead.body.data);
                    } else callback.onError();
                }, throwable -> callback.onError()
                        ,
                        () -> {
                        });
    }

    /**
     * Mirrors loadC2Es, differing only in the management-list endpoint and the true flag passed to
     * each C2E.
     */
    @Override
    public void reloadC2Es(HashMap paramMap, LoadC2EsCallback callback) {
        IORestClient.getApi().rxNoticeManagementList(paramMap)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    if (IORestClient.isSuccess(dataHead)) {
                        List<C2E> C2Es = new ArrayList<>();
                        for (NoticeData noticeData : dataHead.body.list) {
                            C2Es.add(new C2E(noticeData, true));
                        }
                        int TOTAL_CNT = C2Es.size();
                        if ((null != dataHead.body.TOTAL_CNT)) TOTAL_CNT = Integer.parseInt(dataHead.body.TOTAL_CNT);
                        callback.onSuccess(C2Es, AppUtils.isStringOne(dataHead.body.IS_LAST), TOTAL_CNT);
                    } else callback.onError();
                }, throwable -> callback.onError()
                        ,
                        () -> {
                        });
    }

    /**
     * Reads from the survey-result endpoint and, like loadC2ESurvey, hands over the unwrapped
     * response envelope.
     */
    @Override
    public void reloadC2ESurvey(HashMap paramMap, LoadC2ESurveyCallback callback) {
        IORestClient.getApi().rxNoticeSurveyResult(paramMap)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    if (IORestClient.isSuccess(dataHead)) {
                        callback.onSuccess(dataHead);
                    } else callback.onError();
                }, throwable -> callback.onError()
                        ,
                        () -> {
                        });
    }

    /**
     * The raw files list is cast unchecked to List<Object>, so element types are not verified at
     * this point.
     */
    @Override
    public void uploadAnswers(RequestBody paramMap, List files, UploadAnswersCallback callback) {
        IORestClient.getApi().rxNoticeSurveyAnswer(paramMap, (List<Object>) files)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    // Rejections report the header's STATUS_CODE, while stream errors pass an
                    // empty string instead of a code.
                    if (IORestClient.isSuccess(dataHead)) {
                        callback.onSuccess();
                    } else callback.onError(dataHead.header.STATUS_CODE);
                }, throwable -> callback.onError("")
                        ,
                        () -> {
                        });
    }

    /**
     * Calls rxC2EResendPush; rejections report the header MSG and stream errors report
     * throwable.toString(), so onError text here differs in kind from uploadAnswers.
     */
    @Override
    public void submitAnswers(HashMap paramMap, UploadAnswersCallback callback) {
        IORestClient.getApi().rxC2EResendPush(paramMap)
                .observeOn(Schedulers.io())
                .subscribe(dataHead -> {
                    if (IORestClient.isSuccess(dataHead)) {
                        callback.onSuccess();
                    } else callback.onError(dataHead.header.MSG);
                }, throwable -> callback.onError(throwable.toString())
                        ,
                        () -> {
                        });
    }

    /**
     * Has no effect in this remote source: nothing is stored and no request is sent.
     */
    @Override
    public void saveC2E(C2E C2E) {

    }

    /**
     * Likewise empty here; calling it changes nothing and sends no request.
     */
    @Override
    public void clearC2Es() {

    }
}
