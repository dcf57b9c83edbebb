/*
 * Enumerates products, each carrying a lowercase string value, such as "uikit-chat" for
 * UIKIT_CHAT.
 */
package com.sendbird.android.internal.sb

internal enum class SendbirdProduct(
    val value: String
) {
    CHAT("chat"),
    CALLS("calls"),
    DESK("desk"),
    LIVE("live"),
    UIKIT_CHAT("uikit-chat"),
    UIKIT_LIVE("uikit-live"),
}
