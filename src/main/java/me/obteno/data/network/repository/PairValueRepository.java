/*
 * Suspending lookup keyed by two Strings, first and second.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

public interface PairValueRepository {
    Object getPairValue(String first, String second, Continuation continuation);
}
