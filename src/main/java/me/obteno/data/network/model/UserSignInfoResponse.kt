/*
 * Server reply with a signature record's numeric id and its optional signature and stamp values.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class UserSignInfoResponse (
    @SerializedName("signId")
    var signId : Int,

    @SerializedName("signValue")
    var signValue : String?,

    @SerializedName("stampValue")
    var stampValue : String?
)
