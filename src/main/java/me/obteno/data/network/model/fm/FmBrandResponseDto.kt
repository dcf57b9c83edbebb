/*
 * Holds one brand entry that Gson fills from JSON keys matching the field names. Each field is a
 * nullable string and stays null when its key is missing. equals, hashCode and toString are all
 * built over the same five fields, so two entries with equal values count as equal.
 */
package me.obteno.data.network.model.fm

import com.google.gson.annotations.SerializedName

/**
 * Has no members of its own and only groups the nested entry type.
 */
class FmBrandResponseDto {

    class SearchBrandInfoList {
        @SerializedName("brandId")
        var brandId: String? = null

        @SerializedName("brandName")
        var brandName: String? = null

        @SerializedName("brandLogo")
        var brandLogo: String? = null

        @SerializedName("brandLogoThumbnail")
        var brandLogoThumbnail: String? = null

        @SerializedName("regDt")
        var regDt: String? = null

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Works out to 31^4·h(brandId) + 31^3·h(brandName) + 31^2·h(brandLogo) +
            // 31·h(brandLogoThumbnail) + h(regDt), with Int overflow wrapping and a null field
            // adding 0.
            var result = 31 * (brandId?.hashCode() ?: 0) + (brandName?.hashCode() ?: 0)
            result = 31 * result + (brandLogo?.hashCode() ?: 0)
            result = 31 * result + (brandLogoThumbnail?.hashCode() ?: 0)
            result = 31 * result + (regDt?.hashCode() ?: 0)
            return result
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            // Compares the same fields as hashCode, so equal entries hash alike; null or any other
            // type returns false.
            if (this === other) return true
            if (other !is SearchBrandInfoList) return false
            if (brandId != other.brandId) return false
            if (brandName != other.brandName) return false
            if (brandLogo != other.brandLogo) return false
            if (brandLogoThumbnail != other.brandLogoThumbnail) return false
            if (regDt != other.regDt) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "SearchBrandInfoList(brandId=$brandId, brandName=$brandName, brandLogo=$brandLogo, brandLogoThumbnail=$brandLogoThumbnail, regDt=$regDt)"
        }
    }
}
