/*
 * Describes an upload target returned by the server: the URL to send the file to, plus its id.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class S3Upload(
    @SerializedName("uploadUrl")
    var uploadUrl: String,
    @SerializedName("bucketName")
    private var bucketName: String,
    @SerializedName("keyName")
    private var keyName: String,
    @SerializedName("id")
    var id: String
)
