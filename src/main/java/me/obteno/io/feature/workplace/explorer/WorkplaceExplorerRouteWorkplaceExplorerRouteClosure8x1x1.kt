/*
 * This suspending block sets the shared visibility flag to false and then animates the Material 3
 * bottom sheet out of view.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the map panel hidden, then hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure8x1x1(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val isBottomSheetVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is cleared before hide() suspends, so it reads false for the whole animation
        // and stays false even if the coroutine is cancelled midway.
        isBottomSheetVisible.value = false
        bottomSheetScaffoldState.bottomSheetState.hide()
    }
}
