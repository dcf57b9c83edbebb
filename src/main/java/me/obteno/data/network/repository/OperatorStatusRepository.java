/*
 * Suspending lookup of one operator's status by operatorId.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

public interface OperatorStatusRepository {
    Object getOperatorStatus(String operatorId, Continuation continuation);
}
