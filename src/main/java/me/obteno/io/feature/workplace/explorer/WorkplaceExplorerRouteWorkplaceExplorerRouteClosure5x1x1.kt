package me.obteno.io.feature.workplace.explorer

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the map panel visible first, then brings the sheet up to its peek height.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure5x1x1(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val isBottomSheetVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before the suspending sheet call, so back handling sees it at once.
        isBottomSheetVisible.value = true
        bottomSheetScaffoldState.bottomSheetState.partialExpand()
    }
}
