package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;

/**
 * Paging is driven by the key; groupId narrows the results.
 */
public interface PagedItemRepository {
    /**
     * 페이지 데이터를 가져옵니다.
     * @param pageSize 페이지 크기
     */
    Object getPagedItems(String key, String type, String groupId, int pageSize, Continuation continuation);
}
