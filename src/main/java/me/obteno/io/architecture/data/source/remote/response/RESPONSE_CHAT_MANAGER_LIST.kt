/*
 * Gson model whose "BODY" array is read into ChatManagerChannel items alongside the header fields
 * inherited from baseHead; the body is null when the key is absent.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.architecture.data.contact.ChatManagerChannel
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_CHAT_MANAGER_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: List<ChatManagerChannel>? = null

    companion object {
        private const val serialVersionUID = -106L
    }
}
