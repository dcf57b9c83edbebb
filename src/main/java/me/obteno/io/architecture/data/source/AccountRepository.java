/*
 * Pass-through implementation of AccountDataSource. Every method hands its arguments and callback
 * unchanged to the injected remote data source, so results, timing and errors come entirely from
 * that source. The constructor also stores the new repository in a static field, which each later
 * construction overwrites.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import okhttp3.RequestBody;

import javax.inject.Inject;

public class AccountRepository implements AccountDataSource {

    /**
     * Every call delegates to this field; because it is final, the source cannot change after
     * construction.
     */
    private final AccountDataSource remoteDataSource;
    private static AccountRepository INSTANCE = null;

    @Inject
    public AccountRepository(AccountDataSource remoteDataSource) {
        // A null source throws NullPointerException before INSTANCE is touched.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
        // Each new AccountRepository replaces the previous one in INSTANCE.
        INSTANCE = this;
    }

    @Override
    public void requestAccountToken(String account, CommonDataSource.RequestCallback callback) {
        // The callback is passed straight through, so it is invoked by the remote source and never
        // by this class.
        remoteDataSource.requestAccountToken(account, callback);
    }

    @Override
    public void requestCertEmail(RequestBody body, LoadRequestCertEmailCallback callback) {
        remoteDataSource.requestCertEmail(body, callback);
    }

    @Override
    public void submitCertCode(RequestBody body, CommonDataSource.RequestCallback callback) {
        remoteDataSource.submitCertCode(body, callback);
    }

    @Override
    public void signUp(HashMap requestPairs, CommonDataSource.RequestCallback callback) {
        remoteDataSource.signUp(requestPairs, callback);
    }

    @Override
    public void resetPassword(HashMap requestPairs, CommonDataSource.RequestCallback callback) {
        remoteDataSource.resetPassword(requestPairs, callback);
    }

    @Override
    public void loadCommonCodeCountry(HashMap requestPairs, LoadCommonCodeCountryCallback callback) {
        remoteDataSource.loadCommonCodeCountry(requestPairs, callback);
    }

    @Override
    public void createClient(HashMap requestPairs, NewClientCallback callback) {
        remoteDataSource.createClient(requestPairs, callback);
    }

    @Override
    public void loadCertEmail(RequestBody body, LoadCertEmailCallback callback) {
        remoteDataSource.loadCertEmail(body, callback);
    }

    @Override
    public void checkDuplicatedAccount(RequestBody body, LoadCheckDuplicatedAccountCallback callback) {
        remoteDataSource.checkDuplicatedAccount(body, callback);
    }
}
