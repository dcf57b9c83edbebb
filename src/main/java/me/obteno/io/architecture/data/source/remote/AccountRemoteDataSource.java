/*
 * Wraps the account and email-certification REST calls, each as one RxJava subscription that turns
 * the response into a callback. Every request method follows the same path. It calls
 * IORestClient.getService() and observes on the io scheduler. It then calls onSuccess, with a body
 * field where one is needed, when IORestClient.isSuccess passes. It calls onError with the header
 * STATUS_CODE when isSuccess fails, and onError with an empty string when the request itself
 * throws. Callbacks therefore arrive off the Android main thread, so callers must switch threads
 * before touching views.
 */
package me.obteno.io.architecture.data.source.remote;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Singleton;

import me.obteno.io.architecture.data.source.AccountDataSource;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.net.IORestClient;

import okhttp3.RequestBody;

@Singleton
public class AccountRemoteDataSource implements AccountDataSource {
    private static AccountRemoteDataSource INSTANCE;

    public AccountRemoteDataSource() {
        INSTANCE = this;
    }

    @Override
    public void requestAccountToken(String token, CommonDataSource.RequestCallback callback) {
        // The token goes to the rxDuplicatedEmail endpoint. The response carries no data the
        // caller needs, so only the header decides between onSuccess and onError.
        IORestClient.getService()
                .rxDuplicatedEmail(token)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void requestCertEmail(RequestBody body, LoadRequestCertEmailCallback callback) {
        // Only certId is taken from the response body; any other body fields are dropped here.
        IORestClient.getService()
                .rxRequestEmailCert(body)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body.certId);
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }


    @Override
    public void loadCertEmail(RequestBody body, LoadCertEmailCallback callback) {
        // onSuccess fires whenever the header passes, even when isCertified is false. Callers must
        // check the value, not just which callback ran.
        IORestClient.getService()
                .rxEmailCert(body)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body.isCertified);
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }


    @Override
    public void loadCommonCodeCountry(HashMap requestBody, LoadCommonCodeCountryCallback callback) {
        // The HashMap goes to the endpoint unchanged as request parameters. countryList is handed
        // over exactly as the response holds it, with no copying or filtering.
        IORestClient.getService()
                .rxCommonCodeCountry(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body.countryList);
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void createClient(HashMap requestBody, NewClientCallback callback) {
        // Only freeTrialPeriod from the response body reaches the caller.
        IORestClient.getService()
                .rxNewClient(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body.freeTrialPeriod);
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void submitCertCode(RequestBody requestBody, CommonDataSource.RequestCallback callback) {
        // Sends the body to rxUserChangeEmail. As with the other calls that return no data,
        // isSuccess on the header alone picks the callback.
        IORestClient.getService()
                .rxUserChangeEmail(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void signUp(HashMap requestBody, CommonDataSource.RequestCallback callback) {
        // Posts the map to the rxUserPwdRenewEmail endpoint and reports only success or the header
        // STATUS_CODE.
        IORestClient.getService()
                .rxUserPwdRenewEmail(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void resetPassword(HashMap requestBody, CommonDataSource.RequestCallback callback) {
        // Posts the map to the rxUserDeleteAccount endpoint and reports the outcome the same way
        // as signUp.
        IORestClient.getService()
                .rxUserDeleteAccount(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess();
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

    @Override
    public void checkDuplicatedAccount(RequestBody requestBody, LoadCheckDuplicatedAccountCallback callback) {
        // Unlike the other methods here, this one passes the whole response body to onSuccess, and
        // the caller reads whichever fields it needs.
        IORestClient.getService()
                .rxDuplicatedPhoneEmail(requestBody)
                .observeOn(Schedulers.io())
                .subscribe(baseHead -> {
                            if (IORestClient.isSuccess(baseHead)) {
                                callback.onSuccess(baseHead.body);
                            } else {
                                callback.onError(baseHead.header.STATUS_CODE);
                            }
                        },
                        throwable -> callback.onError(""),
                        () -> {
                        });
    }

}
