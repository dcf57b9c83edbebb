package app.model2

import me.obteno.domain.usecase.board.AddBoardPost

/**
 * Only videoId and the download file name carry over; the links and status are dropped.
 */
fun VideoEntry.toBoardFile(): AddBoardPost.Attachment {
    return AddBoardPost.Attachment(this.videoId, this.downloadFileName ?: "")
}
