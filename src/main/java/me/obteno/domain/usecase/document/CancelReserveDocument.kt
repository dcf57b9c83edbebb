/*
 * Cancels the advance reservation of a document by passing its id to the repository and returning
 * the reply's boolean result field.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2

/**
 * 文書事前予約のキャンセルユースケース
 */
class CancelReserveDocument @Inject constructor(
    private val repository: DocumentRepository,
) : UseCaseV2<CancelReserveDocument.RequestValues, Boolean>() {

    override suspend fun invoke(
        requestValues: RequestValues,
    ): Boolean {
        // Nothing is caught here, so any exception from the repository call reaches the caller.
        return repository.cancelReserveDocument(requestValues.documentId).result
    }

    data class RequestValues(
        val documentId: String,
    ) : UseCaseV2.RequestValues
}
