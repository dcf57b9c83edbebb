// Replaces Sendbird Chat SDK's User (com.sendbird.android.user), which the Maven registry does not
// serve. m is the name the app calls to add meta data.
package com.sendbird.android.user

import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.MetaDataHandler

open class User(val userId: String, nickname: String = "", profileUrl: String = "") {
    var nickname: String = nickname
        internal set
    var profileUrl: String = profileUrl
        internal set
    private val meta = LinkedHashMap<String, String>()

    val metaData: Map<String, String>
        get() = LinkedHashMap(meta)

    /** Adds the entries to this user's meta data and hands back the whole map. */
    fun m(metaData: Map<String, String>, handler: MetaDataHandler?) {
        meta.putAll(metaData)
        handler?.onResult(this.metaData, null)
    }

    fun deleteAllMetaData(handler: CompletionHandler?) {
        meta.clear()
        handler?.onResult(null)
    }

    override fun equals(other: Any?): Boolean = other is User && other.userId == userId

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "User(userId=$userId, nickname=$nickname)"
}
