package apierror

/**
 * The error data of a refused request as the server sends it: its message for display.
 */
data class ErrorResponse(
    val message: String? = null,
)
