package me.obteno.io.feature.schedule.common.work_policy.select

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import jalderia.IOText
import me.WorkPolicyUiModel
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.feature.schedule.common.work_policy.select.intent.WorkPolicySelectIntent
import theme.ThemeColors
import workpolicy2.WorkPolicySelectUiState

/** The work policy picker: a close button over the paged list of the client's work policies. */
@Composable
internal fun WorkPolicySelectScreen(
    uiState: WorkPolicySelectUiState,
    workPolicies: LazyPagingItems<WorkPolicyUiModel>,
    onIntent: (WorkPolicySelectIntent) -> Unit,
) {
    BackHandler { onIntent(WorkPolicySelectIntent.ClickClose) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background())
    ) {
        IOTopBar(
            title = stringResource(R.string.workPolicyAssignSelectHint),
            navigationAction = TopBarAction.Icon(icon = R.drawable.closeIcon, onClick = { onIntent(WorkPolicySelectIntent.ClickClose) }),
        )
        WorkPolicyListContent(uiState, workPolicies, onIntent).invoke(PaddingValues())
    }
}

/**
 * One work policy of the picker. The policy already assigned is shown but cannot be picked again;
 * a row whose page has not loaded yet (null) is drawn empty.
 */
@Composable
internal fun WorkPolicySection(
    workPolicy: WorkPolicyUiModel?,
    enabled: Boolean,
    onClick: (WorkPolicyUiModel) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.cardBackground())
            .then(
                if (enabled && workPolicy != null) Modifier.clickable { onClick(workPolicy) } else Modifier
            )
            .padding(16.dp)
    ) {
        IOText(
            text = workPolicy?.workPolicyName ?: "",
            color = if (enabled) ThemeColors.textPrimary() else ThemeColors.textSecondary(),
            fontSize = 16.sp,
            typeface = IOTypeface.BOLD,
        )
    }
}
