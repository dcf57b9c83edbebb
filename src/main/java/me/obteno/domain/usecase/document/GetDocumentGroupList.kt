/*
 * Fetches all document groups from the repository and converts each one to a DocumentGroup,
 * optionally keeping only groups flagged isOperator. mapNotNull filters and converts in one pass
 * and keeps the repository's order.
 */
package me.obteno.domain.usecase.document

import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.document.DocumentGroup
import mapper.CategoryInfo
import javax.inject.Inject

class GetDocumentGroupList @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<GetDocumentGroupList.GetDocumentGroupListRequestValues, List<DocumentGroup>>() {

    override suspend fun invoke(
        requestValues: GetDocumentGroupListRequestValues
    ): List<DocumentGroup> {
        return repository.getDocumentGroups().documentGroupInfos
            .mapNotNull {
                // Groups [A operator, B not, C operator] give [A, C] when operatorOnly is true and
                // [A, B, C] when it is false; non-operator groups become null and mapNotNull drops
                // them.
                if (requestValues.operatorOnly) {
                    if (it.isOperator) {
                        CategoryInfo.toDocumentGroup(it)
                    } else {
                        null
                    }
                } else {
                    CategoryInfo.toDocumentGroup(it)
                }
            }
    }

    /**
     * Prints a fixed "RequestValues" label instead of the data class name.
     */
    data class GetDocumentGroupListRequestValues(val operatorOnly: Boolean) : UseCaseV2.RequestValues {
        override fun toString(): String = "RequestValues(operatorOnly=$operatorOnly)"
    }
}
