/*
 * Shows the users screen for a UsersViewModelV2. It collects many view-model flows and two paging
 * flows into Compose state, then draws a pull-to-refresh Box that holds an optional invite sheet
 * and a Scaffold with a top bar, a search bar and one LazyColumn. Which list sections appear
 * depends on the user mode, the selected groups and several counts. Pull-to-refresh only reloads
 * the search paging items, and it does so in two steps: a state flag set in the callback, then a
 * refresh call on the next composition. The smaller composables below take only a modifier, text,
 * icon ids or callbacks and read no view-model state.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import invite.FollowersInviteSheet
import kotlinx.coroutines.launch
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R.drawable as Drawables
import me.obteno.io.cps.R.string as Strings
import me.obteno.io.cps.R.string as SharedStrings
import jalderia.IOText
import theme.AppColors
import util.Analysis
import util.Analysis.SendInvite.Action
import util.Analysis.SendInvite.SubAction
import me.obteno.io.cps.R

/**
 * The OptIn is needed because the pull-refresh APIs used below are marked ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserScreen(viewModel: UsersViewModelV2) {
    // The State object is kept as well as the delegated value because the State itself is passed
    // to UserHeaderItem, while phase is read here to choose list sections.
    val phaseState = viewModel.selectedGroups.collectAsState()
    val phase by phaseState
    // This is only handed, still wrapped as a State, to UserHeaderItem and is never read in this
    // function.
    val refreshFlag = viewModel.groupName.collectAsState()

    // These paging items are shown only in the single-group section of the list.
    val followers = viewModel.leadersPagingState.collectAsLazyPagingItems()

    // result and loadingState are passed on as State objects, while the loading value decides
    // between per-row items and one section item.
    val result = viewModel.pageState.collectAsState()
    val loadingState = viewModel.loadingState.collectAsState()
    val loading by loadingState
    // This is only passed on, as a State, to UserToolbarItem.
    val isEndOfData = viewModel.filterState.collectAsState()

    /* 拉取搜索用戶 */
    val searchFollowers = viewModel.usersPagingState.collectAsLazyPagingItems()

    // A count of zero puts the loading footer in place of the search result rows.
    val currentAccountCountState = viewModel.notJoinedUserCount.collectAsState()
    val currentAccountCount by currentAccountCountState

    // When true, the invite sheet is drawn, and dismissing the sheet calls hideLeadersLoading.
    val showInviteSheet by viewModel.leadersLoadingState.collectAsState()
    // Unlike the other flows, this one is collected with collectAsStateWithLifecycle, so it is
    // only collected while the lifecycle is at least STARTED.
    val userModeState = viewModel.userModeState.collectAsStateWithLifecycle()
    val userMode by userModeState
    val starFollowers = viewModel.userCountState.collectAsState()

    // This scope is tied to this composition and is passed to the scroll-related closures.
    val coroutineScope = rememberCoroutineScope()
    // A one-shot request flag, so the refresh call happens in composition rather than inside the
    // pull callback.
    var usersRefreshTrigger by remember { mutableStateOf(false) }

    // When the flag is set, the search items are refreshed once and the flag is cleared right
    // away, so the next composition does not refresh again.
    if (usersRefreshTrigger) {
        searchFollowers.refresh()
        usersRefreshTrigger = false
    }
    // This flag separates pull-started reloads from other reloads. For example, an initial load
    // has refresh == Loading but the flag is still false, so isRefreshing is false and no
    // indicator spins. It is only set to true in this function, and it is also passed to the first
    // effect closure.
    val isPullRefresh = remember { mutableStateOf(false) }

    // 获取刷新状态
    val isRefreshing = searchFollowers.loadState.refresh == LoadState.Loading && isPullRefresh.value

    // Used as onRefresh. It only changes state, and the actual refresh happens in the check above
    // on the next composition.
    fun refresh() {
        isPullRefresh.value = true
        usersRefreshTrigger = true
    }

    // 处理下拉刷新
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = ::refresh,
        refreshingOffset = 140.dp
    )

    // LaunchedEffect starts the closure once for its keys and cancels it when the keys change or
    // the screen leaves composition, so it does not restart on every recomposition.
    LaunchedEffect(viewModel, searchFollowers) {
        // isPullRefresh is passed as the MutableState itself, so the closure sees the same flag
        // that refresh() sets.
        UserScreenUserScreenClosure1x1x1(viewModel, searchFollowers, isPullRefresh).invoke(this)
    }

    // Same as above: this runs once per set of followers paging items.
    LaunchedEffect(viewModel, followers) {
        // Only the view model and the followers items are given to this closure.
        UserScreenUserScreenClosure2x1x1(viewModel, followers).invoke(this)
    }

    // One list state is shared by the LazyColumn, the isScrolled check and the two scroll-related
    // closures.
    val listState = rememberLazyListState()

    // 列表是否已离开第一项
    val isScrolled by remember {
        // derivedStateOf only reports a change when the result flips. Going from index 3 to 4
        // keeps it true, so that scroll causes no recomposition here.
        derivedStateOf {
            listState.firstVisibleItemIndex != 0
        }
    }

    // pullRefresh is applied to the outer Box, so a pull gesture over the whole screen drives
    // pullRefreshState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // LocalContext is read only while the sheet is shown, and it is used both to build the
        // share text and to launch sharing.
        if (showInviteSheet) {
            val context = LocalContext.current
            // Copy and share each log an analytics event before acting. Sharing formats a message
            // from the company display name and a second string resource, then appends " - " and
            // the link.
            FollowersInviteSheet(
                inviteLink = viewModel.inviteLink,
                onCopyInviteLink = {
                    Analysis.SendInviteTracker.logWithSubAction(Action.Link, SubAction.Copy)
                    viewModel.copyInviteLink(it)
                },
                onShareInviteLink = {
                    Analysis.SendInviteTracker.logWithSubAction(Action.Link, SubAction.Share)
                    val shareText = context.getString(
                        Strings.inviteShareMessage,
                        Account.getLoginUser().CompanyDisplayName,
                        context.getString(SharedStrings.inviteShareArg)
                    )
                    AppNavigator.shareText(context, "$shareText - $it")
                },
                onDismiss = {
                    viewModel.hideLeadersLoading()
                }
            )
        }

        // The Scaffold content lambda does not use the padding it is given, and the layout below
        // places its own children.
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            // 条件渲染FAB
            floatingActionButton = {
                if (FuncSet.permissionModUser() && userMode == UsersViewModelV2.UserMode.NORMAL) {
                    // The FAB appears only when permissionModUser() is true and the mode is
                    // NORMAL.
                    UsersFabButton(
                        onAddUserClick = { viewModel.showAddUserDialog() }
                    )
                }
            },
            backgroundColor = colorResource(R.color.screenBackground)
        ) {

            // Children of this Box overlap: the top bar, the padded column, the scroll control at
            // bottom start and the refresh indicator at top centre.
            Box {
                // There is no else branch, because a when used as a value must cover every
                // UserMode case.
                val title = when (userMode) {
                    UsersViewModelV2.UserMode.NORMAL -> stringResource(Strings.usersTitle)
                    UsersViewModelV2.UserMode.RESIGN -> stringResource(Strings.resignedUsersTitle)
                }
                // The single top bar action calls dismissDialog.
                IOTopBar(
                    title,
                    actions = listOf(TopBarAction.Icon(Drawables.titleAction, { viewModel.dismissDialog() }))
                )

                // The 60dp top padding moves the search bar and list down in the same Box where
                // IOTopBar is drawn at the top.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 60.dp,
                            end = 20.dp
                        )
                ) {
                    // The search bar accepts no text input. A tap only asks the view model to show
                    // the search dialog.
                    SearchBar(
                        modifier = Modifier.padding(
                            bottom = 12.dp
                        ),
                        onClickSearch = {
                            viewModel.showSearchDialog()
                        }
                    )

                    // The list is built in this order: header, single-group section, toolbar,
                    // search rows or footer, then the progress item.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 32.dp)
                    ) {
                        // The header exists only in NORMAL mode.
                        if (userMode == UsersViewModelV2.UserMode.NORMAL) {
                            item { UserHeaderItem(viewModel, refreshFlag, phaseState).invoke(this) }
                        }
                        // Copying the delegated value into a local val allows the null check below
                        // to smart-cast it.
                        val list = phase
                        // The section is added only for exactly one selected group in NORMAL mode.
                        // For example, with two groups it is skipped and the list goes straight to
                        // the toolbar.
                        if (list != null && list.size == 1 && userMode == UsersViewModelV2.UserMode.NORMAL) {
                            item(content = UserScreenComposables.spacerItemLambda)
                            item { RefreshButtonItem(viewModel, result).invoke(this) }
                            // While loading, each followers item gets its own row. Otherwise one
                            // item renders the whole followers section.
                            if (loading) {
                                items(followers.itemCount) { index -> UserRowItem(viewModel).invoke(this, followers[index]) }
                            } else {
                                item { UserListSection(followers, result, viewModel).invoke(this) }
                            }
                            // This trailing item receives the scope and list state, so it can act
                            // on the list scroll.
                            item {
                                UserScreenUserScreenClosure3x5x1x2x2x1x5(
                                    coroutineScope,
                                    listState,
                                    viewModel,
                                    result,
                                    loadingState
                                ).invoke(this)
                            }
                        }
                        // The toolbar item is added in both modes, whether or not the single-group
                        // section is present.
                        item { UserToolbarItem(viewModel, isEndOfData, starFollowers, userModeState, currentAccountCountState).invoke(this) }
                        // With a count of 0, one footer item shows the search items. With any
                        // other count, such as 5, one row is added per loaded search item.
                        if (currentAccountCount == 0) {
                            item { LoadingFooterItem(searchFollowers).invoke(this) }
                        } else {
                            // Rows are keyed by userId through itemKey, and a null userId falls
                            // back to the empty string.
                            items(searchFollowers.itemCount, key = searchFollowers.itemKey { it.userId ?: "" }) { index -> UserListItemRenderer(viewModel).invoke(this, searchFollowers[index]) }
                        }
                        // The progress item is shown for both appending and refreshing, so during
                        // a pull refresh it appears together with the indicator.
                        if (searchFollowers.loadState.append == LoadState.Loading ||
                            searchFollowers.loadState.refresh == LoadState.Loading
                        ) {
                            item(content = UserScreenComposables.progressItemLambda)
                        }
                    }
                }

                // The control fades in at bottom start once the first item has left the top, and
                // fades out when it returns.
                AnimatedVisibility(
                    visible = isScrolled,
                    modifier = Modifier.align(Alignment.BottomStart),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The control closure gets the shared scope and list state.
                    UserScreenUserScreenClosure3x5x1x3(coroutineScope, listState).invoke(this)
                }

                // This repeats the isRefreshing condition, so the indicator spins only for
                // refreshes started by a pull.
                PullRefreshIndicator(
                    refreshing = searchFollowers.loadState.refresh == LoadState.Loading && isPullRefresh.value,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }

        }

    }
}

/**
 * The whole row is the tap target, and indication = null shows no press ripple.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    onClickSearch: () -> Unit
) {
    // The padding is applied after the background, so it sits inside the rounded fill and still
    // counts as part of the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClickSearch() }
            .background(colorResource(R.color.searchBarBackground), RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative and tinted to match the hint text colour.
        Image(
            painterResource(Drawables.search),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.searchBarContent))
        )
        // The hint is limited to one line and ends with an ellipsis when it does not fit.
        IOText(
            stringResource(Strings.searchHint),
            Modifier.padding(start = 4.dp),
            colorResource(R.color.searchBarContent),
            14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Forwards clicks to onAddUserClick inside a circular FAB.
 */
@Composable
fun UsersFabButton(onAddUserClick: () -> Unit) {
    FloatingActionButton(
        onClick = { onAddUserClick() },
        shape = CircleShape,
        containerColor = AppColors.fabContainer
    ) {
        // The FAB content comes from a lambda shared in UserScreenComposables.
        UserScreenComposables.placeholderIconLambda()
    }
}

/**
 * Draws a 60dp row with an optional navigation icon, a title and up to three action icons, each
 * drawn only when its id is non-null.
 */
@Composable
fun IOToolBar(
    modifier: Modifier = Modifier,
    title: String = "",
    navigationIcon: Int? = null,
    onNavigationClick: (() -> Unit)? = null,
    actionIcon1: Int? = null,
    onAction1Click: (() -> Unit)? = null,
    actionIcon2: Int? = null,
    onAction2Click: (() -> Unit)? = null,
    actionIcon3: Int? = null,
    onAction3Click: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth()
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An icon with a null callback is still drawn, but tapping it does nothing because of the
        // safe-call invoke.
        if (navigationIcon != null) {
            Image(
                painterResource(navigationIcon),
                null,
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onNavigationClick?.invoke() }
            )
        }
        // With no navigation icon, the 10dp row padding plus this 10dp spacer puts the title 20dp
        // from the edge. With an icon, the title sits 2dp after it.
        Spacer(modifier = Modifier.width(if (navigationIcon != null) 2.dp else 10.dp))
        // weight(1f) gives the title all the remaining width, which pushes the action icons to the
        // end of the row.
        IOText(
            title,
            Modifier.weight(1f),
            colorResource(R.color.toolbarTitle),
            24.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Each action's remember for its interaction source sits inside its own if, so it is kept
        // for its call site for as long as that icon stays shown.
        if (actionIcon1 != null) {
            Image(
                painterResource(actionIcon1),
                null,
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onAction1Click?.invoke() }
            )
        }
        if (actionIcon2 != null) {
            Image(
                painterResource(actionIcon2),
                null,
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onAction2Click?.invoke() }
            )
        }
        if (actionIcon3 != null) {
            Image(
                painterResource(actionIcon3),
                null,
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onAction3Click?.invoke() }
            )
        }
    }
}

/**
 * Stacks a centred image, a 10dp gap and centred text across the full width.
 */
@Composable
fun UsersEmptyContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(Drawables.usersEmpty), contentDescription = null)
        Spacer(modifier = Modifier.height(10.dp))
        IOText(
            stringResource(Strings.usersEmpty),
            color = AppColors.emptyText,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
