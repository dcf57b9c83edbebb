/*
 * Gson model for a user's face authentication record, nested as Default under an otherwise empty
 * holder class.
 */
package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

class UserFaceAuthResponse {


    /**
     * Every field is a mutable nullable String defaulting to null, so absent JSON keys stay null
     * and values, including dates and images, stay unparsed.
     */
    data class Default(
        @SerializedName("authId")
        var authId: String? = null,
        @SerializedName("authType")
        var authType: String? = null,
        @SerializedName("authStatus")
        var authStatus: String? = null,
        @SerializedName("authImg")
        var authImg: String? = null,
        @SerializedName("maskedImg")
        var maskedImg: String? = null,
        @SerializedName("regDt")
        var regDt: String? = null)
}
