package me.obteno.data.network.model.fm

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable

class PageResponseFmBrandResponseDto {

    /**
     * Equality and hash depend only on content; two pages with the same items but different paging
     * data from BasePageable compare equal.
     */
    class SearchBrandInfoList: BasePageable() {
        @SerializedName("content")
        lateinit var content: List<FmBrandResponseDto.SearchBrandInfoList>

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Throws UninitializedPropertyAccessException if "content" was missing from the JSON.
            return content.hashCode()
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchBrandInfoList) return false
            if (content != other.content) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "SearchBrandInfoList(content=$content)"
        }
    }
}
