/*
 * Composable list item that shows the success state's product card and then the search and sort
 * header in one full-width column. It sends header actions back to the view model. A typed query
 * goes through onQueryChanged, which passes the query to the view model and then writes it into
 * the shared searchText state that the header reads back. The sort toggle goes through
 * reloadWorkplaces, which flips the sort direction.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette

class WorkplaceItemContent(
    private val state: DetailState,
    private val viewModel: BelteLixSSProductWorkplaceListViewModel,
    private val searchText: MutableState<String>,
) {

    @Composable
    @NonRestartableComposable
    operator fun invoke(
        columnScope: LazyItemScope,
    ) {
        // The two children sit 16 dp apart, with 10 dp of top padding over the palette background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.background)
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This cast requires that the item is composed only while state is
            // DetailState.Success. Any other state throws ClassCastException during composition.
            with(
                receiver = state as DetailState.Success
            ) {
                showProductCard(
                    label = label,
                    key = key,
                    text = text,
                    note = note,
                    itemCount = itemCount,
                    summaryTotal = summaryTotal
                )
                // The header shows the query read through getSearchText, while totalCount and
                // direction come straight from the success state.
                showHeader(
                    searchText = getSearchText(
                        searchText = searchText
                    ),
                    onQueryChanged = { query ->
                        onQueryChanged(
                            viewModel = viewModel,
                            searchText = searchText,
                            query = query
                        )
                    },
                    totalCount = totalCount,
                    direction = direction,
                    onToggleSort = {
                        reloadWorkplaces(
                            viewModel = viewModel
                        )
                    }
                )
            }
        }
    }

    /**
     * The companion functions take everything as parameters, so the lambdas above only forward the
     * instance's viewModel and searchText.
     */
    private companion object {

        /**
         * 更新搜尋參數
         */
        fun onQueryChanged(
            /**
             * VM 作用域
             */
            viewModel: BelteLixSSProductWorkplaceListViewModel,
            /**
             * 搜尋參數
             */
            searchText: MutableState<String>,
            /**
             * 條件值
             */
            query: String
        ) {
            // The view model gets the query first, and then the local state is set to the same
            // string, so the text shown matches what was sent.
            viewModel.setSearchQuery(query)
            setSearchText(
                searchText = searchText,
                newText = query
            )
        }

        /**
         * 重刷門市資料
         */
        fun reloadWorkplaces(
            /**
             * VM 作用域
             */
            viewModel: BelteLixSSProductWorkplaceListViewModel
        ) {
            // This only flips the sort direction. Any reload follows from what the view model does
            // after toggleDirection.
            viewModel.toggleDirection()
        }
    }
}
