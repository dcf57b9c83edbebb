/*
 * Models terms responses parsed by Gson. Info holds one terms entry's type, target and display
 * URL, and ListInfo wraps a list of those under the JSON key "content". MarketingAgreeInfo holds
 * the marketing consent items with optional agree and disagree timestamps kept as strings. The
 * classes share no state and need no call order. Each is a plain class whose hand-written equals,
 * hashCode and toString cover all its constructor properties, so instances compare and hash by
 * value the way a data class would.
 */
package me.obteno.data.network.model.terms

import com.google.gson.annotations.SerializedName

class TermsResponse {
    class Info(
        @SerializedName("termsType")
        val termsType: String, // 약관타입

        @SerializedName("termsTarget")
        val termsTarget: String, // 약관항목

        @SerializedName("termsUrl")
        val termsUrl: String // 노출URL
    ) {
        /**
         * Two Info objects are equal only when all three strings match; the identity check just
         * short-circuits the same-instance case.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Info) return false

            if (termsType != other.termsType) return false
            if (termsTarget != other.termsTarget) return false
            if (termsUrl != other.termsUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = termsType.hashCode()
            result = 31 * result + termsTarget.hashCode()
            result = 31 * result + termsUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "Info(termsType=$termsType, termsTarget=$termsTarget, termsUrl=$termsUrl)"
        }
    }

    class ListInfo(
        @SerializedName("content")
        val content: List<Info>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListInfo) return false

            // List equality compares size and then each element in order with Info.equals, so the
            // same entries in a different order are unequal.
            if (content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "ListInfo(content=$content)"
        }
    }

    class MarketingAgreeInfo(
        @SerializedName("marketingAgreeList")
        val marketingAgreeList: List<String>, // 수신동의 항목
        @SerializedName("agreeDate")
        val agreeDate: String?, // 수신동의일시
        @SerializedName("disagreeDate")
        val disagreeDate: String? // 수신거부일시
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MarketingAgreeInfo) return false

            if (marketingAgreeList != other.marketingAgreeList) return false
            if (agreeDate != other.agreeDate) return false
            if (disagreeDate != other.disagreeDate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = marketingAgreeList.hashCode()
            // A null date contributes 0, so two infos whose dates are both null hash alike, which
            // matches equals treating null as equal to null.
            result = 31 * result + (agreeDate?.hashCode() ?: 0)
            result = 31 * result + (disagreeDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MarketingAgreeInfo(marketingAgreeList=$marketingAgreeList, agreeDate=$agreeDate, disagreeDate=$disagreeDate)"
        }
    }
}
