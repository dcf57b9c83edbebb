package app.result

import me.obteno.core.common.legacy_config.ErrorBody

/**
 * Either the call's payload or its failure status and body. An error may carry neither, and a
 * failure that never got a response keeps its throwable.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(
        val statusCode: String? = null,
        val errorBody: ErrorBody? = null,
        val throwable: Throwable? = null
    ) : ApiResult<Nothing>()
}
