package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

/**
 * Code lookup API call; suspends and hands its result back through the continuation.
 */
public interface CodeLookupService {

    /**
     * The int sequence picks the code type; it goes through unchecked.
     */
    Object getCodeByType(int seq, Continuation continuation);

}
