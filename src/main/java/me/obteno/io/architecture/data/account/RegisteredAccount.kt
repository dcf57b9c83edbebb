/*
 * Extends User with the client record, face ID and face-reset flag read from JSON, and presents
 * the account as a search item.
 */
package me.obteno.io.architecture.data.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.shared.user.User

/**
 * 가입된 ACCOUNT
 */
class RegisteredAccount : User(), Serializable, SearchCustomItem {
    @SerializedName("clientInfo")
    @JvmField
    var clientInfo: Client? = null

    @SerializedName("faceId")
    @JvmField
    var faceId: String? = null

    @SerializedName("isFaceReset")
    @JvmField
    var isFaceReset: String? = null

    /**
     * Id and name are read through clientInfo, so both stay null until it is set; logo is always
     * null.
     */
    override fun getId(): String? = clientInfo?.clientId

    override fun getLogo(): String? = null

    override fun getName(): String? = clientInfo?.clientName

    companion object {
        private const val serialVersionUID: Long = -1019909250L
    }
}
