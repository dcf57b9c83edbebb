/*
 * Maps an ImageEntity to the same attachment type that files use, keeping its id and name.
 */
package app.model2

import me.obteno.domain.usecase.board.AddBoardPost

fun ImageEntity.toBoardFile(): AddBoardPost.Attachment {
    return AddBoardPost.Attachment(this.imgId, this.imgName)
}
