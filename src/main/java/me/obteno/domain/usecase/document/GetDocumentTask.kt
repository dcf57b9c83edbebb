/*
 * Loads one document task by id from the document repository and maps the returned data into a
 * DocumentTask. The request's force flag goes to the repository as forceUpdate and includeWithdraw
 * as favorite, and both default to false.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import mapper.DocumentTaskDtoMapper
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.document.DocumentTask

class GetDocumentTask @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<GetDocumentTask.GetDocumentTaskRequest, DocumentTask>() {

    public data class GetDocumentTaskRequest(
        val documentTaskId: String,
        val force: Boolean = false,
        val includeWithdraw: Boolean = false,
    ) : RequestValues

    override suspend fun invoke(param: GetDocumentTaskRequest): DocumentTask {
        val result = repository.getDocumentTask(
            taskId = param.documentTaskId,
            forceUpdate = param.force,
            favorite = param.includeWithdraw,
        )
        return DocumentTaskDtoMapper.toDocumentTask(result)
    }
}
