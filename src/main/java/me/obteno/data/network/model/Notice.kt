package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

/**
 * Notice's contentsId and ticket sit beside a nested writer summary and contents info, each parsed
 * through its own class's field mappings.
 */
data class Notice(
    @SerializedName("contentsId")
    val contentsId: String,
    @SerializedName("ticket")
    val ticket: String,
    @SerializedName("writerInfo")
    val writerInfo: UserInfoDto.Simple,
    @SerializedName("contentsInfo")
    val contentsInfo: FrContentsResponse.ContentsInfo
)
