/*
 * Names push notification events, each value equal to its constant name.
 */
package com.sendbird.android.internal.stats

internal enum class PushEventType(val value: String) {
    DELIVERED("DELIVERED"),
    CLICKED("CLICKED");

    companion object
}
