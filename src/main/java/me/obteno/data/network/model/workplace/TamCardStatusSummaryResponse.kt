/*
 * Gson reads a status breakdown: a totalCount and a list of TamStatusItem entries, each pairing a
 * status string with its count. Both levels use null for missing keys and compare by value. Nested
 * lists are compared element by element through TamStatusItem.equals.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class TamCardStatusSummaryResponse {

    @SerializedName("totalCount")
    var totalCount: Int? = null

    @SerializedName("list")
    var list: List<TamStatusItem>? = null

    class TamStatusItem {
        @SerializedName("tamStatus")
        var tamStatus: String? = null

        @SerializedName("count")
        var count: Int? = null

        override fun toString(): String {
            return "TamStatusItem(tamStatus=$tamStatus, count=$count)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TamStatusItem) return false

            if (tamStatus != other.tamStatus) return false
            if (count != other.count) return false

            return true
        }

        /**
         * Null fields add 0; for example tamStatus null and count 5 give 0, then 31*0+5 = 5.
         */
        override fun hashCode(): Int {
            var result = tamStatus?.hashCode() ?: 0
            result = 31 * result + (count?.hashCode() ?: 0)
            return result
        }
    }

    override fun toString(): String {
        return "TamCardStatusSummaryResponse(totalCount=$totalCount, list=$list)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TamCardStatusSummaryResponse) return false

        // totalCount is compared as given and is not checked against the sum of the item counts.
        if (totalCount != other.totalCount) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalCount?.hashCode() ?: 0
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }
}
