package me.obteno.domain.usecase.document

import me.obteno.data.network.repository.DocumentRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.document.DocumentGroup
import mapper.CategoryInfo
import javax.inject.Inject

class GetDocumentGroup @Inject constructor(
    private val repository: DocumentRepository
) : UseCaseV2<GetDocumentGroup.GetDocumentGroupRequestValues, DocumentGroup>() {

    override suspend fun invoke(requestValues: GetDocumentGroupRequestValues): DocumentGroup {
        val documentGroupInfoDto =
            repository.getDocumentGroup(requestValues.documentGroupId)

        // Only the documentGroupInfo field of the response goes to the mapper.
        return CategoryInfo.toDocumentGroup(documentGroupInfoDto.documentGroupInfo)
    }

    data class GetDocumentGroupRequestValues(val documentGroupId: String) : UseCaseV2.RequestValues {
        /**
         * Prints a fixed "RequestValues" label instead of the data class name.
         */
        override fun toString(): String = "RequestValues(documentGroupId=$documentGroupId)"
    }
}
