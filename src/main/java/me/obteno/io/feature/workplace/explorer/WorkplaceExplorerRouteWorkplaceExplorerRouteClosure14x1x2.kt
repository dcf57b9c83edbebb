package me.obteno.io.feature.workplace.explorer

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Back handling: while the map panel is visible it calls k on the sheet, otherwise it leaves
 * through onBackClick.
 */
internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure14x1x2(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val onBackClick: () -> Unit,
    private val isBottomSheetVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The shared visibility flag is checked, not the sheet's own state, so both must be kept
        // in step.
        if (isMapPanelVisible(isBottomSheetVisible)) {
            bottomSheetScaffoldState.bottomSheetState.k()
        } else {
            onBackClick()
        }
    }
}
