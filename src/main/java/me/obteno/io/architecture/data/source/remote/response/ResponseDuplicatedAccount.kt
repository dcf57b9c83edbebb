/*
 * Gson response model whose body key holds a JSON array mapped straight to a list of
 * RegisteredAccount.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.account.RegisteredAccount
import me.obteno.io.net.data.baseHead

class ResponseDuplicatedAccount : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -96L
    }

    /**
     * No wrapper object here; an empty array gives an empty list, a missing key leaves null.
     */
    @SerializedName("body")
    @JvmField
    var body: List<RegisteredAccount>? = null

    override fun toString(): String {
        return "ResponseDuplicatedAccount(body=$body)"
    }
}
