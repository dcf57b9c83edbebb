/*
 * Gson response model whose body key holds an object with a countryList array mapped to Country
 * items.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.architecture.data.account.Country
import me.obteno.io.net.data.baseHead

/**
 * 국가 코드 정보.
 */
class ResponseCommonCodeCountry : baseHead(), Serializable {
    companion object {
        private const val serialVersionUID = -88990110689726L
    }

    @SerializedName("body")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "ResponseCommonCodeCountry(body=$body)"
    }

    /**
     * Has no toString override, so the outer toString prints its default identity string rather
     * than the list.
     */
    class BODY {
        @SerializedName("countryList")
        @JvmField
        var countryList: List<Country>? = null
    }
}
