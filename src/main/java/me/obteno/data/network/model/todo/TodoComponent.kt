package me.obteno.data.network.model.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.data.network.model.file.AttachInfoDto

class TodoComponent : Serializable {

    companion object {
        private const val serialVersionUID = -91L
    }

    @Expose
    @SerializedName("cpntId")
    @JvmField
    var cpntId: String? = null//업무컴포넌트아이디

    @Expose
    @SerializedName("cpntDesc")
    @JvmField
    var cpntDesc: String? = null

    @Expose
    @SerializedName("cpntType")
    @JvmField
    var cpntType: String? = null //업무컴포넌트타입

    @Expose
    @SerializedName("attachImgList")
    @JvmField
    var attachImgList: List<AttachInfoDto>? = null

    @Expose
    @SerializedName("value")
    @JvmField
    var value: String? = null //작성 값

    @Expose
    @SerializedName("valueList")
    @JvmField
    var valueList: List<String>? = null //작성 값

    @SerializedName("isRequired")
    @JvmField
    var isRequired: String? = null

    @SerializedName("cpntIdx") // 컴포넌트 순서
    @JvmField
    var cpntIdx: Int? = null

    @SerializedName("isAI") // AI컴포넌트
    @JvmField
    var isAI: String? = null

    /**
     * Primitive Boolean defaulting to false, so a missing key reads as false.
     */
    @Expose
    @SerializedName("isNumberOnly")
    @JvmField
    var isNumberOnly: Boolean = false

    @SerializedName("choiceList")
    @JvmField
    var choiceList: List<ChoiceItem>? = null

    @Expose
    @SerializedName("choiceValueList")
    @JvmField
    var choiceValueList: List<ChoiceItem>? = null

    @Expose
    @SerializedName("checkList")
    @JvmField
    var checkList: List<CheckItem>? = null

    @Expose
    @SerializedName("checkValueList")
    @JvmField
    var checkValueList: List<CheckItem>? = null

    @Expose
    @SerializedName("simpleCheckList")
    @JvmField
    var simpleCheckList: List<CheckItem>? = null

    @Expose
    @SerializedName("simpleCheckValueList")
    @JvmField
    var simpleCheckValueList: List<CheckItem>? = null

    @SerializedName("guideImg")
    @JvmField
    var guideImg: AttachInfoDto? = null

    @Expose
    @SerializedName("guideImgList")
    @JvmField
    var guideImgList: List<AttachInfoDto>? = null

    @Expose
    @SerializedName("guideFileList")
    @JvmField
    var guideFileList: List<AttachInfoDto>? = null
}
