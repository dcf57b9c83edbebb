package me.obteno.io.architecture.data.todo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.data.G
import me.obteno.io.shared.user.User

/**
 * A to-do task as the result lists show it: the task with its assignee and the reports submitted
 * for it, and when a report was last submitted.
 */
class TodoTaskResult : TodoTask(), Serializable {
    @SerializedName("userInfo")
    @JvmField var userInfo: User? = null

    @SerializedName("reportInfoList")
    @JvmField var reportInfoList: List<TodoTaskReport>? = null

    @SerializedName("lastSubmitDt")
    @JvmField var lastSubmitDt: String? = null

    companion object {
        private const val serialVersionUID = -2606214718032471952L
    }

    /** The task's status as the result lists' legacy status type (icon included). */
    val state: G.TODO.STATUS_TYPE?
        get() = statusType?.let { G.TODO.STATUS_TYPE.valueOf(it.name) }

    /** "1" when the viewing leader may confirm this result. */
    @SerializedName("isManaged")
    @JvmField var isManaged: String? = null

    /**
     * Copies every field of [other] into this task (its own fields and those of TodoTask and
     * TaskData; a shallow copy, so lists are shared) and returns this task.
     */
    fun update(other: TodoTaskResult): TodoTaskResult {
        var type: Class<*>? = TodoTaskResult::class.java
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                field.set(this, field.get(other))
            }
            type = type.superclass
        }
        return this
    }
}
