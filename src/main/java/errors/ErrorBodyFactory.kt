package errors

import me.obteno.core.common.legacy_config.ErrorBody

/**
 * Builds the ErrorBody for a failure that carries only a message (an HTTP error whose body was
 * reduced by ErrorMessageParser).
 */
object ErrorBodyFactory {
    const val UNKNOWN_ERROR_CODE = "UNKNOWN"

    fun create(message: String, code: String = UNKNOWN_ERROR_CODE): ErrorBody =
        ErrorBody(errorCode = code, errorMessage = message, errorData = message)
}
