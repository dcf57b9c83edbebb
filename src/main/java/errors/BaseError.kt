package errors

/**
 * Common supertype of the server's typed refusals (the attendance record errors the attendance data
 * source maps server codes to), so a handler can take them in one branch before the generic
 * failures.
 */
open class BaseError(
    message: String? = null,
    cause: Throwable? = null,
) : Throwable(message, cause)
