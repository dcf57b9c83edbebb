/*
 * Gson-mapped history entry: a type code, the acting user and a timestamp string, plus optional
 * ticket, solve info, step and category depending on the entry.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

class FrHistoryResponse {
    data class Info(
        @SerializedName("historyId")
        val historyId: Int,
        @SerializedName("histType")
        val histType: String,
        @SerializedName("ticket")
        val ticket: String?,
        @SerializedName("solveInfo")
        val solveInfo: FrContentsResponse.SolveInfo?,
        @SerializedName("step")
        val step: FrGroupResponse.Step?,
        @SerializedName("category")
        val category: FrDivCategoryResponse.Simple?,
        @SerializedName("userInfo")
        val userInfo: UserInfoDto.Simple,
        @SerializedName("regDt")
        val regDt: String
    )
}
