/*
 * Gson-mapped form of one comment: its poster and times, the content it belongs to, its text, any
 * file or video attachments, and an optional parent comment.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

/**
 * Gson matches the annotation strings, not the Kotlin names, so regUser is read from the key
 * regUserInfo; depth and isDelete arrive as raw strings.
 */
data class CommentInfo(
    @SerializedName("commentId")
    val commentId: String,
    @SerializedName("contentsType")
    val contentsType: String,
    @SerializedName("contentsId")
    val contentsId: String,
    @SerializedName("clientInfo")
    val clientInfo: ClientInfo,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("attachFileInfoList")
    val attachFileInfoList: List<CommentFileInfoDto>?,
    @SerializedName("attachVideoInfoList")
    val attachVideoInfoList: List<CommentVideoInfoDto>?,
    @SerializedName("parentKey")
    val parentKey: String?,
    @SerializedName("parentCommentInfo")
    val parentCommentInfo: ParentCommentInfo?,
    @SerializedName("depth")
    val depth: String,
    @SerializedName("isDelete")
    val isDelete: String,
    @SerializedName("regUserId")
    val regUserId: String,
    @SerializedName("regUserInfo")
    val regUser: UserInfoDto.Simple,
    @SerializedName("regDt")
    val regDt: String,
    @SerializedName("modDt")
    val modDt: String?,
    @SerializedName("delDt")
    val delDt: String?
)
