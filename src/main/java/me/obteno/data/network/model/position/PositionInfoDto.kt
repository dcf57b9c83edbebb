/*
 * Wraps Simple, a serializable position record with an id, a name and an index that Gson fills
 * from camel-case keys.
 */
package me.obteno.data.network.model.position

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PositionInfoDto {
    data class Simple(
        @SerializedName("positionId")
        var positionId: String? = "",
        @SerializedName("positionName")
        var positionName: String? = "",
        @SerializedName("positionIdx")
        var positionIdx: Int? = -1
    ) : Serializable

    companion object {
        private const val serialVersionUID = -9448L
    }
}
