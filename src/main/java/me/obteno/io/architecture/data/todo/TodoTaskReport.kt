package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.todo.ConfirmType
import me.obteno.io.shared.todo.StatusType
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.TodoReRequired
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User

/**
 * One report submitted for a to-do task: the answered components, who wrote and last changed it
 * and when. A report being written carries its task's work, status and confirm state to the server.
 */
class TodoTaskReport : Serializable {
    @SerializedName("reportId")
    @JvmField var reportId: String? = null

    @SerializedName("taskId")
    @JvmField var taskId: String? = null

    @SerializedName("tdWorkInfo")
    @JvmField var tdWorkInfo: TodoWork? = null

    @SerializedName("statusType")
    @JvmField var statusType: StatusType? = null

    @SerializedName("confirmType")
    @JvmField var confirmType: ConfirmType? = null

    @SerializedName("reRequiredInfo")
    @JvmField var reRequiredInfo: TodoReRequired? = null

    @SerializedName("reportCpntList")
    @JvmField var reportCpntList: List<TodoComponent>? = null

    @SerializedName("regDt")
    @JvmField var regDt: String? = null

    @SerializedName("regUserInfo")
    @JvmField var regUserInfo: User? = null

    @SerializedName("modDt")
    @JvmField var modDt: String? = null

    @SerializedName("modUserInfo")
    @JvmField var modUserInfo: User? = null

    companion object {
        private const val serialVersionUID = 3184403125774610891L
    }
}
