package me.obteno.io.architecture.place.leader.add.check.compose

import android.content.Context
import android.location.Geocoder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.attendance.viewmodel.AttendanceWorkplaceViewModel
import app.graphics.palette.ColorPalette
import jalderia.IOText
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.architecture.place.leader.add.check.compose.card.AttendanceAuthMode
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.WorkplaceDetail

/**
 * The workplace location check of LocationCheckDialogFragment, over AttendanceWorkplaceViewModel:
 * the address and its detail, a check that finds the address's coordinates, the attendance check
 * mode (GPS with a radius, or QR, when the company allows both) and the radius. Confirm hands the
 * view model's WorkplaceDetail to onClickComplete; it is enabled once the address is located and
 * the mode is valid (GPS needs a radius of 100 to 10,000 m).
 */
@Composable
fun LocationCheckRoute(
    viewModel: AttendanceWorkplaceViewModel,
    onClickBackButton: () -> Unit,
    onClickComplete: (WorkplaceDetail?) -> Unit,
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var locateFailed by remember { mutableStateOf(false) }
    val authMode = uiState.attendanceAuthModeUiState
    val isGps = authMode.selectedMode == AttendanceAuthMode.GPS
    val canConfirm = uiState.canSubmit() && (!isGps || uiState.isRadiusInRange())

    Scaffold(
        containerColor = ColorPalette.background,
        topBar = {
            IOTopAppBar(
                title = stringResource(R.string.location_check_dialog_title),
                actions = listOf(TopBarAction.Icon(R.drawable.ic_close, onClickBackButton, ColorPalette.iconPrimary)),
            )
        },
        bottomBar = {
            IOBottomButton(
                title = stringResource(R.string.confirm),
                paddingValues = androidx.compose.foundation.layout.PaddingValues(10.dp),
                type = IOBottomButtonType.POSITIVE,
                enabled = canConfirm,
                onClick = { onClickComplete(viewModel.getWorkplaceDetail()) },
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedTextField(
                value = uiState.locationInputUiState.address,
                onValueChange = {
                    locateFailed = false
                    viewModel.updateAddress(it)
                    // A changed address has to be located again.
                    viewModel.reset()
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.addressSearchHint)) },
                singleLine = true,
            )
            OutlinedTextField(
                value = uiState.locationInputUiState.addressDetail.orEmpty(),
                onValueChange = { viewModel.updateAddressDetail(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.detailAddressHint)) },
                singleLine = true,
            )
            OutlinedButton(
                onClick = {
                    val address = uiState.locationInputUiState.address
                    scope.launch {
                        val found = locate(context, address)
                        if (found != null) {
                            viewModel.updateCurrentLocation(found.first, found.second)
                        }
                        locateFailed = found == null
                    }
                },
                enabled = uiState.locationInputUiState.address.isNotBlank(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.location_check_locate))
            }
            uiState.mapUiState?.let { coordinates ->
                IOText(
                    text = stringResource(R.string.location_check_located, coordinates.latitude, coordinates.longitude),
                    color = ColorPalette.textSecondary,
                    fontSize = 13.sp,
                )
            }
            if (locateFailed) {
                IOText(
                    text = stringResource(R.string.place_add_address_geocode_error_desc),
                    color = ColorPalette.error,
                    fontSize = 13.sp,
                )
            }
            if (authMode.canSelectMode) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AttendanceAuthMode.values().forEach { mode ->
                        RadioButton(
                            selected = authMode.selectedMode == mode,
                            onClick = { viewModel.updateAuthMode(mode) },
                        )
                        IOText(text = mode.name, fontSize = 14.sp, modifier = Modifier.padding(end = 16.dp))
                    }
                }
            }
            if (isGps) {
                OutlinedTextField(
                    value = if (authMode.radius > 0) authMode.radius.toString() else "",
                    onValueChange = { input -> viewModel.updateRadius(input.filter { it.isDigit() }) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.radius)) },
                    singleLine = true,
                    isError = !uiState.isRadiusInRange(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
                IOText(
                    text = stringResource(if (uiState.isRadiusInRange()) R.string.radiusGuide else R.string.radiusError),
                    color = if (uiState.isRadiusInRange()) ColorPalette.textSecondary else ColorPalette.error,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * The coordinates of the first place the platform geocoder finds for the address, or null when it
 * finds none or can't be reached.
 */
@Suppress("DEPRECATION")
private suspend fun locate(context: Context, address: String): Pair<Double, Double>? =
    withContext(Dispatchers.IO) {
        try {
            Geocoder(context).getFromLocationName(address, 1)
                ?.firstOrNull()
                ?.let { it.latitude to it.longitude }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
