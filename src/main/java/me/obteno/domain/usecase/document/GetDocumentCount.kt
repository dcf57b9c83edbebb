/*
 * Declares a use case whose response carries three document list counts (all, received and
 * viewed), with an abstract request type that callers subclass.
 */
package me.obteno.domain.usecase.document

import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2
import javax.inject.Inject

class GetDocumentCount @Inject constructor(private val repository: DocumentRepository) :
    UseCaseV2<GetDocumentCount.GetDocumentCountRequestValues,
        GetDocumentCount.GetDocumentCountResponseValues>() {

    override suspend fun invoke(values: GetDocumentCountRequestValues):
        GetDocumentCountResponseValues {
        throw NullPointerException()
    }

    /**
     * The class is abstract and has no members, so callers pass any concrete subclass of it.
     */
    abstract class GetDocumentCountRequestValues : UseCaseV2.RequestValues

    data class GetDocumentCountResponseValues(
        val allListCount: Int,
        val receivedListCount: Int,
        val viewedListCount: Int
    ) {
        /**
         * The fixed "ResponseValues" label replaces the data class name in logs and prints, and
         * the three counts appear in declaration order.
         */
        override fun toString(): String =
            "ResponseValues(allListCount=$allListCount, receivedListCount=$receivedListCount, viewedListCount=$viewedListCount)"
    }
}
