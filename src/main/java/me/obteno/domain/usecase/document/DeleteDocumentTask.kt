/*
 * Cancels one task within a document by passing the document id and the task id to the repository
 * and returning the reply's boolean result field.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2

/**
 * 文書内作業取り消しユースケース
 */
class DeleteDocumentTask @Inject constructor(
    private val repository: DocumentRepository,
) : UseCaseV2<DeleteDocumentTask.RequestValues, Boolean>() {

    override suspend fun invoke(
        requestValues: RequestValues,
    ): Boolean {
        // The document id goes first and the task id second. Both are Strings, so the compiler
        // would not flag a swap.
        return repository.deleteDocumentTask(
            requestValues.documentId, requestValues.documentTaskId
        ).result
    }

    data class RequestValues(
        val documentId: String,
        val documentTaskId: String,
    ) : UseCaseV2.RequestValues
}
