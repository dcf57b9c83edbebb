/*
 * Contract for account and sign-up operations that answer asynchronously through callbacks. Inputs
 * come as an okhttp RequestBody, a raw HashMap of request pairs, or a plain account string. Calls
 * with a plain outcome share CommonDataSource.RequestCallback. Calls that return data have their
 * own callback, whose success value is a response string or a list of Country or
 * RegisteredAccount, alongside an error message.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.data.account.Country;
import me.obteno.io.architecture.data.account.RegisteredAccount;

import me.obteno.io.architecture.data.account.RegisteredAccount;
import okhttp3.RequestBody;

public interface AccountDataSource {
    /**
     * Takes the account as a plain string, unlike the other calls, which take a body or a map.
     */
    void requestAccountToken(String account, CommonDataSource.RequestCallback callback);

    interface NewClientCallback {
        void onSuccess(String response);

        void onError(String message);
    }

    void requestCertEmail(RequestBody body, LoadRequestCertEmailCallback callback);

    interface LoadRequestCertEmailCallback {
        void onSuccess(String response);

        void onError(String message);
    }

    void loadCertEmail(RequestBody body, LoadCertEmailCallback callback);

    interface LoadCertEmailCallback {
        void onSuccess(String response);

        void onError(String message);
    }

    /**
     * The HashMap is raw, so the compiler checks neither key nor value types; the keys the remote
     * side expects are set by callers.
     */
    void loadCommonCodeCountry(HashMap requestPairs, LoadCommonCodeCountryCallback callback);

    void createClient(HashMap requestPairs, NewClientCallback callback);

    interface LoadCommonCodeCountryCallback {
        void onSuccess(List<Country> response);

        void onError(String message);
    }

    void submitCertCode(RequestBody body, CommonDataSource.RequestCallback callback);

    void signUp(HashMap requestPairs, CommonDataSource.RequestCallback callback);

    void resetPassword(HashMap requestPairs, CommonDataSource.RequestCallback callback);

    void checkDuplicatedAccount(RequestBody body, LoadCheckDuplicatedAccountCallback callback);

    /**
     * Success delivers the matched accounts as a list of RegisteredAccount; failure delivers only
     * a message.
     */
    interface LoadCheckDuplicatedAccountCallback {
        void onSuccess(List<RegisteredAccount> response);

        void onError(String message);
    }
}
