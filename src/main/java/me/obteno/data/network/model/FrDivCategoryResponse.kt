/*
 * Gson-mapped models for the categories inside a div. Simple holds the shared category fields.
 * Info and Detail extend it with writer and recipient settings, and Detail adds the user, group
 * and position target lists. ListDetail wraps a list of Detail under the "content" key. Info and
 * Detail are data classes, so their generated equals, hashCode and toString cover only their own
 * constructor properties, never the fields inherited from Simple.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FrDivCategoryResponse {
    /**
     * Open so Info and Detail can inherit these fields. Simple itself does not override equals, so
     * two plain instances compare by reference.
     */
    open class Simple : Serializable {

        @JvmField @SerializedName("isWritePermit") var isWritePermit: Boolean? = null // 작성가능 여부
        @JvmField @SerializedName("categoryId") var categoryId: String = ""
        @JvmField @SerializedName("categoryName") var categoryName: String = ""
        @JvmField @SerializedName("categoryType") var categoryType: String = ""
        @SerializedName("guideDesc") var guideDesc: String? = null
        @SerializedName("locationType") var locationType: String = ""
        @SerializedName("isAllowAlbum") var isAllowAlbum: Boolean = true
        @SerializedName("isDisable") var isDisable: Boolean = false

    }

    class ListDetail {
        @SerializedName("content")
        val content: List<Detail>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is ListDetail)
                return false
            if (content != other.content)
                return false
            return true
        }

        /**
         * A null content hashes to 0 through Kotlin's nullable hashCode. equals compares the lists
         * element by element using Detail's data-class equality.
         */
        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "ListDetail(content=$content)"
        }

    }

    data class Info(
        @SerializedName("writerType") var writerType: String? = null,
        @SerializedName("recipientType") var recipientType: String? = null,
        @SerializedName("isNotiUse") var isNotiUse: String = ""

    ): Simple()

    data class Detail(
        @SerializedName("writerType") var writerType: String? = null,
        @SerializedName("recipientType") var recipientType: String? = null,
        @SerializedName("writerUserList") var writerUserList: List<FrCategoryTargetInfo.SpecificUserInfo>? = null,
        @SerializedName("writerGroupList") var writerGroupList: List<FrCategoryTargetInfo.SpecificGroupInfo>? = null,
        @SerializedName("writerPositionList") var writerPositionList: List<FrCategoryTargetInfo.SpecificPositionInfo>? = null,
        @SerializedName("recipientUserList") var recipientUserList: List<FrCategoryTargetInfo.SpecificUserInfo>? = null,
        @SerializedName("recipientGroupList") var recipientGroupList: List<FrCategoryTargetInfo.SpecificGroupInfo>? = null,
        @SerializedName("recipientPositionList") var recipientPositionList: List<FrCategoryTargetInfo.SpecificPositionInfo>? = null,
        @SerializedName("recipientOptionList") var recipientOptionList: List<String>? = null,
        @SerializedName("isNotiUse") var isNotiUse: String = ""
    ): Simple()

}
