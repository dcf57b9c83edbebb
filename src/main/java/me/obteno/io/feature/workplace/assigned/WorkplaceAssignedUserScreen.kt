/*
 * Shows a workplace's assigned users in two paged lists, fixed and managing, and lets the user
 * switch between them, search, pull to refresh and open per-user dialogs.
 * WorkplaceAssignedUserRoute collects the view model's flows, keeps per-tab expand flags and
 * scroll states, and turns clicks into view model calls or legacy dialog fragments. It then hands
 * everything to the stateless WorkplaceAssignedUserScreen, which picks the title, the tab row or
 * search bar, and the one list for the selected type. The route also sets the status bar color
 * while shown, restores it on exit and collects toast events for as long as it is composed.
 */
package me.obteno.io.feature.workplace.assigned

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.assignment.AssignedUserUiModel
import me.obteno.io.shared.user.User
import app.assignment.toUser
import androidx.appcompat.app.AppCompatActivity
import app.util.ServerClock
import me.obteno.design_system.ButtonBorder
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.FixedTabItem
import me.obteno.design_system.IOCapsuleButton
import me.obteno.design_system.IONaviBar
import me.obteno.design_system.IOTabRow
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.SearchBar
import me.obteno.design_system.TabType
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.assigned.model.enums.AssignedUserScreenMode
import me.obteno.io.feature.workplace.navigation.SelectedUserType
import me.obteno.io.ui.base.findActivity
import app.graphics.palette.ColorPalette
import app.popup.IOPopup
import res.R
import jalderia.IOText

@Composable
fun WorkplaceAssignedUserRoute(
    viewModel: WorkplaceAssignedUserViewModel = hiltViewModel(),
    legacyNavigation: LegacyFeatureNavigation,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    // Requires the host activity to be an AppCompatActivity; any other activity makes this cast
    // throw a ClassCastException. Its fragment manager hosts the profile and face dialogs.
    val activity = context.findActivity() as AppCompatActivity
    val supportFragmentManager = activity.supportFragmentManager

    val selectedUserType by viewModel.selectedUserType.collectAsStateWithLifecycle()

    // Both paging flows are collected whatever tab is selected, so each list keeps its loaded
    // pages while hidden and can be refreshed from either tab.
    val fixedAssignedUsers = viewModel.fixUsers.collectAsLazyPagingItems()
    val managingAssignedUsers = viewModel.managingUsers.collectAsLazyPagingItems()

    val isLoading by viewModel.fixLoading.collectAsStateWithLifecycle()

    // One expand flag per tab, both starting expanded. They are kept with remember rather than
    // rememberSaveable, so they reset to true when the activity is recreated.
    val fixedExpanded = remember { mutableStateOf(true) }
    val managingExpanded = remember { mutableStateOf(true) }

    val fixedSearchQuery by viewModel.fixSearchQuery.collectAsStateWithLifecycle()
    val managingSearchQuery by viewModel.managingSearchQuery.collectAsStateWithLifecycle()

    val fixCount by viewModel.fixUserCount.collectAsStateWithLifecycle()
    val managingCount by viewModel.managingUserCount.collectAsStateWithLifecycle()

    val fixedListState = rememberLazyListState()
    val managingListState = rememberLazyListState()

    // True only while a full refresh of that list is loading; appends and prepends do not count.
    // These flags drive the scroll-to-top calls at the end of the route.
    val isFixedRefreshing = fixedAssignedUsers.loadState.refresh is LoadState.Loading
    val isManagingRefreshing = managingAssignedUsers.loadState.refresh is LoadState.Loading

    // Any value other than FixedAssignedUser uses the managing list's state.
    val listState = when (selectedUserType) {
        SelectedUserType.FixedAssignedUser -> fixedListState
        else -> managingListState
    }

    // This when has no else branch, so it must cover every SelectedUserType case; adding a case to
    // that type stops this compiling until the case is handled here and in
    // onToggleDetailShowClick.
    val isDetailShown = when (selectedUserType) {
        SelectedUserType.FixedAssignedUser -> fixedExpanded.value
        SelectedUserType.ManagingAssignedUser -> managingExpanded.value
    }

    // Flips only the selected tab's flag, so each tab remembers its own expanded state across tab
    // switches.
    fun onToggleDetailShowClick() {
        when (selectedUserType) {
            SelectedUserType.FixedAssignedUser -> {
                fixedExpanded.value = !fixedExpanded.value
            }

            SelectedUserType.ManagingAssignedUser -> {
                managingExpanded.value = !managingExpanded.value
            }
        }
    }

    val isToolTipShown = remember { mutableStateOf(false) }

    // Unlike the findActivity lookup above, this casts LocalContext directly, so it needs the
    // composition's context to be the Activity itself and not a wrapper around it.
    val window = (context as Activity).window
    // Captured once, during the first composition and before the SideEffect below overwrites the
    // window color. This is the value the restorer puts back.
    val statusBarColor = remember { window.statusBarColor }

    // Chosen from the view model's assigned-user counts, not from the fixCount and managingCount
    // flows. For example, counts of 3 fixed and 0 managing give FixedAssignedUserOnly; 0 and 0
    // give None.
    val screenMode = when {
        viewModel.fixAssignedUserCount > 0 && viewModel.managingAssignedUserCount > 0 -> AssignedUserScreenMode.MultiTab
        viewModel.fixAssignedUserCount > 0 -> AssignedUserScreenMode.FixedAssignedUserOnly
        viewModel.managingAssignedUserCount > 0 -> AssignedUserScreenMode.ManagingAssignedUserOnly
        else -> AssignedUserScreenMode.None
    }

    // Refreshes only the selected tab's paging source. The pull-to-refresh gesture calls this.
    fun onRefresh() {
        if (selectedUserType == SelectedUserType.FixedAssignedUser) {
            fixedAssignedUsers.refresh()
        } else {
            managingAssignedUsers.refresh()
        }
    }

    // Only a blank query, as sent by the clear button, triggers a refresh from here. A non-blank
    // query triggers no refresh until onSearch runs from the keyboard's search action.
    fun onSearchQueryChanged(query: String) {
        viewModel.updateSearchQuery(query)
        if (query.isBlank()) {
            onRefresh()
        }
    }

    fun onClickAvatar(user: AssignedUserUiModel) {
        legacyNavigation.showProfileDialogFragment(
            supportFragmentManager,
            user.toUser()
        ) { _: User ->
            // Both lists are refreshed when the profile dialog reports a change, whichever tab
            // opened it.
            fixedAssignedUsers.refresh()
            managingAssignedUsers.refresh()
        }
    }

    // Does the same as onRefresh: only the selected tab's list is reloaded after a search.
    fun onSearch() {
        if (selectedUserType == SelectedUserType.FixedAssignedUser) {
            fixedAssignedUsers.refresh()
        } else {
            managingAssignedUsers.refresh()
        }
    }

    // The tooltip flag and the click lambdas are created here, so the screen composable holds no
    // state of its own and takes every value as a parameter.
    WorkplaceAssignedUserScreen(
        listState = listState,
        selectedUserType = selectedUserType,
        fixCount = fixCount,
        managingCount = managingCount,
        isLoading = isLoading,
        fixAssignedUsers = fixedAssignedUsers,
        managingAssignedUsers = managingAssignedUsers,
        isDetailShown = isDetailShown,
        fixAssignedUserSearchQuery = fixedSearchQuery,
        managingAssignedUserSearchQuery = managingSearchQuery,
        screenMode = screenMode,
        onRefresh = ::onRefresh,
        onSearchQueryChanged = ::onSearchQueryChanged,
        onToggleDetailShowClick = ::onToggleDetailShowClick,
        onClickAvatar = ::onClickAvatar,
        onBackClick = onBackClick,
        onSearch = ::onSearch,
        isToolTipShown = isToolTipShown.value,
        toggleTooltipPopup = {
            isToolTipShown.value = !isToolTipShown.value
        },
        onClickAttendance = { userId ->
            legacyNavigation.showAttendanceTraceDialogFragment(
                activity,
                ServerClock.now(),
                userId
            )
        },
        onClickAuthImage = { userId ->
            legacyNavigation.showLeaderFaceDialogFragment(
                supportFragmentManager,
                userId,
                ServerClock.now()
            )
        },
        emitToast = viewModel::showMessage,
        onClickSelectUserType = viewModel::updateSelectedUserType
    )

    // SideEffect runs after every successful recomposition, so the color is put back even if
    // something else changed it while this screen is shown.
    SideEffect {
        window.statusBarColor = ContextCompat.getColor(context, R.color.main_275fea)
    }

    // Puts the original status bar color back when the screen leaves the composition
    DisposableEffect(Unit) {
        // DisposableEffect needs its block to return a dispose handle, which StatusBarRestorer
        // supplies with the window and the captured color.
        StatusBarRestorer(window, statusBarColor)
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once and runs until the route leaves the
        // composition, which cancels it.
        viewModel.toastEvents.collect(ToastCollector(context))
    }

    // Each flag is applied to its own tab's list, so a refresh of the hidden tab's paging source
    // leaves the visible list's scroll position alone.
    fixedListState.scrollToTopIfRefreshing(isFixedRefreshing)
    managingListState.scrollToTopIfRefreshing(isManagingRefreshing)
}

/**
 * Holds no state itself: every value comes from its parameters and every action goes out through a
 * callback, so it can be shown with fake paging items.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun WorkplaceAssignedUserScreen(
    listState: LazyListState,
    selectedUserType: SelectedUserType,
    fixCount: Int,
    managingCount: Int,
    isLoading: Boolean,
    fixAssignedUsers: LazyPagingItems<AssignedUserUiModel>,
    managingAssignedUsers: LazyPagingItems<AssignedUserUiModel>,
    isDetailShown: Boolean,
    fixAssignedUserSearchQuery: String,
    managingAssignedUserSearchQuery: String,
    screenMode: AssignedUserScreenMode,
    onRefresh: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onToggleDetailShowClick: () -> Unit,
    onClickAvatar: (AssignedUserUiModel) -> Unit,
    onBackClick: () -> Unit,
    onSearch: () -> Unit,
    isToolTipShown: Boolean,
    toggleTooltipPopup: () -> Unit,
    onClickAttendance: (String) -> Unit,
    onClickAuthImage: (String) -> Unit,
    emitToast: (Int) -> Unit,
    onClickSelectUserType: (SelectedUserType) -> Unit,
) {
    // The spinner follows isLoading, which comes from the view model's fix loading flow, whichever
    // tab is selected. A pull on either tab still calls onRefresh, which refreshes the selected
    // tab.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = onRefresh
    )

    // Builds the title with the count for the current mode. For example, MultiTab with
    // ManagingAssignedUser selected and managingCount 5 gives the plain title plus " 5". The
    // single-type modes use their own title strings, and None always shows " 0".
    val toolTipText = when {
        screenMode == AssignedUserScreenMode.MultiTab
                && selectedUserType == SelectedUserType.FixedAssignedUser -> {
            stringResource(R.string.assigned_user_title) + " $fixCount"
        }

        screenMode == AssignedUserScreenMode.MultiTab
                && selectedUserType == SelectedUserType.ManagingAssignedUser -> {
            stringResource(R.string.assigned_user_title) + " $managingCount"
        }

        screenMode == AssignedUserScreenMode.FixedAssignedUserOnly -> {
            stringResource(R.string.assigned_user_title_fixed) + " $fixCount"
        }

        screenMode == AssignedUserScreenMode.ManagingAssignedUserOnly -> {
            stringResource(R.string.assigned_user_title_managing) + " $managingCount"
        }

        else -> {
            stringResource(R.string.assigned_user_title) + " 0"
        }
    }
    // Holds the selected tab's current query, not hint text; it is passed as the SearchBar's
    // value, and the real hint is the placeholder string.
    val searchPlaceHolderText = if (SelectedUserType.FixedAssignedUser == selectedUserType) {
        fixAssignedUserSearchQuery
    } else {
        managingAssignedUserSearchQuery
    }

    Scaffold(
        containerColor = ColorPalette.white,
        topBar = {
            IONaviBar(
                title = stringResource(R.string.title_round_call_dashboard),
                leftMenuItem = MenuItem2.IconButton(
                    icon = R.drawable.btn_nv_back,
                    onClick = onBackClick,
                    tint = ColorPalette.textMain
                ),
                rightMenuItems = listOf(
                    MenuItem2.IconButton(
                        icon = R.drawable.btn_nv_add_task,
                        onClick = toggleTooltipPopup,
                        tint = ColorPalette.textMain
                    )
                )
            )
        }
    ) { scaffoldPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            Column(
                modifier = Modifier
                    .padding(scaffoldPadding)
                    .padding(top = 10.dp)
                    .fillMaxSize()
            ) {
                // The tab order must match the index mapping below: index 0 is fixed and any other
                // index is managing.
                if (screenMode == AssignedUserScreenMode.MultiTab) {
                    val tabs = listOf(
                        FixedTabItem(title = stringResource(R.string.assigned_user_tab_fixed)),
                        FixedTabItem(title = stringResource(R.string.assigned_user_tab_managing))
                    )
                    val selectedTabIndex = if (SelectedUserType.FixedAssignedUser == selectedUserType) 0 else 1
                    IOTabRow(
                        type = TabType.Fixed,
                        contentPadding = PaddingValues(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 12.dp),
                        tabs = tabs,
                        selectedTabIndex = selectedTabIndex,
                        onTabSelected = { index ->
                            val type = if (index == 0) {
                                SelectedUserType.FixedAssignedUser
                            } else {
                                SelectedUserType.ManagingAssignedUser
                            }
                            onClickSelectUserType(type)
                        }
                    )
                }

                // The single search field is only shown outside the tabbed mode
                if (screenMode != AssignedUserScreenMode.MultiTab) {
                    // Clearing sends an empty query through onSearchQueryChanged, whose blank
                    // check refreshes the list right away.
                    SearchBar(
                        type = OutlineType.BASIC,
                        value = searchPlaceHolderText,
                        placeholder = stringResource(id = R.string.cmn_search_hint_friend),
                        singleLine = true,
                        onValueChange = onSearchQueryChanged,
                        onClearClick = { onSearchQueryChanged("") },
                        contentPadding = PaddingValues(horizontal = 20.dp),
                        autoFocus = false,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { onSearch() })
                    )
                }
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
                // The title row's button flips the selected tab's expand flag through
                // onToggleDetailShowClick.
                WorkplaceAssignedUserTitleRow(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    title = toolTipText,
                    isExpanded = isDetailShown,
                    onToggleDetailShowClick = onToggleDetailShowClick
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // Only the selected type's list is composed. Both branches get the same listState,
                // which the route has already matched to the selected tab.
                if (SelectedUserType.FixedAssignedUser == selectedUserType) {
                    WorkplaceAssignedUserList(
                        listState = listState,
                        searchQuery = fixAssignedUserSearchQuery,
                        assignedUsers = fixAssignedUsers,
                        isDetailShown = isDetailShown,
                        searchText = searchPlaceHolderText,
                        onSearchQueryChanged = onSearchQueryChanged,
                        onSearch = onSearch,
                        onClickAvatar = onClickAvatar,
                        onClickAttendance = onClickAttendance,
                        onClickAuthImage = onClickAuthImage,
                        emitToast = emitToast,
                        screenMode = screenMode
                    )
                } else {
                    WorkplaceAssignedUserList(
                        listState = listState,
                        searchQuery = managingAssignedUserSearchQuery,
                        assignedUsers = managingAssignedUsers,
                        isDetailShown = isDetailShown,
                        searchText = searchPlaceHolderText,
                        onSearchQueryChanged = onSearchQueryChanged,
                        onSearch = onSearch,
                        onClickAvatar = onClickAvatar,
                        onClickAttendance = onClickAttendance,
                        onClickAuthImage = onClickAuthImage,
                        emitToast = emitToast,
                        screenMode = screenMode
                    )
                }
            }
            // Placed after the Column inside the Box, so it is drawn over the list at the top
            // center.
            PullRefreshIndicator(
                refreshing = isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
            // Drawn last in the Box, so the popup covers the list and the refresh indicator. Both
            // its close button and the top bar's right icon toggle the same flag.
            if (isToolTipShown) {
                IOPopup(
                    backgroundShow = true,
                    closeButtonClick = toggleTooltipPopup
                ) {
                    IOText(text = stringResource(id = R.string.assigned_user_title_tooltip))
                }
            }
        }
    }
}

/**
 * Shows the title and a small capsule button. The button's look, for expanded and collapsed, comes
 * only from isExpanded.
 */
@Composable
fun WorkplaceAssignedUserTitleRow(
    modifier: Modifier = Modifier,
    title: String,
    isExpanded: Boolean,
    onToggleDetailShowClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOText(
            text = title,
            modifier = Modifier.weight(1f),
            color = ColorPalette.textMain,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        // When expanded, the button is filled with the main color, has white text and a minus
        // icon. When collapsed, it is white with grey border, text and icon and shows a plus icon.
        IOCapsuleButton(
            isLoading = false,
            enabled = true,
            buttonSize = ButtonSize.Small,
            border = ButtonBorder.Solid(
                if (isExpanded) {
                    ColorPalette.main
                } else {
                    ColorPalette.borderGrey
                }
            ),
            text = stringResource(id = R.string.how_to_use),
            textColor = if (isExpanded) {
                ColorPalette.textWhite
            } else {
                ColorPalette.borderGrey
            },
            containerColor = if (isExpanded) {
                ColorPalette.main
            } else {
                ColorPalette.white
            },
            tailIcon = if (isExpanded) R.drawable.ic_arr_minus else R.drawable.ic_arr_plus,
            tailIconTint = if (isExpanded) {
                ColorPalette.textWhite
            } else {
                ColorPalette.borderGrey
            },
            onClick = onToggleDetailShowClick
        )
    }
}

// Scrolls back to the first item every time the refreshing flag changes
@Composable
fun LazyListState.scrollToTopIfRefreshing(isRefreshing: Boolean) {
    // Keyed on the flag, so it runs on first composition and again whenever the flag flips, both
    // when a refresh starts and when it ends. A flip before scrollToItem finishes cancels that run
    // and starts a new one.
    LaunchedEffect(isRefreshing) {
        scrollToItem(0)
    }
}
