package me.obteno.data.network.repository.remote

import app.result.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * An answer that ApiService declares untyped (Gson reads it into maps and lists) read again as
 * the model T its callers expect; errors pass through unchanged.
 */
internal inline fun <reified T> ApiResult<Any>.typed(): ApiResult<T> = when (this) {
    is ApiResult.Success -> ApiResult.Success(data.asModel<T>())
    is ApiResult.Error -> this
}

/**
 * An untyped body (Gson's maps and lists) read again as the model T.
 */
internal inline fun <reified T> Any?.asModel(): T =
    Gson().let { it.fromJson(it.toJsonTree(this), object : TypeToken<T>() {}.type) }
