/*
 * Builds the leader menu screen in Compose. It collects each menu group from LeaderMenuViewModel
 * and the leader info from LeaderViewModel as State, then lays the groups out in a LazyColumn
 * under a fixed-height top bar. One NestedScrollConnection on the outer Box watches the list's
 * scroll and writes three remembered values: the bar's title, its divider flag and its vertical
 * offset. The bar reads these values when it recomposes. popupRes is handed to one row, and a
 * popup is drawn for as long as popupRes holds a pair.
 */
package leader.menu.compose

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.graphics.palette.ColorPalette
import app.popup.IOPopup
import kotlin.math.roundToInt
import me.obteno.design_system.ActionModel
import me.obteno.design_system.TopBar
import me.obteno.io.architecture.leader.LeaderViewModel
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Renders the leader menu as a scrollable list of menu rows read from [LeaderMenuViewModel],
 * with a popup shown while a message is pending.
 * The toolbar collapses with the list's nested scroll and shows its title and a bottom divider
 * once the list is scrolled past its first item.
 */
@Composable
fun LeaderMenuScreen(
    viewModel: LeaderMenuViewModel,
    parentViewModel: LeaderViewModel
) {

    val context = LocalContext.current
    // This height sets the top bar's height, the list's top content padding and the collapse range
    // in pixels.
    val toolbarHeight = 48.dp

    // Converted with the current density, so at density 2.0 the 48.dp becomes 96f and the bar can
    // slide up by at most 96 px.
    val heroTopInsetPx = with(LocalDensity.current) { toolbarHeight.toPx() }

    // Vertical offset of the collapsing toolbar, between -heroTopInsetPx and 0
    val heroTopSpacingPx = remember { mutableStateOf(0f) }
    // Whether the divider under the toolbar is shown
    val showLogoutPopup = remember { mutableStateOf(false) }

    val currentUser = viewModel.currentUserFlow().collectAsState()

    // The State objects themselves, not their values, are passed to the row builders below.
    val clearCache = viewModel.clearCacheFlow().collectAsState()
    val getVault = viewModel.getVaultFlow().collectAsState()
    val backupBip39 = viewModel.backupBip39Flow().collectAsState()
    val revokeDevice = viewModel.revokeDeviceFlow().collectAsState()
    val deleteAccount = viewModel.deleteAccountFlow().collectAsState()
    val checkVaultExistence = viewModel.checkVaultExistenceFlow().collectAsState()
    val changePassword = viewModel.changePasswordFlow().collectAsState()
    val recoverPassword = viewModel.recoverPasswordFlow().collectAsState()
    val dontKnowPassword = viewModel.dontKnowPasswordFlow().collectAsState()
    val recoverBip39 = viewModel.recoverBip39Flow().collectAsState()
    // The returned State is discarded, but the flow stays collected while this screen is in
    // composition.
    viewModel.allMembersFlow().collectAsState()
    val leaderInfo = parentViewModel.leaderInfoFlow().collectAsState()

    // Nullable popup content: first = title string resource id, second = optional message string resource id
    val popupRes = remember { mutableStateOf<Pair<Int, Int?>?>(null) }
    // Holds the top bar text: empty while index 0 is visible and the menu title string once the
    // list has scrolled past it.
    val heroTitle = remember { mutableStateOf("") }

    val actions = remember {
        mutableStateOf(
            listOf(
                ActionModel.BackButton(
                    iconResId = R.drawable.settingsIcon,
                    onClick = { viewModel.onEvent(LeaderMenuViewModel.ViewEvent.GoSetting) },
                    tint = ColorPalette.iconTint
                )
            )
        )
    }
    // Only RESULT_OK is forwarded to onActivityResultOk; any other result code is ignored.
    rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.onActivityResultOk()
        }
    }

    val listState = rememberLazyListState()

    val toolbarTitleAlpha = remember {
        // Remembered so the same connection instance lives across recompositions; it captures
        // listState, both flags and heroTopInsetPx.
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // This runs after each scroll step. Once index 0 has scrolled away, the title is
                // set and the divider flag turned on; while it is visible, both are cleared.
                heroTitle.value = if (listState.firstVisibleItemIndex > 0) {
                    showLogoutPopup.value = true
                    context.getString(R.string.menuTitle)
                } else {
                    showLogoutPopup.value = false
                    ""
                }

                // The default implementation consumes none of the leftover scroll, so parent
                // connections still receive it.
                return super.onPostScroll(consumed, available, source)
            }

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The offset moves only while the first visible item is partly scrolled; when an
                // item edge sits exactly at the top, the spacing keeps its value.
                if (listState.firstVisibleItemScrollOffset > 0) {
                    val newSpacing = heroTopSpacingPx.value + available.y
                    // Adds the drag delta and clamps it to the collapse range: with an inset of 96
                    // px, -80 plus a -30 drag gives -110, clamped to -96; -10 plus +30 gives 20,
                    // clamped to 0.
                    heroTopSpacingPx.value = newSpacing.coerceIn(-heroTopInsetPx, 0f)
                }
                // Returning zero consumes nothing, so the list scrolls by the full amount while
                // the bar moves with it.
                return Offset.Zero
            }
        }
    }

    // Dismissing the popup clears the pair, which removes it on the next recomposition; a null
    // second part gives a null message.
    if (popupRes.value != null) {
        IOPopup(
            onDismiss = { popupRes.value = null },
            title = stringResource(id = popupRes.value!!.first),
            message = popupRes.value!!.second?.let { stringResource(id = it) },
        )
    }

    Box(modifier = Modifier
        .background(ColorPalette.background)
        .nestedScroll(toolbarTitleAlpha)) {

        // The top padding equals the toolbar height, so the first rows start below the fully shown
        // bar.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(top = toolbarHeight),
        ) {
            // While any part of this 50.dp spacer is visible, the first visible index stays 0 and
            // the title stays empty.
            item {
                Box(modifier = Modifier.height(50.dp))
            }
            item {
                Box(modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth())
            }
            // Each builder returns the content lambda for its item, built from the view model and
            // the State of one group.
            item(content = UserHeaderItem(viewModel, currentUser))
            item {
                Box(modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(color = ColorPalette.divider))
            }
            item(content = MenuItemWithActions(viewModel, clearCache))
            item(content = MenuItemPlain(viewModel, getVault))
            item(content = MenuItemSpaced(viewModel, backupBip39))
            item(content = MenuItemFooter(viewModel, revokeDevice))
            item(content = LeaderMenuItemOne(viewModel, deleteAccount))
            item(content = LeaderMenuItemTwo(viewModel, checkVaultExistence))
            item(content = LeaderMenuItemThree(viewModel, dontKnowPassword, leaderInfo))
            item(content = LeaderMenuItemFour(viewModel, recoverPassword))
            // Only shown while the group has entries
            if (recoverBip39.value.menus.isNotEmpty()) {
                // popupRes is passed in so that this row can fill the popup composed above.
                item(content = LeaderMenuListItem(viewModel, recoverBip39, popupRes))
            }
            item {
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(color = ColorPalette.divider)
                )
            }
            item(content = PaddedMenuItem(viewModel, changePassword))
            item {
                Box(modifier = Modifier.height(50.dp))
            }
            item(content = ClearButtonItem(viewModel))
        }

        // Drawn at the Box's top-start with no offset, so this divider stays put while the bar
        // moves.
        Divider(modifier = Modifier.fillMaxWidth(), color = ColorPalette.divider)

        Box(modifier = Modifier
            .height(toolbarHeight)
            .offset {
                // The offset is read inside this lambda and rounded to whole pixels, e.g. -30.6 to
                // -31. At 0 the bar is fully shown; at -heroTopInsetPx it sits entirely above the
                // Box's top.
                IntOffset(x = 0, y = heroTopSpacingPx.value.roundToInt())
            }) {
            // The bar is composed after the list, so it is drawn over the rows that scroll beneath
            // it.
            TopBar(
                title = heroTitle.value,
                color = ColorPalette.background,
                actionModels = actions.value
            )
            // This divider moves with the bar's offset and shows only after the scroll connection
            // sets the flag.
            if (showLogoutPopup.value) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    color = ColorPalette.divider
                )
            }
        }
    }
}
