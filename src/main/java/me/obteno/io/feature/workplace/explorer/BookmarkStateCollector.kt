/*
 * Reacts to each bookmark toggle result. On success it reloads the paged list and the map's
 * floating workplaces, then updates that workplace's bookmark flag. On failure it hands a fixed
 * error string resource back to the bookmark view model.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector
import app.resources2.StringIds
import me.obteno.io.cps.R

class BookmarkStateCollector(
    private val items: LazyPagingItems<*>,
    private val workplacesViewModel: WorkplacesViewModel,
    private val bookmarkViewModel: WorkplaceBookmarkViewModel,
) : FlowCollector<WorkplaceBookmarkViewModel.BookmarkUiModel> {
    override suspend fun emit(value: WorkplaceBookmarkViewModel.BookmarkUiModel) {
        // The values are bound by component order, first to third, not by property name.
        val (workplaceId, isBookmarked, isSuccess) = value
        if (isSuccess) {
            items.refresh()
            workplacesViewModel.refreshFloatingWorkplacesForMap()
            workplacesViewModel.updateWorkplaceFlag(workplaceId, isBookmarked)
        } else {
            bookmarkViewModel.showErrorMessage(R.string.bookmarkFailedMessage)
        }
    }
}
