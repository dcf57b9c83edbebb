/*
 * Models a position entry with its index, id and name, read by Gson and compared by value over all
 * three fields.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

class PositionInfo {
    @SerializedName("positionIdx")
    var positionIdx: Int = 0

    @SerializedName("positionId")
    lateinit var positionId: String

    @SerializedName("positionName")
    lateinit var positionName: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PositionInfo) {
            return false
        }
        val that = other
        if (positionIdx != that.positionIdx) {
            return false
        }
        if (positionId != that.positionId) {
            return false
        }
        if (positionName != that.positionName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // positionIdx hashes to itself, so index 2 seeds 2 and then becomes 62 plus the id's hash;
        // positionId and positionName throw here if the JSON left them unset.
        var result = positionIdx.hashCode()
        result = 31 * result + positionId.hashCode()
        result = 31 * result + positionName.hashCode()
        return result
    }

    override fun toString(): String {
        return "PositionInfo(positionIdx=$positionIdx, positionId=$positionId, positionName=$positionName)"
    }
}
