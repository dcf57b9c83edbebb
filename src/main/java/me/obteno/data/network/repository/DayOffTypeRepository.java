/*
 * Suspending fetch of day-off types, with no arguments and no declared result type.
 */
package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

public interface DayOffTypeRepository {
    Object getDayOffType(Continuation continuation);
}
