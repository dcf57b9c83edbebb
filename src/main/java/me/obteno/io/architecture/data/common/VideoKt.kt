/*
 * Converts a Video into a VideoEntry; JvmName sets the Java class name.
 */
@file:JvmName("VideoKt")

package me.obteno.io.architecture.data.common

import app.model2.VideoEntry

/**
 * trStatus and contentId are dropped in this copy.
 */
fun Video.toDto() = VideoEntry(
    videoId = videoId,
    streamingUrl = streamingUrl,
    downloadFileName = downloadFileName,
    downloadFileSize = downloadFileSize,
    downloadUrl = downloadUrl,
    thumbnailUrl = thumbnailUrl
)
