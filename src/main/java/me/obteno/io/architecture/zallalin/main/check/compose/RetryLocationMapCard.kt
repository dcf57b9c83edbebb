package me.obteno.io.architecture.zallalin.main.check.compose

import android.location.Location
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.zallalin.main.check.WorkplaceGroup

/**
 * The map card of a location check retry: the device's position (reported through [onLocation]
 * each time the map tracks it) and the nearby workplaces' markers from
 * [RetryLocationMapCardViewModel] (reported through [onWorkplaces] when they are loaded).
 */
@Composable
fun RetryLocationMapCard(
    onLocation: (Double, Double) -> Unit,
    onWorkplaces: (List<WorkplaceGroup>) -> Unit,
    viewModel: RetryLocationMapCardViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val map = remember { IOMapViewV2(context) }
    val markers by viewModel.markersFlow.collectAsStateWithLifecycle()

    LaunchedEffect(markers) {
        map.clearMarkers()
        if (markers.isNotEmpty()) {
            map.setMarkerWithoutMoveMap(markers)
        }
        onWorkplaces(listOf(WorkplaceGroup(markers)))
    }

    DisposableEffect(map) {
        map.setTrackLocationListener { location, _ ->
            (location as? Location)?.let { onLocation(it.latitude, it.longitude) }
        }
        onDispose { map.onDestroy() }
    }

    AndroidView(
        factory = { map },
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp)
            .clip(RoundedCornerShape(12.dp))
    )
}
