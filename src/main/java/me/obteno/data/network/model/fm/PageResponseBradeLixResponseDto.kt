package me.obteno.data.network.model.fm

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.BasePageable

class PageResponseBradeLixResponseDto {
    /**
     * Equality and hash depend only on content; paging fields from BasePageable take no part.
     */
    class SearchProductInfoList: BasePageable() {
        @SerializedName("content")
        lateinit var content: List<BradeLixResponseDto.SearchProductInfoList>

        /**
        Returns a hash code value for the object.
         */
        override fun hashCode(): Int {
            // Throws if content was never set, because it is lateinit.
            return content.hashCode()
        }

        /**
        Indicates whether some other object is "equal to" this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchProductInfoList) return false
            if (content != other.content) return false

            return true
        }

        /**
        Returns a string representation of the object.
         */
        override fun toString(): String {
            return "SearchProductInfoList(content=$content)"
        }

    }
}
