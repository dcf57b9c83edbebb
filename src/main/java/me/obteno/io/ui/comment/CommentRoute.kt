package me.obteno.io.ui.comment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityRoute
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityViewModel
import me.obteno.io.ui.base.findActivity

/**
 * The comments of the content the activity was opened for (extras EXTRA_KEY_TYPE and
 * EXTRA_KEY_ID), on the comment screen the post activity uses; closing it hands the comment count
 * back through CommentActivity.finishWithDataCount.
 */
@Composable
fun CommentRoute(viewModel: BoardPostActivityViewModel = viewModel()) {
    val activity = LocalContext.current.findActivity()
    BoardPostActivityRoute(
        viewModel = viewModel,
        onFinish = { dataCount, _ -> (activity as? CommentActivity)?.finishWithDataCount(dataCount) }
    )
}
