package me.obteno.data.network.model.todo

import com.google.gson.annotations.SerializedName

class TdWorkDto {
    companion object {
        private const val serialVersionUID = -71L
    }

    data class Simple constructor(
        @SerializedName(alternate = ["TMPL_ID"], value = "tmplId")
        var tmplId: String? = null,

        @SerializedName(alternate = ["WORK_ID"], value = "workId")
        var workId: String? = null,

        @SerializedName("progressType")
        var progressType : String? = null,//progress 타입

        @SerializedName("isManaged")
        var isManaged: String? = null,

        @SerializedName("isSendPush")
        var isSendPush: String? = null,

        @SerializedName("isNeedConfirm")
        var isNeedConfirm: String? = null

    ) : Todo()
}
