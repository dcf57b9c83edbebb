package me.obteno.io.architecture.data.common

import me.obteno.domain.usecase.board.AddBoardPost

/**
 * The board post bodies' attachment entries, from the attached image, document and video.
 */
fun Image.toImageRequest(): AddBoardPost.Attachment = AddBoardPost.Attachment(imgId, imgName)

fun File.toFileRequest(): AddBoardPost.Attachment = AddBoardPost.Attachment(fileId, fileName)

fun Video.toVideoRequest(): AddBoardPost.Attachment = AddBoardPost.Attachment(videoId, downloadFileName ?: "")
