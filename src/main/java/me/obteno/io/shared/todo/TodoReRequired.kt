/*
 * Gson-mapped, serializable record of a re-request: its id, message, registering user,
 * registration time kept as a raw string, and attached images.
 */
package me.obteno.io.shared.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.user.User

/**
 * 재요청 정보
 */
class TodoReRequired : Serializable {
    @SerializedName("reReqId")
    @JvmField var reReqId: String? = null // RE_REQ_ID

    @SerializedName("message")
    @JvmField var message: String? = null

    @SerializedName("regUserInfo")
    @JvmField var regUserInfo: User? = null

    @SerializedName("regDt")
    @JvmField var regDt: String? = null // REG_DT

    @SerializedName("attachImgList")
    @JvmField var attachImgList: List<AttachImage>? = null // ATTACH_IMG_LIST

    companion object {
        private const val serialVersionUID = -14L
    }
}
