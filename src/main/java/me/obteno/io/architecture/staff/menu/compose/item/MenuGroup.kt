/*
 * Draws a titled group of menu rows in Compose and passes each tap to caller callbacks, reporting
 * most taps to analytics first. menuGroup is the entry point: it draws the group title, then one
 * row per model, choosing bulletMenu for Approval and menu for everything else. An
 * ExpandableMenuModel row lists its children as indented subMenu rows only while its expanded flag
 * is true. None of these composables change that flag. A tap on an expandable row only reaches
 * onDropdownClick, so the caller must update the model to make the children appear or disappear.
 */
package me.obteno.io.architecture.staff.menu.compose.item

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.Menu.Feature
import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import jalderia.IOText
import menugroup.ExpandableMenuModel
import me.obteno.design_system.ext.clickableHighlight
import staff.menu.compose2.MenuGroupModel

import theme.ThemeColors

/**
 * Row used only for Approval. It reports Feature.Approval itself because trackMenuFeature skips
 * Approval. When isNew is true, a small marker is drawn right after the title.
 */
@Composable
internal fun bulletMenu(
    modifier: Modifier = Modifier,
    menuModel: MenuModel,
    isNew: Boolean,
    onClick: (MenuModel) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickableHighlight(true, ThemeColors.menuBackground) {
                // Tracking runs before onClick, so the event is recorded even if the callback
                // navigates away.
                Analysis.MenuTracker.trackFeature(Feature.Approval)
                onClick(menuModel)
            }
            .padding(horizontal = 10.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(menuModel.icon),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f, fill = false) lets the title shrink when space is short without stretching to
        // the row end. This keeps the marker next to the text instead of pushed to the far right.
        IOText(
            text = stringResource(menuModel.title),
            modifier = Modifier.weight(1f, fill = false),
            color = ThemeColors.text,
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
        )
        if (isNew) {
            Spacer(modifier = Modifier.width(2.dp))
            // alignByBaseline places the 6dp marker on the title's baseline instead of centring it
            // vertically like the rest of the row. Drawing is delegated to the shared onDraw
            // lambda.
            Canvas(
                modifier = Modifier
                    .alignByBaseline()
                    .size(6.dp),
                onDraw = MenuGroupBulletMenuClosure2x1,
            )
        }
    }
}

/**
 * A generic menu row. Expandable rows (workplaces, and the leader's schedule management, members and
 * client settings) act as expand/collapse toggles instead of opening a menu.
 */
@Composable
internal fun menu(
    modifier: Modifier = Modifier,
    menuModel: MenuModel,
    onClick: (MenuModel) -> Unit,
    onDropdownClick: ((MenuModel) -> Unit)?,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickableHighlight(true, ThemeColors.menuBackground) {
                // Every tap is tracked, including taps on expandable rows that only toggle. So a
                // toggle and a later child tap can each send an event.
                trackMenuFeature(menuModel)
                if (menuModel is ExpandableMenuModel) {
                    // If no dropdown handler is given, tapping an expandable row does nothing beyond
                    // tracking.
                    onDropdownClick?.invoke(menuModel)
                } else {
                    // Non-expandable rows always forward to onClick. onDropdownClick is ignored
                    // for them even if one is supplied.
                    onClick(menuModel)
                }
            }
            .padding(horizontal = 10.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(menuModel.icon),
            contentDescription = null
        )
        // Unlike bulletMenu, the title fills all free width. This pushes the dropdown arrow, when
        // there is one, to the right edge.
        IOText(
            text = stringResource(menuModel.title),
            modifier = Modifier.weight(1f),
            color = ThemeColors.text,
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
        )
        if (menuModel is ExpandableMenuModel) {
            // The arrow shows the current state only: dropup when expanded, dropdown when
            // collapsed. It is tinted with the text colour so both icons match the theme.
            Image(
                painter = if (menuModel.expanded) painterResource(R.drawable.ic_common_dropup) else painterResource(R.drawable.ic_common_dropdown),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ThemeColors.text),
            )
        }
    }
}

@Composable
fun menuGroup(
    modifier: Modifier = Modifier,
    menuGroupModel: MenuGroupModel,
    onMenuClick: (MenuModel) -> Unit,
    isNew: Boolean = false,
    onDropdownClick: ((MenuModel) -> Unit)? = null,
) {
    val menus = menuGroupModel.menus
    // An empty group draws nothing at all, not even its title.
    if (menus.isNotEmpty()) {
        // animateContentSize animates the column's height when an expandable row's children are
        // added or removed after expanded changes.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            menuGroupTitle(
                modifier = Modifier.padding(horizontal = 10.dp),
                menuGroupTitleResId = menuGroupModel.menuGroupTitleResId
            )
            menus.forEach { model ->
                when (model) {
                    // Approval is matched by equality, so it always gets the bullet row. isNew
                    // affects only this row; other rows ignore it.
                    MenuModel.Approval -> bulletMenu(
                        menuModel = model,
                        isNew = isNew,
                        onClick = onMenuClick
                    )

                    else -> {
                        menu(
                            menuModel = model,
                            onClick = {
                                onMenuClick(it)
                            },
                            onDropdownClick = if (model is ExpandableMenuModel) {
                                onDropdownClick
                            } else {
                                null
                            }
                        )
                        if (model is ExpandableMenuModel) {
                            // Children are composed only while expanded is true. Collapsing
                            // removes them from composition, which triggers the size animation
                            // above.
                            if (model.expanded) {
                                // Children are drawn one level deep through subMenu. A child that
                                // is itself expandable gets no arrow and no nested children.
                                model.children.forEach { subMenu ->
                                    subMenu(
                                        subMenuModel = subMenu,
                                        onClick = { onMenuClick(it) },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun menuGroupTitle(
    modifier: Modifier = Modifier,
    menuGroupTitleResId: Int,
) {
    // The group title is limited to one line and ends with an ellipsis when too long. Its 7dp
    // vertical padding separates it from the first row.
    IOText(
        text = stringResource(menuGroupTitleResId),
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 7.dp),
        color = ThemeColors.title,
        fontSize = 14.sp,
        typeface = IOTypeface.BOLD,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun subMenu(
    modifier: Modifier = Modifier,
    subMenuModel: MenuModel,
    onClick: (MenuModel) -> Unit,
) {
    // The outer start padding of 32dp is applied before clip and the click handler. The highlight
    // is therefore indented under the parent row, while the inner padding stays inside the
    // clickable area.
    IOText(
        text = stringResource(subMenuModel.title),
        modifier = modifier
            .padding(start = 32.dp, end = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickableHighlight(true, ThemeColors.menuBackground) {
                // Sub-rows do their own tracking instead of calling trackMenuFeature, which lists
                // these three workplace items as untracked. Each tap is therefore counted once,
                // and only for these three; any other child sends no event.
                when (subMenuModel) {
                    MenuModel.WorkplaceDocument -> Analysis.MenuTracker.trackFeature(Feature.Doc)
                    MenuModel.WorkplaceManagement -> Analysis.MenuTracker.trackFeature(
                        Feature.PlaceM
                    )

                    MenuModel.WorkplacePhoto -> Analysis.MenuTracker.trackFeature(Feature.Photo)
                    else -> {}
                }
                // onClick is called for every sub-row, tracked or not.
                onClick(subMenuModel)
            }
            .padding(horizontal = 10.dp, vertical = 8.dp),
        color = ThemeColors.text,
        fontSize = 18.sp,
    )
}

// Reports the clicked menu to analytics; some menus are not tracked.
internal fun trackMenuFeature(model: MenuModel) {
    // Most branches compare by equality. Member and Workplace are checked with is, so any instance
    // of those types matches whatever it holds. Models not listed fall through and send nothing.
    if (model == MenuModel.AddWorkplace) {
        // don't need to track
    } else if (model == MenuModel.AttendanceHistory) {
        Analysis.MenuTracker.trackFeature(Feature.MyAtt)
    } else if (model == MenuModel.AttendanceManagement) {
        Analysis.MenuTracker.trackFeature(Feature.Att)
    } else if (model == MenuModel.Approval) {
        // don't track
    } else if (model == MenuModel.Board) {
        Analysis.MenuTracker.trackFeature(Feature.FR)
    } else if (model == MenuModel.C2E) {
        Analysis.MenuTracker.trackFeature(Feature.NnS)
    } else if (model == MenuModel.Chat) {
        Analysis.MenuTracker.trackFeature(Feature.Chat)
    } else if (model == MenuModel.ChatWithManager) {
        // don't track
    } else if (model == MenuModel.Expense) {
        Analysis.MenuTracker.trackFeature(Feature.Expense)
    } else if (model == MenuModel.Group) {
        Analysis.MenuTracker.trackFeature(Feature.Group)
    } else if (model == MenuModel.HelpCenter) {
        // don't track
    } else if (model == MenuModel.Inventory) {
        Analysis.MenuTracker.trackFeature(Feature.Inventory)
    } else if (model == MenuModel.JourneyPlan) {
        Analysis.MenuTracker.trackFeature(Feature.JourneyPlan)
    } else if (model == MenuModel.LGR) {
        Analysis.MenuTracker.trackFeature(Feature.Report)
    } else if (model == MenuModel.Leave) {
        Analysis.MenuTracker.trackFeature(Feature.Vac)
    } else if (model is MenuModel.Member) {
        Analysis.MenuTracker.trackFeature(Feature.Member)
    } else if (model == MenuModel.OverTimeWork) {
        Analysis.MenuTracker.trackFeature(Feature.Overtime)
    } else if (model == MenuModel.Payment) {
        Analysis.MenuTracker.trackFeature(Feature.PnF)
    } else if (model == MenuModel.Price) {
        Analysis.MenuTracker.trackFeature(Feature.Price)
    } else if (model == MenuModel.Sales) {
        Analysis.MenuTracker.trackFeature(Feature.Sales)
    } else if (model == MenuModel.Schedule) {
        Analysis.MenuTracker.trackFeature(Feature.Schedule)
    } else if (model == MenuModel.ShelfShare) {
        Analysis.MenuTracker.trackFeature(Feature.Display)
    } else if (model == MenuModel.TAM) {
        // TAM and TAMManagement both report Feature.MyT, so analytics cannot tell these two menus
        // apart.
        Analysis.MenuTracker.trackFeature(Feature.MyT)
    } else if (model == MenuModel.TAMManagement) {
        Analysis.MenuTracker.trackFeature(Feature.MyT)
    } else if (model == MenuModel.Todo) {
        Analysis.MenuTracker.trackFeature(Feature.Todo)
    } else if (model is MenuModel.Workplace) {
        // The workplace parent row reports Feature.Place when toggled. Its children report Doc,
        // PlaceM or Photo from subMenu.
        Analysis.MenuTracker.trackFeature(Feature.Place)
    } else if (model == MenuModel.WorkplaceDocument) {
        // don't track
    } else if (model == MenuModel.WorkplaceManagement) {
        // don't track
    } else if (model == MenuModel.WorkplacePhoto) {
        // don't track
    }
}
