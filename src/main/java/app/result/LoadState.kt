/*
 * Loading, Success with data, or Error, whose status code, error body and throwable may each be
 * null.
 */
package app.result

import me.obteno.core.common.legacy_config.ErrorBody

sealed interface LoadState<out T> {

    data object Loading : LoadState<Nothing>

    data class Success<out T>(val data: T) : LoadState<T>

    data class Error(
        val statusCode: String? = null,
        val errorBody: ErrorBody? = null,
        val throwable: Throwable? = null
    ) : LoadState<Nothing>
}
