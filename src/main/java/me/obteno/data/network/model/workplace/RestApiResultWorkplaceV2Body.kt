/*
 * Gson target for the BODY of the workplace list response: a list of legacy workplace entries plus
 * paging and count values, with those values kept as strings. Equality and hashing cover all four
 * fields.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

class RestApiResultWorkplaceV2Body {

    /**
     * Accepts the list under WORKPLACE_LIST or LIST; if one JSON object has both, Gson keeps
     * whichever comes last.
     */
    @SerializedName(value = "WORKPLACE_LIST", alternate = ["LIST"])
    var workplaces: List<WorkplaceInfoDto.Legacy>? = null

    /**
     * A string here, while the TAM card page body in this package reads IS_LAST as an Int.
     */
    @SerializedName("IS_LAST")
    var isLast: String? = null

    @SerializedName("TOTAL_CNT")
    var totalCount: String? = null

    @SerializedName("TOTAL_WORKPLACE_CNT")
    var totalWorkplaceCount: String? = null

    override fun toString(): String =
        "RestApiResultWorkplaceV2Body(workplaces=$workplaces, isLast=$isLast, totalCount=$totalCount, totalWorkplaceCount=$totalWorkplaceCount)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestApiResultWorkplaceV2Body) return false
        if (workplaces != other.workplaces) return false
        if (isLast != other.isLast) return false
        if (totalCount != other.totalCount) return false
        return totalWorkplaceCount == other.totalWorkplaceCount
    }

    override fun hashCode(): Int {
        var result = workplaces?.hashCode() ?: 0
        result = 31 * result + (isLast?.hashCode() ?: 0)
        result = 31 * result + (totalCount?.hashCode() ?: 0)
        result = 31 * result + (totalWorkplaceCount?.hashCode() ?: 0)
        return result
    }

}
