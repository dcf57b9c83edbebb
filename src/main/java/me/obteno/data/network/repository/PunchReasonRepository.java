/*
 * Suspending submission of reasons for a no-show and for an automatic punch-out, each sent as a
 * raw RequestBody.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface PunchReasonRepository {
    Object submitNoShowReason(RequestBody request, Continuation continuation);

    Object submitAutoPunchOutReason(RequestBody request, Continuation continuation);
}
