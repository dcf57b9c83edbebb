/*
 * Loads numbered pages for the Paging library. It calls the supplied block for one page, flattens
 * the reply with mapper, and tags every item with the reply's totalElements. Keys start at 0 and
 * step by one, which load and getRefreshKey both rely on.
 */
package me.obteno.data.network.util.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import me.obteno.core.common.IOResultException
import me.obteno.data.network.model.BasePageable
import me.obteno.io.shared.util.PagedItem

class BasePagingSource(
    private val block: suspend (page: Int?) -> BasePageable,
    private val mapper: (BasePageable) -> Iterable<Any>
) : PagingSource<Int, PagedItem<Any>>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagedItem<Any>> {
        return try {
            // A null key, as on the first load, starts at page 0.
            val page: Int = params.key ?: 0

            val pageable = block.invoke(page)

            val iterable = mapper.invoke(pageable)

            val total = pageable.totalElements ?: 0

            // Example: page 2 of a non-last reply with items gives prevKey 1 and nextKey 3. An
            // empty page or last == true stops appending.
            LoadResult.Page(
                data = iterable.map { PagedItem(it, total) },
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (pageable.last == true || iterable.toList().isEmpty()) null else page.plus(
                    1
                )
            )
        } catch (e: IOResultException) {
            // Failures become LoadResult.Error, so the pager shows them as a load state instead of
            // rethrowing them.
            LoadResult.Error(e)
        } catch (e: Exception) {
           LoadResult.Error(e)
        }
    }

    /**
     * The neighbouring page's key is stepped back to the anchor page, so a nextKey of 3 refreshes from page 2.
     */
    override fun getRefreshKey(state: PagingState<Int, PagedItem<Any>>): Int? {
        // Derives the refresh key from the page closest to the anchor position.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
                ?: state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
        }
    }
}
