/*
 * Wraps another KeyValueRepository and forwards each overridden read and write to it, returning
 * the wrapped source's ApiResult as is, with no caching, retry or conversion added here.
 */
package me.obteno.data.network.repository

import app.result.ApiResult
import com.google.common.base.Preconditions
import java.lang.reflect.Type

/**
 * [KeyValueRepository] that delegates to a data source checked to be non-null on creation
 */
class CheckedDataSource(dataSource: KeyValueRepository) :
    KeyValueRepository {

    /**
     * checkNotNull returns its argument, so the wrapped source is stored only once it is known to
     * be non-null; it is a public val, so callers can reach it directly and skip this wrapper.
     */
    val dataSource: KeyValueRepository = Preconditions.checkNotNull(dataSource, "DataSource cannot be null")

    /**
     * defaultValue is handed to the wrapped source unchanged.
     */
    override suspend fun getInt(key: String, defaultValue: Int): ApiResult<Unit> {
        return dataSource.getInt(key, defaultValue)
    }

    /**
     * The Class token is forwarded unchanged, so the wrapped source decides how to build T, and
     * the nullable T? lets it report an absent value.
     */
    override suspend fun <T> getValue2(dataSourceKey: String, type: Class<T>): ApiResult<T?> {
        return dataSource.getValue2(dataSourceKey, type)
    }

    /**
     * A reflective Type, unlike a Class, can carry generic type arguments such as a list's element
     * type.
     */
    override suspend fun <T> getListValue(key: String, type: Type): ApiResult<T> {
        return dataSource.getListValue(key, type)
    }

    override suspend fun putObject(key: String, value: Any?): ApiResult<Unit> {
        return dataSource.putObject(key, value)
    }

    override suspend fun putString2(key: String, value: String?): ApiResult<Unit> {
        return dataSource.putString2(key, value)
    }
}
