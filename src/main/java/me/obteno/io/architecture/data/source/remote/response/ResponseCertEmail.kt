/*
 * Gson response model whose lowercase body key holds a nested BODY of email verification fields,
 * beside what baseHead carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead

/**
 * 이메일 본인인증 정보.
 */
class ResponseCertEmail : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -13792L
    }

    /**
     * Lowercase body key, unlike the uppercase BODY used by the RESPONSE_USER_* models; Gson
     * matches keys case-sensitively.
     */
    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseCertEmail(body=$body)"
    }

    class BODY {
        @SerializedName("certId")
        @JvmField
        var certId: String? = null

        @SerializedName("certType")
        @JvmField
        var certType: String? = null

        @SerializedName("email")
        @JvmField
        var email: String? = null

        /**
         * Declared as String, so a JSON true arrives as the text true.
         */
        @SerializedName("isCertified")
        @JvmField
        var isCertified: String? = null
    }
}
