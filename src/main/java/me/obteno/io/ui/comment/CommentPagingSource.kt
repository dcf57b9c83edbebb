/*
 * Pages comments for one piece of content, using zero-based page numbers as keys. Each load
 * fetches a page through GetComments and maps the results to CommentUiState. It also writes the
 * server's total into the shared totalCount flow, so observers see the count outside the paged
 * list.
 */
package me.obteno.io.ui.comment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import comment.ui.state.CommentUiState
import kotlinx.coroutines.flow.MutableStateFlow
import comment.ui.state.CommentUiStateMapper
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.domain.usecase.comment.GetComments

class CommentPagingSource(
    private val getComments: GetComments,
    private val totalCount: MutableStateFlow<Int>,
    private val contentsType: ContentsType,
    private val contentsId: String
) : PagingSource<Int, CommentUiState>() {

    /**
     * Rebuilds the anchor page's own number from its neighbours' keys. For example, nextKey 3
     * gives 2. On the last page nextKey is null, so prevKey 1 gives 2. If both keys are null the
     * result is null, and paging restarts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, CommentUiState>): Int? {
        return state.anchorPosition?.let { anchorPosition: Int ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            val nextKey = anchorPage?.nextKey
            if (anchorPage != null && nextKey != null) {
                nextKey.minus(1)
            } else if (anchorPage == null) {
                null
            } else {
                val prevKey = anchorPage.prevKey
                if (prevKey != null) prevKey.plus(1) else null
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommentUiState> {
        //最初は0にできると良いが、_ ここは0始まりなので、0ページ目にできるかも
        val page = if (params.key != null) params.key else 0
        //loadSizeは受け取ってない
        val response = getComments.invoke(GetComments.CommentsRequest(contentsType, contentsId, page!!))
        // This is overwritten on every load, including prepends, so it holds the most recent
        // total.
        totalCount.value = response.total
        // Uses Paging 3 to handle pagination
        val commentList: List<CommentUiState> = response.comments.map { CommentUiStateMapper.toCommentUiState(it) }

        // Page 0 has no page before it, and page 2 yields previous key 1.
        val prevKey = if (page > 0) page - 1 else null
        //TODO これちゃんと動作するか確認
        val nextKey = if (!response.isLast) page + 1 else null
        return LoadResult.Page(
            commentList,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }

}
