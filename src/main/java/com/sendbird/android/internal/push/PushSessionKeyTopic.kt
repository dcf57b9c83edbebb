/*
 * Lists push session key topics with their wire strings; fromValue matches case-insensitively, so
 * "DELIVERY_RECEIPT" yields DELIVERY_RECEIPT, and returns null for unknown strings.
 */
package com.sendbird.android.internal.push

internal enum class PushSessionKeyTopic(
    internal val value: String
) {
    DELIVERY_RECEIPT("delivery_receipt"),
    PUSH_ACKNOWLEDGEMENT("push_acknowledgement");

    companion object {
        internal fun fromValue(value: String): PushSessionKeyTopic? {
            return values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
