/*
 * Gson-mapped holder for a server domain string read from the "serverDomain" JSON key, nested
 * inside a serializable wrapper.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName
import me.obteno.io.net.data.baseHead
import java.io.Serializable

class MetaDataDto : Serializable {
    data class ServerDomain(
        @SerializedName("serverDomain") val serverDomain: String
    ) : baseHead(), Serializable
}
