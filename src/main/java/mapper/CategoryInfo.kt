package mapper

import app.mapper3.toUserFromInfo
import me.obteno.io.shared.document.DocumentGroup
import me.obteno.io.shared.document.DocumentGroupOperator
import me.obteno.data.network.model.document.DocumentGroup as DocumentGroupDto
import me.obteno.data.network.model.document.DocumentGroupOperator as DocumentGroupOperatorDto

/**
 * Reads the server's document groups into the app's. A group the server sends without favourite
 * data is not a favourite and has no favourite position (-1).
 */
object CategoryInfo {

    fun toDocumentGroup(group: DocumentGroupDto): DocumentGroup {
        return DocumentGroup(
            documentGroupId = group.documentGroupId,
            name = group.name,
            order = group.order,
            description = group.description,
            isFavorites = group.isFavorites ?: false,
            favoritesIdx = group.favoritesIdx ?: -1,
            isOperator = group.isOperator,
            documentGroupOperators = group.documentGroupOperators?.map { toDocumentGroupOperator(it) }
        )
    }

    private fun toDocumentGroupOperator(operator: DocumentGroupOperatorDto): DocumentGroupOperator {
        return DocumentGroupOperator(
            documentGroupId = operator.documentGroupId,
            operatorId = operator.operatorId,
            operatorUserInfo = operator.operatorUserInfo.toUserFromInfo(),
            operatorType = operator.operatorType
        )
    }
}
