/*
 * Draws the leader's menu tab as a scrolling list with a top bar laid over it. The screen collects
 * each menu flow of the view model, plus the parent's new-approval flag, as Compose State. Those
 * states are handed to the item builders, which read them and send clicks back through the view
 * model's emitViewEvent, emitMenuEvent and updateMenuItem. A nested-scroll connection shares the
 * list state with the LazyColumn. During scrolling it writes the bar's pixel offset, its title and
 * its divider flag, and the bar reads these on the next recomposition or layout.
 */
package me.obteno.io.architecture.leader.menu.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import kotlin.math.roundToInt
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.architecture.leader.LeaderViewModel
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import leader.menu.compose.ClearButtonItem
import leader.menu.compose.LeaderMenuItemFour
import leader.menu.compose.LeaderMenuItemOne
import leader.menu.compose.LeaderMenuItemThree
import leader.menu.compose.LeaderMenuItemTwo
import leader.menu.compose.MenuItemFooter
import leader.menu.compose.MenuItemPlain
import leader.menu.compose.MenuItemSpaced
import leader.menu.compose.MenuItemWithActions
import leader.menu.compose.PaddedMenuItem
import leader.menu.compose.UserHeaderItem
import me.obteno.io.architecture.staff.menu.compose.item.MenuTitle
import me.obteno.io.architecture.staff.menu.compose.item.menuGroup
import me.obteno.io.cps.R
import staff.menu.compose2.CompanyTitle
import theme.ThemeColors

/**
 * The leader's menu tab: the user, the temp workplaces, every menu group of the view model (the
 * approval group marked while the parent reports a new approval), the help centre and the footer,
 * under a top bar that slides away as the list scrolls.
 */
@Composable
fun LeaderMenuScreen(
    viewModel: LeaderMenuViewModel,
    parentViewModel: LeaderViewModel
) {
    // Captured here because the scroll callbacks are not composable, yet onPostScroll needs a
    // Context to resolve the menu title string.
    val context = LocalContext.current

    val topBarHeight = 48.dp
    // Turns the bar height into pixels for the offset clamp; at a density of 2.0 this is 96f.
    val topBarHeightPx = with(LocalDensity.current) { topBarHeight.toPx() }
    // Holds the bar offset in pixels, where 0 means fully shown and -topBarHeightPx means fully
    // hidden; it is remembered so the offset survives recomposition.
    val topBarOffsetHeightPx = remember { mutableStateOf(0f) }

    // Each collectAsState subscribes while the screen is composed and recomposes on a new value;
    // the State objects, not their values, go to the item builders.
    val user = viewModel.userFlow.collectAsState()
    val zallaLinNames = viewModel.zallaLinNamesFlow.collectAsState()
    val attendanceMenuGroup = viewModel.attendanceMenuFlow.collectAsState()
    val documentMenuGroup = viewModel.documentMenuFlow.collectAsState()
    val workMenuGroup = viewModel.workMenuFlow.collectAsState()
    val salesMenuGroup = viewModel.salesMenuFlow.collectAsState()
    val tamMenuGroup = viewModel.tamMenuFlow.collectAsState()
    val expenseMenuGroup = viewModel.expenseMenuFlow.collectAsState()
    val approvalMenuGroup = viewModel.approvalMenuFlow.collectAsState()
    val memberMenuGroup = viewModel.memberMenuFlow.collectAsState()
    val clientSettingMenuGroup = viewModel.clientSettingMenuFlow.collectAsState()
    val helpMenuGroup = viewModel.helpCenterFlow.collectAsState()
    // Only the approval group item reads this flag.
    val hasNewApproval = parentViewModel.hasNewApproval.collectAsState()

    // Starts empty and hidden, which matches a list resting at its first item; onPostScroll
    // rewrites both.
    var title by remember { mutableStateOf("") }
    var isBottomDividerVisible by remember { mutableStateOf(false) }
    // Remembered, so the same list and click lambda are reused on every recomposition.
    val naviBarItems = remember {
        listOf(
            MenuItem2.BackButton(
                icon = R.drawable.ic_navi_setting,
                onClick = { viewModel.emitViewEvent(LeaderMenuViewModel.ViewEvent.GoSetting) }
            )
        )
    }

    // Shared by the LazyColumn and the scroll connection, which reads its first visible index and
    // offset.
    val listState = rememberLazyListState()
    // Remembered, so one connection object, holding the first composition's listState and
    // topBarHeightPx, serves every scroll.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The bar follows the scroll only once the first item is partly scrolled, between
                // fully hidden and fully shown; nothing is consumed.
                if (listState.firstVisibleItemScrollOffset > 0) {
                    // Worked case with topBarHeightPx 96: from 0, a drag of -30 gives -30; a
                    // further -100 clamps to -96; a later +50 gives -46.
                    val newOffset = topBarOffsetHeightPx.value + available.y
                    topBarOffsetHeightPx.value = newOffset.coerceIn(-topBarHeightPx, 0f)
                }
                // Returning zero leaves the whole delta to the list, so the bar moves alongside
                // the list rather than in place of it.
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The bar shows the menu title and its divider once the first item is out of view.
                title =
                    if (listState.firstVisibleItemIndex == 0) {
                        // The flags are set inside the branches of the same if that picks the
                        // title, so both always change together.
                        isBottomDividerVisible = false
                        ""
                    } else {
                        isBottomDividerVisible = true
                        // The string is resolved again on every post-scroll pass while the first
                        // item stays off screen.
                        context.getString(R.string.menu)
                    }
                // The default implementation consumes nothing.
                return super.onPostScroll(consumed, available, source)
            }
        }
    }

    // Box stacks its children in order, so the bar box drawn last sits over the list. Scrolls from
    // the LazyColumn child reach this Box's nestedScroll connection.
    Box(
        modifier = Modifier
            .background(color = ThemeColors.background)
            .nestedScroll(nestedScrollConnection)
    ) {
        // The top padding equals the bar height, which keeps the first item clear of the bar when
        // the bar is fully shown.
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            state = listState,
            contentPadding = PaddingValues(top = topBarHeight)
        ) {
            item { MenuTitle() }

            item { CompanyTitle() }

            // Each builder is invoked with the item's LazyItemScope as the receiver.
            item { UserHeaderItem(viewModel, user).invoke(this) }

            // The temp workplaces the user checks in at, shown only when there are any; a tap
            // opens them.
            if (zallaLinNames.value.isNotEmpty()) {
                // Names join with a comma, so ["A", "B"] shows as "A, B"; longer lists are cut at
                // two lines.
                item {
                    IOText(
                        text = zallaLinNames.value.joinToString(", "),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.emitViewEvent(LeaderMenuViewModel.ViewEvent.GoZallaLin) }
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                        fontSize = 14.sp,
                        maxLines = 2,
                    )
                }
            }

            // The groups' item lambdas (leader.menu.compose), in the first commit's order.
            // Each is called through its own invoke: a class passed as item content has no Function3
            // bridge for its composable invoke (AbstractMethodError).
            item { MenuItemWithActions(viewModel, attendanceMenuGroup).invoke(this) }
            // The order of these item calls sets the order of the groups on screen.
            item { MenuItemPlain(viewModel, documentMenuGroup).invoke(this) }
            item { MenuItemSpaced(viewModel, workMenuGroup).invoke(this) }
            item { MenuItemFooter(viewModel, salesMenuGroup).invoke(this) }
            item { LeaderMenuItemOne(viewModel, tamMenuGroup).invoke(this) }
            item { LeaderMenuItemTwo(viewModel, expenseMenuGroup).invoke(this) }
            // Only this group also gets the new-approval state, for its marker.
            item { LeaderMenuItemThree(viewModel, approvalMenuGroup, hasNewApproval).invoke(this) }
            item { LeaderMenuItemFour(viewModel, memberMenuGroup).invoke(this) }

            item {
                // This group is drawn straight from the shared menuGroup. A menu click goes to
                // emitMenuEvent, and a dropdown click goes to updateMenuItem.
                menuGroup(
                    modifier = Modifier.padding(bottom = 20.dp),
                    menuGroupModel = clientSettingMenuGroup.value,
                    onMenuClick = viewModel::emitMenuEvent,
                    onDropdownClick = viewModel::updateMenuItem,
                )
            }

            // Separates the settings group from the help centre group.
            item {
                Divider(color = ThemeColors.divider)
            }

            item { PaddedMenuItem(viewModel, helpMenuGroup).invoke(this) }

            // The last entry in the list, after the help centre.
            item { ClearButtonItem(viewModel).invoke(this) }
        }

        // Drawn after the list at the Box's default top-start position, so it lies over the list's
        // top edge.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.divider
        )

        // The offset lambda reads the state during placement. This moves the bar without
        // recomposing, and roundToInt turns -30.4 into -30.
        Box(
            modifier = Modifier
                .height(topBarHeight)
                .offset { IntOffset(x = 0, y = topBarOffsetHeightPx.value.roundToInt()) },
            contentAlignment = Alignment.TopStart
        ) {
            IOTopNaviBasic(
                title = title,
                backgroundColor = ThemeColors.background,
                menuItems = naviBarItems
            )

            // Shown along the bar's bottom edge only while the first list item is out of view.
            if (isBottomDividerVisible) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    color = ThemeColors.divider
                )
            }
        }
    }
}
