package me.obteno.io.shared.todo

import com.google.gson.annotations.SerializedName
import me.obteno.io.shared.common.category.Category
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.common.file.AttachImage
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import java.io.Serializable

abstract class Todo : Serializable {
    /**
     * Holds three flags as strings, not Boolean; Gson keeps whatever text the JSON carries, and a
     * missing key leaves a field null.
     */
    class AllowedSchedule : Serializable {
        @SerializedName(value = "allowedWork")
        @JvmField
        var allowedWork: String? = null

        @SerializedName(value = "allowedTraining")
        @JvmField
        var allowedTraining: String? = null

        @SerializedName(value = "allowedEtc")
        @JvmField
        var allowedEtc: String? = null
    }

    @SerializedName(value = "title", alternate = ["TITLE"])
    @JvmField
    var title: String? = null

    @SerializedName(value = "contents")
    @JvmField
    var contents: String? = null

    @SerializedName(value = "repeatType", alternate = ["REPEAT_TYPE"])
    @JvmField
    var repeatType: RepeatType? = null

    @SerializedName(value = "repeatInterval", alternate = ["REPEAT_INTERVAL"])
    @JvmField
    var repeatInterval: Int? = null

    /**
     * Dates stay raw strings with no parsing or range check here, so a startDt later than endDt is
     * not caught.
     */
    @SerializedName(value = "startDt", alternate = ["START_DT"])
    @JvmField
    var startDt: String? = null

    @SerializedName(value = "endDt", alternate = ["END_DT"])
    @JvmField
    var endDt: String? = null

    @SerializedName(value = "categoryInfo", alternate = ["CATEGORY_INFO"])
    @JvmField
    var categoryInfo: Category? = null

    /**
     * TargetType.isUserType and isWorkplaceType classify this value; when it is null, callers
     * cannot check either property on it.
     */
    @SerializedName(value = "targetType", alternate = ["TARGET_TYPE"])
    @JvmField
    var targetType: TargetType? = null

    @SerializedName(value = "allowedScheduleInfo")
    @JvmField
    var allowedScheduleInfo: AllowedSchedule? = null

    @SerializedName(value = "confirmerList")
    @JvmField
    var confirmerList: List<User>? = null

    /**
     * This list is mutable so components can be added or removed in place; null and empty are
     * separate states that callers must handle.
     */
    @SerializedName(value = "cpntList")
    @JvmField
    var cpntList: MutableList<TodoComponent>? = null

    @SerializedName(value = "regUserInfo")
    @JvmField
    var regUserInfo: User? = null

    @SerializedName(value = "regDt")
    @JvmField
    var regDt: String? = null

    @SerializedName(value = "modUserInfo")
    @JvmField
    var modUserInfo: User? = null

    @SerializedName(value = "modDt")
    @JvmField
    var modDt: String? = null

    @SerializedName(value = "repeatEndDate", alternate = ["REPEAT_END_DATE"])
    @JvmField
    var repeatEndDate: String? = null

    @SerializedName(value = "repeatData", alternate = ["REPEAT_DATA"])
    @JvmField
    var repeatData: String? = null

    @SerializedName(value = "isScheduleUse")
    @JvmField
    var isScheduleUse: String? = null //스케쥴 등록할지결정

    @SerializedName(value = "isMultiWrite", alternate = ["IS_MULTI_WRITE"])
    @JvmField
    var isMultiWrite: String? = null

    @SerializedName(value = "workplaceWriterInfo")
    @JvmField
    var workplaceWriterInfo: WorkplaceWorkerInfo? = null

    /**
     * groupList and positionList share the WorkplaceWorkerInfoList row type, so every row has
     * slots for both a group and a position.
     */
    class WorkplaceWorkerInfo : Serializable {
        @SerializedName(value = "groupList")
        @JvmField
        var groupList: MutableList<WorkplaceWorkerInfoList>? = null

        @SerializedName(value = "positionList")
        @JvmField
        var positionList: MutableList<WorkplaceWorkerInfoList>? = null

        class WorkplaceWorkerInfoList : Serializable {
            @SerializedName(value = "groupInfo")
            @JvmField
            var groupInfo: Group? = null

            @SerializedName(value = "positionInfo")
            @JvmField
            var positionInfo: Position? = null

            @SerializedName(value = "writerId")
            @JvmField
            var writerId: String? = null

            @SerializedName(value = "targetIdType")
            @JvmField
            var targetIdType: String? = null

            @SerializedName(value = "isAll")
            @JvmField
            var isAll: String? = null

            @SerializedName(value = "regDt")
            @JvmField
            var regDt: String? = null
        }
    }

    /**
     * Unlike the other fields, the upper-case key is primary here, so Gson writes
     * WORKPLACE_WRITER_TYPE and reads workplaceWriterType only as an alternate.
     */
    @SerializedName(value = "WORKPLACE_WRITER_TYPE", alternate = ["workplaceWriterType"])
    @JvmField
    var workplaceWriterType: String? = null

    @SerializedName(value = "attachFileList")
    @JvmField
    var attachFileList: MutableList<AttachFile>? = null

    @SerializedName(value = "attachImgList")
    @JvmField
    var attachImgList: MutableList<AttachImage>? = null

    @SerializedName(value = "isTempSave")
    @JvmField
    var isTempSave: String? = null //업무등록 임시저장버튼으로 들어갔는지 여부

    @SerializedName(value = "isWorkEndPushUse")
    @JvmField
    var isWorkEndPushUse: String? = null

    @SerializedName(value = "isConfirm", alternate = ["IS_CONFIRM"])
    @JvmField
    var isConfirm: String? = null

    companion object {
        private const val serialVersionUID = -3L
    }
}
