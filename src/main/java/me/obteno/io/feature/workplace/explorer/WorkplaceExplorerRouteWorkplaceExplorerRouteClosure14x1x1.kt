package me.obteno.io.feature.workplace.explorer

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect body that calls m on the bottom sheet once when it starts.
 */
internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure14x1x1(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the sheet call finishes or the scope is cancelled.
        bottomSheetScaffoldState.bottomSheetState.m()
    }
}
