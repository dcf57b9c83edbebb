package app.attendance4

import app.attendance2.WorkplaceBoard
import app.result.LoadState
import app.sections.BaseItem
import app.sections.FooterItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * The board section's state, built from the board load (GetWorkplaceBoard). Written from its
 * callers (WorkplaceDetailViewModel, BoardSection, SectionContentCard, BoardSectionHeader) in the
 * form of the other section states here: the mappers are members, called on any instance.
 */
sealed interface BoardState {
    data object BoardLoadingState : BoardState

    data object BoardErrorState : BoardState

    /** The workplace's boards with their counts. */
    data class BoardSuccessState(
        val boards: ImmutableList<WorkplaceBoard.Board>,
    ) : BoardState, BaseItem, FooterItem

    fun LoadState<WorkplaceBoard>.toBoardState(): BoardState = when (this) {
        LoadState.Loading -> BoardLoadingState
        is LoadState.Error -> BoardErrorState
        is LoadState.Success -> BoardSuccessState(data.boards.toPersistentList())
    }

    /** Whether the user may write on the boards (false until loaded). */
    fun LoadState<WorkplaceBoard>.hasData(): Boolean =
        this is LoadState.Success && data.hasAuthorCategories

    /** The posts of all boards (0 until loaded). */
    fun LoadState<WorkplaceBoard>.countBoards(): Int =
        if (this is LoadState.Success) data.boards.sumOf { it.totalCount } else 0
}
