/*
 * Provides two list headers with sort controls, one for the leader view model and one for the
 * staff view model. The function form reads its l1_2 states during composition, draws ListHeader,
 * then hands the current sort type and a local handler to toggleSortOrder on the sort index value.
 * The class form reads its State values in invoke and draws ListHeader followed by ListSort. In
 * both forms, a sort choice first logs an analytics Sorting event and only then passes the type to
 * the view model.
 */
package me.obteno.io.feature.document.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2

import me.obteno.core.common.legacy_config.Sort

import util.Analysis
import androidx.compose.runtime.State
import util.Analysis.Edoc.Action
import util.Analysis.Edoc.Data

internal fun SortHeaderItem(
    onClick: () -> Unit,
    sortIndexState: l1_2<Int>,
    model: DocumentListLeaderViewModel,
    headerState: l1_2<DocumentListHeaderUiState>
): @Composable LazyItemScope.() -> Unit = {

    fun onSortChanged(type: Sort.Type) {
        // ASC is logged as Oldest and DESC as Latest, the same mapping onSortSelected uses below.
        when (type) {
            Sort.Type.ASC -> Analysis.EdocTracker.logWithData(Action.Sorting, Data.Oldest)
            Sort.Type.DESC -> Analysis.EdocTracker.logWithData(Action.Sorting, Data.Latest)
        }
        model.updateSortType(type)
    }

    ListHeader(
        listHeaderActionTitle = headerState.value.listHeaderActionTitle,
        onClick = onClick,
        listHeaderTitle = headerState.value.listHeaderTitle
    )

    sortIndexState.value.toggleSortOrder(headerState.value.sortType, ::onSortChanged)
}

/**
 * Renders the list header and the current sort selection.
 */
class SortHeaderItem(
    private val onHeaderClick: () -> Unit,
    private val sortIndex: State<Int>,
    private val model: DocumentListStaffViewModel,
    private val uiState: State<DocumentListStaffUiState>
) : @Composable (LazyItemScope.() -> Unit) {

    /**
     * Draws the header with sort selection (Latest/Oldest).
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading uiState.value and sortIndex.value inside invoke lets Compose track these states,
        // so the header recomposes when either one changes.
        ListHeader(
            title = uiState.value.title,
            onClick = onHeaderClick,
            headerIcon = uiState.value.iconRes
        )

        // Each selection reported by ListSort is routed through onSortSelected together with the
        // captured model.
        ListSort(
            currentSelectedSortIndex = sortIndex.value,
            currentSelection = uiState.value.sortType,
            onSortTypeChange = { onSortSelected(model, it) },
        )
    }

    /**
     * As companion members, these helpers cannot reach instance fields, so the model must be
     * passed in explicitly.
     */
    companion object {
        /**
         * Handles changes in sort selection and logs analytics events based on user choice.
         */
        private fun onSortSelected(
            model: DocumentListStaffViewModel,
            it: Sort.Type,
        ) {
            when (it) {
                Sort.Type.ASC -> {
                    Analysis.EdocTracker.logWithData(
                        action = Analysis.Edoc.Action.Sorting,
                        data = Analysis.Edoc.Data.Oldest
                    )
                }

                Sort.Type.DESC -> {
                    Analysis.EdocTracker.logWithData(
                        action = Analysis.Edoc.Action.Sorting,
                        data = Analysis.Edoc.Data.Latest
                    )
                }
            }
            model.setSortType(sort = it)
        }
    }
}
