/*
 * Carries two reconnect flags, and shouldCallReconnectEvent defaults to true when it is omitted.
 */
package app.reconnect

data class ReconnectBypass(
    val lazyCallNotAllowed: Boolean,
    val shouldCallReconnectEvent: Boolean = true
)
