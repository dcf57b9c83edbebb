package card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import me.obteno.io.cps.R

/**
 * One workplace's address row of the address check card: a check mark (when [checkVisible]), the
 * workplace's full name (when [nameVisible]) and its street address, followed on a new line by the
 * detail address when [fullAddress] is set and one exists. A [transparent] row is drawn dimmed, as
 * the reference the other row is compared against.
 */
@Composable
fun WorkplaceAddressInfo(
    modifier: Modifier = Modifier,
    transparent: Boolean,
    fullAddress: Boolean,
    nameVisible: Boolean,
    checkVisible: Boolean,
    workplaceUiState: WorkplaceUiState,
) {
    val textColor = if (transparent) ColorPalette.dimText else ColorPalette.textPrimary
    val detailAddress = workplaceUiState.workplaceDetailAddress
    val address = if (fullAddress && !detailAddress.isNullOrBlank()) {
        workplaceUiState.workplaceAddress + "\n" + detailAddress
    } else {
        workplaceUiState.workplaceAddress
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (checkVisible) {
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                colorFilter = ColorFilter.tint(if (transparent) ColorPalette.dimText else ColorPalette.highlightText),
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            if (nameVisible) {
                IOTextStyled(
                    text = workplaceUiState.workplaceFullName,
                    color = textColor,
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
            }
            IOTextStyled(
                text = address,
                color = textColor,
                fontSize = 16.sp,
            )
        }
    }
}
