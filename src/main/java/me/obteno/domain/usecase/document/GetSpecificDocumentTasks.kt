package me.obteno.domain.usecase.document

import javax.inject.Inject
import mapper.DocumentTaskDtoMapper
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2

class GetSpecificDocumentTasks @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<GetSpecificDocumentTasks.GetSpecificDocumentTasksRequestValues, GetSpecificDocumentTasks.GetSpecificDocumentTasksResponseValues>() {

    override suspend fun invoke(params: GetSpecificDocumentTasksRequestValues): GetSpecificDocumentTasksResponseValues {
        // No search type is sent here, and the search text is passed on unchanged, even when it is
        // null or empty.
        val response = repository.moveDocumentGroup(
            params.documentId,
            params.page,
            params.taskStatus?.name,
            params.searchText
        )

        // When both totalElements and last are null, the result reports a total of 0 and counts as
        // the final page, whatever content held.
        return GetSpecificDocumentTasksResponseValues(
            response.content.map { document -> DocumentTaskDtoMapper.toDocumentTask(document) },
            response.totalElements ?: 0,
            response.last ?: true
        )
    }

    /**
     * Neither nullable field has a default, so each caller must pass taskStatus and searchText
     * explicitly. A null taskStatus sends no status.
     */
    data class GetSpecificDocumentTasksRequestValues(
        val documentId: String,
        val page: Int,
        val taskStatus: DocumentConst.TaskStatus?,
        val searchText: String?
    ) : UseCaseV2.RequestValues {
        override fun toString(): String =
            "RequestValues(documentId=$documentId, page=$page, taskStatus=$taskStatus, searchText=$searchText)"
    }

    data class GetSpecificDocumentTasksResponseValues(
        val documents: List<Any>,
        val totalCount: Int,
        val last: Boolean
    ) {
        override fun toString(): String =
            "ResponseValues(documents=$documents, totalCount=$totalCount, last=$last)"
    }
}
