/*
 * Suspending calls for approval delegation: listing target users and delegations, checking a
 * target user and a period, submitting, fetching one delegation by delegateNo, and processing it.
 * No method declares its result type in its Continuation.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface ApprovalDelegateRepository {
    Object getApprovalDelegateTargetUsers(RequestBody params, Continuation continuation);

    Object getApprovalDelegateList(RequestBody params, Continuation continuation);

    Object validApprovalDelegateTargetUser(RequestBody body, Continuation continuation);

    Object validApprovalDelegatePeriod(RequestBody body, Continuation continuation);

    Object requestApprovalDelegate(RequestBody body, Continuation continuation);

    Object getApprovalDelegateDetail(String delegateNo, Continuation continuation);

    Object processApprovalDelegate(RequestBody body, Continuation continuation);
}
