package me.obteno.io.feature.schedule.common.work_policy.setting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import jalderia.IOTypographyText
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.feature.schedule.common.work_policy.setting.intent.WorkPolicySettingIntent

/** The work policy settings screen's state; nothing on it changes yet, every row is always shown. */
class WorkPolicySettingUiState

/** The work policy settings menu: the working-system rules, the maternity policy and the dashboard link. */
@Composable
internal fun WorkPolicySettingScreen(
    state: WorkPolicySettingUiState,
    sendIntent: (WorkPolicySettingIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(R.string.work_policy_setting_title),
            navigationAction = TopBarAction.Icon(R.drawable.ic_navi_close, { sendIntent(WorkPolicySettingIntent.ClickClose) }),
        )
        MenuRow(stringResource(R.string.workPolicyGuideTitle)) {
            sendIntent(WorkPolicySettingIntent.ClickWorkingSystemRuleSetting)
        }
        MenuRow(stringResource(R.string.maternityGuideTitle)) {
            sendIntent(WorkPolicySettingIntent.ClickMaternityWorkPolicySetting)
        }
        MenuRow(stringResource(R.string.dashboardLink)) {
            sendIntent(WorkPolicySettingIntent.ClickDashboardLink)
        }
    }
}

@Composable
private fun MenuRow(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOTypographyText(
            modifier = Modifier.weight(1f),
            text = title,
            style = AppTypography.Body,
            color = ColorPalette.textPrimary,
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}
