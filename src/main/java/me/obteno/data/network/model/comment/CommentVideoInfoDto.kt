/*
 * Gson-mapped details of one video attached to a comment: streaming, download and thumbnail URLs,
 * the download file's name and size, and a trStatus string.
 */
package me.obteno.data.network.model.comment

import com.google.gson.annotations.SerializedName

/**
 * downloadFileSize is an Int, so a larger JSON number fails to parse.
 */
data class CommentVideoInfoDto(
    @SerializedName("commentFileId")
    val commentFileId: String,
    @SerializedName("attachType")
    val attachType: String,
    @SerializedName("streamingUrl")
    val streamingUrl: String,
    @SerializedName("downloadUrl")
    val downloadUrl: String,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String,
    @SerializedName("downloadFileName")
    val downloadFileName: String,
    @SerializedName("downloadFileSize")
    val downloadFileSize: Int,
    @SerializedName("trStatus")
    val trStatus: String
)
