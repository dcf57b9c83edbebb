/*
 * Hides the sheet in the given scope, then calls the dismiss callback after that job ends.
 */
package me.obteno.design_system.ext

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun SheetState.dismiss(scope: CoroutineScope, dismissBottomSheet: () -> Unit) {
    scope.launch { hide() }
        .invokeOnCompletion {
            // The job also completes on cancellation, so the callback runs only if the sheet ended
            // hidden.
            if (!isVisible) {
                dismissBottomSheet()
            }
        }
}
