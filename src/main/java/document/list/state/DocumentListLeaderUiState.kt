/*
 * Holds display state for one document group: its id, name and operator flag, a mutable sort order
 * that defaults to descending, and a count.
 */
package document.list.state

import me.obteno.core.common.legacy_config.Sort
import me.obteno.io.shared.document.DocumentGroup

data class DocumentListLeaderUiState(
    val groupId: String,
    val name: String,
    val isOperator: Boolean,
    var sortType: Sort.Type = Sort.Type.DESC,
    val groupCount: Int
) {
    companion object {
        /**
         * A null group gives an empty id and name and an isOperator of false; groupCount always
         * starts at 0 and sortType at DESC.
         */
        fun fromGroup(group: DocumentGroup? = null): DocumentListLeaderUiState {
            return DocumentListLeaderUiState(
                groupId = group?.documentGroupId ?: "",
                name = group?.name ?: "",
                isOperator = group?.isOperator ?: false,
                groupCount = 0
            )
        }
    }
}
