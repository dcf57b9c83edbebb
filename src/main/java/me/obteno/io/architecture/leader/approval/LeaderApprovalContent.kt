package me.obteno.io.architecture.leader.approval

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.approval3.ApprovalDelegate
import app.approval3.MenuItem
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import theme.ThemeColors

/**
 * The leader's Approval tab: a title, the approval delegation row when the leader has delegation
 * data, and one row per approval menu with its waiting count and a new mark. Taps go to the
 * fragment's view model, which the fragment collects in setupNavigation.
 */
@Composable
fun LeaderApprovalContent(
    fragment: LeaderApprovalFragment,
    uiState: ApprovalDelegate?,
    menus: List<MenuItem>?
) {
    val viewModel = fragment.viewModel
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background)
    ) {
        item { IOTopNaviBasic() }
        item {
            IOText(
                text = stringResource(id = R.string.approval_title),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                color = ThemeColors.textTitle,
                fontSize = 24.sp,
                typeface = IOTypeface.BOLD
            )
        }
        // The delegation row opens the delegate list, filtered to waiting requests when there is
        // something new.
        uiState?.let { delegate ->
            item {
                ApprovalRow(
                    title = stringResource(id = R.string.approvalDelegateTitle),
                    count = delegate.count,
                    isNew = delegate.isNew,
                    onClick = { viewModel.sendEvent(LeaderApprovalViewModel.Event.GoDelegate(delegate.isNew)) }
                )
                Divider(color = ThemeColors.divider, thickness = 8.dp)
            }
        }
        items(menus.orEmpty()) { menu ->
            ApprovalRow(
                title = stringResource(id = menu.titleRes),
                count = menu.count,
                isNew = menu.isNew,
                icon = {
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .background(menu.tint, RoundedCornerShape(10.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = menu.iconRes),
                            contentDescription = null,
                            tint = ThemeColors.textTitle,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                },
                onClick = { viewModel.sendMenuEvent(menu) }
            )
        }
    }
}

/**
 * One tappable row: optional icon, title, the new mark, and the count on the right.
 */
@Composable
private fun ApprovalRow(
    title: String,
    count: Int,
    isNew: Boolean,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (icon != null) {
            icon()
            Spacer(modifier = Modifier.width(12.dp))
        }
        IOText(
            text = title,
            color = ThemeColors.textPrimary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        if (isNew) {
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(ColorPalette.red, CircleShape)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        IOText(
            text = count.toString(),
            color = if (count > 0) ThemeColors.textPrimary else ThemeColors.textSecondary,
            fontSize = 16.sp,
            typeface = IOTypeface.BOLD
        )
    }
}
