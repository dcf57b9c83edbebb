package me.obteno.io.feature.attendance.request.punchout.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.feature.attendance.request.punchout.select.intent.SelectIntent
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.TrackToastEvent

/** A day's attendance is still open: punch out now, or ask for the punch-out of that day. */
@Composable
internal fun SelectScreen(
    sendIntent: (SelectIntent) -> Unit,
    toastEvents: SharedFlow<BaseViewModel.ToastEvent>,
) {
    TrackToastEvent(LocalContext.current, toastEvents)
    Scaffold(
        topBar = {
            IOTopBar(navigationAction = TopBarAction.Icon(R.drawable.ic_close, { sendIntent(SelectIntent.ClickBack) }))
        },
        containerColor = ColorPalette.background,
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            IOButton(
                ButtonSize.Large, ButtonStyle.Filled, stringResource(R.string.punch_out_creation), Modifier.fillMaxWidth()
            ) { sendIntent(SelectIntent.ClickRequestPunchOut) }
            IOButton(
                ButtonSize.Large, ButtonStyle.Outlined, stringResource(R.string.attendance_punch_out), Modifier.fillMaxWidth()
            ) { sendIntent(SelectIntent.ClickPunchOutNow) }
        }
    }
}
