package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

/**
 * Turns a feature on or off by its code.
 */
public interface FeatureUsageDataSource {
    Object getPlanAndFeaturesUsage(Continuation continuation);

    Object editFeatureUsage(String code, boolean active, Continuation continuation);
}
