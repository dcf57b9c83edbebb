/*
 * Converts paged TAM card responses into domain models, and replaces each missing field with an
 * empty string, 0, 0.0 or false so that no model field is left null. toTamCardListModel builds a
 * WorkplaceTam from a card page plus a separate status summary response. It maps each page item
 * through toTamContentModel and each summary entry through toTamStatusItemModel. The legacy item
 * mapper produces the same TamCard shape from the older response and differs only in how the
 * upload flag is read.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceTam
import attendance.tam.model.TamCard
import attendance.tam.model.TamCardStatusSummary
import me.obteno.data.network.model.workplace.PageResponseTamCardListResponse
import me.obteno.data.network.model.workplace.PageResponseTamCardListResponseLegacy
import me.obteno.data.network.model.workplace.TamCardStatusSummaryResponse

/**
 * The total count comes from the summary response, not from the page itself. A null content list
 * or a null summary list yields an empty list rather than null.
 */
fun PageResponseTamCardListResponse.toTamCardListModel(
    summary: TamCardStatusSummaryResponse): WorkplaceTam {
    return WorkplaceTam(
        totalCount = summary.totalCount ?: 0,
        cards = this.content?.map { it.toTamContentModel() } ?: emptyList(),
        cardStatusSummaries = summary.list?.map { it.toTamStatusItemModel() } ?: emptyList()
    )
}

fun TamCardStatusSummaryResponse.TamStatusItem.toTamStatusItemModel(): TamCardStatusSummary {
    return TamCardStatusSummary(
        tamStatus = this.tamStatus.orEmpty(),
        count = this.count ?: 0
    )
}

fun PageResponseTamCardListResponse.TamContent.toTamContentModel(): TamCard {
    return TamCard(
        tamId = this.tamId.orEmpty(),
        tamTitle = this.tamTitle.orEmpty(),
        categoryName = this.categoryName.orEmpty(),
        startDate = this.startDate.orEmpty(),
        endDate = this.endDate.orEmpty(),
        tamStatus = this.tamStatus.orEmpty(),
        periodType = this.periodType.orEmpty(),
        periodTitle = this.periodTitle.orEmpty(),
        unitType = this.unitType.orEmpty(),
        totalAchieveRate = this.totalAchieveRate ?: 0.0,
        isUploadedAchieve = this.isUploadedAchieve ?: false
    )
}

// legacy API: the upload flag arrives as "1" instead of a boolean
fun PageResponseTamCardListResponseLegacy.TamContent.toTamContentLegacyModel(): TamCard {
    // Only the exact string "1" maps to true. A null value, "0" or "true" all give false.
    return TamCard(
        tamId = this.tamId.orEmpty(),
        tamTitle = this.tamTitle.orEmpty(),
        categoryName = this.categoryName.orEmpty(),
        startDate = this.startDate.orEmpty(),
        endDate = this.endDate.orEmpty(),
        tamStatus = this.tamStatus.orEmpty(),
        periodType = this.periodType.orEmpty(),
        periodTitle = this.periodTitle.orEmpty(),
        unitType = this.unitType.orEmpty(),
        totalAchieveRate = this.totalAchieveRate ?: 0.0,
        isUploadedAchieve = this.isUploadedAchieve == "1"
    )
}
