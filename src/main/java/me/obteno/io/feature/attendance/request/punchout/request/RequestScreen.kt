package me.obteno.io.feature.attendance.request.punchout.request

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import attendance.schedule.TimeDropdownState
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.feature.attendance.request.punchout.request.intent.RequestIntent
import me.obteno.io.feature.attendance.request.punchout.request.model.RequestScreenUiState

/**
 * The day's punch-out request: the day, the punch-out time (its row opens the time popup), the
 * workplace, and the reason; saving stays off without a reason and while a request is sent.
 */
@Composable
internal fun RequestScreen(uiState: RequestScreenUiState, sendIntent: (RequestIntent) -> Unit) {
    Scaffold(
        topBar = {
            IOTopBar(navigationAction = TopBarAction.Icon(R.drawable.ic_close, { sendIntent(RequestIntent.ClickBack) }))
        },
        containerColor = ColorPalette.background,
    ) { padding ->
        when (uiState) {
            RequestScreenUiState.Loading -> CircularProgressIndicator(Modifier.padding(padding).padding(20.dp))
            is RequestScreenUiState.Success -> Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                IOText(stringResource(R.string.punch_out_creation), fontSize = 18.sp, typeface = IOTypeface.SEMI_BOLD)
                IOText(uiState.date, color = ColorPalette.textSecondary, fontSize = 14.sp)
                IOText(stringResource(R.string.apprnav_punch_out_time), fontSize = 14.sp, typeface = IOTypeface.SEMI_BOLD)
                IOText(
                    uiState.punchOutTime,
                    Modifier.fillMaxWidth().clickable { sendIntent(RequestIntent.ClickTimeInput) },
                    fontSize = 16.sp
                )
                (uiState.timeDropdownState as? TimeDropdownState.Error)?.let {
                    IOText(it.message, color = ColorPalette.requiredMark(), fontSize = 12.sp)
                }
                IOText(uiState.workplaceName.orEmpty(), color = ColorPalette.textSecondary, fontSize = 14.sp)
                IOText(stringResource(R.string.reasonLabel) + "*", fontSize = 14.sp, typeface = IOTypeface.SEMI_BOLD)
                IOInput(
                    outlineType = OutlineType.OUTLINE,
                    value = uiState.reason,
                    onValueChange = { sendIntent(RequestIntent.InputReason(it)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                IOButton(
                    ButtonSize.Large, ButtonStyle.Filled, stringResource(R.string.save), Modifier.fillMaxWidth(),
                    enabled = uiState.reason.isNotBlank() && !uiState.isErrorActive
                ) { sendIntent(RequestIntent.ClickSave) }
            }
        }
    }
}
