/*
 * Each call reads the shared visibility flag once and then takes one of two paths: it either
 * animates the Material 3 sheet away or calls the exit callback.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Back handling: while the map panel is visible it hides the sheet, otherwise it leaves
 * through onBackClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure14x1x2(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val onBackClick: () -> Unit,
    private val isBottomSheetVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isBottomSheetVisible.value) {
            // hide() suspends until its animation finishes, so the flag is cleared only
            // afterwards. If the coroutine is cancelled mid-animation, the flag stays true.
            bottomSheetScaffoldState.bottomSheetState.hide()
            isBottomSheetVisible.value = false
        } else {
            onBackClick()
        }
    }
}
