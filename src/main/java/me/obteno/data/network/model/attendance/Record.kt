/*
 * One record snapshot holding a time, workplace, away type and extra reason, each nullable because
 * any key may be absent.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

data class Record(
    @SerializedName("time") val time: String?,
    @SerializedName("workplace") val workplace: WorkplaceDto?,
    @SerializedName("awayType") val awayType: String?,
    @SerializedName("awayEtcReason") val awayEtcReason: String?
)
