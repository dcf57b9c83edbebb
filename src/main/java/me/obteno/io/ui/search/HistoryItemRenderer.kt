/*
 * Renders one row of the search history list and wires up its two actions. invoke reads the entry
 * at the given index from the histories state. It picks an icon by matching subType against the
 * view model's search-type options and hands remembered click lambdas to SearchHistoryItem.
 * Tapping a row selects the entry's option if it differs, writes its text into the shared query
 * field with the cursor at the end, and then starts a search. Delete removes the entry by its
 * historyId.
 */
package me.obteno.io.ui.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import me.obteno.io.shared.search.SearchHistory
import me.obteno.io.cps.R

class HistoryItemRenderer(
    private val histories: State<List<SearchHistory>>,
    private val model: SearchBaseViewModel,
    private val query: MutableState<TextFieldValue>
) {

    /** Called directly inside a list item (a class implementing the composable function type crashes when passed as content). */
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int
    ) {
        // p2 must be a valid index into the current list, or the lookup throws; reading the state
        // here recomposes the row when the list changes.
        val history = histories.value[p2]
        val itemModifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()

        val selectOption = model.searchType.options.firstOrNull { it.subType == history.subType }
        // Falls back to defaultSearchIcon when no option has the entry's subType.
        val mediaType = selectOption?.icon ?: R.drawable.defaultSearchIcon

        // Keyed on model and query, so recomposition reuses the same lambda until one of them
        // changes. The entry is passed in by SearchHistoryItem, not captured.
        val onItemClicked = remember(model, query) {
            { history: SearchHistory -> applyHistoryQuery(model, query, history) }
        }

        val onDeleteClicked = remember(model) {
            { history: SearchHistory -> deleteHistoryItem(model, history) }
        }

        SearchHistoryItem(
            modifier = itemModifier,
            searchHistory = history,
            icon = mediaType,
            onItemClicked = onItemClicked,
            onDeleteClicked = onDeleteClicked
        )
    }

    companion object {
        private fun applyHistoryQuery(
            model: SearchBaseViewModel,
            query: MutableState<TextFieldValue>,
            history: SearchHistory
        ) {
            // Only switches the option when the subType differs, so a tap on an entry of the
            // current type leaves the selection untouched.
            if (model.selectedOption.value?.subType != history.subType) {
                // Unlike the icon lookup, there is no fallback here: if no option has the entry's
                // subType, the !! throws NullPointerException.
                val option = model.searchType.options.firstOrNull { it.subType == history.subType }!!
                model.setSelectedOption(option)
            }

            // A collapsed selection at the text's length puts the cursor at the end, e.g. "cats"
            // gives TextRange(4).
            query.value = TextFieldValue(
                history.content,
                TextRange(history.content.length)
            )
            // Runs after the option and query are set, so the search sees the updated selection.
            model.search(history.content)
        }

        private fun deleteHistoryItem(
            model: SearchBaseViewModel,
            history: SearchHistory
        ) {
            model.deleteSearchHistory(history.historyId)
        }
    }
}
