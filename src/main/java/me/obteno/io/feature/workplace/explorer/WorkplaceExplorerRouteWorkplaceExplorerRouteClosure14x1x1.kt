package me.obteno.io.feature.workplace.explorer

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope

/**
 * Effect body that brings the bottom sheet down to its peek height once when it starts.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure14x1x1(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the sheet call finishes or the scope is cancelled.
        bottomSheetScaffoldState.bottomSheetState.partialExpand()
    }
}
