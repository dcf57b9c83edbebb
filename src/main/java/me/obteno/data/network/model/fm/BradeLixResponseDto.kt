/*
 * Holds one product entry that Gson fills from JSON keys matching the field names. Every field is
 * a nullable string and stays null when its key is absent. equals, hashCode and toString all use
 * the same five fields, so entries with equal values act as equal in sets and maps.
 */
package me.obteno.data.network.model.fm

import com.google.gson.annotations.SerializedName

/**
 * Has no members of its own and serves only to group the nested entry type.
 */
class BradeLixResponseDto {

    class SearchProductInfoList {
        @SerializedName("productId")
        var productId: String? = null

        @SerializedName("productName")
        var productName: String? = null

        @SerializedName("productModel")
        var productModel: String? = null

        @SerializedName("productBrandThumbnail")
        var productBrandThumbnail: String? = null

        @SerializedName("regDt")
        var regDt: String? = null

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // The first step folds two fields at once, giving 31^4·h(productId) +
            // 31^3·h(productName) + 31^2·h(productModel) + 31·h(productBrandThumbnail) + h(regDt)
            // in wrapping Int arithmetic; a null field adds 0, so an all-null entry hashes to 0.
            var result = 31 * (productId?.hashCode() ?: 0) + (productName?.hashCode() ?: 0)
            result = 31 * result + (productModel?.hashCode() ?: 0)
            result = 31 * result + (productBrandThumbnail?.hashCode() ?: 0)
            result = 31 * result + (regDt?.hashCode() ?: 0)
            return result
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            // Checks the fields hashCode uses with null-aware !=, so equal entries always get
            // equal hashes; any non-SearchProductInfoList argument, including null, gives false.
            if (this === other) return true
            if (other !is SearchProductInfoList) return false
            if (productId != other.productId) return false
            if (productName != other.productName) return false
            if (productModel != other.productModel) return false
            if (productBrandThumbnail != other.productBrandThumbnail) return false
            if (regDt != other.regDt) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "SearchProductInfoList(productId=$productId, productName=$productName, productModel=$productModel, productBrandThumbnail=$productBrandThumbnail, regDt=$regDt)"
        }
    }
}
