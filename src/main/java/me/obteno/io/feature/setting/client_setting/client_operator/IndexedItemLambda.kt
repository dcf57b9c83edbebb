/*
 * Renders one row of the operator list from its index and a possibly null model, against a
 * UI-state snapshot taken at construction. For a present item, the row reports
 * LoadedOperatorSuccess with that item's clientOperators and draws an OperatorCard. The card's
 * selection flags come from the state. A spacer follows every card except the last. Card callbacks
 * go through the companion: onItemClick toggles selection in select mode and shows user detail
 * otherwise, onEmpty enters selection mode, and onEdit opens the profile popup for the item.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import me.obteno.io.feature.setting.client_setting.client_operator.state.EditOperatorEvent
import feature.editoperator.EditOperatorUiState

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.m
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import setting.operator.OperatorCard

class IndexedItemLambda(private val onEvent: (EditOperatorEvent) -> Unit, private val state: EditOperatorUiState) :
    @Composable LazyItemScope.(Int, EditOperatorUiState.OperatorUiModel?) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int, p3: EditOperatorUiState.OperatorUiModel?) {
        // A null item renders nothing, so neither the event nor the spacer is produced for it.
        val index = p2
        val item = p3
        // Safe access to item
        if (item != null) {
            // This is sent during composition, so every visible row sends its own item's
            // clientOperators, again on each recomposition.
            onEvent(
                EditOperatorEvent.LoadedOperatorSuccess(
                    clientOperators = item.clientOperators
                )
            )
            OperatorCard(
                modifier = Modifier.m(0.dp, 0.dp, (if (state.isSelectMode) 0 else 20).dp, 0.dp),
                operatorName = item.operatorName,
                operatorId = item.operatorId,
                imgReg = item.imgReg,
                listName = item.listName,
                registrationDate = item.registrationDate,
                isSelected = item.isSelected(state.selectedOperatorIds),
                isSelection = state.isSelectMode,
                onClick = { onItemClick(state, onEvent, item) },
                onEmpty = { onEmptyAction(onEvent) },
                onEdit = { onEditClick(onEvent, item) }
            )
            // Gap between cards, skipped after the last one
            if (index != state.operatorCount - 1) {
                // With operatorCount 3, indices 0 and 1 get a spacer and index 2 does not. The
                // check relies on state.operatorCount matching the number of rows the list shows.
                Spacer(modifier = Modifier.i(10.dp))
            }
        }
    }

    companion object {
        fun onItemClick(
            state: EditOperatorUiState,
            onEvent: (EditOperatorEvent) -> Unit,
            item: EditOperatorUiState.OperatorUiModel
        ) {
            // isSelectMode comes from the state captured when the row was composed, not read fresh
            // at tap time.
            if (state.isSelectMode) {
                onEvent(EditOperatorEvent.ToggleOperatorSelection(item.operator))
            } else {
                onEvent(
                    EditOperatorEvent.ShowUserDetail(
                        operator = item.operator
                    )
                )
            }
        }

        /**
         * The card's onEmpty callback switches the screen into selection mode.
         */
        private fun onEmptyAction(onEvent: (EditOperatorEvent) -> Unit) {
            onEvent(EditOperatorEvent.EnterSelectionMode)
        }

        fun onEditClick(onEvent: (EditOperatorEvent) -> Unit, item: EditOperatorUiState.OperatorUiModel) {
            onEvent(EditOperatorEvent.ShowProfilePopup(item))
        }
    }
}
