package me.obteno.io.feature.attendance.notfound.assign.workplace

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkin.workplace.CheckInState
import app.workplace.ui2.UiEvent
import component.AssignWorkplacesCard
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.cps.R

/**
 * The not-found screen's page: the workplaces assigned to the user on the first commit's
 * AssignWorkplacesCard (fixed, managed, today's schedule, the journey plan; each opening its own
 * screen, its info icon its note), and the ways on (a temporary
 * workplace where the client uses them: the card then punches at one; already punched out, can't
 * punch in here). Closing it gives the card no workplace, so the punch step ends.
 */
@Composable
fun NotFoundAssignWorkplaceRoute(
    legacyFeatureNavigation: LegacyFeatureNavigation,
    workplaceNavigation: WorkplaceNavigation,
    setResultAndFinish: (resultCode: Int) -> Unit,
    viewModel: NotFoundAssignWorkplaceViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect(
            SideEffectCollector(
                // The card punches at a temporary workplace (its checkInZallaLin) on this result.
                onCheckInZallaLin = { setResultAndFinish(NotFoundAssignWorkplaceActivity.RESULT_CHECK_IN_ZALLA_LIN) },
                onClose = { setResultAndFinish(Activity.RESULT_CANCELED) },
                onShowPageInfoPopup = {},
                onShowFixInfoPopup = {},
                onManagingInfoPopup = {},
                onScheduleInfoPopup = {},
                onJourneyPlanInfoPopup = {},
                onNavigateToWorkplaceDetail = { workplaceNavigation.navigateWorkplaceDetailActivity(context, it) },
                onNavigateToManagingWorkplaces = { workplaceNavigation.navigateManagingWorkplaces(context, false, null) },
                onNavigateToJourneyPlan = { legacyFeatureNavigation.navigateJourneyPlanActivity(context, it) },
                onNavigateToLocationCheck = { setResultAndFinish(Activity.RESULT_CANCELED) },
                onRequestPunchOut = { setResultAndFinish(Activity.RESULT_CANCELED) },
            )
        )
    }
    BackHandler { viewModel.sendIntent(UiEvent.ClickBack) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        IOText(text = stringResource(R.string.not_found_assign_title), fontSize = 20.sp, typeface = IOTypeface.BOLD)
        Spacer(modifier = Modifier.height(16.dp))
        val state = uiState as? CheckInState.Success ?: return@Column
        AssignWorkplacesCard(
            firstWorkplace = state.fixWorkplace,
            secondWorkplace = state.scheduleWorkplace,
            showSecondWorkplace = state.isScheduleWorkplaceVisible,
            groupedWorkplace = state.firstManagingWorkplace,
            groupedCount = state.managingWorkplaceCount,
            journeyPlanWorkplace = state.journeyPlanWorkplace,
            showNote = state.isJourneyPlanWorkplaceVisible,
            sendIntent = viewModel::sendIntent,
        )
        Spacer(modifier = Modifier.height(16.dp))
        if (state.isCheckInZallaLinVisible) {
            Action(stringResource(R.string.not_found_assign_temp_workplace)) { viewModel.sendIntent(UiEvent.ClickCheckInZallaLin) }
        }
        if (!state.isPunchOut) {
            Action(stringResource(R.string.not_found_assign_already_out)) { viewModel.sendIntent(UiEvent.ClickAlreadyCheckOut) }
        }
        Action(stringResource(R.string.not_found_assign_cannot_check_in)) { viewModel.sendIntent(UiEvent.ClickCannotCheckIn) }
    }
}

@Composable
private fun Action(text: String, onClick: () -> Unit) {
    IOText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        fontSize = 15.sp,
    )
}
