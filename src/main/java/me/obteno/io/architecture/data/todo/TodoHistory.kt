package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.io.data.G
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.Workplace

class TodoHistory : Serializable {
    @SerializedName("afterCpntType")
    @JvmField
    var afterCpntType: G.TODO.COMPONENT.TYPE? = null

    @SerializedName("afterEndTime")
    @JvmField
    var afterEndTime: String? = null

    @SerializedName("afterStartTime")
    @JvmField
    var afterStartTime: String? = null

    @SerializedName("afterIsScheduleUse")
    @JvmField
    var afterIsScheduleUse: String? = null

    @SerializedName("afterAllowedScheduleInfo")
    @JvmField
    var afterAllowedScheduleInfo: Todo.AllowedSchedule? = null

    @SerializedName("afterRepeatType")
    @JvmField
    var afterRepeatType: G.TODO.REPEAT_TYPE? = null

    @SerializedName("afterRepeatData")
    @JvmField
    var afterRepeatData: String? = null

    @SerializedName("afterRepeatInterval")
    @JvmField
    var afterRepeatInterval: Int? = null

    @SerializedName("afterRepeatEndDate")
    @JvmField
    var afterRepeatEndDate: String? = null

    /**
     * Todo 업무의 update 이전 값
     */

    @SerializedName("beforeCpntType")
    @JvmField
    var beforeCpntType: G.TODO.COMPONENT.TYPE? = null

    @SerializedName("beforeEndTime")
    @JvmField
    var beforeEndTime: String? = null

    @SerializedName("beforeStartTime")
    @JvmField
    var beforeStartTime: String? = null

    /**
     * beforeSubmitDt has no after* counterpart in this class.
     */
    @SerializedName("beforeSubmitDt")
    @JvmField
    var beforeSubmitDt: String? = null

    /**
     * Schedule use is kept as a String rather than a Boolean, so callers compare its text as it
     * arrived in JSON.
     */
    @SerializedName("beforeIsScheduleUse")
    @JvmField
    var beforeIsScheduleUse: String? = null

    @SerializedName("beforeAllowedScheduleInfo")
    @JvmField
    var beforeAllowedScheduleInfo: Todo.AllowedSchedule? = null

    @SerializedName("beforeRepeatType")
    @JvmField
    var beforeRepeatType: G.TODO.REPEAT_TYPE? = null

    @SerializedName("beforeRepeatData")
    @JvmField
    var beforeRepeatData: String? = null

    @SerializedName("beforeRepeatInterval")
    @JvmField
    var beforeRepeatInterval: Int? = null

    @SerializedName("beforeRepeatEndDate")
    @JvmField
    var beforeRepeatEndDate: String? = null

    @SerializedName("reReqReason")
    @JvmField
    var reReqReason: String? = null

    @SerializedName("historyType")
    @JvmField
    var historyType: G.TODO.HISTORY_TYPE? = null

    @SerializedName("historyId")
    @JvmField
    var historyId: Int? = null

    @SerializedName("beforeUserInfo")
    @JvmField
    var beforeUserInfo: User? = null

    @SerializedName("userInfo")
    @JvmField
    var userInfo: User? = null

    /**
     * A missing key leaves these lists null rather than empty, so callers must null-check before
     * iterating.
     */
    @SerializedName("reReqAttachImgList")
    @JvmField
    var reReqAttachImgList: List<AttachImage>? = null

    @SerializedName("deleteUserList")
    @JvmField
    var deleteUserList: List<User>? = null

    @SerializedName("addUserList")
    @JvmField
    var addUserList: List<User>? = null

    @SerializedName("addWorkplaceTaskList")
    @JvmField
    var addWorkplaceTaskList: List<Workplace>? = null

    @SerializedName("deleteWorkplaceTaskList")
    @JvmField
    var deleteWorkplaceTaskList: List<Workplace>? = null

    @SerializedName("regDt")
    @JvmField
    var regDt: String? = null

    /**
     * Java serialization checks serialVersionUID when reading, so changing -14L makes earlier
     * serialized instances fail with InvalidClassException. Writing an instance also needs every
     * non-null field type, such as User, Workplace and AttachImage, to be Serializable.
     */
    companion object {
        private const val serialVersionUID = -14L
    }
}
