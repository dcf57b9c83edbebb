/*
 * Wraps the injected board use cases so that callers get simple results: a notice count, or a
 * toast when a bookmark or emoji edit fails. Each method awaits its use case's ApiResult and
 * branches on whether it is Success or Error.
 */
package me.obteno.io.architecture.board

import android.content.Context
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.obteno.domain.usecase.board.DeleteBoardNotice
import me.obteno.domain.usecase.board.EditBoardPostBookmark
import me.obteno.domain.usecase.board.EditBoardPostEmoji
import me.obteno.domain.usecase.board.GetBoardNotice
import me.obteno.io.IOApp
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R
import javax.inject.Inject

/**
 * Convenience holder for common board use cases
 */
class BoardCommonUseCases @Inject constructor(
    val editBoardPostEmoji: EditBoardPostEmoji,
    val editBoardPostBookmark: EditBoardPostBookmark,
    val getBoardNotice: GetBoardNotice,
    val deleteBoardNotice: DeleteBoardNotice
) {
    /**
     * Fetched once when the holder is built and reused for every error toast.
     */
    private val context: Context = IOApp.getLocalizedContext()

    suspend fun getNoticeCount(frgId: String) : Int {
        val result = getBoardNotice.invoke(GetBoardNotice.GetBoardNoticeRequestValues(frgId))
        // Any non-success result maps to -1. A successful empty notice list yields 0, so callers
        // can tell a failure apart from having no notices.
        return if (result is ApiResult.Success) {
            result.data.size
        } else {
            -1
        }
    }

    suspend fun editBookmark(contentsId: String) {
        val result = editBoardPostBookmark.invoke(EditBoardPostBookmark.BookmarkRequest(contentsId))
        if (result is ApiResult.Error) {
            // The toast is built and shown on the main dispatcher because the caller may resume on
            // a background thread. Results other than ApiResult.Error are ignored, so success
            // gives no feedback.
            withContext(Dispatchers.Main) {
                context.let {
                    IOToast.makeFromText(it, it.getString(R.string.errorMessage))
                }.show()
            }
        }
    }

    /**
     * Uses the same error handling as editBookmark, but sends the post id and emoji together in
     * one request.
     */
    suspend fun editEmoji(postId: String, emoji: String) {
        val result = editBoardPostEmoji.invoke(EditBoardPostEmoji.RequestValues(postId, emoji))
        if (result is ApiResult.Error) {
            withContext(Dispatchers.Main) {
                context.let {
                    IOToast.makeFromText(it, it.getString(R.string.errorMessage))
                }.show()
            }
        }
    }
}
