/*
 * Gson mapping for a grouped result reply: a top-level count plus a list of groups, each holding
 * an id, name, index, new and total counts, and two flags that arrive as strings.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

data class WorkplaceLgrResponse(
    @SerializedName("cnt") val count: Int?,
    @SerializedName("lgrGroupResultDtoList") val groupResultList: List<GroupResultResponse>?
) {
    data class GroupResultResponse(
        @SerializedName("lgrgId") val id: String?,
        @SerializedName("lgrgName") val name: String?,
        @SerializedName("lgrgIdx") val idx: Int?,
        @SerializedName("isDisable") val isDisable: String?,
        @SerializedName("newCnt") val newCount: Int?,
        @SerializedName("totalCnt") val totalCount: Int?,
        @SerializedName("isOperator") val isOperator: String?
    )
}
