package me.obteno.io.feature.schedule.calendar.load

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.graphics.palette.ColorPalette
import app.util.format
import jalderia.IOTextStyled
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.cps.R
import org.joda.time.DateTime

/**
 * The load mode's bottom sheet: in [ScheduleLoadStep.LOAD] it shows the picked period to copy and
 * goes on to [ScheduleLoadStep.APPLY] once both ends are picked; there it shows the date the
 * period is copied to and applies it. The view model's period events reach the month's calendar
 * content through [BottomSheetLoadCollector]; once applied, [onBack] returns to the edit mode.
 * Written from its caller, the load screen, and its view model.
 */
@Composable
fun ScheduleCalendarBottomLoadContent(
    viewModel: ScheduleCalendarBottomLoadContentViewModel,
    config: ScheduleCalendarConfig,
    currentDate: DateTime,
    currentStep: ScheduleLoadStep,
    onChangeStep: (ScheduleLoadStep) -> Unit,
    onBack: () -> Unit,
) {
    val owner = LocalViewModelStoreOwner.current
    val loadStart by viewModel.loadStartDateFlow.collectAsState()
    val loadEnd by viewModel.loadEndDateFlow.collectAsState()
    val applyDate by viewModel.applyDateFlow.collectAsState()

    LaunchedEffect(config) {
        viewModel.schedule = config
    }
    LaunchedEffect(currentDate) {
        viewModel.currentMonth = currentDate
    }
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collect(BottomSheetLoadCollector(owner, onBack))
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val title = if (currentStep == ScheduleLoadStep.LOAD) R.string.scheduleLoadSelectPeriod else R.string.scheduleLoadSelectApplyDate
        IOTextStyled(
            text = stringResource(title),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = ColorPalette.emphasis(),
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        val picked = when (currentStep) {
            ScheduleLoadStep.LOAD -> listOfNotNull(loadStart, loadEnd).distinct()
            ScheduleLoadStep.APPLY -> listOfNotNull(applyDate)
        }.joinToString(" - ") { it.format(DateTimePrintFormat.yyyyMMdd) }
        IOTextStyled(
            text = picked,
            modifier = Modifier.padding(horizontal = 20.dp),
            color = ColorPalette.secondary(),
            fontSize = 14.sp,
        )
        when (currentStep) {
            ScheduleLoadStep.LOAD -> IOBottomButton(
                title = stringResource(R.string.scheduleLoadNext),
                paddingValues = PaddingValues(horizontal = 20.dp),
                enabled = loadStart != null && loadEnd != null,
                onClick = { onChangeStep(ScheduleLoadStep.APPLY) },
            )
            ScheduleLoadStep.APPLY -> IOBottomButton(
                title = stringResource(R.string.scheduleLoadApply),
                paddingValues = PaddingValues(horizontal = 20.dp),
                enabled = applyDate != null,
                onClick = { viewModel.applySchedule() },
            )
        }
    }
}
