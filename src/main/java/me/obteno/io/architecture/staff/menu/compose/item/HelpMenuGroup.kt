/*
 * Draws a group of help menu rows inside a full-width padded column, one row per MenuModel in the
 * group's list, and draws nothing when that list is empty. Each row shows an optional circular
 * icon and a title. A tap first logs an analytics event for three known menu items. It then passes
 * the tapped model up to the caller's onMenuClick.
 */
package me.obteno.io.architecture.staff.menu.compose.item

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ext.clickableHighlight
import me.obteno.design_system.util.IOTypeface
import jalderia.IOTextStyled
import app.graphics.palette.ColorPalette
import staff.menu.compose2.HelpMenuGroupModel
import util.Analysis

/**
 * Builds one tappable row. The clip comes before the click modifier, so the highlight stays inside
 * the rounded corners. The padding comes after it, so the padded area is also tappable.
 */
@Composable
private fun HelpMenu(
    modifier: Modifier = Modifier,
    model: MenuModel,
    onClick: (MenuModel) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10f.dp))
            .clickableHighlight(true, ColorPalette.container()) {
                // Record which extra menu item was tapped before handling the click
                when(model) {
                    // Only these three models record a Menu Extra event, each with its own
                    // sub-action; any other model takes the else branch and logs nothing.
                    MenuModel.ModifyWorkplaceLocation -> {
                        Analysis.MenuTracker.log(
                            action = Analysis.Menu.Action.Extra,
                            subAction = Analysis.Menu.SubAction.RW
                        )
                    }
                    MenuModel.ChatWithManager -> {
                        Analysis.MenuTracker.log(
                            action = Analysis.Menu.Action.Extra,
                            subAction = Analysis.Menu.SubAction.ChatAdmin
                        )
                    }
                    MenuModel.HelpCenter -> {
                        Analysis.MenuTracker.log(
                            action = Analysis.Menu.Action.Extra,
                            subAction = Analysis.Menu.SubAction.Help
                        )
                    }
                    else -> Unit
                }
                // The callback runs for every model, tracked or not, and always after any logging.
                onClick(model)
            }
            .padding(vertical = 10f.dp, horizontal = 10f.dp),
        horizontalArrangement = Arrangement.spacedBy((20f - 12f).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An icon value of 0 means no icon, so the Image is skipped and the row shows only the
        // title.
        model.icon.takeIf { it != 0 }?.let {
            // Background is applied before padding and size, so the circle spans 28dp (4 + 20 + 4)
            // around a 20dp tinted icon.
            Image(
                modifier = Modifier
                    .background(
                        color = ColorPalette.surface(),
                        shape = CircleShape
                    )
                    .padding(4f.dp)
                    .size(20f.dp),
                painter = painterResource(it),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    color = ColorPalette.onSurface()
                )
            )
        }

        // Weight 1 lets the title fill the width left after the icon and spacing.
        IOTextStyled(
            modifier = Modifier.weight(1f),
            text = stringResource(model.titleRes),
            color = ColorPalette.onSurface(),
            typeface = IOTypeface.SEMI_BOLD,
            fontSize = 16f.sp
        )

    }
}

@Composable
fun HelpMenuGroup(
    modifier: Modifier = Modifier,
    helpMenuGroupModel: HelpMenuGroupModel,
    onMenuClick: (MenuModel) -> Unit
) {
    // Returning early emits no Column, so an empty group takes no space and gets no padding.
    if (helpMenuGroupModel.menus.isEmpty()) {
        return
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 10f.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row's click is forwarded unchanged to onMenuClick, after HelpMenu has done its
        // logging.
        helpMenuGroupModel.menus.forEach { menu ->
            HelpMenu(model = menu, onClick = { onMenuClick(it) })
        }
    }
}
