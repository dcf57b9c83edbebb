/*
 * Channel list response decoded by Gson, extending BaseHead. BODY holds RETAILER_LIST.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

import me.obteno.data.network.model.BaseHead

data class WorkplaceChannel(
    @SerializedName("BODY")
    val body: ChannelList?
) : BaseHead() {
    /**
     * The retailer list is typed non-null, unlike its nullable parent body.
     */
    data class ChannelList(
        @SerializedName("RETAILER_LIST")
        val retailers: List<Retailer>
    )

    /**
     * One retailer's id, name and logo, each possibly absent.
     */
    data class Retailer(
        @SerializedName("RETAILER_ID")
        val retailerId: String?,
        @SerializedName("RETAILER_NAME")
        val retailerName: String?,
        @SerializedName("RETAILER_LOGO")
        val retailerLogo: String?
    )

}
