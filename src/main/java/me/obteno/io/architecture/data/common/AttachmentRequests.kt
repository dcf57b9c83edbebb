package me.obteno.io.architecture.data.common

import app.model2.FileEntity
import app.model2.ImageEntity
import app.model2.VideoEntry

/**
 * The board post requests' attachment entries, from the attached image, document and video: the
 * same snapshots the other requests send, which the use cases turn into the body's attachments.
 */
fun Image.toImageRequest(): ImageEntity = toImageSnapshot()

fun File.toFileRequest(): FileEntity = toFileSnapshot()

fun Video.toVideoRequest(): VideoEntry = toDto()
