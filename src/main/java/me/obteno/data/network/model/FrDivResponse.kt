/*
 * Gson-mapped models for a div at three levels of detail. Simple holds the id, name and index.
 * Filter adds the disable flag and a list of plain category entries, and Info adds the same flag
 * with the richer category Info entries. Each class hand-writes equals, hashCode and toString over
 * every constructor property in declaration order, like a data class, so a new property must be
 * added to all three methods.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class FrDivResponse {

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor, and a key missing
     * from the JSON leaves the empty string or 0.
     */
    class Simple(
        @SerializedName("divId") val divId: String = "",
        @SerializedName("divName") val divName: String = "",
        @SerializedName("divIdx") val divIdx: Int = 0
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Simple)
                return false
            if (divId != other.divId)
                return false
            if (divName != other.divName)
                return false
            return divIdx == other.divIdx
        }

        override fun hashCode(): Int {
            // For divId "" and divName "" (hash 0 each) and divIdx 2, the result is 31*(31*0+0)+2
            // = 2.
            var result = divId.hashCode()
            result = 31 * result + divName.hashCode()
            result = 31 * result + divIdx.hashCode()
            return result
        }

        override fun toString(): String {
            return "Simple(divId=$divId, divName=$divName, divIdx=$divIdx)"
        }
    }

    class Filter(
        @SerializedName("divId") val divId: String = "",
        @SerializedName("divName") val divName: String = "",
        @SerializedName("divIdx") val divIdx: Int = 0,
        @SerializedName("isDisable") val isDisable: Boolean? = null,
        @SerializedName("categoryList") val categoryList: List<FrDivCategoryResponse.Simple>? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Filter)
                return false
            if (divId != other.divId)
                return false
            if (divName != other.divName)
                return false
            if (divIdx != other.divIdx)
                return false
            if (isDisable != other.isDisable)
                return false
            // Elements are FrDivCategoryResponse.Simple, which has no equals override. Two Filters
            // parsed from identical JSON with a non-empty categoryList therefore differ unless
            // they share the same element objects.
            if (categoryList != other.categoryList)
                return false
            return true
        }

        override fun hashCode(): Int {
            var result = divId.hashCode()
            result = 31 * result + divName.hashCode()
            result = 31 * result + divIdx.hashCode()
            // A null flag or list adds 0. Continuing the example above with both null gives 31*2+0
            // = 62 and then 31*62+0 = 1922. A true flag would instead give 31*2+1231 = 1293 at
            // this step.
            result = 31 * result + (isDisable?.hashCode() ?: 0)
            result = 31 * result + (categoryList?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Filter(divId=$divId, divName=$divName, divIdx=$divIdx, isDisable=$isDisable, categoryList=$categoryList)"
        }
    }

    class Info(
        @SerializedName("divId") val divId: String = "",
        @SerializedName("divName") val divName: String = "",
        @SerializedName("divIdx") val divIdx: Int = 0,
        @SerializedName("isDisable") val isDisable: Boolean? = null,
        @SerializedName("categoryList") val categoryList: List<FrDivCategoryResponse.Info>? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Info)
                return false
            if (divId != other.divId)
                return false
            if (divName != other.divName)
                return false
            if (divIdx != other.divIdx)
                return false
            if (isDisable != other.isDisable)
                return false
            // Category Info elements are data classes, so this check sees only their writerType,
            // recipientType and isNotiUse, not inherited fields such as categoryId.
            if (categoryList != other.categoryList)
                return false
            return true
        }

        override fun hashCode(): Int {
            var result = divId.hashCode()
            result = 31 * result + divName.hashCode()
            result = 31 * result + divIdx.hashCode()
            result = 31 * result + (isDisable?.hashCode() ?: 0)
            result = 31 * result + (categoryList?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Info(divId=$divId, divName=$divName, divIdx=$divIdx, isDisable=$isDisable, categoryList=$categoryList)"
        }
    }

}
