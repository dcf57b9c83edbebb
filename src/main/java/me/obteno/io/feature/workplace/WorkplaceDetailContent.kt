package me.obteno.io.feature.workplace

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.graphics.palette.ColorPalette
import app.result.ApiResult
import app.result.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import jalderia.IOText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mapview.MapUtils
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.component.IOWorkplaceType
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.domain.usecase.workplace.GetWorkplaceDetailV2
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.base.findActivity
import workplace.WorkplaceInfo
import workplace.explorer.card.AssignedUserInfo

/**
 * The detail of one workplace as WorkplaceDetailActivity shows it: the workplace on the map, its
 * type, name, code, distance and address, and how many users are assigned to it and manage it.
 * The top bar closes the activity or searches another workplace, which onNavigateToWorkplaceDetail
 * opens. Progress and toasts of the view model go through progressStart/progressStop.
 *
 * Written plainly from WorkplaceDetailActivity's call: the workplace navigation host
 * (feature/workplace/navigation/WorkplaceNavHost with its detail, additional-info, assigned-user,
 * to-do and TAM screens) stays left out, as its detail screen is missing from the tree.
 */
@Composable
fun WorkplaceDetailContent(
    workplaceId: String,
    legacyNavigation: LegacyFeatureNavigation,
    onNavigateToWorkplaceDetail: (String) -> Unit,
    progressStart: () -> Unit,
    progressStop: () -> Unit,
    viewModel: WorkplaceDetailContentViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val detail by viewModel.detailFlow.collectAsStateWithLifecycle()
    TrackBaseViewEvent(context, viewModel.uiEvents, progressStart, progressStop)
    LaunchedEffect(workplaceId) {
        viewModel.load(workplaceId)
    }
    val mapView = remember { legacyNavigation.getIOMapViewV2<IOMapViewV2>(context) as MapUtils }

    Scaffold(
        containerColor = ColorPalette.background,
        topBar = {
            IOTopAppBar(
                title = detail?.workplaceName.orEmpty(),
                navigation = TopBarAction.Icon(R.drawable.ic_back, { context.findActivity().finish() }, ColorPalette.iconPrimary),
                actions = listOf(
                    TopBarAction.Icon(
                        R.drawable.ic_search,
                        {
                            legacyNavigation.showWorkplaceSearchDialogFragment(
                                activity = context.findActivity() as AppCompatActivity,
                                isMultiSelect = false,
                                isAddToRoute = false,
                                onSelected = { workplaces ->
                                    workplaces.firstOrNull()?.workplaceId?.let(onNavigateToWorkplaceDetail)
                                },
                            )
                        },
                        ColorPalette.iconPrimary,
                    ),
                ),
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            AndroidView(
                factory = { mapView as IOMapViewV2 },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(16.dp)),
            )
            detail?.let { workplace ->
                LaunchedEffect(workplace) { showOnMap(mapView, workplace) }
                WorkplaceInfo(
                    type = when {
                        workplace.isFixWorkplace -> IOWorkplaceType.FixWorkplace
                        workplace.isManagingWorkplace -> IOWorkplaceType.ManagingWorkplace
                        else -> IOWorkplaceType.BasicWorkplace
                    },
                    workplaceName = workplace.workplaceName.orEmpty(),
                    workplaceCode = workplace.workplaceCode.orEmpty(),
                    workplaceAddress = listOfNotNull(workplace.workplaceAddr, workplace.workplaceAddrDetail)
                        .filter { it.isNotBlank() }
                        .joinToString(" "),
                    distance = workplace.workplaceDistance,
                    isCompact = false,
                )
                UserCountRow(stringResource(R.string.fixWorkplaceLabel), workplace.fixWorkplaceUserCount ?: 0)
                UserCountRow(stringResource(R.string.managingWorkplaceLabel), workplace.managingWorkplaceUserCount ?: 0)
            }
        }
    }
}

@Composable
private fun UserCountRow(label: String, count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        IOText(text = label, color = ColorPalette.textSecondary, fontSize = 13.sp)
        AssignedUserInfo(count)
    }
}

/** Puts the workplace's marker, with its radius, on the map and moves the map to it, once the map is ready. */
private fun showOnMap(mapView: MapUtils, workplace: WorkplaceDetail) {
    val lat = workplace.workplaceLat ?: return
    val lng = workplace.workplaceLng ?: return
    mapView.setMapReady {
        mapView.setMarker(listOf(TraceData().apply {
            WORKPLACE_LAT = lat
            WORKPLACE_LNG = lng
            radius = workplace.workplaceRadius ?: 0.0
        }))
        mapView.moveCameraPosition(lat, lng)
    }
}

/**
 * Loads the workplace's detail as seen from the user's last GPS location (the distance comes from
 * it); without a location the detail is asked for at 0, 0. A failed load shows the server's message
 * or a generic one.
 */
@HiltViewModel
class WorkplaceDetailContentViewModel @Inject constructor(
    private val getWorkplaceDetail: GetWorkplaceDetailV2,
    private val getGpsLastLocation: GetGpsLastLocation,
) : BaseViewModel() {

    private val mutableDetail = MutableStateFlow<WorkplaceDetail?>(null)
    val detailFlow = mutableDetail.asStateFlow()

    fun load(workplaceId: String) {
        viewModelScope.launch {
            emitShowProgress(this)
            val location = (getGpsLastLocation(GetGpsLastLocation.GpsLastLocationParams()) as? ApiResult.Success)?.data
            when (val result = getWorkplaceDetail.getDetail(workplaceId, location?.latitude ?: 0.0, location?.longitude ?: 0.0)) {
                is LoadState.Success -> mutableDetail.value = result.data
                is LoadState.Error -> {
                    val message = result.errorBody?.errorMessage
                    if (message.isNullOrEmpty()) {
                        showToast(this, R.string.workplaceLoadFailed)
                    } else {
                        uiEventFlow.emit(UiEvent.stringToast(message))
                    }
                }
                LoadState.Loading -> Unit
            }
            emitDismissProgress(this)
        }
    }
}
