/*
 * Maps one page of a paged TAM card list response from JSON through Gson, with paging metadata
 * (page, size, totalElements, last, empty) beside the content list of TamContent items. Every
 * property is nullable, so a key missing from the JSON arrives as null and callers must check each
 * field before use.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * TAM 카드 목록 페이지 응답 매핑 모델
 */
data class PageResponseTamCardListResponse(
    @SerializedName("content") val content: List<TamContent>?,
    @SerializedName("page") val page: Int?,
    @SerializedName("totalElements") val totalElements: Int?,
    @SerializedName("size") val size: Int?,
    @SerializedName("last") val isLast: Boolean?,
    @SerializedName("empty") val isEmpty: Boolean?
) {
    /**
     * One card in content. The dates, period fields and unitPoint stay as raw strings, with no
     * parsing here, while the target, achieve and rate totals map to Double.
     */
    data class TamContent(
        @SerializedName("categoryId") val categoryId: String?,
        @SerializedName("categoryName") val categoryName: String?,
        @SerializedName("tamId") val tamId: String?,
        @SerializedName("tamTitle") val tamTitle: String?,
        @SerializedName("periodType") val periodType: String?,
        @SerializedName("periodCode") val periodCode: String?,
        @SerializedName("periodTitle") val periodTitle: String?,
        @SerializedName("unitType") val unitType: String?,
        @SerializedName("unitPoint") val unitPoint: String?,
        @SerializedName("startDate") val startDate: String?,
        @SerializedName("endDate") val endDate: String?,
        @SerializedName("tamStatus") val tamStatus: String?,
        @SerializedName("memo") val memo: String?,
        @SerializedName("isUploadedTarget") val isUploadedTarget: Boolean?,
        @SerializedName("isUploadedAchieve") val isUploadedAchieve: Boolean?,
        @SerializedName("totalTarget") val totalTarget: Double?,
        @SerializedName("totalAchieve") val totalAchieve: Double?,
        @SerializedName("totalAchieveRate") val totalAchieveRate: Double?
    )
}
