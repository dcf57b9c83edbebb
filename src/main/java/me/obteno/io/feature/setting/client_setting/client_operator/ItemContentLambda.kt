/*
 * Composable header item for the operator list. It copies the title, select mode, operator count,
 * list name and checkbox visibility from the UI state into OperatorItem, and it passes onEvent
 * through so the header can raise its own events. The state is fixed at construction, so showing
 * newer state requires a new instance.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import me.obteno.io.feature.setting.client_setting.client_operator.state.EditOperatorEvent
import feature.editoperator.EditOperatorUiState

import androidx.compose.foundation.layout.m
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ItemContentLambda(private val state: EditOperatorUiState, private val onEvent: (EditOperatorEvent) -> Unit) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        OperatorItem(
            modifier = Modifier.m(0.dp, 0.dp, 20.dp, 16.dp),
            title = state.titleText,
            isSelectMode = state.isSelectMode,
            operatorCount = state.operatorCount,
            listName = state.listName,
            showCheckBox = state.showCheckBox,
            onEvent = onEvent
        )
    }
}
