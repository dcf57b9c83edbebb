/*
 * Serializable holder for one away period, with its times, type, memo and workplace name mapped
 * from upper-case JSON keys.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PauseData (
    @SerializedName("AWAY_ID") var pauseId : String? = null,
    @SerializedName("AWAY_START_TIME")var startTime : String? = null,
    @SerializedName("AWAY_END_TIME")var endTime : String? = null,
    @SerializedName("AWAY_TYPE")var pauseType : String? = null,
    @SerializedName("AWAY_MEMO")var memo : String? = null,
    @SerializedName("WORKPLACE_NAME")var WORKPLACE_NAME : String? = null,

):Serializable{
    companion object{
        /**
         * Changing this value makes instances serialized earlier fail to deserialize.
         */
        private const val serialVersionUID = -9954L
    }
}
