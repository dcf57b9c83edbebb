package me.obteno.data.network.repository;

import app.result.ApiResult;
import kotlin.coroutines.Continuation;

/**
 * Workplace location API calls; each call suspends and hands its result back through the continuation.
 */
public interface WorkplaceLocationService {

    Object getWorkplaceCheckStatus(String workplaceId, Continuation<? super ApiResult<?>> continuation);

    /**
     * Longitude comes before latitude here, and both are strings; keep that order at call sites.
     */
    Object saveWorkplaceLocation(String lng, String lat, String workplaceId, Continuation<? super ApiResult<?>> continuation);

}
