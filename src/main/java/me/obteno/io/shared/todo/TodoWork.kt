package me.obteno.io.shared.todo

import com.google.gson.annotations.SerializedName

/**
 * 업무 정보
 *
 */
data class TodoWork(

        @SerializedName(value = "tmplId", alternate = ["TMPL_ID"])
        @JvmField var tmplId: String? = null,

        @SerializedName(value = "workId", alternate = ["WORK_ID"])
        @JvmField var workId: String? = null,

        @SerializedName("progressType")
        @JvmField var progressType: ProgressType? = null,

        @SerializedName("isManaged")
        @JvmField var isManaged: String? = null,

        @SerializedName("isSendPush")
        @JvmField var isSendPush: String? = null,

        @SerializedName("isNeedConfirm")
        @JvmField var isNeedConfirm: String? = null,

        @SerializedName("tdWorkStatisticsDto")
        @JvmField var tdWorkStatisticsDto: TodoWorkStatistics? = null

) : Todo() {

    companion object {
        private const val serialVersionUID = -90L
    }
}
