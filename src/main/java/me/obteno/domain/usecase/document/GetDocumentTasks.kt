/*
 * Loads one page of document tasks in a group from the document repository, optionally filtered by
 * search text, and wraps the mapped tasks with paging info. invoke first drops searchType when
 * there is no search text. It then calls updateDocumentInfo with the sort direction's enum name
 * and maps each returned item to a DocumentTask.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import mapper.DocumentTaskDtoMapper
import me.obteno.core.common.legacy_config.Sort
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.document.DocumentTask

class GetDocumentTasks @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<GetDocumentTasks.GetDocumentTasksRequest, GetDocumentTasks.GetDocumentTasksResponse>() {

    public data class GetDocumentTasksRequest(
        val documentGroupId: String,
        val page: Int,
        val direction: Sort.Type,
        val searchType: String? = null,
        val searchText: String? = null
    ) : RequestValues

    public data class GetDocumentTasksResponse(
        val documentTasks: List<DocumentTask>,
        val totalCount: Int,
        val last: Boolean
    )

    override suspend fun invoke(param: GetDocumentTasksRequest): GetDocumentTasksResponse {
        // searchType is only sent along with a non-empty searchText
        val searchType = param.searchText.takeIf {
            it.isNullOrEmpty().not()
        }?.run {
            param.searchType
        }
        val result = repository.updateDocumentInfo(
            documentGroupId = param.documentGroupId,
            page = param.page,
            direction = param.direction.name,
            searchType = searchType,
            searchText = param.searchText
        )
        /**
         * A missing total count falls back to 0 and a missing last flag to true, so an incomplete
         * response is treated as the final page.
         */
        return GetDocumentTasksResponse(
            documentTasks = result.content.map { DocumentTaskDtoMapper.toDocumentTask(it) },
            totalCount = result.totalElements ?: 0,
            last = result.last ?: true
        )
    }
}
