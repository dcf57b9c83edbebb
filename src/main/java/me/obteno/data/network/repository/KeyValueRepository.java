package me.obteno.data.network.repository;

import java.lang.reflect.Type;

import kotlin.coroutines.Continuation;

/**
 * Stored values are read back through the given reflection Type, so the Type must match what was
 * written.
 */
public interface KeyValueRepository {
    Object putString2(String key, String value, Continuation continuation);

    Object getValue2(String key, Type type, Continuation continuation);

    /**
     * The default value is returned when the key holds no value.
     */
    Object getInt(String key, int defaultValue, Continuation continuation);

    Object putObject(String key, Object obj, Continuation continuation);

    Object getListValue(String key, Type type, Continuation continuation);
}
