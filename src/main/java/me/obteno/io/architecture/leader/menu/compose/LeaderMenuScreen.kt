package me.obteno.io.architecture.leader.menu.compose

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import me.obteno.io.architecture.leader.LeaderViewModel
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.cps.R
import me.obteno.ui.compose.IOTopNaviBasic
import me.obteno.ui.compose.NaviBarButtons
import theme.ThemeColors

@Composable
fun LeaderMenuScreen(
    viewModel: LeaderMenuViewModel,
    parentViewModel: LeaderViewModel
) {
    val context = LocalContext.current
    val defaultToolbarHeight = 48.dp
    // Converted once per composition so the clamp in the scroll handler works in pixels, the same
    // unit as scroll deltas.
    val maxOffsetHeightPx =
        with(LocalDensity.current) { defaultToolbarHeight.toPx() }
    var toolbarOffsetHeightPx by remember { mutableStateOf(0f) }
    var titleVisible by remember { mutableStateOf(false) }
    val user = viewModel.user.collectAsState()
    val attendanceMenuGroup = viewModel.attendanceMenuGroup.collectAsState()
    val communicationMenuGroup = viewModel.communicationMenuGroup.collectAsState()
    val psidMenuGroup = viewModel.psidMenuGroup.collectAsState()
    val tamMenuGroup = viewModel.tamMenuGroup.collectAsState()
    val expenseMenuGroup = viewModel.expenseMenuGroup.collectAsState()
    val helpMenuGroup = viewModel.helpMenuGroup.collectAsState()
    val managementMenuGroup = viewModel.managementMenuGroup.collectAsState()
    val approvalMenuGroup = viewModel.approvalMenuGroup.collectAsState()
    val tempWorkplaces = viewModel.tempWorkplaces.collectAsState()
    val hasNewApproval = parentViewModel.hasNewApproval.collectAsState()
    var title by remember { mutableStateOf("") }
    // Built once; the settings action routes through the view model rather than navigating here.
    val menus by
        remember {
            mutableStateOf(
                listOf(
                    NaviBarButtons.BackButtonItem(
                        resId = R.drawable.ic_navi_setting,
                        action = { viewModel.onAction(LeaderMenuViewModel.Action.Settings) },
                        tint = ThemeColors.naviIconTint
                    )
                )
            )
        }
    // Screens started through this launcher cause a reload of the menu data only when they finish
    // with RESULT_OK.
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Cancelled or failed results leave the current data untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.refresh()
            }
        }
    val listState = rememberLazyListState()
    // Remembered so the same connection survives recomposition; it reads and writes the toolbar
    // state through the delegated variables above.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            // Slides the toolbar up by the scrolled amount, at most its own height
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The toolbar only moves while the first visible item is partly scrolled; at an
                // exact item boundary the offset stays where it is.
                if (listState.firstVisibleItemScrollOffset > 0) {
                    val delta = available.y
                    val newOffset = toolbarOffsetHeightPx + delta
                    // Clamped to [-toolbar height, 0]: with a 48dp toolbar at density 2, scrolling
                    // 30px up twice gives -60, held at -96, so the bar never slides past fully
                    // hidden and never drops below its resting place.
                    toolbarOffsetHeightPx = newOffset.coerceIn(-maxOffsetHeightPx, 0f)
                }
                // Nothing is consumed, so the list still receives the whole scroll delta; the
                // toolbar only follows it.
                return Offset.Zero
            }

            // Shows the title once the first item has been scrolled away
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The title appears only once the list has moved past its first item, a leading
                // spacer, and clears again when that spacer is back in view.
                if (listState.firstVisibleItemIndex > 0) {
                    titleVisible = true
                    title = context.getString(R.string.menu)
                } else {
                    titleVisible = false
                    title = ""
                }
                // Post-scroll is observed, not consumed, so the default result is passed through.
                return super.onPostScroll(consumed, available, source)
            }
        }
    }
    Box(
        modifier = Modifier
            .background(ThemeColors.background)
            .nestedScroll(nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        // Top padding equals the toolbar height so the first items start below the overlaid
        // toolbar instead of underneath it.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = defaultToolbarHeight),
        ) {
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item(
                content = LeaderMenuScreenLeaderMenuScreenClosure1x1x1(
                    user, tempWorkplaces, viewModel, launcher, context
                )
            )
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item(content = LeaderMenuScreenLeaderMenuScreenClosure1x1x2(attendanceMenuGroup, viewModel))
            item(content = LeaderMenuScreenLeaderMenuScreenClosure1x1x3(communicationMenuGroup, viewModel))
            item(content = LeaderMenuScreenLeaderMenuScreenClosure1x1x4(psidMenuGroup, viewModel))
            item(content = LeaderMenuScreenLeaderMenuScreenClosure1x1x5(tamMenuGroup, viewModel))
            item(content = LeaderMenuScreenLeaderMenuScreenClosure1x1x6(expenseMenuGroup, viewModel))
            item(
                content = LeaderMenuScreenLeaderMenuScreenClosure1x1x7(
                    approvalMenuGroup, viewModel, hasNewApproval
                )
            )
            item(content = LeaderMenuScreenLeaderMenuScreenClosure1x1x8(managementMenuGroup, viewModel))
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item(content = LeaderMenuScreenLeaderMenuScreenClosure1x1x9(helpMenuGroup, viewModel))
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item(content = LeaderMenuScreenLeaderMenuScreenClosure1x1x10(viewModel))
        }
        // Drawn before the toolbar box, so the toolbar covers it while it sits at its resting
        // place.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.divider
        )
        // Drawn last so the toolbar overlays the list; its offset is the clamped scroll value,
        // rounded to whole pixels.
        Box(
            modifier = Modifier
                .height(defaultToolbarHeight)
                .offset { IntOffset(x = 0, y = toolbarOffsetHeightPx.roundToInt()) }) {
            IOTopNaviBasic(
                title = title,
                backgroundColor = ThemeColors.background,
                toolbarItems = menus
            )
            // The bottom divider shows only together with the title, once the list has moved past
            // its first item.
            if (titleVisible) {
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
