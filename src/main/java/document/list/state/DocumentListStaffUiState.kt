/*
 * Holds display state for one document group with no operator flag: its id, name, a mutable sort
 * order that defaults to descending, and a count.
 */
package document.list.state

import me.obteno.core.common.legacy_config.Sort
import me.obteno.io.shared.document.DocumentGroup

data class DocumentListStaffUiState(
    val groupId: String,
    val name: String,
    var sortType: Sort.Type = Sort.Type.DESC,
    val groupCount: Int
) {
    companion object {
        /**
         * A null group gives an empty id and name; groupCount always starts at 0 and sortType
         * keeps DESC.
         */
        fun fromGroup(group: DocumentGroup? = null): DocumentListStaffUiState {
            return DocumentListStaffUiState(
                groupId = group?.documentGroupId ?: "",
                name = group?.name ?: "",
                groupCount = 0
            )
        }
    }
}
