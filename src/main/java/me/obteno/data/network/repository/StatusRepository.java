package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

/**
 * Takes three string inputs in a fixed order.
 */
public interface StatusRepository {
    Object checkStatus(String first, String second, String third, Continuation continuation);
}
