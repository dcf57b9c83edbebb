package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.legacy.UserLegacy
import me.obteno.data.network.model.legacy.WorkplaceLegacy

/**
 * 워크플레이스 목록 (게시물)
 */
data class ListItem(
    @SerializedName("ATTR_ID") val attrId: String?,         /** 속성 ID (attr.id) */
    @SerializedName("ATTR_NAME") val attrName: String?,     /** 속성 이름(attr.name) */
    @SerializedName("IMG_ID") val imgId: String?,           /** 이미지 Id (img.id) */
    @SerializedName("IMG_PATH") val imgPath: String?,       /** 이미지 경로(img.path) */
    @SerializedName("IMG_NAME") val imgName: String?,       /** 이미지 이름(img.name) */
    @SerializedName("IMG_SIZE") val imgSize: String?,       /** 이미지 크기(img.size) */
    @SerializedName("IS_MANAGED") val isManaged: String?,   /** 관리 여부 */
    @SerializedName("REG_DT") val registrationDate: String?,           /** 등록일시 */
    @SerializedName("WORKPLACE_INFO") val workplaceInfo: WorkplaceLegacy?,       /** 워크플레이스 정보 */
    @SerializedName("USER_INFO") val userInfo: UserLegacy?             /** 작성자 정보 */
)
