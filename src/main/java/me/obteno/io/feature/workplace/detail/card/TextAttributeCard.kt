/*
 * Renders one workplace attribute as a name row with an edit button shown only to managers or
 * permitted users, then a divider, the value text and, on demand, a text-edit or radio-selection
 * popup. Two remembered flags decide which popup is visible. The edit button's click sets one flag
 * based on the attribute subtype, and each popup's commit or dismiss clears it. Edits leave
 * through the nullable callbacks keyed by attribute id, and the card keeps no copy of the edited
 * value, so a new value appears only once the caller passes an updated attribute.
 */
package me.obteno.io.feature.workplace.detail.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.attendance2.WorkplaceAttributes.AttributeUiState.AttributeItem
import app.attendance2.WorkplaceAttributes.AttributeUiState.AttributeItem.FilesAttribute
import app.attendance2.WorkplaceAttributes.AttributeUiState.AttributeItem.ImagesAttribute
import app.attendance2.WorkplaceAttributes.AttributeUiState.AttributeItem.RadioAttribute
import app.attendance2.WorkplaceAttributes.AttributeUiState.AttributeItem.TextAttribute
import jalderia.EditButtonForText
import jalderia.IOTextStyled
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.ext.clickableItem
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import popup.RadioPopupContent
import app.resources2.ResourceIds
import app.resources2.StringIds
import tooltip.AttributeTextEditPopup
import me.obteno.io.cps.R

/**
 * Displays an attribute's name with an optional edit button, its value and the matching edit popup
 *
 * @param attribute Attribute to be displayed
 * @param onCommit Callback triggered when text is committed
 * @param onOptionSelected Callback triggered when an option is selected
 */
@Composable
fun TextAttributeCard(
    attribute: AttributeItem,
    onCommit: ((String, String) -> Unit)? = null,
    onOptionSelected: ((String, String?) -> Unit)? = null
) {
    // isExpanded opens the text popup and isDropdownExpanded the radio popup. They are remembered
    // without a key, so they survive recomposition even if a different attribute is passed at the
    // same position.
    var isExpanded by remember { mutableStateOf(false) }
    var isDropdownExpanded by remember { mutableStateOf(false) }

    // Files and images resolve to an empty string. They therefore get the hint color and the
    // empty-value icon, yet their displayed text stays empty because neither placeholder branch
    // below matches them.
    val editableValue: String = when (attribute) {
        is TextAttribute -> attribute.value
        is RadioAttribute -> attribute.selectedOptionName
        else -> ""
    }
    // isBlank treats whitespace-only values as empty, so a text value of "   " shows the
    // emptyTextValue placeholder instead.
    val displayValue = when {
        editableValue.isBlank() && attribute is TextAttribute -> stringResource(R.string.emptyTextValue)
        editableValue.isBlank() && attribute is RadioAttribute -> stringResource(R.string.emptyRadioValue)
        else -> editableValue
    }

    // Color and icon depend on the raw value rather than the displayed one, so a shown placeholder
    // is always drawn as a hint.
    val colorText = if (editableValue.isBlank()) ColorPalette.textHint else ColorPalette.textPrimary

    val iconRes = if(editableValue.isBlank()) R.drawable.emptyValueIcon else R.drawable.filledValueIcon

    Row {
        // Display the name of attribute
        IOTextStyled(
            text = attribute.attributeName,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 14.dp)
                .padding(vertical = 16.dp)
                .align(Alignment.CenterVertically),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        // Edit button if the user has permission
        if (UserConfig.isManagerRole || attribute.isEditPermit) {
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.Top)
                    .clickableItem(false) {
                        // Each branch sets only its own flag. The radio popup is also guarded by a
                        // subtype check below, so the flag alone cannot open it for another type.
                        when (attribute) {
                            // Files and images have no inline editor
                            is FilesAttribute, is ImagesAttribute -> {}
                            is RadioAttribute -> isDropdownExpanded = true
                            is TextAttribute -> isExpanded = true
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                EditButtonForText(
                    imageId = iconRes,
                    iconTint = ColorPalette.iconTint,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }

    // Divider
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = ColorPalette.divider,
        thickness = 1.dp
    )

    // Display the value of the attribute
    IOTextStyled(
        text = displayValue,
        color = colorText,
        fontSize = 16.sp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 40.dp)
            .padding(vertical = 16.dp)
    )

    // Edit text popup
    if (isExpanded) {
        // The popup starts from the raw value, not the placeholder. On commit the callback runs
        // before the popup closes, and if onCommit is null the typed value is dropped but the
        // popup still closes.
        AttributeTextEditPopup(
            attributeName = attribute.attributeName,
            currentValue = editableValue,
            onValueChange = { value ->
                onCommit?.invoke(attribute.attributeId, value)
                isExpanded = false
            },
            onDismiss = { isExpanded = false }
        )
    }

    // Radio button popup
    if (isDropdownExpanded && attribute is RadioAttribute) {
        val options = attribute.options
        // currentOption is null when no option matches. If selectedOptionId is null and the list
        // holds an option whose id is null, that option is matched and shown as selected.
        val currentOption = options.firstOrNull { attribute.selectedOptionId == it.optionId }

        RadioPopupContent(
            attributeName = attribute.attributeName,
            options = options,
            currentOption = currentOption,
            formatOptionLabel = {
                if (it.optionId == null) {
                    // An option with a null id is the "no option" entry and is labelled from
                    // resources rather than by its own name. Choosing it passes a null id to
                    // onOptionSelected, which is why that callback takes a nullable second
                    // argument.
                    stringResource(R.string.noOptionLabel)
                } else {
                    it.optionName
                }
            },
            onOptionSelected = { option ->
                onOptionSelected?.invoke(attribute.attributeId, option.optionId)
                isDropdownExpanded = false
            },
            onDismiss = { isDropdownExpanded = false },
            cancelButtonTitle = stringResource(R.string.cancelButtonTitle)
        )
    }
}
