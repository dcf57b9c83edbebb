/*
 * Gson response model whose body key holds an object with certId, email and expireDt strings,
 * beside what baseHead carries.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.net.data.baseHead

/**
 * 이메일에 전송한 인증번호 정보.
 */
class ResponseRequestCertEmail : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -1307019007L
    }

    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseRequestCertEmail(body=$body)"
    }

    class BODY {
        /**
         * Same key as certId in ResponseCertEmail.BODY.
         */
        @SerializedName("certId")
        @JvmField
        var certId: String? = null

        @SerializedName("email")
        @JvmField
        var email: String? = null

        /**
         * Kept as raw text; nothing in this model parses it as a date.
         */
        @SerializedName("expireDt")
        @JvmField
        var expireDt: String? = null
    }
}
