/*
 * Gson reads memo replies into memoList.list. Each MemoDetail holds its id and text, the writer as
 * a SimpleUser, a regDt string and an isModify flag.
 */
package me.obteno.data.network.model.attendance.memo

import com.google.gson.annotations.SerializedName

data class RestAttendanceMemoResponse(
    val memoList: MemoList
) {
    data class MemoList(val list: List<MemoDetail>) {
        data class MemoDetail(
            @SerializedName("memoId")
            val memoId: String,
            @SerializedName("memo")
            val memo: String,
            @SerializedName("writerUserInfo")
            val writerUserInfo: SimpleUser,
            @SerializedName("regDt")
            val regDt: String,
            @SerializedName("isModify")
            val isModify: Boolean
        )
    }
}
