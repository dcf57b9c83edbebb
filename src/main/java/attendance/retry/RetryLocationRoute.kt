/*
 * Passes the map slot and the three callbacks unchanged to RetryLocationScreen.
 */
package attendance.retry

import androidx.compose.runtime.Composable

@Composable
fun RetryLocationRoute(
    map: @Composable () -> Unit,
    onMatchClick: () -> Unit,
    onDiffClick: () -> Unit,
    dismiss: () -> Unit,
) {
    RetryLocationScreen(map, onMatchClick, onDiffClick, dismiss)
}
