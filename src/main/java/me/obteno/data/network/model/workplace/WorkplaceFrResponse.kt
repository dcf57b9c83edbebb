/*
 * Gson model of a cnt total plus a list of groups, each with an id, name, index, item counts and
 * two flags.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

data class WorkplaceFrResponse(@SerializedName("cnt") var count: Int?,
                               @SerializedName("frGroupResultDtoList") var list: List<FrGroupResultDto>?) {

    /**
     * The frg keys map to board-named properties; isDisable and isPermitWrite have no annotation,
     * so Gson matches them by property name unless a naming policy is set.
     */
    data class FrGroupResultDto(@SerializedName("frgId") var boardId: String?,
                                @SerializedName("frgName") var boardName: String?,
                                @SerializedName("frgIdx") var boardIdx: Int?,
                                var isDisable: String?,
                                @SerializedName("totalCnt") var totalCount: Int?,
                                @SerializedName("newCnt") var newCount: Int?,
                                @SerializedName("pendingCnt") var pendingCount: Int?,
                                var isPermitWrite: Boolean?)
}
