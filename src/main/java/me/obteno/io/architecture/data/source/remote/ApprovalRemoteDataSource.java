/*
 * Fetches approval lists and progress counts and submits approval actions over REST, turning each
 * response into a callback. The list loaders reduce the server's paging to items, an isLast flag
 * and a total count for LoadCallback. The progress-count loaders pass the body through unchanged.
 * All loaders report any failure only through onComplete, on an io thread. The submit, approve,
 * reject and cancel methods observe on the Android main thread and report failures through
 * onError, with a status code or exception text. No state is kept between calls, and each method
 * is one independent subscription.
 */
package me.obteno.io.architecture.data.source.remote;

import android.text.TextUtils;

import app.text.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.obteno.io.architecture.data.source.ApprovalDataSource;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.net.IORestClient;

import okhttp3.ResponseBody;

public class ApprovalRemoteDataSource implements ApprovalDataSource {

    @Override
    public void loadApprovalsSent(HashMap requestBody, LoadCallback callback) {
        IORestClient.getService()
                .rxUserRequestLeaveList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                // This is the first paging shape: a boxed TOTAL_ELEMENTS that may
                                // be null, CONTENT and LAST. loadApprovalsReceived,
                                // loadApprovalInbox and loadApprovalDrafts repeat the same logic
                                // on other endpoints.
                                Integer totalElements = baseHead.body.TOTAL_ELEMENTS;
                                // The value -1 marks a missing total so the next check can fall
                                // back. For example, a null TOTAL_ELEMENTS with 20 CONTENT items
                                // gives a count of 20, while a TOTAL_ELEMENTS of 57 gives 57. A
                                // negative value sent by the server also falls back to the list
                                // size.
                                int count = (!(totalElements == null)) ? totalElements : -1;
                                if (count < 0) {
                                    count = baseHead.body.CONTENT.size();
                                }
                                callback.onSuccess(baseHead.body.CONTENT, baseHead.body.LAST, count);
                            } else {
                                // A failed header and a thrown error both end with onComplete
                                // alone, and no items are delivered.
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void loadApprovalsReceived(HashMap requestBody, LoadCallback callback) {
        // Uses the same counting and paging logic as loadApprovalsSent, on the
        // rxRequestOverTimeList endpoint.
        IORestClient.getService()
                .rxRequestOverTimeList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                Integer totalElements = baseHead.body.TOTAL_ELEMENTS;
                                int count = (!(totalElements == null)) ? totalElements : -1;
                                if (count < 0) {
                                    count = baseHead.body.CONTENT.size();
                                }
                                callback.onSuccess(baseHead.body.CONTENT, baseHead.body.LAST, count);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void loadApprovalsDone(HashMap requestBody, LoadCallback callback) {
        IORestClient.getService()
                .rxRequestScheduleList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                // This is the second paging shape, where TOTAL_CNT arrives as
                                // text. A null or empty value gives -1 and falls back to the
                                // ApprovalDatas size, while "12" gives 12. A non-numeric value
                                // makes parseInt throw inside onNext. RxJava routes that to the
                                // error lambda, so the caller gets only onComplete.
                                int totalElements = (!TextUtils.isEmpty(baseHead.body.TOTAL_CNT))
                                        ? Integer.parseInt(baseHead.body.TOTAL_CNT)
                                        : -1;
                                if (totalElements < 0) {
                                    totalElements = baseHead.body.ApprovalDatas.size();
                                }
                                // AppUtils.isStringOne turns the text IS_LAST flag into the
                                // boolean last-page value that LoadCallback expects.
                                callback.onSuccess(baseHead.body.ApprovalDatas, AppUtils.isStringOne(baseHead.body.IS_LAST), totalElements);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void loadSentProgressCount(HashMap requestBody, LoadProgressCountCallback callback) {
        // Progress counts need no paging logic: the whole body goes to onSuccess, and any failure
        // ends with onComplete only.
        IORestClient.getService()
                .rxUserOverTimeProgressCount(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void loadApprovalInbox(HashMap requestBody, LoadCallback callback) {
        // Same TOTAL_ELEMENTS and CONTENT fallback as loadApprovalsSent, on the
        // rxUserRequestOverTimeList endpoint.
        IORestClient.getService()
                .rxUserRequestOverTimeList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                Integer totalElements = baseHead.body.TOTAL_ELEMENTS;
                                int count = (!(totalElements == null)) ? totalElements : -1;
                                if (count < 0) {
                                    count = baseHead.body.CONTENT.size();
                                }
                                callback.onSuccess(baseHead.body.CONTENT, baseHead.body.LAST, count);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void loadApprovalDrafts(HashMap requestBody, LoadCallback callback) {
        // Same TOTAL_ELEMENTS and CONTENT fallback again, on the rxRequestLeaveList endpoint.
        IORestClient.getService()
                .rxRequestLeaveList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                Integer totalElements = baseHead.body.TOTAL_ELEMENTS;
                                int count = (!(totalElements == null)) ? totalElements : -1;
                                if (count < 0) {
                                    count = baseHead.body.CONTENT.size();
                                }
                                callback.onSuccess(baseHead.body.CONTENT, baseHead.body.LAST, count);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void loadApprovalRequests(HashMap requestBody, LoadCallback callback) {
        // Uses the TOTAL_CNT and ApprovalDatas shape of loadApprovalsDone, including the parseInt
        // edge case.
        IORestClient.getService()
                .rxRequestPlaceList(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                int totalElements = (!TextUtils.isEmpty(baseHead.body.TOTAL_CNT))
                                        ? Integer.parseInt(baseHead.body.TOTAL_CNT)
                                        : -1;
                                if (totalElements < 0) {
                                    totalElements = baseHead.body.ApprovalDatas.size();
                                }
                                callback.onSuccess(baseHead.body.ApprovalDatas, AppUtils.isStringOne(baseHead.body.IS_LAST), totalElements);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void loadPendingProgressCount(HashMap requestBody, LoadProgressCountCallback callback) {
        IORestClient.getService()
                .rxUserLeaveProgressCount(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void submitApproval(HashMap requestBody, CommonDataSource.RequestDataCallback callback) {
        // Unlike the loaders, this method observes on the main thread, so its callbacks run where
        // views can be touched directly.
        IORestClient.getService()
                .rxApprovalScheduleList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseHead -> {
                            // A body with a non-null ERROR_DATA counts as delivered even when
                            // isSuccess fails. The caller gets the full baseHead and must inspect
                            // ERROR_DATA itself. Only a failed header with no body, or no
                            // ERROR_DATA, goes to onError with STATUS_CODE.
                            if (IORestClient.isSuccess(baseHead) || (baseHead.body != null && baseHead.body.ERROR_DATA != null)
                            ) {
                                callback.onSuccess(baseHead);
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(throwable.toString()),
                        () -> {
                        });
    }

    @Override
    public void loadApprovalFilters(HashMap requestBody, LoadCallback callback) {
        IORestClient.getService()
                .rxScheduleRequestListTemp(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                // The response gives no total, so count is the size of the
                                // returned list; for example, 15 items in this response gives 15.
                                int count = baseHead.body.list.size();
                                callback.onSuccess(baseHead.body.list, AppUtils.isStringOne(baseHead.body.IS_LAST), count);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void loadCompletedProgressCount(HashMap requestBody, LoadProgressCountCallback callback) {
        // Another progress-count loader: the body is passed whole on success, and onComplete is
        // called otherwise.
        IORestClient.getService()
                .rxRequestLeaveProgressCount(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }

    @Override
    public void approveRequest(HashMap requestBody, RequestCallback callback) {
        // Reports bare success with no payload. Unlike the other action methods, it does not treat
        // ERROR_DATA as success.
        IORestClient.getService()
                .rxApprovalPlaceListV2(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> {
                            // Only retrofit's RxJava2 HttpException carries an HTTP response with
                            // a readable error body. Every other throwable falls through to its
                            // toString text.
                            if (throwable instanceof retrofit2.adapter.rxjava2.HttpException) {
                                retrofit2.adapter.rxjava2.HttpException exception = (retrofit2.adapter.rxjava2.HttpException) throwable;
                                // errorBody() may be null, for example when the response has no
                                // error body, so the null check keeps string() from being called
                                // on null.
                                ResponseBody body = exception.response().errorBody();
                                if (body != null) {
                                    String errorCode;
                                    // string() reads and consumes the body, so it is read only
                                    // once here. If the text contains SELF_APPROVAL_NOT_ALLOWED,
                                    // the caller receives the fixed code "55006" in place of the
                                    // exception text.
                                    if (body.string().contains("SELF_APPROVAL_NOT_ALLOWED")) {
                                        errorCode = "55006";
                                        callback.onError(errorCode);
                                    } else {
                                        // The text of any other error body is not forwarded; the
                                        // caller sees only the exception's toString.
                                        errorCode = throwable.toString();
                                        callback.onError(errorCode);
                                    }
                                } else {
                                    callback.onError(throwable.toString());
                                }
                            } else {
                                callback.onError(throwable.toString());
                            }
                        },
                        () -> {
                        });
    }

    @Override
    public void rejectRequest(HashMap requestBody, CommonDataSource.RequestDataCallback callback) {
        // Uses the same rule as submitApproval: a non-null ERROR_DATA in the body still routes to
        // onSuccess with the whole baseHead.
        IORestClient.getService()
                .rxApprovalOverTimes(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead) || (baseHead.body != null && baseHead.body.ERROR_DATA != null)) {
                                callback.onSuccess(baseHead);
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(throwable.toString()),
                        () -> {
                        });
    }

    @Override
    public void cancelRequest(HashMap requestBody, CommonDataSource.RequestDataCallback callback) {
        // Follows the same submit and reject pattern, including the ERROR_DATA rule, on the
        // rxApprovalLeaves endpoint.
        IORestClient.getService()
                .rxApprovalLeaves(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead) || (baseHead.body != null && baseHead.body.ERROR_DATA != null)) {
                                callback.onSuccess(baseHead);
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(throwable.toString()),
                        () -> {
                        });
    }

    @Override
    public void loadWaitingProgressCount(HashMap requestBody, LoadProgressCountCallback callback) {
        // The last progress-count loader: the body is passed whole on success, and onComplete is
        // called for a failed header or a thrown error.
        IORestClient.getService()
                .rxRequestOverTimeProgressCount(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body);
                            } else {
                                callback.onComplete();
                            }
                        },
                        throwable -> callback.onComplete(),
                        () -> {
                        });
    }
}
