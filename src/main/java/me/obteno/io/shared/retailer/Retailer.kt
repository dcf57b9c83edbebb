/*
 * Serializable retailer record with an id, a name and two logo strings, each a public @JvmField
 * filled from its same-named JSON key, plus an attached Channel.
 */
package me.obteno.io.shared.retailer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.shared.channel.Channel

class Retailer  : Serializable {



    @JvmField
    @SerializedName("retailerId")
    var retailerId: String? = null

    @JvmField
    @SerializedName("retailerName")
    var retailerName: String? = null

    @JvmField
    @SerializedName("retailerLogo")
    var retailerLogo: String? = null

    @JvmField
    @SerializedName("retailerLogoThumbnail")
    var retailerLogoThumbnail: String? = null

    /**
     * Unlike the fields above, this one is private behind accessors. Java serialization of the
     * Retailer throws NotSerializableException if the Channel held here is not Serializable.
     */
    var channelDivInfo : Channel ? = null

    companion object {

        @SuppressWarnings("unused")
        private const val serialVersionUID = -1825632415L
    }
}
