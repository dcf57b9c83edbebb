package me.obteno.io.architecture.place.request.step2.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphics.palette.ColorPalette
import app.navi.filter.LoadingIndicator
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOSimpleInputType
import me.obteno.design_system.IOToggle
import me.obteno.design_system.UiState
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.place.request.step1.model.WorkplaceUiState
import me.obteno.io.cps.R

/**
 * The workplace chosen in step 1: its name and address, and, in address edit mode, the inputs
 * that change the address and look up its coordinates.
 */
@Composable
fun SelectedWorkplaceCard(
    modifier: Modifier = Modifier,
    isSelfInput: Boolean,
    workplace: WorkplaceUiState,
    isAddressEditMode: Boolean,
    onSelfInputClick: () -> Unit,
    onAddressEditClick: () -> Unit,
    onAddressSubmit: (String, String) -> Unit,
    onCoordinatesSubmit: (Double, Double) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.surface, RoundedCornerShape(20.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IOText(
                modifier = Modifier.weight(1f),
                text = workplace.workplaceFullName,
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            // The same button enters and leaves address edit mode.
            IOText(
                modifier = Modifier
                    .clickable(rippleColor = ColorPalette.textSecondary) { onAddressEditClick() }
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                text = stringResource(if (isAddressEditMode) R.string.cancel else R.string.edit),
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
            )
        }

        if (isAddressEditMode) {
            EditModeContent(
                isSelfInput = isSelfInput,
                workplace = workplace,
                onSelfInputClick = onSelfInputClick,
                onAddressSubmit = onAddressSubmit,
                onCoordinatesSubmit = onCoordinatesSubmit,
            )
        } else {
            IOText(
                text = workplace.workplaceFullAddress,
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Address and detail inputs. Checking the address stores both texts; unless the address is put
 * in by hand (self input), its coordinates are then looked up and handed on, and a failed lookup
 * marks the address input as an error.
 */
@Composable
fun EditModeContent(
    isSelfInput: Boolean,
    workplace: WorkplaceUiState,
    onSelfInputClick: () -> Unit,
    onAddressSubmit: (String, String) -> Unit,
    onCoordinatesSubmit: (Double, Double) -> Unit,
    viewModel: EditModeContentViewModel = hiltViewModel(),
) {
    val loading by viewModel.loading2.collectAsStateWithLifecycle()
    var address by remember { mutableStateOf(TextFieldValue(workplace.workplaceAddress)) }
    var detailAddress by remember { mutableStateOf(TextFieldValue(workplace.workplaceDetailAddress ?: "")) }
    var addressState by remember { mutableStateOf<UiState>(UiState.Default) }
    val focusRequester = remember { FocusRequester() }
    val searchError = stringResource(R.string.addressSearchError)

    // The address input takes focus once the edit content is shown.
    LaunchedEffect(Unit, block = SelectedWorkplaceCardEditModeContentClosure1x4x1x1(focusRequester))

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Box {
            AddressInput(
                modifier = Modifier,
                type = IOSimpleInputType.LINE,
                textFieldValue = address,
                hint = stringResource(R.string.addressSearchHint),
                enabled = !loading,
                state = addressState,
                focusRequester = focusRequester,
                onInputChange = {
                    address = it
                    addressState = UiState.Default
                },
                onFocusChanged = {},
            )
            if (loading) {
                LoadingIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 12.dp),
                    size = 20.dp,
                    thickness = 2.dp,
                )
            }
        }
        (addressState as? UiState.Error)?.let {
            IOText(
                text = it.message,
                color = ColorPalette.error,
                fontSize = 12.sp,
            )
        }
        AddressInput(
            modifier = Modifier,
            type = IOSimpleInputType.LINE,
            textFieldValue = detailAddress,
            hint = stringResource(R.string.detailAddressHint),
            enabled = !loading,
            state = UiState.Default,
            onInputChange = { detailAddress = it },
            onFocusChanged = {},
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IOText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.directInput),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
            )
            IOToggle(checked = isSelfInput, onCheckedChange = onSelfInputClick)
        }
        IOButton(
            size = ButtonSize.Medium,
            style = ButtonStyle.Outline(ColorPalette.line),
            text = stringResource(R.string.checkAddressTitle),
            modifier = Modifier.fillMaxWidth(),
            textColor = ColorPalette.textPrimary,
            backgroundColor = ColorPalette.surface,
            enabled = !loading && address.text.isNotBlank(),
        ) {
            onAddressSubmit(address.text, detailAddress.text)
            if (!isSelfInput) {
                viewModel.requestGeoCode(
                    address.text,
                    onSuccessSetLatLng = onCoordinatesSubmit,
                    onErrorReset = { addressState = UiState.Error(searchError) },
                )
            }
        }
    }
}
