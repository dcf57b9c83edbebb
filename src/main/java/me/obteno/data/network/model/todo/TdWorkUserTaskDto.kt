/*
 * Carries one user's task on a work item: its status, confirmation, re-request details, comment
 * count and workplace data, with the work itself nested as a TdWorkDto.Simple that Gson fills from
 * tdWorkInfo or TD_WORK_INFO.
 */
package me.obteno.data.network.model.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.data.network.model.user.UserInfoDto
import me.obteno.data.network.model.workplace.WorkplaceInfoDto

class TdWorkUserTaskDto {

    companion object {
        private const val serialVersionUID = -117L
    }

    open class Info: Serializable {

        @SerializedName(alternate = ["TASK_ID"], value = "taskId")
        @JvmField
        var taskId: String? = null

        @SerializedName(alternate = ["STATUS_TYPE"], value = "statusType")
        @JvmField
        var statusType: String? = null

        @SerializedName(alternate = ["CONFIRM_TYPE"], value = "confirmType")
        @JvmField
        var confirmType: String? = null

        /**
         * Read from either confirmUserInfo or confirmer, and always written as confirmUserInfo.
         */
        @SerializedName(alternate = ["confirmer"], value = "confirmUserInfo")
        @JvmField
        var confirmUserInfo: UserInfoDto.Info? = null

        @SerializedName("confirmDt")
        @JvmField
        var confirmDt: String? = null

        @SerializedName("reRequiredInfo")
        @JvmField
        var reRequiredInfo: TodoReRequired? = null

        /**
         * Primitive Int, so if the key is missing or JSON null, Gson leaves the field at 0 and a
         * task with no count reported reads as 0 comments.
         */
        @SerializedName("commentCnt")
        @JvmField
        var commentCnt: Int = 0

        /**
         * Unlike most fields, the upper-case key is the one written and camelCase workplaceInfo is
         * only accepted on read; workplaceWriterType below follows the same rule.
         */
        @SerializedName(alternate = ["workplaceInfo"], value = "WORKPLACE_INFO")
        @JvmField
        var workplaceInfo: WorkplaceInfoDto.Default? = null

        @SerializedName(alternate = ["workplaceWriterType"], value = "WORKPLACE_WRITER_TYPE")
        @JvmField
        var workplaceWriterType: String? = null

        @SerializedName(alternate = ["TD_WORK_INFO"], value = "tdWorkInfo")
        @JvmField
        var tdWorkInfo: TdWorkDto.Simple? = null
    }
}
