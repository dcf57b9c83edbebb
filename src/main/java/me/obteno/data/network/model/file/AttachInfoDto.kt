package me.obteno.data.network.model.file

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

/**
 * Gson DTO for one attachment; Serializable so it can be passed whole, which makes
 * serialVersionUID part of its stored form.
 */
class AttachInfoDto: Serializable {
    /**
     * 첨부파일 ID
     */
    @Expose
    @SerializedName("fileId")
    @JvmField
    var fileId : Int? = null

    /**
     * 첨부파일이 가져온 상품정보와 일치하는 여부
     */
    @Expose
    @SerializedName("match")
    var match : String? = null

    /**
     * 첨부된 이미지 URL
     */
    @Expose
    @SerializedName("attachImg")
    var attachImg : String? = null

    /**
     * 첨부된 이미지 파일네임
     */
    @Expose
    @SerializedName("attachImgName")
    var attachImgName : String? = null

    /**
     * 첨부된 이미지 파일 사이즈(byte)
     */
    @Expose
    @SerializedName("attachImgSize")
    var attachImgSize : Int? = null

    /**
     * 새롭게 업로드 된 파일인지(I=insert, U=update)
     */
    @Expose
    @SerializedName("action")
    var action : String? = null

    /**
     * 이미지 ID (action값에 따라 신규일때는 이미지id가 채번됨)
     */
    @Expose
    @SerializedName("imgId")
    var imgId : Int? = null

    @Expose
    @SerializedName("attachFile")
    @JvmField
    var attachFile : String? = null

    /**
     * 파일명
     */
    @Expose
    @SerializedName("attachFileName")
    @JvmField
    var attachFileName : String? = null

    @SerializedName("attachFileSize")
    @JvmField
    var attachFileSize: Int? = null

    companion object {
        /**
         * Changing this value makes previously serialized instances fail to deserialize with
         * InvalidClassException.
         */
        private const val serialVersionUID = -116337251116543L
    }
}
