/*
 * Gson shapes for three attachment kinds (files, images and videos), each identified by its own id
 * field and carrying where to fetch it.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

class FrContentsAttachResponse {
    /**
     * fileSize is an Int, so it holds values up to 2,147,483,647, and originFileId may be null.
     */
    data class File (
        @SerializedName("fileId") val fileId: String,
        @SerializedName("fileName") val fileName: String,
        @SerializedName("filePath") val filePath: String,
        @SerializedName("fileSize") val fileSize: Int,
        @SerializedName("originFileId") val originFileId: String?
    )

    data class Image (
        @SerializedName("imgId") val imgId: String,
        @SerializedName("imgPath") val imgPath: String,
        @SerializedName("imgName") val imgName: String,
        @SerializedName("imgSize") val imgSize: Int,
        @SerializedName("originFileId") val originFileId: String?
    )

    /**
     * Unlike the file and image sizes, downloadFileSize is a nullable Long and the download name
     * is nullable too, while the URLs and trStatus are declared non-null.
     */
    data class Video (
        @SerializedName("videoId") val videoId: String,
        @SerializedName("streamingUrl") val streamingUrl: String,
        @SerializedName("downloadFileName") val downloadFileName: String?,
        @SerializedName("downloadFileSize") val downloadFileSize: Long?,
        @SerializedName("downloadUrl") val downloadUrl: String,
        @SerializedName("thumbnailUrl") val thumbnailUrl: String,
        @SerializedName("trStatus") val trStatus: String
    )
}
