package me.obteno.io.architecture.approvalV2.workplace.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.IOBottomButtonInColumn
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceViewModel
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import me.obteno.io.architecture.approvalV2.workplace.summary.model.ApprovalSummaryUiState
import me.obteno.io.cps.R

/**
 * First step of a workplace change approval: the request's summary from the view model. The button
 * starts the checks (onNavigateToCheck); the close icon calls onBackToPrevious.
 */
@Composable
fun ApprovalSummaryRoute(
    viewModel: ApprovalWorkplaceViewModel,
    onNavigateToCheck: () -> Unit,
    onBackToPrevious: () -> Unit,
) {
    val uiState by viewModel.summary.collectAsStateWithLifecycle()
    ApprovalSummaryScreen(uiState, onNavigateToCheck, onBackToPrevious)
}

@Composable
private fun ApprovalSummaryScreen(
    uiState: ApprovalSummaryUiState,
    onNavigateToCheck: () -> Unit,
    onBackToPrevious: () -> Unit,
) {
    Scaffold(
        topBar = {
            IOTopNaviBasic(
                menuItems = listOf(
                    MenuItem2.IconButton(
                        icon = R.drawable.ic_close,
                        onClick = onBackToPrevious,
                        tint = ColorPalette.textPrimary(),
                    )
                )
            )
        },
        containerColor = ColorPalette.background(),
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(top = 10.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 100.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                IOTextStyled(
                    text = stringResource(R.string.requestSummaryTitle),
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
                    color = ColorPalette.textPrimary(),
                    fontSize = 20.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
                SummaryCard {
                    SummaryRow(
                        stringResource(R.string.workplace_approval_history_request_user),
                        if (uiState.userInfo.groupName.isBlank()) uiState.userInfo.userName
                        else uiState.userInfo.userName + " (" + uiState.userInfo.groupName + ")"
                    )
                    SummaryRow(stringResource(R.string.workplace_approval_history_request_dt), uiState.requestDt)
                    uiState.reason?.takeIf { it.isNotBlank() }?.let {
                        SummaryRow(stringResource(R.string.workplace_approval_history_request_reason), it)
                    }
                }
                SummaryCard {
                    WorkplaceRow(stringResource(R.string.workplace_approval_history_origin), uiState.originWorkplaceInfo)
                    WorkplaceRow(stringResource(R.string.workplace_approval_history_request), uiState.requestWorkplaceInfo)
                    SummaryRow(stringResource(R.string.workplace_approval_summary_distance), uiState.getMovedDistance())
                }
            }
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IOBottomButtonInColumn(
                    weight = 1f,
                    title = stringResource(R.string.buttonNext),
                    type = IOBottomButtonType.POSITIVE,
                    onButtonClick = onNavigateToCheck
                )
            }
        }
    }
}

@Composable
private fun SummaryCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.CardBackground, RoundedCornerShape(20.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        content()
    }
}

@Composable
private fun SummaryRow(label: String, value: String) {
    Column(Modifier.fillMaxWidth()) {
        IOTextStyled(text = label, color = ColorPalette.BodyText, fontSize = 14.sp)
        IOTextStyled(
            text = value,
            modifier = Modifier.padding(top = 4.dp),
            color = ColorPalette.textPrimary(),
            fontSize = 16.sp
        )
    }
}

/**
 * Name (with code), address, and the detail address on a second line when there is one.
 */
@Composable
private fun WorkplaceRow(label: String, workplace: WorkplaceUiState) {
    val address = workplace.workplaceDetailAddress?.takeIf { it.isNotBlank() }?.let { workplace.workplaceAddress + "\n" + it } ?: workplace.workplaceAddress
    SummaryRow(label, workplace.workplaceFullName + "\n" + address)
}
