/*
 * Gson response model carrying free-trial details in a nested BODY read from the body key, beside
 * what baseHead carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead

class ResponseNewClient : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -1296536L
    }

    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseNewClient(body=$body)"
    }

    class BODY {
        /**
         * Int? lets an absent or null freeTrialDays stay null instead of becoming zero.
         */
        @SerializedName("freeTrialDays")
        @JvmField
        var freeTrialDays: Int? = null

        @SerializedName("freeTrialPeriod")
        @JvmField
        var freeTrialPeriod: String? = null
    }
}
