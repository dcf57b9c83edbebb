// Part of the in-memory replacement for the Sendbird Chat service (not served by the Maven
// registry, and no chat server can be had): keeps users, channels and messages for this process.
package com.sendbird.android

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.user.User
import java.util.concurrent.atomic.AtomicLong

internal object ChatStore {
    val users = LinkedHashMap<String, User>()
    val channels = LinkedHashMap<String, GroupChannel>()
    var currentUser: User? = null
    var appId: String? = null
    private val ids = AtomicLong(0)

    fun nextId(): Long = ids.incrementAndGet()

    fun user(userId: String): User = users.getOrPut(userId) { User(userId) }

    /** Clock of the replacement; messages never share a creation time, so their order is kept. */
    private var lastTime = 0L

    @Synchronized
    fun now(): Long {
        val t = maxOf(System.currentTimeMillis(), lastTime + 1)
        lastTime = t
        return t
    }
}
