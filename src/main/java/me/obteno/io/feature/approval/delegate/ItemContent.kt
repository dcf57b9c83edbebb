/*
 * Renders the header row of the delegation list. It shows the request status from the UI state and
 * the total count, and a click on it sets the header popup flag to true.
 */
package me.obteno.io.feature.approval.delegate

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.core.common.legacy_config.ApprovalConst

class ItemContent constructor(
    private val totalCount: State<Int>,
    private val uiState: State<ApprovalDelegateListUiState>,
    private val headerPopupVisible: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val paddingModifier: Modifier = Modifier.padding(
            start = 4.dp,
            top = 10.dp,
            end = 4.dp,
            bottom = 2.dp
        )
        val status: ApprovalConst.RequestStatus = readUiState(uiState).requestStatus
        val count: Int = totalCount.value
        val popupVisible: MutableState<Boolean> = headerPopupVisible
        // Remembered with no keys, so one lambda is kept; it holds the MutableState itself, not
        // its value.
        val onHeaderClick: () -> Unit = remember { { setHeaderPopupVisible(popupVisible, true) } }
        ApprovalDelegateListHeader(
            paddingModifier,
            status,
            count,
            onHeaderClick
        )
    }
}
