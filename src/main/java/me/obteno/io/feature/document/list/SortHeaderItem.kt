package me.obteno.io.feature.document.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2

import me.obteno.core.common.legacy_config.Sort

import util.Analysis
import util.Analysis.Edoc.Action
import util.Analysis.Edoc.Data

internal fun SortHeaderItem(
    onClick: () -> Unit,
    sortIndexState: l1_2<Int>,
    model: DocumentListLeaderViewModel,
    headerState: l1_2<DocumentListHeaderUiState>
): @Composable LazyItemScope.() -> Unit = {

    fun onSortChanged(type: Sort.Type) {
        // Each sort type logs its own analytics label, ascending as Oldest and descending as
        // Latest, before the model is told.
        when (type) {
            Sort.Type.ASC -> Analysis.EdocTracker.logWithData(Action.Sorting, Data.Oldest)
            Sort.Type.DESC -> Analysis.EdocTracker.logWithData(Action.Sorting, Data.Latest)
        }
        // The model update always follows the log, so every sort change is recorded first.
        model.updateSortType(type)
    }

    ListHeader(
        listHeaderActionTitle = headerState.value.listHeaderActionTitle,
        onClick = onClick,
        listHeaderTitle = headerState.value.listHeaderTitle
    )

    sortIndexState.value.toggleSortOrder(headerState.value.sortType, ::onSortChanged)
}
