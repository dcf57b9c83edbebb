/*
 * Groups position models under one outer type.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class PositionInfoDto {

    /**
     * Every field is nullable, so JSON without a key leaves it null.
     */
    data class Simple(
        @SerializedName("positionIdx")
        val positionIdx: Int?,
        @SerializedName("positionId")
        val positionId: String?,
        @SerializedName("positionName")
        val positionName: String?
    )
}
