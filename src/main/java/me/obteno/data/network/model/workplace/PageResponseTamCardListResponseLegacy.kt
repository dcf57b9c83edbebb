/*
 * Maps a JSON response onto Kotlin objects through Gson's @SerializedName keys; its BODY object
 * carries one page of list entries, a last-page flag and a total count. Gson fills the outer body
 * property, builds a Body, and inside it one TamContent per LIST element. Body and TamContent are
 * plain classes with mutable fields, so their toString, equals and hashCode are written by hand.
 * The outer data class generates its own from body alone.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BaseHead

/**
 * Being a data class, its generated equals, hashCode and toString use only the body constructor
 * property, so anything inherited from BaseHead does not take part in comparing two responses.
 */
data class PageResponseTamCardListResponseLegacy(
    @SerializedName("BODY")
    val body: Body?,
) : BaseHead() {
    class Body {
        @SerializedName("LIST")
        var content: List<TamContent>? = null

        /**
         * Non-null with a default of 0, so a page whose IS_LAST key is absent reads as 0 rather
         * than null, unlike TOTAL_CNT below, which stays null.
         */
        @SerializedName("IS_LAST")
        var isLast: Int = 0

        @SerializedName("TOTAL_CNT")
        var totalElements: Int? = null

        override fun toString(): String {
            return "Body(content=$content, totalElements=$totalElements, isLast=$isLast)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Body) return false

            if (content != other.content) return false
            if (totalElements != other.totalElements) return false
            return isLast == other.isLast
        }

        /**
         * Combines fields in the order equals compares them, with null counted as 0; for example
         * content null, totalElements 3 and isLast 1 give 0, then 31*0+3 = 3, then 31*3+1 = 94.
         */
        override fun hashCode(): Int {
            var result = content?.hashCode() ?: 0
            result = 31 * result + (totalElements?.hashCode() ?: 0)
            result = 31 * result + isLast.hashCode()
            return result
        }
    }

    /**
     * One card from the LIST array; every field is nullable, so any key missing from an element
     * leaves that field null.
     */
    class TamContent {
        @SerializedName("CATEGORY_ID")
        var categoryId: String? = null

        @SerializedName("CATEGORY_NAME")
        var categoryName: String? = null

        @SerializedName("TAM_ID")
        var tamId: String? = null

        @SerializedName("TAM_TITLE")
        var tamTitle: String? = null

        @SerializedName("PERIOD_TYPE")
        var periodType: String? = null

        @SerializedName("PERIOD_TITLE")
        var periodTitle: String? = null

        @SerializedName("UNIT_TYPE")
        var unitType: String? = null

        @SerializedName("UNIT_POINT")
        var unitPoint: String? = null

        @SerializedName("START_DATE")
        var startDate: String? = null

        @SerializedName("END_DATE")
        var endDate: String? = null

        /**
         * Filled from the TAM_STATE key even though the property is named tamStatus.
         */
        @SerializedName("TAM_STATE")
        var tamStatus: String? = null

        @SerializedName("MEMO")
        var memo: String? = null

        @SerializedName("IS_UPLOAD_TARGET")
        var isUploadedTarget: String? = null

        @SerializedName("IS_UPLOAD_ACHIEVE")
        var isUploadedAchieve: String? = null

        /**
         * The only numeric field of the card; the upload flags above stay strings and are not
         * converted here.
         */
        @SerializedName("ACHIEVE_RATE")
        var totalAchieveRate: Double? = null

        override fun toString(): String {
            return "TamContent(categoryId=$categoryId, categoryName=$categoryName, tamId=$tamId, tamTitle=$tamTitle, " +
                "periodType=$periodType, periodTitle=$periodTitle, unitType=$unitType, unitPoint=$unitPoint, " +
                "startDate=$startDate, endDate=$endDate, tamStatus=$tamStatus, memo=$memo, " +
                "isUploadedTarget=$isUploadedTarget, isUploadedAchieve=$isUploadedAchieve, " +
                "totalAchieveRate=$totalAchieveRate)"
        }

        /**
         * Two cards are equal only when all 15 fields match, with null matching null; an instance
         * of any other type is never equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TamContent) return false

            if (categoryId != other.categoryId) return false
            if (categoryName != other.categoryName) return false
            if (tamId != other.tamId) return false
            if (tamTitle != other.tamTitle) return false
            if (periodType != other.periodType) return false
            if (periodTitle != other.periodTitle) return false
            if (unitType != other.unitType) return false
            if (unitPoint != other.unitPoint) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (tamStatus != other.tamStatus) return false
            if (memo != other.memo) return false
            if (isUploadedTarget != other.isUploadedTarget) return false
            if (isUploadedAchieve != other.isUploadedAchieve) return false
            if (totalAchieveRate != other.totalAchieveRate) return false

            return true
        }

        /**
         * Folds all 15 fields in the same order as equals, so equal cards always hash alike; the
         * running Int wraps on overflow.
         */
        override fun hashCode(): Int {
            var result = categoryId?.hashCode() ?: 0
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (tamId?.hashCode() ?: 0)
            result = 31 * result + (tamTitle?.hashCode() ?: 0)
            result = 31 * result + (periodType?.hashCode() ?: 0)
            result = 31 * result + (periodTitle?.hashCode() ?: 0)
            result = 31 * result + (unitType?.hashCode() ?: 0)
            result = 31 * result + (unitPoint?.hashCode() ?: 0)
            result = 31 * result + (startDate?.hashCode() ?: 0)
            result = 31 * result + (endDate?.hashCode() ?: 0)
            result = 31 * result + (tamStatus?.hashCode() ?: 0)
            result = 31 * result + (memo?.hashCode() ?: 0)
            result = 31 * result + (isUploadedTarget?.hashCode() ?: 0)
            result = 31 * result + (isUploadedAchieve?.hashCode() ?: 0)
            result = 31 * result + (totalAchieveRate?.hashCode() ?: 0)
            return result
        }
    }
}
