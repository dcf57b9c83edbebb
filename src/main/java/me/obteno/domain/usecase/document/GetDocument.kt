/*
 * Loads one document by id from the repository and maps the returned task DTO into a shared
 * Document with DocumentTaskDtoMapper.
 */
package me.obteno.domain.usecase.document

import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.document.Document
import mapper.DocumentTaskDtoMapper
import javax.inject.Inject

class GetDocument @Inject constructor(private val repository: DocumentRepository) :
        UseCaseV2<GetDocument.GetDocumentRequestValues, Document>() {

    override suspend fun invoke(requestValues: GetDocumentRequestValues): Document {
        // force is passed to getDocument unchanged and is false unless the caller sets it.
        return DocumentTaskDtoMapper.toDocument(
            repository.getDocument(requestValues.documentId, requestValues.force)
        )
    }

    data class GetDocumentRequestValues(val documentId: String, val force: Boolean = false) :
            UseCaseV2.RequestValues {
        /**
         * Prints a fixed "RequestValues(...)" label instead of the data class's own name.
         */
        override fun toString(): String =
            "RequestValues(documentId=$documentId, force=$force)"
    }
}
