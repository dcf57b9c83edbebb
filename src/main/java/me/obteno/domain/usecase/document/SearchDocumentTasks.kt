/*
 * Fetches one page of document tasks for a document group and turns it into domain objects. invoke
 * forwards the group id, page number, sort direction and optional search to the repository's
 * createDocument call. It then converts each content entry with DocumentTaskDtoMapper and fills in
 * defaults for missing paging fields.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import mapper.DocumentTaskDtoMapper
import me.obteno.core.common.legacy_config.Sort
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.document.DocumentTask

class SearchDocumentTasks @Inject constructor(
  private val repository: DocumentRepository
) : UseCaseV2<SearchDocumentTasks.SearchRequestValues, SearchDocumentTasks.SearchResponseValues>() {

  override suspend fun invoke(values: SearchRequestValues): SearchResponseValues {
    val documents = repository.createDocument(
        documentGroupId = values.documentGroupId,
        page = values.page,
        direction = values.direction.name,
        // The search type is only sent along with a non-empty search text.
        searchType = values.searchText?.takeIf { it.isNotEmpty() }?.let { values.searchType },
        searchText = values.searchText
    )
    return SearchResponseValues(
        documentTasks = documents.content.map { DocumentTaskDtoMapper.toDocumentTask(it) },
        totalCount = documents.totalElements ?: 0,
        last = documents.last ?: true
    )
  }

  data class SearchRequestValues(
      val documentGroupId: String,
      val page: Int,
      val direction: Sort.Type,
      val searchType: String?,
      val searchText: String?
  ) : UseCaseV2.RequestValues {

    /**
     * Labels the output RequestValues rather than SearchRequestValues.
     */
    override fun toString(): String =
        "RequestValues(documentGroupId=$documentGroupId, page=$page, direction=$direction, searchType=$searchType, searchText=$searchText)"
  }

  /**
   * Each element of documentTasks is what DocumentTaskDtoMapper.toDocumentTask returns for one
   * entry of the response content.
   */
  data class SearchResponseValues(
      val documentTasks: List<DocumentTask>,
      val totalCount: Int,
      val last: Boolean
  ) {

    /**
     * Labels the output ResponseValues, and it includes each DocumentTask's own toString.
     */
    override fun toString(): String =
        "ResponseValues(documentTasks=$documentTasks, totalCount=$totalCount, last=$last)"
  }
}
