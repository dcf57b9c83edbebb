package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

/**
 * Workplace location API calls; each call suspends and hands its result back through the continuation.
 */
public interface WorkplaceLocationService {

    Object getWorkplaceCheckStatus(String workplaceId, Continuation continuation);

    /**
     * Longitude comes before latitude here, and both are strings; keep that order at call sites.
     */
    Object saveWorkplaceLocation(String lng, String lat, String workplaceId, Continuation continuation);

}
