package me.obteno.io.shared.todo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import me.obteno.io.shared.common.file.AttachImage
import java.io.Serializable

/**
 * 체크리스트
 * @property cklIdx     체크리스트 인덱스
 * @property cpntId     해당 값 아이디
 * @property value      해당 값
 * @property description    해당 값 설명
 * @property cklName    체크리스트 이름
 * @property pictureCode    사진 코드
 * @property descriptionCode    설명 코드
 * @property attachImgList  첨부 이미지 리스트
 * @property cameraOnlyCode 카메라 전용 코드
 * @property numberOnlyCode 숫자 전용 코드
 * @property yminValue      yes 최소값
 * @property ymaxValue      yes 최대값
 * @property nminValue      no 최소값
 * @property nmaxValue      no 최대값
 */
data class CheckItem(
    @SerializedName("cklIdx") var cklIdx: Int? = null,
    @SerializedName("cpntId") @Expose var cpntId: String? = null,
    @SerializedName("cklId") @Expose var cklId: String? = null,
    @SerializedName("value") @Expose var value: String? = null,
    @SerializedName("description") @Expose var description: String? = null,
    @SerializedName("cklName") var cklName: String? = null,
    @SerializedName("pictureCode") var pictureCode: CheckListType? = null,
    @SerializedName("descriptionCode") var descriptionCode: CheckListType? = null,
    @SerializedName("attachImgList") @Expose var attachImgList: List<AttachImage>? = null,
    @SerializedName("cameraOnlyCode") @Expose @JvmField var cameraOnlyCode: String? = null,
    @SerializedName("numberOnlyCode") @Expose @JvmField var numberOnlyCode: String? = null,
    @SerializedName("yminValue") @Expose @JvmField var yminValue: Double? = null,
    @SerializedName("ymaxValue") @Expose @JvmField var ymaxValue: Double? = null,
    @SerializedName("nminValue") @Expose @JvmField var nminValue: Double? = null,
    @SerializedName("nmaxValue") @Expose @JvmField var nmaxValue: Double? = null
) : Serializable
