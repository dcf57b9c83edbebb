/*
 * Wraps the channel division entry type Info, whose two nullable strings Gson fills from the keys
 * channelDivId and channelDivName. Info defines equality and hashing over both values, so entries
 * can be compared, or deduplicated in sets and maps.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * 채널 구분 정보를 담는다.
 */
class ChannelDivInfoDto {
    /**
     * 채널 정보.
     */
    class Info {
        /**
         * 채널 구분 아이디
         */
        @SerializedName("channelDivId")
        var channelDivId: String? = null

        /**
         * 채널 구분 이름
         */
        @SerializedName("channelDivName")
        var channelDivName: String? = null

        /**
         * Equal when both ids and both names match, with null matching only null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Info) return false

            if (channelDivId != other.channelDivId) return false
            if (channelDivName != other.channelDivName) return false

            return true
        }

        /**
         * A null field counts as 0: a null id with name "a" hashes to 31*0+97=97.
         */
        override fun hashCode(): Int {
            var result = channelDivId?.hashCode() ?: 0
            result = 31 * result + (channelDivName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Info(channelDivId=$channelDivId, channelDivName=$channelDivName)"
        }


    }
}
