/*
 * Renders the work-policy picker as a scrollable list inside the scaffold padding. When the state
 * reports a positive total count, it shows a caption with that count and then one section per
 * paged item, and a click on a section sends a SelectWorkPolicy intent to onSelect. Otherwise it
 * shows a single progress item. A separate footer item appears while the pager's refresh or append
 * is loading.
 */
package me.obteno.io.feature.schedule.common.work_policy.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import me.obteno.io.feature.schedule.common.work_policy.select.intent.WorkPolicySelectIntent
import jalderia.IOTypographyText
import me.WorkPolicyUiModel
import app.resources2.StringIds
import workpolicy2.WorkPolicySelectUiState
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import util2.formatInteger
import me.obteno.io.cps.R

/**
 * Implements the composable function type itself, so an instance can be passed wherever a content
 * lambda taking scaffold padding is expected; every input is a constructor val, so new state needs
 * a new instance.
 */
class WorkPolicyListContent(
    private val uiState: WorkPolicySelectUiState,
    private val items: LazyPagingItems<WorkPolicyUiModel>,
    private val onSelect: (WorkPolicySelectIntent) -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(scaffoldPadding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(scaffoldPadding)) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                contentPadding = PaddingValues(top = 10.dp, start = 20.dp, end = 20.dp, bottom = 40.dp)
            ) {
                // The header and rows depend on uiState.totalCount, not items.itemCount, so with a
                // count of zero or below only the progress item shows, even if paged rows are
                // already loaded.
                if (uiState.totalCount > 0) {
                    item {
                        IOTypographyText(
                            Modifier.padding(start = 4.dp, end = 4.dp, bottom = 2.dp),
                            "${stringResource(R.string.workPolicyLabel)} ${uiState.totalCount.formatInteger()}",
                            AppTypography.Caption,
                            ColorPalette.instance.secondaryText
                        )
                    }
                    // items[index] may be null for a placeholder; reading it also tells the paging
                    // library which position is on screen, which drives further page loads.
                    items(count = items.itemCount) { index ->
                        val workPolicy = items[index]
                        // The flag is true when the row's id differs from currentWorkPolicyId; for
                        // a null placeholder the id compared is null.
                        WorkPolicySection(
                            workPolicy,
                            workPolicy?.workPolicyId != uiState.currentWorkPolicyId
                        ) { onSelect(WorkPolicySelectIntent.SelectWorkPolicy(it)) }
                    }
                } else {
                    item(content = WorkPolicySelectComposables.progressItemLambda)
                }
                // Extra footer item while the paged list is still loading
                if (items.loadState.refresh == LoadState.Loading || items.loadState.append == LoadState.Loading) {
                    // This can show together with the progress item when totalCount is zero and
                    // the first load is still running.
                    item(content = WorkPolicySelectComposables.iconItemLambda)
                }
            }
        }
    }
}
