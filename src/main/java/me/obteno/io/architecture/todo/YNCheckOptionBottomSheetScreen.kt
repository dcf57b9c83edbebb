package me.obteno.io.architecture.todo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * Bottom sheet that edits the options of one side (Yes or No) of a yes/no check: whether a photo
 * is needed and whether it must be taken with the camera, whether an explanation is needed and
 * whether it must be a number within min..max. Confirm hands the edited result to [onSuccess];
 * close calls [onDismiss]. A result with nothing set yet opens as an add, otherwise as an edit.
 */
@Composable
fun YNCheckOptionBottomSheetScreen(
    result: YNCheckOptionResult,
    isYes: Boolean,
    onSuccess: (YNCheckOptionResult) -> Unit,
    onDismiss: () -> Unit,
    viewModel: YNCheckOptionViewModel = hiltViewModel(),
) {
    LaunchedEffect(result) {
        val isAdd = result.attachPictureOption == YNCheckOption.NOT_NEEDED &&
            result.explainOption == YNCheckOption.NOT_NEEDED
        viewModel.initialize(isAdd, result)
    }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var minText by remember(result) { mutableStateOf(result.min?.let(::formatBound) ?: "") }
    var maxText by remember(result) { mutableStateOf(result.max?.let(::formatBound) ?: "") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IOText(
                text = stringResource(uiState.titleRes) + " (" +
                    stringResource(if (isYes) R.string.ynCheckOptionYes else R.string.ynCheckOptionNo) + ")",
                modifier = Modifier.weight(1f),
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            IOButton(
                size = ButtonSize.Small,
                style = ButtonStyle.Outlined,
                text = stringResource(R.string.close),
                textColor = ColorPalette.textPrimary,
                backgroundColor = Color.White,
                onClick = onDismiss
            )
        }

        IOText(text = stringResource(R.string.ynCheckOptionPhotoTitle), typeface = IOTypeface.SEMI_BOLD)
        OptionSelector(selected = uiState.attachPictureOption, onSelect = viewModel::setAttachPictureOption)
        if (uiState.hasAttachPictureOption) {
            CheckRow(
                text = stringResource(R.string.take_picture_only),
                checked = uiState.takePictureOnly,
                onToggle = viewModel::toggleTakePictureOnly
            )
        }

        IOText(text = stringResource(R.string.ynCheckOptionExplainTitle), typeface = IOTypeface.SEMI_BOLD)
        OptionSelector(selected = uiState.explainOption, onSelect = viewModel::setExplainOption)
        if (uiState.hasExplainOption) {
            CheckRow(
                text = stringResource(R.string.number_only),
                checked = uiState.allowOnlyNumber,
                onToggle = viewModel::toggleAllowOnlyNumber
            )
            if (uiState.allowOnlyNumber) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = minText,
                        onValueChange = { minText = it },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(R.string.ynCheckOptionMin)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                    )
                    OutlinedTextField(
                        value = maxText,
                        onValueChange = { maxText = it },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(R.string.ynCheckOptionMax)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                    )
                }
            }
        }

        IOButton(
            size = ButtonSize.Large,
            style = ButtonStyle.Filled,
            text = stringResource(R.string.confirm),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                // Bounds only count for number-only explanations; toResult clears them when no
                // explanation is asked for.
                val numeric = uiState.allowOnlyNumber
                onSuccess(
                    uiState.toResult(
                        if (numeric) minText.trim().toDoubleOrNull() else null,
                        if (numeric) maxText.trim().toDoubleOrNull() else null
                    )
                )
            }
        )
    }
}

/** The three choices of an option as buttons; the chosen one is filled. */
@Composable
private fun OptionSelector(selected: YNCheckOption, onSelect: (YNCheckOption) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        YNCheckOption.values().forEach { option ->
            val isSelected = option == selected
            IOButton(
                size = ButtonSize.Medium,
                style = if (isSelected) ButtonStyle.Filled else ButtonStyle.Outlined,
                text = stringResource(
                    when (option) {
                        YNCheckOption.NOT_NEEDED -> R.string.option_not_needed
                        YNCheckOption.REQUIRE -> R.string.option_required
                        YNCheckOption.OPTIONAL -> R.string.option_optional
                    }
                ),
                modifier = Modifier.weight(1f),
                textColor = if (isSelected) ColorPalette.buttonText else ColorPalette.textPrimary,
                backgroundColor = if (isSelected) ColorPalette.positiveButton else Color.White,
                onClick = { onSelect(option) }
            )
        }
    }
}

@Composable
private fun CheckRow(text: String, checked: Boolean, onToggle: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onToggle() })
        IOText(text = text)
    }
}

/** A bound as typed: whole numbers without a trailing ".0". */
private fun formatBound(value: Double): String =
    if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
