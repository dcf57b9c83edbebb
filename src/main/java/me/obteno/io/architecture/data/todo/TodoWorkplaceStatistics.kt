package me.obteno.io.architecture.data.todo

import app.resources2.StringIds
import com.google.gson.annotations.SerializedName
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.city.City
import me.obteno.io.architecture.data.common.attr.option.Attr
import me.obteno.io.architecture.data.common.region.Region
import me.obteno.io.architecture.data.state.State
import me.obteno.io.architecture.ext.orIfEmpty
import me.obteno.io.data.G
import me.obteno.io.shared.channel.Channel
import me.obteno.io.shared.retailer.Retailer
import me.obteno.io.cps.R

data class TodoWorkplaceStatistics(
    @SerializedName("assignTotalCnt") private val assignTotalCnt: Int,
    @SerializedName("collectValue") val collectValue: Int,
    @SerializedName("collectRate") val collectRate: Double,
    @SerializedName("stateInfo") private val stateInfo: State?,
    @SerializedName("cityInfo") private val cityInfo: City?,
    @SerializedName("channelInfo") private val channelInfo: Channel?,
    @SerializedName("retailerInfo") private val retailerInfo: Retailer?,
    @SerializedName("regionInfo") private val regionInfo: Region?,
    @SerializedName("attrOptionListInfo") private val attrOptionListInfo: Attr?) : TodoBaseStatistics {

    /**
     * The interface getters are kept separate from the serialized fields, so JSON key names stay
     * free of the shared contract.
     */
    override val rate: Double
        get() = collectRate

    override val value: Int
        get() = collectValue

    /**
     * Only WORKPLACE_ATTR, CHANNEL, RETAILER and REGION read a field, and the channel label comes
     * from channelDivName. Every other statistic type, user-side types included, falls to the else
     * branch and gets the generic fallbackLabel. Adding a new workplace statistic type therefore
     * needs its own branch here, or it will show only the fallback.
     */
    override fun formatStatistic(type: G.TODO.STATISTICS): String {
        return when (type) {
            G.TODO.STATISTICS.WORKPLACE_ATTR -> attrOptionListInfo?.optionNameValue.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.fallbackLabel))
            G.TODO.STATISTICS.CHANNEL -> channelInfo?.channelDivName.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.channelFallbackLabel))
            G.TODO.STATISTICS.RETAILER -> retailerInfo?.retailerName.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.retailerFallbackLabel))
            G.TODO.STATISTICS.REGION -> regionInfo?.regionName.orIfEmpty(IOApp.getLocalizedContext().getString(R.string.regionFallbackLabel))
            else -> IOApp.getLocalizedContext().getString(R.string.fallbackLabel)
        }
    }
}
