/*
 * Suspending calls to read the plan and its feature usage, and to switch one feature on or off by
 * its code.
 */
package me.obteno.data.network.repository;

import app.result.ApiResult;
import kotlin.coroutines.Continuation;
import me.obteno.data.network.model.feature.BillingAndOptions;

public interface FeatureUsageDataSource {
    Object getPlanAndFeaturesUsage(Continuation<? super ApiResult<BillingAndOptions>> continuation);

    Object editFeatureUsage(String code, boolean active, Continuation<? super ApiResult<Object>> continuation);
}
