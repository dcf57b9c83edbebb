/*
 * This suspending block sets the shared visibility flag to true and then animates the Material 3
 * sheet to its partially expanded height.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure6x1x1(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val isBottomSheetVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before partialExpand suspends, so it already reads true while the sheet
        // rises and stays true even if the animation is cancelled.
        isBottomSheetVisible.value = true
        bottomSheetScaffoldState.bottomSheetState.partialExpand()
    }
}
