package app.sections

import app.collections.PersistentSubList

/**
 * Loading carries no sections. Only Success holds the list.
 */
sealed interface SectionsState {

    data object Loading : SectionsState

    data class Success(
        val sections: PersistentSubList<ListEntry>
    ) : SectionsState
}
