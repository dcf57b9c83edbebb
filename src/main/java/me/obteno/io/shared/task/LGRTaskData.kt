/*
 * Groups LGR tasks under one named, indexed group read from JSON; it both extends
 * LGRTaskDetailData and holds a nullable list of them.
 */
package me.obteno.io.shared.task

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LGRTaskData(
        @SerializedName("LGRG_NAME")
        val lgrgName: String? = null,
        @SerializedName("LGRG_IDX")
        val lgrgIdx: String? = null,
        @SerializedName("TASK_LIST")
        val taskList: List<LGRTaskDetailData>? = null
): LGRTaskDetailData(), Serializable {

    companion object {
        private const val serialVersionUID = -231327168L
    }
}
