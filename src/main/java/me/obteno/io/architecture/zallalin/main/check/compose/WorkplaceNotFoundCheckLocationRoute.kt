/*
 * Connects the check-location view model to its screen. It turns the two flows into Compose state
 * and builds the retry dialog, whose map callbacks write into the view model. Its buttons either
 * pass the stored points onward or open help.
 */
package me.obteno.io.architecture.zallalin.main.check.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import attendance.retry.RetryLocationRoute
import me.obteno.io.architecture.zallalin.main.check.WorkplaceGroup
import me.obteno.io.architecture.zallalin.main.check.WorkplaceNotFoundCheckLocationViewModel
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.TraceData

/**
 * When gotoFaqHelp is null, the diff button only closes the retry dialog, and the screen receives
 * a null retry handler. retryLocationRoute gets traceData.value as read at click time, so it
 * carries the newest fix.
 */
@Composable
internal fun WorkplaceNotFoundCheckLocationRoute(
    viewModel: WorkplaceNotFoundCheckLocationViewModel,
    retryLocationRoute: (userTraceBuffer: TraceData?, workplaceTraceBuffer: TraceData?, workplaces: List<WorkplaceGroup>?) -> Unit,
    gotoFaqHelp: (() -> Unit)?,
    dismiss: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED. Because .value is read here, each
    // emission recomposes this route.
    val traceData: State<TraceData> = viewModel.traceData.collectAsStateWithLifecycle()
    val authMode: State<G.AUTH_MODE> = viewModel.authMode.collectAsStateWithLifecycle()

    // Only traceData and authMode reach the screen; the workplace point and groups stay in the
    // view model, filled by the retry's map card, and go back through retryLocationRoute when the
    // user confirms the point on the retry's map.
    WorkplaceNotFoundCheckLocationScreen(
        userLocation = traceData.value,
        authMode = authMode.value,
        retryLocationRoute = { dismissRetry ->
            RetryLocationRoute(
                map = {
                    RetryLocationMapCard(
                        onLocation = viewModel::setWorkplaceLocation,
                        onWorkplaces = viewModel::updateWorkplaces,
                    )
                },
                onMatchClick = {
                    dismissRetry()
                    retryLocationRoute(traceData.value, viewModel.workplaceTrace, viewModel.workplaces)
                },
                onDiffClick = {
                    dismissRetry()
                    gotoFaqHelp?.invoke()
                },
                dismiss = dismissRetry,
            )
        },
        onRetryClick = gotoFaqHelp,
        onBackClick = dismiss
    )
}
