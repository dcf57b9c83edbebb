/*
 * Groups PSID tasks under one category, read by Gson from CATEGORY_ID, CATEGORY_NAME and
 * TASK_LIST. Only taskList can be reassigned after construction.
 */
package me.obteno.io.shared.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PSIDTaskData(
        @SerializedName("CATEGORY_ID")
        val categoryId: String? = null,

        @SerializedName("CATEGORY_NAME")
        val categoryName: String? = null,

        @SerializedName("TASK_LIST")
        var taskList: List<TaskPSID>? = null
) : TaskData(), Serializable {
    companion object {
        private const val serialVersionUID: Long = -59;
    }
}
