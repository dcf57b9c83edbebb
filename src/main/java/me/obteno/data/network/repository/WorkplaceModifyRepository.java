/*
 * Suspending calls for workplace-modification requests: approving, requesting and validating an
 * alternate date, submitting a request with form parts and a file, and reading one request by seq.
 * Only the detail read returns data; the others yield Unit.
 */
package me.obteno.data.network.repository;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.request.RestRequestWorkplaceModifyResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface WorkplaceModifyRepository {
    Object approveWorkplaceModifyRequest(RequestBody requestData, Continuation<? super Unit> continuation);

    Object requestAlternateDate(RequestBody requestData, Continuation<? super Unit> continuation);

    Object validAlternateDate(String date, Continuation<? super Unit> continuation);

    Object requestWorkplaceModify(HashMap<String, RequestBody> requestData, MultipartBody.Part files, Continuation<? super Unit> continuation);

    Object getWorkplaceModifyRequest(String seq, Continuation<? super RestRequestWorkplaceModifyResponse.Detail> continuation);
}
