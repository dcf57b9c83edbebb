/*
 * Calls the repository's readDocumentTask with the given taskId and returns the result flag of its
 * response.
 */
package me.obteno.domain.usecase.document

import javax.inject.Inject
import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2

class ReadDocumentTask @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<ReadDocumentTask.ReadDocumentRequestValues, Boolean>() {

    override suspend fun invoke(values: ReadDocumentRequestValues): Boolean {
        return repository.readDocumentTask(values.taskId).result
    }

    data class ReadDocumentRequestValues(
        val taskId: String
    ) : UseCaseV2.RequestValues {

        /**
         * Prints the fixed label RequestValues instead of the class name that a data class would
         * show.
         */
        override fun toString(): String = "RequestValues(taskId=$taskId)"
    }
}
