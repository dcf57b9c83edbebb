package app.result

import me.obteno.core.common.legacy_config.ErrorBody

/**
 * Adds Loading to the ApiResult cases, and a throwable to Error for failures with no response
 * body.
 */
sealed interface LoadState {

    data object Loading : LoadState

    data class Success(val data: Any?) : LoadState

    data class Error(
        val statusCode: String? = null,
        val errorBody: ErrorBody? = null,
        val throwable: Throwable? = null
    ) : LoadState
}
