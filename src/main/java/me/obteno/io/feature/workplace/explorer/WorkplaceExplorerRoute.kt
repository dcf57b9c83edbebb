/*
 * Builds the workplace explorer screen in two layers: a route that gathers paging items, marker
 * lists, the selected page and user location from view models, and a stateless screen that draws
 * them. The route owns the bottom sheet state, the tooltip flag and the map-sheet visibility flag.
 * It passes these down with callbacks that send clicks back to the view models or launch sheet
 * blocks in a remembered coroutine scope. Effects keyed on `Unit` start the toast, bookmark and
 * refresh collectors once, and another effect reloads data whenever `isBottomSheetEnabled`
 * changes. Back presses are checked against the sheet state first and only leave the screen when
 * the sheet is hidden.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import workplace.Workplace2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.CircularProgressIndicator
import mapview.MapUtils
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.IOIconTextAlignment
import me.obteno.design_system.IOIconText
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.io.feature.workplace.WorkplaceExplorerViewModel
import me.obteno.io.feature.workplace.explorer.component.WorkplaceListBottomSheet
import me.obteno.io.feature.workplace.explorer.model.enums.ExplorerMode
import workplace.WorkplaceItem
import res.R
import app.graphics.palette.ColorPalette
import tooltip.TooltipPopup

/**
 * Entry composable for the explorer. `navigateAddWorkplace` receives a callback that is later told
 * whether a workplace was added. Both extra view models default to Hilt-provided instances, so
 * callers normally pass only the explorer view model, the map and the navigation lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkplaceExplorerRoute(
    workPlaceExplorerViewModel: WorkplaceExplorerViewModel,
    explorerMode: ExplorerMode,
    mapView: MapUtils,
    workplacesViewModel: WorkplacesViewModel = hiltViewModel(),
    bookmarkViewModel: WorkplaceBookmarkViewModel = hiltViewModel(),
    isBottomSheetEnabled: Boolean,
    navigateWorkplaceSearchDialogFragment: () -> Unit,
    onBackClick: () -> Unit,
    navigateWorkplaceDetail: (String) -> Unit,
    navigateAddWorkplace: ((Boolean) -> Unit) -> Unit,
    updateExplorerMode: (ExplorerMode) -> Unit,
) {
    // Captured here because the two collector blocks started in the first effect need a context.
    val context = LocalContext.current
    // This scope is tied to this composition, so sheet blocks launched from clicks or back presses
    // are cancelled when the route leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, and `skipHiddenState = false` lets it return to hidden; with peek
    // height 0 it takes no space until a marker or map action changes it.
    val bottomSheetScaffoldState =
        rememberBottomSheetScaffoldState(
            bottomSheetState =
                rememberStandardBottomSheetState(
                    initialValue = SheetValue.Hidden,
                    skipHiddenState = false,
                ),
        )
    // Plain `remember` keeps the tooltip flag across recompositions but not across activity
    // recreation, so the popup closes after a configuration change.
    var isTooltipVisible by remember { mutableStateOf(false) }
    // Paged list items; later refreshed by the add-workplace callback, the collectors and the
    // `isBottomSheetEnabled` effect.
    val workplaces = workplacesViewModel.workplacesFlow().collectAsLazyPagingItems()

    // `collectAsStateWithLifecycle` pauses collection while the lifecycle is below STARTED and
    // resumes with the latest value.
    val markerWorkplaces by workplacesViewModel.getWorkplaceItems().collectAsStateWithLifecycle()
    val floatingMapWorkplaces by workplacesViewModel.getFloatingWorkplaces().collectAsStateWithLifecycle()
    val selectedPage by workplacesViewModel.selectedPage.collectAsStateWithLifecycle()
    val userLocation by workplacesViewModel.userLocationFlow.collectAsStateWithLifecycle()
    // The workplaces picked on the map; the bottom sheet shows this list.
    val selectedMarkers by workplacesViewModel.workplaceItemsSource.collectAsStateWithLifecycle()

    // Screen height in dp from the current configuration, used only to size the peek.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // Not saved across recreation. It is set from the screen callback and passed into the sheet
    // blocks, which can also change it.
    val isMapSheetVisible = remember { mutableStateOf(false) }
    // Map mode with a visible sheet peeks at 26% of the screen; for example, an 800dp screen gives
    // 208dp. List mode, or a hidden map sheet, gives 0dp.
    val peekHeight =
        if (ExplorerMode.Map == explorerMode && isMapSheetVisible.value) screenHeight * 0.26f else 0.dp
    // Admin role decides whether the add button is drawn, and approval-leader status is passed
    // only to the tooltip popup.
    val isAdmin = UserConfig.isAdminRole()
    val isApprovalLeader = UserConfig.isApprovalLeader

    // All state is passed as plain values and lambdas, so the screen reads no view model directly.
    WorkplaceExplorerScreen(
        isAdmin = isAdmin,
        isApprovalLeader = isApprovalLeader,
        mapView = mapView,
        exploreMode = explorerMode,
        selectedPage = selectedPage,
        markerWorkplaces = markerWorkplaces,
        floatingMapWorkplaces = floatingMapWorkplaces,
        lat = userLocation.lat,
        lng = userLocation.lng,
        selectedMarkers = selectedMarkers,
        isTooltipVisible = isTooltipVisible,
        workplaces = workplaces,
        bottomSheetScaffoldState = bottomSheetScaffoldState,
        coroutineScope = coroutineScope,
        peekHeight = peekHeight,
        onBackClick = onBackClick,
        onClickSearch = navigateWorkplaceSearchDialogFragment,
        onClickWorkplaceCard = navigateWorkplaceDetail,
        isBottomSheetEnabled = isBottomSheetEnabled,
        emitToast = { workplacesViewModel.emitToastEvent(it) },
        onClickBookmark = bookmarkViewModel::bookmarkWorkplace,
        isMapSheetVisible = isMapSheetVisible.value,
        onToggleListMode = { updateExplorerMode(it) },
        toggleTooltipPopup = { isTooltipVisible = !isTooltipVisible },
        onClickMarker = {
            workplacesViewModel.removeWorkplace(it)
            coroutineScope.launch(
                block = WorkplaceExplorerRouteWorkplaceExplorerRouteClosure5x1x1(bottomSheetScaffoldState, isMapSheetVisible),
            )
        },
        onClickClusteredMarker = {
            workplacesViewModel.onSuccessWorkplace(it)
            coroutineScope.launch(
                block = WorkplaceExplorerRouteWorkplaceExplorerRouteClosure6x1x1(bottomSheetScaffoldState, isMapSheetVisible),
            )
        },
        onToggleBottomSheetVisible = { isMapSheetVisible.value = it },
        onMapClick = {
            coroutineScope.launch(
                block = WorkplaceExplorerRouteWorkplaceExplorerRouteClosure8x1x1(bottomSheetScaffoldState, isMapSheetVisible),
            )
        },
        onClickAddWorkplace = {
            navigateAddWorkplace { isAdded ->
                if (isAdded) {
                    // Only a confirmed add reloads the list. Paging is refreshed first, then the
                    // map's workplaces are loaded again.
                    workplaces.refresh()
                    workplacesViewModel.refreshFloatingWorkplacesForMap()
                }
            }
        },
    )

    // Both blocks run as children of this effect, so they share its lifetime and are cancelled
    // together when the route leaves the composition.
    LaunchedEffect(Unit) {
        launch(block = WorkplaceExplorerRouteWorkplaceExplorerRouteClosure10x1x1(workplacesViewModel, context))
        launch(block = WorkplaceExplorerRouteWorkplaceExplorerRouteClosure10x1x2(bookmarkViewModel, context))
    }

    // The collector is given the paging items as well as both view models, so bookmark results can
    // act on the list and on the workplace data.
    LaunchedEffect(Unit) {
        bookmarkViewModel.bookmarkState.collect(
            BookmarkStateCollector(workplaces, workplacesViewModel, bookmarkViewModel),
        )
    }

    // Refresh requests from the outer explorer view model are handled by a collector that holds
    // the paging items and the workplaces view model.
    LaunchedEffect(Unit) {
        workPlaceExplorerViewModel.refreshEvents.collect(
            RefreshCollector(workplaces, workplacesViewModel),
        )
    }

    // Runs on first composition and again each time the flag changes. The user location is
    // fetched, the paged list refreshed, and the floating map workplaces reloaded, in that order.
    LaunchedEffect(isBottomSheetEnabled) {
        workplacesViewModel.fetchUserLocation()
        workplaces.refresh()
        workplacesViewModel.refreshFloatingWorkplacesForMap()
    }

    // An expanded sheet and a partly expanded one each hand off to their own block. The partly
    // expanded case also gets the back callback and the map-sheet flag, while a hidden sheet calls
    // `onBackClick` at once.
    BackHandler {
        when (bottomSheetScaffoldState.bottomSheetState.currentValue) {
            SheetValue.Expanded ->
                coroutineScope.launch(
                    block = WorkplaceExplorerRouteWorkplaceExplorerRouteClosure14x1x1(bottomSheetScaffoldState),
                )

            SheetValue.PartiallyExpanded ->
                coroutineScope.launch(
                    block =
                        WorkplaceExplorerRouteWorkplaceExplorerRouteClosure14x1x2(
                            bottomSheetScaffoldState,
                            onBackClick,
                            isMapSheetVisible,
                        ),
                )

            else ->
                onBackClick()
        }
    }
}

/**
 * Stateless screen: everything it shows comes from parameters, and every user action leaves
 * through a callback. That keeps the view models and navigation in the route.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkplaceExplorerScreen(
    isAdmin: Boolean,
    isApprovalLeader: Boolean,
    mapView: MapUtils,
    exploreMode: ExplorerMode,
    selectedPage: Int,
    isTooltipVisible: Boolean,
    lat: Double?,
    lng: Double?,
    workplaces: LazyPagingItems<WorkplaceItem>,
    floatingMapWorkplaces: ImmutableList<Workplace2>,
    markerWorkplaces: ImmutableList<Workplace2>,
    selectedMarkers: ImmutableList<Workplace2>,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope,
    isMapSheetVisible: Boolean,
    peekHeight: Dp,
    onBackClick: () -> Unit,
    onToggleListMode: (ExplorerMode) -> Unit,
    onClickSearch: () -> Unit,
    toggleTooltipPopup: () -> Unit,
    emitToast: (Int) -> Unit,
    onClickBookmark: (String, Boolean) -> Unit,
    onClickWorkplaceCard: (String) -> Unit,
    isBottomSheetEnabled: Boolean,
    onClickMarker: (String) -> Unit,
    onClickClusteredMarker: (PersistentList<String>) -> Unit,
    onToggleBottomSheetVisible: (Boolean) -> Unit,
    onMapClick: () -> Unit,
    onClickAddWorkplace: () -> Unit,
) {
    // The sheet lists `selectedMarkers`, and its visible height follows the route's `peekHeight`.
    BottomSheetScaffold(
        sheetContent = {
            WorkplaceListBottomSheet(selectedMarkers, onClickBookmark, onClickWorkplaceCard)
        },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = bottomSheetScaffoldState,
        sheetPeekHeight = peekHeight,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetContainerColor = ColorPalette.surface,
        sheetDragHandle = { BottomSheetDefaults.DragHandle() },
        topBar = {
            WorkplacesTopBar(
                onBackClick = onBackClick,
                onMenuClick = toggleTooltipPopup,
            )
        },
        containerColor = Color.White,
    ) { innerPadding ->
        Box(
            modifier =
                Modifier
                    .padding(top = innerPadding.calculateTopPadding())
                    .background(ColorPalette.background),
        ) {
            // An empty list whose append state is still incomplete and whose refresh has not failed
            // means the first page has not arrived yet
            if (workplaces.loadState.append == LoadState.NotLoading(false) &&
                workplaces.loadState.refresh !is LoadState.Error &&
                workplaces.itemCount == 0
            ) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorPalette.primary)
                }
            } else if (workplaces.itemCount == 0 &&
                (workplaces.loadState.prepend != LoadState.Loading || workplaces.loadState.append != LoadState.Loading)
            ) {
                // Reached when the list is empty and the first branch did not match, for example
                // when the refresh failed or appending has reached its end. The `||` test is false
                // only when prepend and append are both `Loading`.
                IOBasicEmpty(iconId = R.drawable.ic_empty, textId = R.string.CommonWorkplaceEmpty)
            } else {
                // A search bar on top, then either the list or the map. The spacer below the bar
                // is 12dp in list mode and 16dp otherwise.
                Column {
                    Spacer(modifier = Modifier.height(10.dp))
                    WorkplaceSearchBar(onClick = onClickSearch)
                    Spacer(modifier = Modifier.height(if (ExplorerMode.List == exploreMode) 12.dp else 16.dp))
                    // List mode shows the list whether or not the sheet is enabled. Map mode draws
                    // the map only when `isBottomSheetEnabled` is true.
                    if (ExplorerMode.List == exploreMode) {
                        WorkplaceListContent(
                            selectedPage,
                            workplaces,
                            isBottomSheetEnabled,
                            emitToast,
                            onClickBookmark,
                            onClickWorkplaceCard,
                            onToggleListMode,
                        )
                    } else if (ExplorerMode.Map == exploreMode && isBottomSheetEnabled) {
                        // Without both coordinates the map is skipped, and the column holds only
                        // the search bar.
                        if (lat != null && lng != null) {
                            // Marker lists are turned into persistent lists here. The card and
                            // bookmark lambdas unwrap the nullable `id`, so a workplace without an
                            // id does nothing on click.
                            WorkplaceMapContent(
                                mapView,
                                markerWorkplaces.toPersistentList(),
                                lat,
                                lng,
                                onToggleListMode,
                                floatingMapWorkplaces.toPersistentList(),
                                { workplace -> workplace.id?.let(onClickWorkplaceCard) },
                                { workplace, flag -> workplace.id?.let { onClickBookmark(it, flag) } },
                                onClickMarker,
                                onClickClusteredMarker,
                                onMapClick,
                            )
                        }
                    }
                }
            }
            // The button sits in the same Box as the content, so an admin sees it over the spinner
            // and the empty state too. In map mode with `selectedPage` 1 it is lifted to 164dp
            // bottom and 12dp end. In list mode, or with page 0, it uses 20dp and 16dp.
            if (isAdmin) {
                AddWorkplaceFabButton(
                    modifier =
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                bottom = if (ExplorerMode.List != exploreMode && selectedPage != 0) 164.dp else 20.dp,
                            )
                            .padding(
                                end = if (ExplorerMode.List != exploreMode && selectedPage != 0) 12.dp else 16.dp,
                            ),
                    onClick = onClickAddWorkplace,
                )
            }
        }
    }
    // Drawn after the scaffold so it overlays it; the same toggle that opened it is handed in to
    // close it.
    if (isTooltipVisible) {
        TooltipPopup(isApprovalLeader, toggleTooltipPopup)
    }
}

/**
 * Looks like a search field but takes no text: a tap only calls `onClick`, which the route maps to
 * opening the search dialog.
 */
@Composable
private fun WorkplaceSearchBar(
    onClick: () -> Unit,
) {
    // Modifier order matters here. The outer horizontal padding comes before the click, so the
    // 20dp margins do not react. The background is drawn after `fillMaxWidth`, and the inner
    // padding comes after the background so it falls inside the rounded fill.
    Box(
        modifier =
            Modifier
                .padding(horizontal = 20.dp)
                .customClickable(false, onClick = { onClick() })
                .fillMaxWidth()
                .background(ColorPalette.surface, RoundedCornerShape(20.dp))
                .padding(vertical = 11.dp)
                .padding(start = 12.dp),
    ) {
        // Hint text and search icon share the hint colour and the 14 size and sit at the start,
        // vertically centred.
        IOIconText(
            modifier = Modifier.align(Alignment.CenterStart),
            text = stringResource(R.string.CommonWorkplaceSearchHint),
            textColor = ColorPalette.textHint,
            fontSize = 14.sp,
            iconSpacing = 4.dp,
            alignment = IOIconTextAlignment.CENTER,
            iconTint = ColorPalette.textHint,
            iconSize = 14.dp,
            iconRes = R.drawable.ic_search,
        )
    }
}

/**
 * Title comes from resources. The back button and the single menu icon simply forward to the
 * route's back handler and tooltip toggle.
 */
@Composable
private fun WorkplacesTopBar(
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit,
) {
    // The tooltip toggle is the one menu item on the end side.
    IOTopNaviBasic(
        title = stringResource(R.string.CommonWorkplaceTitle),
        backBtn = MenuItem2.BackButton(R.drawable.ic_back, onBackClick, ColorPalette.iconPrimary),
        menuItems =
            listOf(
                MenuItem2.IconButton(R.drawable.ic_tooltip, onMenuClick, ColorPalette.iconPrimary),
            ),
    )
}

/**
 * Position and padding come entirely from the caller's modifier; the button itself only fixes
 * shape, colour and icon.
 */
@Composable
private fun AddWorkplaceFabButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The icon has a null content description, so it gets no spoken label.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        containerColor = ColorPalette.primary,
        content = { Icon(Icons.Default.Add, contentDescription = null) },
    )
}
