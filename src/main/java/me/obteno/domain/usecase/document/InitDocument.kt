/*
 * Resets document state by asking the repository to clear its cache. The request carries no data,
 * so one shared object serves every call.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2

class InitDocument @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<InitDocument.InitDocumentRequestValues, Unit>() {

    override suspend fun invoke(params: InitDocumentRequestValues) {
        repository.clearCache()
    }

    object InitDocumentRequestValues : UseCaseV2.RequestValues
}
