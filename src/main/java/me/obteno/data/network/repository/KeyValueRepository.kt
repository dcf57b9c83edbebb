package me.obteno.data.network.repository

import app.result.ApiResult
import java.lang.reflect.Type

/**
 * Stored values are read back through the given reflection Type, so the Type must match what was
 * written. Each call reports its outcome as an ApiResult.
 */
interface KeyValueRepository {
    suspend fun putString2(key: String, value: String?): ApiResult<Unit>

    suspend fun <T> getValue2(dataSourceKey: String, type: Class<T>): ApiResult<T?>

    suspend fun getInt(key: String, defaultValue: Int): ApiResult<Unit>

    suspend fun putObject(key: String, obj: Any?): ApiResult<Unit>

    suspend fun <T> getListValue(key: String, type: Type): ApiResult<T>
}
