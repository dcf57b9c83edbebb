/*
 * Builds the staff menu screen as a LazyColumn (title, company, user info, then one menu group per
 * view-model StateFlow) with a top navigation bar laid over it. Each flow is collected as Compose
 * state, so an emission recomposes the matching item. A NestedScrollConnection watches list
 * scrolling. Before each scroll it slides the bar by the scroll delta, clamped between minus the
 * bar height and zero. After each scroll it sets the bar title and bottom divider from whether the
 * first item is still first visible. Clicks are forwarded to the view model as view or menu
 * events.
 */
package me.obteno.io.architecture.staff.menu.compose

import androidx.compose.foundation.background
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
import kotlin.math.roundToInt
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.cps.R
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.architecture.staff.menu.compose.item.MenuTitle
import me.obteno.io.architecture.staff.menu.compose.item.menuGroup
import staff.menu.compose2.CompanyTitle
import staff.menu.compose2.UserInfo
import staff.menu.compose.StaffMenuActionButtonItem
import staff.menu.compose.StaffMenuDetailItem
import staff.menu.compose.StaffMenuItemSelect
import staff.menu.compose.StaffMenuItemSelectAlt
import staff.menu.compose.StaffMenuItemSelectWithToggle
import staff.menu.compose.StaffMenuSectionItemFive
import staff.menu.compose.StaffMenuSectionItemFour
import staff.menu.compose.StaffMenuSectionItemOne
import staff.menu.compose.StaffMenuSectionItemThree
import staff.menu.compose.StaffMenuSectionItemTwo
import theme.ThemeColors

@Composable
fun StaffMenuScreen(viewModel: StaffMenuViewModel) {
    val context = LocalContext.current

    val topBarHeight = 48.dp
    // Bar height in pixels for the current density. At density 2.0 this is 96f, so the bar offset
    // ranges from -96f to 0f.
    val topBarHeightPx = with(LocalDensity.current) { topBarHeight.toPx() }
    // Vertical pixel offset of the top bar: 0 means fully shown and -topBarHeightPx means fully
    // pushed above the screen. It is remembered so scrolling state survives recomposition.
    val topBarOffsetHeightPx = remember { mutableStateOf(0f) }

    // Each collectAsState result is read through value inside the list items, so only those items
    // depend on the flow's latest emission.
    val user = viewModel.userFlow.collectAsState()
    val scheduleMenuGroup = viewModel.scheduleFlow.collectAsState()
    val documentMenuGroup = viewModel.documentFlow.collectAsState()
    val chatMenuGroup = viewModel.chatFlow.collectAsState()
    val salesMenuGroup = viewModel.salesFlow.collectAsState()
    val tamMenuGroup = viewModel.tamFlow.collectAsState()
    val expenseMenuGroup = viewModel.expenseFlow.collectAsState()
    val memberMenuGroup = viewModel.memberFlow.collectAsState()
    val workplaceMenuGroup = viewModel.workplaceMenuFlow.collectAsState()
    val clientSettingMenuGroup = viewModel.clientSettingFlow.collectAsState()
    val helpMenuGroup = viewModel.helpFlow.collectAsState()

    var title by remember { mutableStateOf("") }
    var isBottomDividerVisible by remember { mutableStateOf(false) }
    // Kept in remembered state but never replaced in this function; its one item is the settings
    // button, which emits GoSetting.
    val naviBarItems = remember {
        mutableStateOf(
            listOf(
                MenuItem2.BackButton(
                    icon = R.drawable.ic_navi_setting,
                    onClick = {
                        viewModel.emitViewEvent(StaffMenuViewModel.ViewEvent.GoSetting)
                    }
                )
            )
        )
    }

    val listState = rememberLazyListState()
    // Created once per composition lifetime and captures listState, the offset state and the title
    // and divider setters.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The bar only moves while the first visible item is partly scrolled.
                val isUserListScrolled = listState.firstVisibleItemScrollOffset > 0
                if (isUserListScrolled) {
                    // With the offset at -20 and available.y at -50, the new value -70 stays
                    // within -96..0. At -80 it would be clamped to -96, and scrolling back
                    // (positive y) moves it towards 0.
                    val newOffset = topBarOffsetHeightPx.value + available.y
                    topBarOffsetHeightPx.value =
                        newOffset.coerceIn(-topBarHeightPx, 0f)
                }
                // Returning zero consumes none of the delta, so the list still scrolls by the full
                // amount.
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Runs after the list has scrolled. While item 0 (MenuTitle) is first visible the
                // bar shows no title and no divider. Past it, the bar shows the menu string and
                // the divider together.
                title =
                    if (listState.firstVisibleItemIndex == 0) {
                        isBottomDividerVisible = false
                        ""
                    } else {
                        isBottomDividerVisible = true
                        context.getString(R.string.menu)
                    }
                // The default implementation hands no offset back to the parent.
                return super.onPostScroll(consumed, available, source)
            }
        }
    }

    // Box stacks its children, so the list is drawn first and the top bar last, on top.
    Box(
        modifier = Modifier
            .background(color = ThemeColors.background)
            .nestedScroll(nestedScrollConnection)
    ) {

        // Top content padding equal to the bar height keeps the first item from starting under the
        // overlaid bar.
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            state = listState,
            contentPadding = PaddingValues(top = topBarHeight)
        ) {

            item { MenuTitle() }

            item { CompanyTitle() }

            item {
                UserInfo(
                    user = user.value,
                    onAvatarClick = {
                        viewModel.emitViewEvent(StaffMenuViewModel.ViewEvent.GoProfileEdit(user.value.userRegImg))
                    },
                    onProfileClick = { viewModel.emitViewEvent(StaffMenuViewModel.ViewEvent.GoProfile) }
                )
            }

            // The groups' item lambdas (staff.menu.compose), in the first commit's order; each is
            // called through its own invoke, as a class passed as item content has no Function3
            // bridge for its composable invoke (AbstractMethodError).
            item { StaffMenuSectionItemOne(viewModel, scheduleMenuGroup).invoke(this) }
            item { StaffMenuSectionItemTwo(viewModel, documentMenuGroup).invoke(this) }
            item { StaffMenuSectionItemThree(viewModel, chatMenuGroup).invoke(this) }
            item { StaffMenuSectionItemFour(viewModel, salesMenuGroup).invoke(this) }
            item { StaffMenuSectionItemFive(viewModel, tamMenuGroup).invoke(this) }
            item { StaffMenuItemSelect(viewModel, expenseMenuGroup).invoke(this) }
            item { StaffMenuItemSelectWithToggle(viewModel, memberMenuGroup).invoke(this) }
            item { StaffMenuItemSelectAlt(viewModel, workplaceMenuGroup).invoke(this) }

            // The client-setting group calls menuGroup directly. Menu clicks and dropdown toggles
            // go straight to the view model through method references.
            item {
                menuGroup(
                    modifier = Modifier.padding(bottom = 20.dp),
                    menuGroupModel = clientSettingMenuGroup.value,
                    onMenuClick = viewModel::emitMenuEvent,
                    onDropdownClick = viewModel::toggleMenuItem,
                )
            }

            item {
                Divider(color = ThemeColors.divider)
            }

            item { StaffMenuDetailItem(viewModel, helpMenuGroup).invoke(this) }

            item { StaffMenuActionButtonItem(viewModel).invoke(this) }
        }

        // Sits at the Box's top edge beneath the bar box, which is laid out after it.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.divider
        )

        Box(
            modifier = Modifier
                .height(topBarHeight)
                .offset {
                    IntOffset(
                        x = 0,
                        y = topBarOffsetHeightPx.value.roundToInt()
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            IOTopNaviBasic(
                title = title,
                backgroundColor = ThemeColors.background,
                menuItems = naviBarItems.value
            )

            // Shown only while the list is past its first item, matching the title rule in
            // onPostScroll.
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
