/*
 * Deletes one document by sending its document group id and document id to the repository and
 * returning the reply's boolean result.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2

/**
 * 文書削除ユースケース
 */
class DeleteDocument @Inject constructor(
    private val repository: DocumentRepository,
) : UseCaseV2<DeleteDocument.RequestValues, Boolean>() {

    override suspend fun invoke(
        requestValues: RequestValues,
    ): Boolean {
        // Both ids are Strings, so passing them in swapped order would still compile.
        return repository.deleteDocument(
            requestValues.documentGroupId, requestValues.documentId
        ).result
    }

    data class RequestValues(
        val documentGroupId: String,
        val documentId: String,
    ) : UseCaseV2.RequestValues
}
