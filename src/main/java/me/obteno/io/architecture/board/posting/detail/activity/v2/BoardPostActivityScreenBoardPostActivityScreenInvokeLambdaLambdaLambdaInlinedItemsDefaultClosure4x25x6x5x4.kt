/*
 * Composable item renderer for a lazy list that chooses its UI by the runtime type of
 * items[index]. Comment states go to renderComment together with three closures built from the
 * shared coroutine scope, focus requester, activities and scroll state. History states go to
 * History with a back handler bound to the activity. Items of any other type render nothing,
 * because the when has no else branch.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.board.posting.detail.activity.v2.component.History
import me.obteno.io.architecture.board.posting.detail.activity.v2.component.renderComment
import app.comment.ui.CommentUiState
import app.comment.ui.HistoryUiState
import model.ListItem

class BoardPostActivityScreenBoardPostActivityScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x25x6x5x4(
    private val items: List<ListItem>,
    private val translatedComments: Map<String, Pair<String?, Any?>?>,
    private val onTranslateClick: (Any) -> Unit,
    private val scope: CoroutineScope,
    private val onInputClick: () -> Unit,
    private val onModifyClick: (Any) -> Unit,
    private val activities: List<Any>,
    private val scrollState: LazyListState,
    private val onReplyClick: (Any) -> Unit,
    private val onDeleteClick: (Any) -> Unit,
    private val refreshComment: (Any) -> Unit,
    private val activity: BoardPostActivityActivity,
    private val focusRequester: MutableState<FocusRequester>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within items, or the lookup throws.
        when (val item = items[index]) {
            is CommentUiState -> {
                // Only the first element of the translation pair is passed, so a missing commentId
                // or a null pair gives null. The three closures are built anew on each composition
                // of the item, and all of them share the scope, activities and scroll state. The
                // modify and reply variants also take onInputClick, the focus requester and their
                // own click callback.
                renderComment(
                    Modifier.padding(bottom = 16.dp),
                    item,
                    item.inputMode,
                    translatedComments[item.commentId]?.first,
                    onTranslateClick,
                    BoardPostActivityScreenBoardPostActivityScreenClosure4x1x1x1x2x1x1(
                        scope,
                        onInputClick,
                        onModifyClick,
                        focusRequester,
                        activities,
                        scrollState
                    ),
                    BoardPostActivityScreenBoardPostActivityScreenClosure4x1x1x1x2x2x1(
                        scope,
                        onInputClick,
                        onReplyClick,
                        focusRequester,
                        activities,
                        scrollState
                    ),
                    onDeleteClick,
                    BoardPostActivityScreenBoardPostActivityScreenClosure4x1x1x1x2x3x1(
                        scope,
                        activities,
                        scrollState
                    ),
                    refreshComment
                )
            }
            is HistoryUiState -> {
                val modifier = Modifier.padding(bottom = 16.dp)
                val historyItem = item
                // A new BackClickHandler wrapping the activity is created on each composition of a
                // history item.
                val popup = BackClickHandler(activity)
                History(
                    modifier,
                    historyItem,
                    popup
                )
            }
        }
    }
}
