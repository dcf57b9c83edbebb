/*
 * Pass-through ApprovalDataSource. Each method forwards its request pairs and callback unchanged
 * to the injected remote source, so list, count and action results reach the caller's callback
 * directly from that source. Marked @Singleton with an @Inject constructor; unlike
 * AccountRepository and AIRepository, it keeps no static instance.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Singleton;

import javax.inject.Inject;

/**
 * Repository that forwards approval requests to the remote data source.
 */
@Singleton
public class ApprovalRepository implements ApprovalDataSource {

    /**
     * Final and set once; every method depends on it, and the repository holds no other state.
     */
    private final ApprovalDataSource remoteDataSource;

    @Inject
    public ApprovalRepository(ApprovalDataSource remoteDataSource) {
        // A null source throws NullPointerException here, before any request can be made.
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    /**
     * Calls are independent of each other: none stores anything in the repository, so they can be
     * made in any order.
     */
    @Override
    public void loadApprovalRequests(HashMap requestPairs, LoadCallback callback) {
        remoteDataSource.loadApprovalRequests(requestPairs, callback);
    }

    @Override
    public void loadApprovalFilters(HashMap requestPairs, LoadCallback callback) {
        remoteDataSource.loadApprovalFilters(requestPairs, callback);
    }

    /**
     * Count loads pass a LoadProgressCountCallback, whose success carries a single ProgressCount.
     */
    @Override
    public void loadWaitingProgressCount(HashMap requestPairs, LoadProgressCountCallback callback) {
        remoteDataSource.loadWaitingProgressCount(requestPairs, callback);
    }

    @Override
    public void loadCompletedProgressCount(HashMap requestPairs, LoadProgressCountCallback callback) {
        remoteDataSource.loadCompletedProgressCount(requestPairs, callback);
    }

    @Override
    public void approveRequest(HashMap requestPairs, RequestCallback callback) {
        // Approve is the only action here that takes ApprovalDataSource.RequestCallback; reject,
        // cancel and submit take CommonDataSource.RequestDataCallback.
        remoteDataSource.approveRequest(requestPairs, callback);
    }

    @Override
    public void rejectRequest(HashMap requestPairs, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.rejectRequest(requestPairs, callback);
    }

    @Override
    public void cancelRequest(HashMap requestPairs, CommonDataSource.RequestDataCallback callback) {
        remoteDataSource.cancelRequest(requestPairs, callback);
    }

    @Override
    public void loadPendingProgressCount(HashMap requestPairs, LoadProgressCountCallback callback) {
        remoteDataSource.loadPendingProgressCount(requestPairs, callback);
    }

    @Override
    public void submitApproval(HashMap requestPairs, CommonDataSource.RequestDataCallback callback) {
        // The map goes to the remote source as the same object, with no copy made here.
        remoteDataSource.submitApproval(requestPairs, callback);
    }

    @Override
    public void loadApprovalInbox(HashMap requestPairs, LoadCallback callback) {
        remoteDataSource.loadApprovalInbox(requestPairs, callback);
    }

    @Override
    public void loadApprovalDrafts(HashMap requestPairs, LoadCallback callback) {
        remoteDataSource.loadApprovalDrafts(requestPairs, callback);
    }

    @Override
    public void loadApprovalsSent(HashMap requestPairs, LoadCallback callback) {
        remoteDataSource.loadApprovalsSent(requestPairs, callback);
    }

    @Override
    public void loadApprovalsReceived(HashMap requestPairs, LoadCallback callback) {
        remoteDataSource.loadApprovalsReceived(requestPairs, callback);
    }

    @Override
    public void loadSentProgressCount(HashMap requestPairs, LoadProgressCountCallback callback) {
        remoteDataSource.loadSentProgressCount(requestPairs, callback);
    }

    @Override
    public void loadApprovalsDone(HashMap requestPairs, LoadCallback callback) {
        remoteDataSource.loadApprovalsDone(requestPairs, callback);
    }
}
