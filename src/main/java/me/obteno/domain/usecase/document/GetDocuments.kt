package me.obteno.domain.usecase.document

import javax.inject.Inject
import mapper.DocumentTaskDtoMapper
import me.obteno.core.common.legacy_config.Sort
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2

class GetDocuments @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<GetDocuments.GetDocumentsRequestValues, GetDocuments.GetDocumentsResponseValues>() {

    override suspend fun invoke(params: GetDocumentsRequestValues): GetDocumentsResponseValues {
        val response = repository.modifyDocument(
            params.documentGroupId,
            params.page,
            params.direction.name,
            // the search type is only sent along with a non-empty search text
            if (params.searchText.isNullOrEmpty()) null else params.searchType,
            params.searchText
        )
        // A null totalElements becomes 0 and a null last becomes true, so a response without
        // paging data is reported as the final page.
        return GetDocumentsResponseValues(
            response.content.map { document -> DocumentTaskDtoMapper.toDocumentInfo(document) },
            response.totalElements ?: 0,
            response.last ?: true
        )
    }

    /**
     * searchType and searchText default to null. For example, searchType "title" with searchText
     * "" sends a null type and the empty text unchanged.
     */
    data class GetDocumentsRequestValues(
        val documentGroupId: String,
        val page: Int,
        val direction: Sort.Type,
        val searchType: String? = null,
        val searchText: String? = null
    ) : UseCaseV2.RequestValues {
        override fun toString(): String =
            "RequestValues(documentGroupId=$documentGroupId, page=$page, direction=$direction, searchType=$searchType, searchText=$searchText)"
    }

    data class GetDocumentsResponseValues(
        val documents: List<Any>,
        val totalCount: Int,
        val last: Boolean
    ) {
        override fun toString(): String =
            "ResponseValues(documents=$documents, totalCount=$totalCount, last=$last)"
    }
}
