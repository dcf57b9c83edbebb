/*
 * Fetches the history entries of one document task by id from the document repository and maps
 * each entry to a DocumentTaskHistory, keeping the repository's order.
 */
package me.obteno.domain.usecase.document

import document.task.DocumentTaskHistory
import javax.inject.Inject
import mapper.DocumentTaskDtoMapper
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2

class GetDocumentTaskHistories @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<GetDocumentTaskHistories.GetDocumentTaskHistoriesRequest, List<DocumentTaskHistory>>() {

    public data class GetDocumentTaskHistoriesRequest(
        val documentTaskId: String
    ) : RequestValues

    override suspend fun invoke(param: GetDocumentTaskHistoriesRequest): List<DocumentTaskHistory> {
        // An empty repository result gives an empty list, and nothing here catches errors, so
        // repository exceptions reach the caller.
        return repository.getDocumentTaskHistories(param.documentTaskId).map {
            DocumentTaskDtoMapper.toDocumentTaskHistory(it)
        }
    }
}
