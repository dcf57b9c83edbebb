package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

/**
 * Two suspend fetches whose results are independent of each other.
 */
public interface SummaryRepository {
    Object fetchFirst(Continuation continuation);

    Object fetchSecond(Continuation continuation);
}
