/*
 * Builds the staff menu screen as a scrolling list of menu sections, each fed by a flow from the
 * view model, with a navigation bar laid over the top 48 dp. A nested scroll connection sees each
 * scroll delta before the list does and slides the bar upward by up to its own height. After the
 * list scrolls, the same connection decides whether the bar shows a title and a bottom divider.
 * Three sections are added only while their flow's items list is non-empty. A shared nullable pair
 * of resource ids, handed to the settings-detail block, opens a detail dialog whenever it is set.
 */
package staff.menu.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dialog.MenuCompose
import kotlin.math.roundToInt
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.NaviBarComposables
import me.obteno.io.activity.main.MainViewModel
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import app.graphics.palette.ColorPalette
import util.Analysis
import me.obteno.io.cps.R

@Composable
fun StaffMenuScreen(activityViewModel: MainViewModel, viewModel: StaffMenuViewModel) {
    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val topPadding = 48.dp

    // Scroll deltas and layout offsets are in pixels, so the 48 dp bar height is converted once,
    // e.g. 96 px at density 2.0.
    val topPaddingPx = with(LocalDensity.current) { topPadding.toPx() }

    // The bar may move up by at most its own height, so at -maxTopPadding it sits fully above the
    // screen.
    val maxTopPadding = topPaddingPx

    // Vertical offset of the bar in pixels; onPreScroll keeps it within -maxTopPadding..0.
    var pageOffset by remember { mutableStateOf(0F) }

    val userGroupModel = viewModel.userFlow.collectAsState()

    val helpMenuModel = viewModel.helpMenuFlow.collectAsState()
    val expenseMenuModel = viewModel.expenseMenuFlow.collectAsState()
    val chatMenuModel = viewModel.chatMenuFlow.collectAsState()
    val salesMenuModel = viewModel.salesMenuFlow.collectAsState()
    val groupMenuModel = viewModel.groupMenuFlow.collectAsState()
    val documentMenuModel = viewModel.documentMenuFlow.collectAsState()
    val memberSelectMenuModel = viewModel.memberSelectMenuFlow.collectAsState()
    val settingDetailMenuModel = viewModel.settingDetailMenuFlow.collectAsState()
    val officialMenuModel = viewModel.officialMenuFlow.collectAsState()
    // Unlike the other flows, this one is collected only while the lifecycle is at least STARTED.
    val myworkSelectMenuModel = viewModel.myWorkSelectMenuFlow.collectAsStateWithLifecycle()
    // Holds the title string id and an optional description id for the detail dialog; null means
    // no dialog is shown.
    val detailItemState = remember { mutableStateOf<Pair<Int, Int?>?>(null) }
    var textDescribe by remember { mutableStateOf("") }
    var showToolbar by remember { mutableStateOf(false) }
    // Remembered once, so the click lambda keeps the viewModel from the first composition.
    val menuItem by
        remember {
            mutableStateOf(
                listOf(
                    MenuItem2.BackButton(
                        R.id.settingIcon,
                        { openSettingsAction(viewModel) },
                        ColorPalette.iconColor,
                    ),
                ),
            )
        }

    val lazyListState = rememberLazyListState()

    val nestedScrollConnection =
        remember {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Only moves the bar while t() is positive. An upward drag gives a negative y,
                    // e.g. offset 0 with y -30 becomes -30, and further drags clamp at -96 px. A
                    // downward y of 50 from -30 clamps back to 0.
                    if (lazyListState.t() > 0) {
                        val newOffset = pageOffset + available.y
                        pageOffset = newOffset.coerceIn(-maxTopPadding, 0F)
                    }
                    // Returning zero consumes nothing, so the list still receives the whole delta
                    // and the bar moves alongside it.
                    return Offset.Zero
                }

                override fun onPostScroll(
                    consumed: Offset,
                    available: Offset,
                    source: NestedScrollSource,
                ): Offset {
                    // Runs after the list has consumed the scroll, so s() reflects the new
                    // position. It sets both the title and the divider flag together, leaving the
                    // title empty when s() is not positive.
                    textDescribe = if (lazyListState.s() > 0) {
                        showToolbar = true
                        context.getString(R.string.menuTitle)
                    } else {
                        showToolbar = false
                        ""
                    }
                    // The default implementation consumes nothing, so any leftover delta still
                    // passes to parent scroll handlers.
                    return super.onPostScroll(consumed, available, source)
                }
            }
        }

    // The dialog stays composed while the pair is set; dismissing it clears the state and removes
    // the dialog on the next recomposition.
    detailItemState.value?.let {
        MenuCompose.showDetailAlertDialogWithContext(
            onDismissRequest = { detailItemState.value = null },
            title = stringResource(it.first),
            describe = it.second?.let { it1 -> stringResource(it1) },
        )
    }

    Box(
        modifier =
            Modifier
                .background(ColorPalette.backgroundColor)
                .nestedScroll(nestedScrollConnection),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(top = topPadding),
        ) {
            item {
                Divider(color = ColorPalette.seperatorLineColor)
            }

            item {
                Divider(color = ColorPalette.seperatorLineColor)
            }

            item(content = StaffMenuUserCardItem(activityViewModel, viewModel, userGroupModel))

            item {
                Divider(color = ColorPalette.seperatorLineColor)
            }

            item(content = StaffMenuSectionItemOne(viewModel, helpMenuModel))

            item(content = StaffMenuSectionItemTwo(viewModel, expenseMenuModel))

            item(content = StaffMenuSectionItemThree(viewModel, chatMenuModel))

            item(content = StaffMenuSectionItemFour(viewModel, salesMenuModel))

            item(content = StaffMenuSectionItemFive(viewModel, groupMenuModel))

            item(content = StaffMenuItemSelect(viewModel, documentMenuModel))

            // Optional sections change the list's item count whenever their flows emit a list that
            // becomes empty or non-empty.
            if (myworkSelectMenuModel.value.items.isNotEmpty()) {
                item(content = StaffMenuItemSelectAlt(viewModel, myworkSelectMenuModel))
            }

            if (memberSelectMenuModel.value.items.isNotEmpty()) {
                item(content = StaffMenuItemSelectWithToggle(viewModel, memberSelectMenuModel))
            }

            if (settingDetailMenuModel.value.items.isNotEmpty()) {
                item(content = StaffMenuItemsBlock(viewModel, settingDetailMenuModel, detailItemState))
            }

            item {
                Divider(color = ColorPalette.seperatorLineColor)
            }

            item(content = StaffMenuDetailItem(viewModel, officialMenuModel))

            item {
                Divider(color = ColorPalette.seperatorLineColor)
            }

            item(content = StaffMenuActionButtonItem(viewModel))
        }

        // Box stacks its children in order, so this top divider is drawn beneath the bar composed
        // after it.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.seperatorLineColor,
        )

        Box(
            modifier =
                Modifier
                    .height(topPadding)
                    .offset { IntOffset(x = 0, y = pageOffset.roundToInt()) },
        ) {
            NaviBarComposables.BasicNavigationBar(
                title = textDescribe,
                menuGroupState = menuItem,
                backgroundColor = ColorPalette.backgroundColor,
            )

            // Separates the bar from the list only after scrolling has shown the title.
            if (showToolbar) {
                Divider(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomEnd),
                    color = ColorPalette.seperatorLineColor,
                )
            }
        }
    }
}

/**
 * Logs the analytics event first, then emits the navigation event for whoever observes the view
 * model's events.
 */
private fun openSettingsAction(viewModel: StaffMenuViewModel) {
    Analysis.MenuTracker.log(Analysis.Menu.Action.Setting)
    viewModel.emitViewEvent(StaffMenuViewModel.ViewEvent.GoSetting)
}
