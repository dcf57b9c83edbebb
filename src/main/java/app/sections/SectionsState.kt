/*
 * Sections screen state, either still loading or loaded with an immutable entry list.
 */
package app.sections

import kotlinx.collections.immutable.ImmutableList

sealed interface SectionsState {

    data object Loading : SectionsState

    data class Success(
        val sections: ImmutableList<ListEntry>
    ) : SectionsState
}
