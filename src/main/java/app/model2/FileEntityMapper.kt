/*
 * Converts a FileEntity into a board-post attachment, passing only its id then its name.
 */
package app.model2

import me.obteno.domain.usecase.board.AddBoardPost

fun FileEntity.toBoardFile(): AddBoardPost.Attachment {
    return AddBoardPost.Attachment(this.fileId, this.fileName)
}
