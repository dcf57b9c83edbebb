/*
 * Gson-mapped metadata for one file attached to a comment, with its stored and original names,
 * extension, path, size and an order value.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

/**
 * The Int fields make Gson reject JSON numbers outside Int range.
 */
data class CommentFileInfoDto(
    @SerializedName("commentFileId")
    val commentFileId: String,
    @SerializedName("attachType")
    val attachType: String,
    @SerializedName("fileExtends")
    val fileExtends: String,
    @SerializedName("fileSaveName")
    val fileSaveName: String,
    @SerializedName("fileOriginName")
    val fileOriginName: String,
    @SerializedName("fileSize")
    val fileSize: Int,
    @SerializedName("filePath")
    val filePath: String,
    @SerializedName("fileOrder")
    val fileOrder: Int
)
