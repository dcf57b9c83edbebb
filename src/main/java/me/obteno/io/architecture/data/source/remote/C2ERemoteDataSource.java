/*
 * Fetches notice lists, recipient lists and survey answers over REST and delivers them to
 * C2EDataSource callbacks; saving and clearing do nothing here. Notice lists are converted item by
 * item from NoticeData into C2E, with false for the plain list and true for the management list. A
 * total count and a last-page flag go with them. The recipient and survey loaders pass the whole
 * response through. Every failure, a failed header or a thrown error, ends in onDataNotAvailable,
 * and callbacks run on an RxJava io thread.
 */
package me.obteno.io.architecture.data.source.remote;

import app.text.AppUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.architecture.data.source.C2EDataSource;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.NoticeData;

public class C2ERemoteDataSource implements C2EDataSource {
    private static C2ERemoteDataSource INSTANCE;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static C2ERemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new C2ERemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void saveC2E(C2E c2E) {
        // Note: Remote data source save is not implemented
    }

    @Override
    public void deleteAllC2Es() {
    }

    @Override
    public void getC2Es(HashMap requestBody, LoadC2EsCallback callback) {
        IORestClient.getService()
                .rxNoticeList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(
                        baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                // A new list of C2E wrappers is built for each response, so the
                                // callback never receives the response's NoticeData list itself.
                                List<C2E> c2EList = new ArrayList<>();
                                for (NoticeData c2E : baseHead.body.list) {
                                    c2EList.add(new C2E(c2E, false)); //for Received Notices
                                }
                                // The page size is the default total, and a non-null TOTAL_CNT
                                // overrides it. For example, 10 notices with TOTAL_CNT "42" report
                                // 42, and with a null TOTAL_CNT they report 10. An empty or
                                // non-numeric TOTAL_CNT passes the null check but makes parseInt
                                // throw, which RxJava routes to onDataNotAvailable.
                                int totalCount = c2EList.size();
                                String isLast = baseHead.body.IS_LAST;
                                if (baseHead.body.TOTAL_CNT != null)
                                    totalCount = Integer.parseInt(baseHead.body.TOTAL_CNT);
                                callback.onC2EsLoaded(c2EList, AppUtils.isStringOne(isLast), totalCount);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        },
                        throwable -> callback.onDataNotAvailable(),
                        () -> {
                        }
                );
    }

    @Override
    public void getC2EsOrdered(HashMap requestBody, LoadC2EsCallback callback) {
        IORestClient.getService()
                .rxNoticeManagementList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(
                        baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                // Uses the same conversion as getC2Es on the management endpoint,
                                // but builds each C2E with true.
                                List<C2E> c2EList = new ArrayList<C2E>();

                                for (NoticeData c2E : baseHead.body.list) {
                                    c2EList.add(new C2E(c2E, true)); //for Sent Notices
                                }

                                // Uses the same total-count rule as getC2Es: the list size, unless
                                // TOTAL_CNT is present.
                                int totalCount = c2EList.size();
                                String isLast = baseHead.body.IS_LAST;
                                if (baseHead.body.TOTAL_CNT != null)
                                    totalCount = Integer.parseInt(baseHead.body.TOTAL_CNT);

                                callback.onC2EsLoaded(c2EList, AppUtils.isStringOne(isLast), totalCount);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        },
                        throwable -> callback.onDataNotAvailable(),
                        () -> {
                        }
                );
    }

    @Override
    public void getRecipientList(HashMap requestBody, LoadRecipientsCallback callback) {
        // The recipient and survey loaders do no conversion: on success the whole baseHead, header
        // included, goes to the callback.
        IORestClient.getService()
                .rxRecipientList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onRecipientsLoaded(baseHead);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        },
                        throwable -> callback.onDataNotAvailable(),
                        () -> {
                        });
    }

    @Override
    public void getRecipients(HashMap requestBody, LoadRecipientsCallback callback) {
        // Same pass-through as getRecipientList, on the survey recipient endpoint.
        IORestClient.getService()
                .rxNoticeSurveyRecipientList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onRecipientsLoaded(baseHead);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        },
                        throwable -> callback.onDataNotAvailable(),
                        () -> {
                        });
    }

    @Override
    public void getSurveyRecipientAnswers(HashMap requestBody, LoadC2ESurveyRecipientAnswerCallback callback) {
        // Passes the whole survey-recipient-answer response through on success, and calls
        // onDataNotAvailable otherwise.
        IORestClient.getService()
                .rxNoticeSurveyRecipientAnswer(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSurveyRecipientAnswersLoaded(baseHead);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        },
                        throwable -> callback.onDataNotAvailable(),
                        () -> {
                        });
    }

    @Override
    public void getSurveyAnswers(HashMap requestBody, LoadC2ESurveyAnswerCallback callback) {
        // Same pass-through for the survey answer list. The empty completion lambda means that a
        // successful load ends with nothing after onSurveyAnswersLoaded.
        IORestClient.getService()
                .rxNoticeSurveyAnswerList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSurveyAnswersLoaded(baseHead);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        },
                        throwable -> callback.onDataNotAvailable(),
                        () -> {
                        });
    }
}
