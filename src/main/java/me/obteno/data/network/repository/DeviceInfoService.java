package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

/**
 * Device info API call; suspends and hands its result back through the continuation.
 */
public interface DeviceInfoService {

    /**
     * Returns Object and may complete later through the continuation.
     */
    Object getDeviceInfo(Continuation continuation);

}
