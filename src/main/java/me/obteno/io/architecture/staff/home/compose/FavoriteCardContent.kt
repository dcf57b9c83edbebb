/*
 * Renders the favorite card as a lazy list item. The notice list is passed as the favorite menus,
 * the task list as the recent menus, and the task load status as the card state, all read on each
 * composition. A shortcut click passes its Boolean result and menu model straight to the view
 * model's updateFavorite.
 */
package me.obteno.io.architecture.staff.home.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.home.StaffHomeViewModel
import me.obteno.io.architecture.staff.home.compose.card.FavoriteCard
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

class FavoriteCardContent(
    private val viewModel: StaffHomeViewModel,
    private val taskCardUiState: State<StaffViewModel.LoadStatus>,
    private val noticeListState: State<List<MenuModel>>,
    private val taskListState: State<List<MenuModel>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Reading .value inside the composable makes this item recompose whenever the load status
        // changes.
        val loadingValue = taskCardUiState.value
        val noticeListValue = noticeListState.value
        val taskListValue = taskListState.value
        // Keyed only on viewModel, so FavoriteCard receives the same lambda instance on every
        // recomposition instead of a new one.
        val updateFavorite = remember(viewModel) {
            { result: Boolean, model: MenuModel ->
                viewModel.updateFavorite(result, model)
            }
        }
        FavoriteCard(
            favoriteMenus = noticeListValue,
            recentMenus = taskListValue,
            onShortCutClick = updateFavorite,
            cardState = loadingValue
        )
    }
}
