/*
 * Groups tasks under a name and index read from JSON, with taskList null when TASK_LIST is absent.
 */
package me.obteno.data.network.model.task

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Extending RestLgrTmplUserTaskInfo lets a group itself appear in another group's taskList.
 */
data class RestLgrGroupUserTaskInfo(
        @SerializedName("LGRG_NAME")
        val lgrgName: String? = null,

        @SerializedName("LGRG_IDX")
        val lgrgIdx: String? = null,

        @SerializedName("TASK_LIST")
        val taskList: List<RestLgrTmplUserTaskInfo>? = null

) : RestLgrTmplUserTaskInfo(), Serializable {

    companion object {
        private const val serialVersionUID = -76L
    }
}
