package me.obteno.domain.usecase.todo

import javax.inject.Inject
import me.obteno.data.network.model.fm.PageResponseBradeLixResponseDto
import me.obteno.data.network.model.fm.PageResponseFmBrandResponseDto
import me.obteno.data.network.repository.ProductRemoteDelegate
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxFilterItem
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent

class GetTodoDropBoxSelectList @Inject constructor(
    @JvmField val repository: ProductRemoteDelegate
) {

    /**
     * pageNo is used only by the remote branches; a null keyword means no name filter, otherwise
     * names are matched as case-insensitive substrings.
     */
    suspend fun loadSelectList(todo: TodoComponent, pageNo: Int, keyword: String?): PagedTodoDropBoxContent {
        return when(todo.cpntType) {
            // Items with a null name are dropped even when there is no keyword. totalCount is the
            // size of the whole list, not of the matches: with 5 items of which 2 match "ab",
            // content has 2 entries and totalCount is 5.
            Component.Type.DROPBOX -> {
                PagedTodoDropBoxContent(
                    content = todo.dropboxList?.asSequence()
                        ?.filter { it.dropboxName.let { name -> name != null && (keyword == null || name.contains(keyword, true)) } }
                        ?.sortedWith(DropboxItemComparator())
                        ?.toList() ?: emptyList(),
                    totalCount = todo.dropboxList?.size ?: 0,
                    isLast = true
                )
            }
            // Only PRODUCT-type filter entries are kept, and each filter's id becomes the item's
            // dropboxId; totalCount counts all PRODUCT entries whatever the keyword.
            Component.Type.DROPBOX_PRODUCT -> {
                PagedTodoDropBoxContent(
                    content = todo.dropboxFilterList?.asSequence()
                        ?.filter { it.name.let { name -> name != null && (keyword == null || name.contains(keyword, true)) } }
                        ?.filter { it.filterType == "PRODUCT" }
                        ?.sortedWith(ProductFilterComparator())
                        ?.map { DropboxItem(dropboxId = it.id, dropboxIdx = it.dropboxIdx, dropboxName = it.name, thumbnailUrl = it.thumbnailUrl) }
                        ?.toList()
                            ?: emptyList(),
                    totalCount = todo.dropboxFilterList?.count { it.filterType == "PRODUCT" } ?: 0,
                    isLast = true
                )
            }
            // No brand or category ids are sent, so only the keyword and page limit the search. A
            // missing totalElements gives 0, and a missing last flag counts as the final page,
            // which stops further paging.
            Component.Type.DROPBOX_PRODUCT_ALL -> {
                (repository.uploadProductsWithImages(pageNo, keyword, null, null) as PageResponseBradeLixResponseDto.SearchProductInfoList).let {
                    PagedTodoDropBoxContent(
                        content = it.content.map { DropboxItem(dropboxId = it.productId,
                            dropboxName = it.productName, thumbnailUrl = it.productBrandThumbnail) },
                        totalCount = it.totalElements ?: 0,
                        isLast = it.last ?: true
                    )
                }
            }
            // Brand ids and category ids are picked from the component's filter list by filterType
            // and sent as the two filter arguments; if that list is null, both arguments are null.
            Component.Type.DROPBOX_PRODUCT_FILTERED -> {
                (repository.uploadProductsWithImages(pageNo, keyword,
                    todo.dropboxFilterList?.filter { it.filterType == "BRAND" }?.map { it.id!! },
                    todo.dropboxFilterList?.filter { it.filterType == "PRODUCT_CATEGORY" }?.map { it.id!! }) as PageResponseBradeLixResponseDto.SearchProductInfoList).let {
                    PagedTodoDropBoxContent(
                        content = it.content.map { DropboxItem(dropboxId = it.productId,
                            dropboxName = it.productName, thumbnailUrl = it.productBrandThumbnail) },
                        totalCount = it.totalElements ?: 0,
                        isLast = it.last ?: true
                    )
                }
            }
            // Works like the product case but keeps BRAND entries and uses dropboxFilterId, not
            // id, as the item's dropboxId.
            Component.Type.DROPBOX_BRAND -> {
                PagedTodoDropBoxContent(
                    content = todo.dropboxFilterList?.asSequence()
                        ?.filter { it.name.let { name -> name != null && (keyword == null || name.contains(keyword, true)) } }
                        ?.filter { it.filterType == "BRAND" }
                        ?.sortedWith(BrandFilterComparator())
                        ?.map { DropboxItem(dropboxId = it.dropboxFilterId, dropboxIdx = it.dropboxIdx, dropboxName = it.name, thumbnailUrl = it.thumbnailUrl) }
                        ?.toList()
                            ?: emptyList(),
                    totalCount = todo.dropboxFilterList?.count { it.filterType == "BRAND" } ?: 0,
                    isLast = true
                )
            }
            // This brand search is limited only by keyword and page; brandLogoThumbnail becomes
            // the thumbnail.
            Component.Type.DROPBOX_BRAND_ALL -> {
                (repository.uploadProductsByType(pageNo, keyword, null) as PageResponseFmBrandResponseDto.SearchBrandInfoList).let {
                    PagedTodoDropBoxContent(
                        content = it.content.map { DropboxItem(dropboxId = it.brandId,
                            dropboxName = it.brandName, thumbnailUrl = it.brandLogoThumbnail) },
                        totalCount = it.totalElements ?: 0,
                        isLast = it.last ?: true
                    )
                }
            }
            // Only PRODUCT_CATEGORY ids restrict this brand search.
            Component.Type.DROPBOX_BRAND_FILTERED -> {
                (repository.uploadProductsByType(pageNo, keyword,
                    todo.dropboxFilterList?.filter { it.filterType == "PRODUCT_CATEGORY" }?.map { it.id!! }) as PageResponseFmBrandResponseDto.SearchBrandInfoList).let {
                    PagedTodoDropBoxContent(
                        content = it.content.map { DropboxItem(dropboxId = it.brandId,
                            dropboxName = it.brandName, thumbnailUrl = it.brandLogoThumbnail) },
                        totalCount = it.totalElements ?: 0,
                        isLast = it.last ?: true
                    )
                }
            }

            else -> PagedTodoDropBoxContent(
                emptyList(), 0, true
            )
        }
    }

    // Orders brand filter items by their dropbox index.
    class BrandFilterComparator : Comparator<DropboxFilterItem> {
        override fun compare(o1: DropboxFilterItem, o2: DropboxFilterItem): Int {
            // compareValues puts a null dropboxIdx before any non-null one and returns 0 for equal
            // indexes, so tied items keep their list order under the stable sort.
            return compareValues(o1.dropboxIdx, o2.dropboxIdx)
        }

    }

    // Orders product filter items by their dropbox index.
    class ProductFilterComparator : Comparator<DropboxFilterItem> {
        override fun compare(o1: DropboxFilterItem, o2: DropboxFilterItem): Int {
            // Uses the same null-first index ordering as the brand comparator.
            return compareValues(o1.dropboxIdx, o2.dropboxIdx)
        }

    }

    // Orders dropbox items by their dropbox index.
    class DropboxItemComparator : Comparator<DropboxItem> {
        override fun compare(o1: DropboxItem, o2: DropboxItem): Int {
            // Items with indexes 3, null, 1 end up in the order null, 1, 3.
            return compareValues(o1.dropboxIdx, o2.dropboxIdx)
        }

    }

}
