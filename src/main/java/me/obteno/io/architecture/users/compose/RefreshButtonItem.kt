/*
 * Draws the header row of the user list as a lazy list item. The row is a card-coloured strip with
 * rounded top corners, holding LeaderPermitLabel with the count from countState and HelpButton,
 * whose click asks UsersViewModelV2 to show the help dialog. The class is itself a composable
 * function of LazyItemScope, so an instance can be passed wherever item content is expected.
 * Because countState.value is read inside invoke, the row recomposes when the count changes.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.cps.R.color as ViewIds

@OptIn(ExperimentalFoundationApi::class)
class RefreshButtonItem(
    private val viewModel: UsersViewModelV2,
    private val countState: State<Int>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val modifierBase = Modifier
            .background(
                color = colorResource(ViewIds.cardBackground),
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .fillMaxWidth()
        // animateItemPlacement is reachable only with LazyItemScope as receiver. Padding comes
        // after background, so the rounded card colour also fills the padded area.
        val contentModifier = with(item) {
            modifierBase
                .padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .animateItemPlacement()
        }

        Row(
            modifier = contentModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeaderPermitLabel(Modifier.weight(1f), countState.value)
            // Keyed on viewModel, the click lambda is kept across recompositions and is rebuilt
            // only when a different view model is passed.
            val refreshAction = remember(viewModel) {
                { onRefreshClick(viewModel) }
            }
            HelpButton(refreshAction)
        }
    }

    companion object {
        private fun onRefreshClick(viewModel: UsersViewModelV2) {
            viewModel.showHelpDialog()
        }
    }
}
