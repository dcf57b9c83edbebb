package me.obteno.data.network.model.fm

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable

class FmDisplayLeaderSummaryWorkplaceResponse {
    /**
     * Equality and hash cover only content and additionalInfo; paging fields inherited from
     * BasePageable are ignored here.
     */
    class PageResponse: BasePageable() {

        /**
         * lateinit: if the JSON lacks "content", reading it, including through hashCode, equals or
         * toString, throws UninitializedPropertyAccessException.
         */
        @SerializedName("content")
        lateinit var content: List<WorkplaceCollect>

        @SerializedName("additionalInfo")
        var additionalInfo: AdditionalInfo? = null

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Starts from content, so the hash follows List.hashCode and the order of the
            // elements.
            var result = content.hashCode()
            result = 31 * result + (additionalInfo?.hashCode() ?: 0)
            return result
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageResponse) return false
            if (content != other.content) return false
            if (additionalInfo != other.additionalInfo) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "PageResponse(content=$content, additionalInfo=$additionalInfo)"
        }
    }

    /**
     * One workplace with its collected value; collectValue stays 0 when absent from the JSON.
     */
    class WorkplaceCollect {
        @SerializedName("workplace")
        lateinit var workplace: Workplace

        @SerializedName("collectValue")
        var collectValue: Int = 0

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Throws if workplace was never set by the parser, since it is lateinit.
            var result = workplace.hashCode()
            result = 31 * result + collectValue
            return result
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WorkplaceCollect) return false
            if (workplace != other.workplace) return false
            if (collectValue != other.collectValue) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "WorkplaceCollect(workplace=$workplace, collectValue=$collectValue)"
        }
    }

    /**
     * id and name are lateinit and must be present in the JSON before hashCode, equals or toString
     * run; code may be null.
     */
    class Workplace {
        @SerializedName("id")
        lateinit var id: String

        @SerializedName("name")
        lateinit var name: String

        @SerializedName("code")
        var code: String? = null

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (code?.hashCode() ?: 0)
            return result
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Workplace) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (code != other.code) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "Workplace(id=$id, name=$name, code=$code)"
        }
    }

    /**
     * Both parts are lateinit; an additionalInfo object lacking either key throws on first access
     * to it.
     */
    class AdditionalInfo {
        @SerializedName("summary")
        lateinit var summary: Summary

        @SerializedName("product")
        lateinit var product: Product

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Hashes product before summary while the field order is the reverse; equals checks
            // the same pair, so the contract still holds.
            var result = product.hashCode()
            result = 31 * result + summary.hashCode()
            return result
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalInfo) return false
            if (product != other.product) return false
            if (summary != other.summary) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "AdditionalInfo(product=$product, summary=$summary)"
        }
    }

    /**
     * collectValue is Long here but Int in WorkplaceCollect, so a summed total beyond Int range
     * still fits.
     */
    class Summary {
        @SerializedName("collectValue")
        var collectValue: Long = 0

        @SerializedName("workplaceCnt")
        var workplaceCnt: Int = 0

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Seeds with workplaceCnt; Long.hashCode folds both halves, so collectValue=1,
            // workplaceCnt=2 gives 31 * 2 + 1 = 63.
            var result = workplaceCnt
            result = 31 * result + collectValue.hashCode()
            return result
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Summary) return false
            if (workplaceCnt != other.workplaceCnt) return false
            if (collectValue != other.collectValue) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "Summary(workplaceCnt=$workplaceCnt, collectValue=$collectValue)"
        }
    }

    /**
     * productId and productName are lateinit and required; the remaining fields may be null.
     */
    class Product {
        @SerializedName("productId")
        lateinit var productId: String

        @SerializedName("productName")
        lateinit var productName: String

        @SerializedName("productModel")
        var productModel: String? = null

        @SerializedName("categoryId")
        var categoryId: String? = null

        @SerializedName("categoryName")
        var categoryName: String? = null

        @SerializedName("brandId")
        var brandId: String? = null

        @SerializedName("brandName")
        var brandName: String? = null

        @SerializedName("brandLogo")
        var brandLogo: String? = null

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Each nullable field adds 0 when missing, so products differing only in a null versus
            // an empty-hash field can collide without being equal.
            var result = productId.hashCode()
            result = 31 * result + productName.hashCode()
            result = 31 * result + (productModel?.hashCode() ?: 0)
            result = 31 * result + (categoryId?.hashCode() ?: 0)
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (brandId?.hashCode() ?: 0)
            result = 31 * result + (brandName?.hashCode() ?: 0)
            result = 31 * result + (brandLogo?.hashCode() ?: 0)
            return result
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Product) return false
            if (productId != other.productId) return false
            if (productName != other.productName) return false
            if (productModel != other.productModel) return false
            if (categoryId != other.categoryId) return false
            if (categoryName != other.categoryName) return false
            if (brandId != other.brandId) return false
            if (brandName != other.brandName) return false
            if (brandLogo != other.brandLogo) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "Product(productId=$productId, productName=$productName, productModel=$productModel, categoryId=$categoryId, categoryName=$categoryName, brandId=$brandId, brandName=$brandName, brandLogo=$brandLogo)"
        }
    }
}
