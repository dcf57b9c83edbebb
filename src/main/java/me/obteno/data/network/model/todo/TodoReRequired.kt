/*
 * Holds one re-request on a task: its message, when and by whom it was written, its id and
 * attached images, as referenced by reRequiredInfo in TdWorkUserTaskDto.Info.
 */
package me.obteno.data.network.model.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.data.network.model.file.AttachInfoDto
import me.obteno.data.network.model.user.UserInfoDto

class TodoReRequired : Serializable {

    companion object {
        private const val serialVersionUID = -9L
    }

    @SerializedName("message")
    @JvmField
    var message: String? = null

    @SerializedName("regDt") //작성날짜
    @JvmField
    var regDt: String? = null

    @SerializedName("reReqId")
    @JvmField
    var reReqId: String? = null

    @SerializedName("attachImgList")
    @JvmField
    var attachImgList: List<AttachInfoDto>? = null

    @SerializedName("regUserInfo") //작성한 유저
    @JvmField
    var regUserInfo: UserInfoDto.Info? = null
}
