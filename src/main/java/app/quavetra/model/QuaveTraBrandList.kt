/*
 * Holds one brand's collect count and rate and derives display strings from them.
 */
package app.quavetra.model

import app.text.AppUtils

/**
 * FM 매출 브랜드 모델
 */
data class QuaveTraBrandList(
    val id: String,
    val brandName: String?,
    val collectCount: Int,
    val collectRate: Float
) {
    /**
     * These getters are recomputed on each read. Because they are declared outside the
     * constructor, they are not part of equals, hashCode or copy.
     */
    val collectCountText: String
        get() = AppUtils.getCommaValue(collectCount)

    val collectRateText
        get() = "${AppUtils.formatFloatOneDecimal(collectRate)}%"
}
