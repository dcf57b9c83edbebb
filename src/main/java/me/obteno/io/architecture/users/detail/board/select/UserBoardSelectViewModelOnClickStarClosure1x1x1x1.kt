/*
 * Handles a star tap on one board as a suspend block: it sets mutableFirst to a running
 * NetworkState, toggles that board's favorite flag in allItems, then adds the same item object to
 * the front of bookmarkItems or removes the bookmark matching frgId. It ends by refreshing the
 * list and publishing a range change sized to the bookmarks.
 */
package me.obteno.io.architecture.users.detail.board.select

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

internal class UserBoardSelectViewModelOnClickStarClosure1x1x1x1(
    private val model: UserBoardSelectViewModel,
    private val board: Board,
    private val frgId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.mutableFirst.value = Event(NetworkState.running())

        // 1. 리스트에서는 좋아요/취소만 처리
        val boardCategoryItem = model.allItems.find { it.data == board }
        // A null flag counts as not favorite and becomes true; with no matching item nothing is
        // assigned and the when falls to else.
        boardCategoryItem?.data?.isFavorites = boardCategoryItem?.data?.isFavorites != true

        when (boardCategoryItem?.data?.isFavorites) {
            true -> {
                // 2. 북마크에 추가
                boardCategoryItem.type =
                    me.obteno.io.data.G.BOARD.BOARD_LIST_ITEM_TYPE.BOOKMARK_ITEM
                model.bookmarkItems.add(0, boardCategoryItem)
            }
            false -> {
                // 4. 북마크에서 제거
                model.bookmarkItems.find { frgId == it.data?.frgId }?.let {
                    model.bookmarkItems.remove(it)
                }
            }
            else -> Unit
        }
        model.refreshList()

        // 5. UI 업데이트 액션 발행
        val itemCount = model.bookmarkItems.size
        model.boardAction.value =
            UserBoardSelectViewModel.BoardSelectAction.NotifyItemRangeChanged(itemCount)
    }
}
