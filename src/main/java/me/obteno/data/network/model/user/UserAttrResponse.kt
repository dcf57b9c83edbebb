package me.obteno.data.network.model.user

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin non-null types, so attrId, attrName, dataType, editType and viewType can
 * still hold null when absent.
 */
class UserAttrResponse {
    /**
     * JSON key isDelete fills ioDelete; renaming the property is safe, changing SerializedName is
     * not.
     */
    data class Default (
        @SerializedName("attrId")
        val attrId: String, // 사용자 특성 ID

        @SerializedName("attrIdx")
        val attrIdx: Int?, // 사용자 특성 IDX

        @SerializedName("attrName")
        val attrName: String, // 사용자 특성 이름

        @SerializedName("dataType")
        val dataType: String, // 데이터 타입

        @SerializedName("editType")
        val editType: String, // 에디트 타입

        @SerializedName("viewType")
        val viewType: String, // 뷰 타입

        @SerializedName("isDelete")
        val ioDelete: Boolean // 삭제 유무
    )
}
