/*
 * Wraps BasePagingSource in a Pager and exposes its flow. The factory builds a new source whenever
 * the pager asks for one, because an invalidated PagingSource cannot be reused.
 */
package me.obteno.data.network.util.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import me.obteno.data.network.model.BasePageable
import me.obteno.io.shared.util.PagedItem

/**
 * By default pages hold 20 items with placeholders. A null initialKey makes the first load start
 * at page 0.
 */
fun createPagedFlow(
    config: PagingConfig = PagingConfig(
        pageSize = 20,
        enablePlaceholders = true
    ),
    block: suspend (page: Int?) -> BasePageable,
    mapper: (BasePageable) -> Iterable<Any>,
): Flow<PagingData<PagedItem<Any>>> =
    Pager(
        config = config,
        initialKey = null,
        pagingSourceFactory = { createPagingSource(block, mapper) },
    ).flow

fun createPagingSource(
    block: suspend (page: Int?) -> BasePageable,
    mapper: (BasePageable) -> Iterable<Any>,
): PagingSource<Int, PagedItem<Any>> {
    return BasePagingSource(block, mapper)
}
