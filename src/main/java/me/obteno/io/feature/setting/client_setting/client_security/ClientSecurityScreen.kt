package me.obteno.io.feature.setting.client_setting.client_security

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clientconfig.ClientSecureOption
import app.graphics.palette.ColorPalette
import app.navi.filter.LoadingIndicator
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecurityEvent
import me.obteno.io.feature.setting.client_setting.client_security.state.ClientSecurityUiState

/**
 * The client security settings: the three options the client edits here (screen capture, document
 * download, password change reminder) with their current values, and the three options explained
 * by a dashboard guide.
 */
@Composable
fun ClientSecurityScreen(
    uiState: ClientSecurityUiState,
    onEvent: (ClientSecurityEvent) -> Unit,
) {
    BackHandler { onEvent(ClientSecurityEvent.BackEvent) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(R.string.clientSecurityTitle),
            navigationAction = TopBarAction.Icon(R.drawable.ic_back, { onEvent(ClientSecurityEvent.BackEvent) })
        )
        Box(modifier = Modifier.fillMaxSize()) {
            when (uiState) {
                ClientSecurityUiState.LoadingResult -> LoadingIndicator(Modifier.align(Alignment.Center))
                ClientSecurityUiState.ErrorResult -> ClientSecurityErrorContent(
                    onRetry = { onEvent(ClientSecurityEvent.RefreshEvent) }
                )
                is ClientSecurityUiState.SuccessResult -> ClientSecurityContent(
                    option = uiState.clientSecurityOption,
                    onEvent = onEvent,
                )
            }
        }
    }
}

@Composable
private fun ClientSecurityContent(
    option: ClientSecureOption,
    onEvent: (ClientSecurityEvent) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            SecuritySettingRow(
                title = R.string.clientSecurityCaptureRestriction,
                value = restrictionSummary(option.secure.screenCapture),
                onClick = { onEvent(ClientSecurityEvent.ShowCaptureSettingEvent) },
            )
        }
        item {
            SecuritySettingRow(
                title = R.string.clientSecurityDocumentDownloadRestriction,
                value = restrictionSummary(option.secure.document),
                onClick = { onEvent(ClientSecurityEvent.ShowDocumentDownloadSettingEvent) },
            )
        }
        item {
            SecuritySettingRow(
                title = R.string.clientSecurityPasswordChangeReminder,
                value = stringResource(
                    EnableOptionUiType.fromBoolean(option.passwordPolicy.changeReminderEnabled).labelResId
                ),
                onClick = { onEvent(ClientSecurityEvent.ShowPasswordReminderSettingEvent) },
            )
        }
        item { Spacer(Modifier.height(28.dp)) }
        item {
            SecuritySettingRow(
                title = R.string.clientSecurityLinkSharingRestriction,
                value = null,
                onClick = { onEvent(ClientSecurityEvent.ShowLinkSharingRestrictionSettingEvent) },
            )
        }
        item {
            SecuritySettingRow(
                title = R.string.clientSecurityLoginAccess,
                value = null,
                onClick = { onEvent(ClientSecurityEvent.ShowLoginAccessEvent) },
            )
        }
        item {
            SecuritySettingRow(
                title = R.string.clientSecurityTempPassword,
                value = null,
                onClick = { onEvent(ClientSecurityEvent.ShowTempPasswordSettingEvent) },
            )
        }
        item { Spacer(Modifier.height(32.dp)) }
        item {
            Text(
                text = stringResource(R.string.clientSecurityDashboardLink),
                color = ColorPalette.accent,
                fontSize = 14.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onEvent(ClientSecurityEvent.ShowDashBoardLinkEvent) }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
            )
        }
        item { Spacer(Modifier.height(32.dp)) }
    }
}

/**
 * The stored flags say whether leaders and staff may do the thing, so the restriction shown is
 * their inverse, as on the edit screens.
 */
@Composable
private fun restrictionSummary(policy: ClientSecureOption.Secure.Policy): String =
    stringResource(
        R.string.clientSecurityRestrictionSummary,
        stringResource(EnableOptionUiType.fromBoolean(!policy.useLeader).labelResId),
        stringResource(EnableOptionUiType.fromBoolean(!policy.useStaff).labelResId),
    )

@Composable
private fun SecuritySettingRow(
    @StringRes title: Int,
    value: String?,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = stringResource(title), color = ColorPalette.textPrimary, fontSize = 16.sp)
        if (value != null) {
            Text(text = value, color = ColorPalette.textSecondary, fontSize = 14.sp)
        }
    }
    HorizontalDivider(color = ColorPalette.divider)
}

@Composable
private fun ClientSecurityErrorContent(onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.clientSecurityLoadError),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(16.dp))
        IOButton(text = stringResource(R.string.retry), onClick = onRetry)
    }
}
