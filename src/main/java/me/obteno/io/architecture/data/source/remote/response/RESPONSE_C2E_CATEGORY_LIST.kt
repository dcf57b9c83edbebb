/*
 * Gson model whose "BODY" array deserializes into NoticeData items; the body stays null when the
 * key is absent, so callers need a null check.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.net.data.NoticeData
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class RESPONSE_C2E_CATEGORY_LIST : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: List<NoticeData>? = null

    companion object {
        private const val serialVersionUID = -386326853317L
    }
}
