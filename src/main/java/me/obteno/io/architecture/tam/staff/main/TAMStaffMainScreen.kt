/*
 * The route collects the paged card stream and the filter state from the view model, sets the
 * status bar color on each recomposition and puts the earlier color back when it leaves
 * composition, then hands plain values and callbacks to the screen composable. The screen shows a
 * tappable date range header, a row of status tabs and a pull-to-refresh list of cards. Tabs,
 * refresh and card taps flow back up as callbacks, either to the view model or to the legacy
 * navigation. Tapping the header raises a flag that opens a date dialog, and the range picked
 * there is formatted and passed to updateDate.
 */
package me.obteno.io.architecture.tam.staff.main

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import androidx.compose.runtime.LaunchedEffect
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.core.common.enums.TamStatus
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import app.graphics.palette.ColorPalette
import app.util.format
import util2.parseDateTime
import attendance.tam.model.TamCard
import me.obteno.io.architecture.ext.formatDateRange
import jalderia.IOTextStyled
import me.obteno.design_system.ext.ioClickable
import me.obteno.io.cps.R

/**
 * 使用 進行頁狀態訂閱, 並且將 View 前準備交由此 Function 處理
 */
@Composable
internal fun TAMStaffMainRoute(
    viewModel: TAMStaffMainViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    legacyNavigation: LegacyFeatureNavigation,
) {
    val context = LocalContext.current
    // Paging data is turned into LazyPagingItems here; the list below reads both its item count
    // and its refresh/append load states from this one object.
    val tams: LazyPagingItems<TamCard> = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    val selectedPostion by viewModel.selectedPositionFlow.collectAsStateWithLifecycle()
    val status by viewModel.statusFlow.collectAsStateWithLifecycle()
    val isRefreshing: Boolean by viewModel.isRefreshingFlow.collectAsStateWithLifecycle()
    val startDate by viewModel.startDateFlow.collectAsStateWithLifecycle()
    val endDate by viewModel.endDateFlow.collectAsStateWithLifecycle()

    // The hosting context must be an Activity, because the cast throws for any other context.
    val view = (context as Activity).window
    // This is read once, on first composition and before the SideEffect below overwrites it, so
    // the dispose step has the original color to put back.
    val previousStatusBarColor = remember { view.statusBarColor }
    // The lambda is remembered against the window and the context, so the same instance is reused
    // until either of them changes.
    val onReset = remember(view, context) {
        { view.statusBarColor = ContextCompat.getColor(context, ViewIds.statusBarColor) }
    }
    // SideEffect runs after every successful recomposition, so the color is applied again whenever
    // this route recomposes.
    SideEffect(onReset)

    // With the Unit key the effect is set up once and disposed only when the route leaves
    // composition.
    DisposableEffect(Unit) {
        // Restore the status bar color that was active before this screen
        onDispose {
            view.statusBarColor = previousStatusBarColor
        }
    }

    // The card click passes the card's fields, together with the context, to the legacy detail
    // screen, while the third and seventh arguments are fixed as null and false.
    TAMStaffMainScreen(
        onBackClick = onBackClick,
        startDate = startDate,
        endDate = endDate,
        tams = tams,
        status = status,
        isRefreshing = isRefreshing,
        onRefresh = viewModel::onRefresh,
        selectedPosition = selectedPostion,
        onClickStatus = viewModel::filterByStatus,
        onClickTamCard = {
            legacyNavigation.navigateTAMDetailActivity(
                context,
                it.tamId,
                null,
                it.tamStatus,
                it.unitType,
                it.isUploadedAchieve,
                false,
                it.totalAchieveRate,
            )
        },
        updateDate = viewModel::filterByDateRange,
    )
}

/**
 * View 事件分發, ex: Modal 或是 Activity 跳轉等等
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("CyclomaticComplexMethod")
@Composable
internal fun TAMStaffMainScreen(
    onBackClick: () -> Unit,
    startDate: String,
    endDate: String,
    tams: LazyPagingItems<TamCard>,
    status: TamStatus?,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    selectedPosition: Int,
    onClickStatus: (TamStatus?) -> Unit,
    onClickTamCard: (TamCard) -> Unit,
    updateDate: (String, String) -> Unit,
) {
    // region state
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    // The flag is kept with remember, so it is not saved across a configuration change.
    var showDatePicker by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Reading the refresh state on its own gives the LaunchedEffect below a key that changes only
    // when the refresh state changes.
    val refreshLoadState = tams.loadState.refresh
    // Because the effect is keyed on the refresh state, it restarts only when that state changes,
    // so staying in Error over several recompositions does not show the toast again.
    LaunchedEffect(refreshLoadState) {
        if (refreshLoadState is LoadState.Error) {
            IOToast.makeFromResource(context, R.string.loadFailedMessage).show()
        }
    }
    // endregion

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            IOTopBar(
                title = stringResource(R.string.tamStaffMainTitle),
                backgroundColor = ColorPalette.background(),
                navigationAction = TopBarAction.Icon(
                    R.drawable.backIcon,
                    onBackClick,
                    tint = ColorPalette.textPrimary(),
                ),
            )
        },
        backgroundColor = ColorPalette.background(),
    ) {
        // region base ui
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp)
                .padding(top = 10.dp)
                .pullRefresh(state = pullRefreshState),
        ) {
            Column {
                Row(
                    modifier = Modifier.ioClickable {
                        // Only the flag is set here; the dialog itself is built in the modal
                        // region at the end.
                        showDatePicker = true
                    },
                ) {
                    // If the start date fails to parse, the header falls back to empty text. The
                    // end date is parsed and passed through even when it is null.
                    val formattedDateRange = startDate.parseDateTime()?.let { startDateTime ->
                        startDateTime.formatDateRange(endDate.parseDateTime())
                    }
                    IOTextStyled(
                        text = formattedDateRange ?: "",
                        color = ColorPalette.textPrimary(),
                        typeface = IOTypeface.SEMI_BOLD,
                        fontSize = 16.sp,
                    )
                    Image(
                        painter = painterResource(R.drawable.dateSelectorIcon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(ColorPalette.textPrimary()),
                        modifier = Modifier.size(20.dp),
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))

                // region 行程種類
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The first tab stands for no status filter: it is selected when status is
                    // null and sends null when clicked.
                    item {
                        StatusTabItem(
                            isSelected = null == status,
                            onClick = {
                                onClickStatus(null)
                            },
                        )
                    }
                    // The three statuses are listed in this order. Each tab compares itself with
                    // the current status and sends its own value through onClickStatus.
                    items(listOf(TamStatus.SCHEDULED, TamStatus.IN_PROGRESS, TamStatus.COMPLETED)) {
                        StatusTabItem(
                            status = it,
                            isSelected = status == it,
                            onClick = onClickStatus,
                        )
                    }
                }
                // endregion

                Spacer(modifier = Modifier.height(12.dp))

                // region 列表資訊
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    contentPadding = PaddingValues(bottom = 40.dp),
                ) {
                    when {
                        // A refresh error takes precedence over every other state. In that case
                        // no list rows are emitted; the toast is raised once per error above.
                        tams.loadState.refresh is LoadState.Error -> {
                        }

                        // Both checks must hold: there are no items, and the append state equals
                        // NotLoading with endOfPaginationReached set to false.
                        tams.itemCount == 0 && tams.loadState.append == LoadState.NotLoading(false) -> {
                            // 沒有更多資料
                            item(content = TAMStaffMainSingletons.content)
                        }
                        else -> {
                            // This branch is taken when there are no items and refresh and append
                            // are not both Loading. For example, with refresh Loading and append
                            // NotLoading the condition is true, so StatusColorItem is shown.
                            if (tams.itemCount == 0 &&
                                (tams.loadState.refresh != LoadState.Loading ||
                                    tams.loadState.append != LoadState.Loading)
                            ) {
                                item {
                                    StatusColorItem(status)
                                }
                            } else {
                                // Rows are keyed by tamId, so each row keeps its identity across
                                // page loads. Compose requires these keys to be unique within the
                                // list.
                                items(
                                    count = tams.itemCount,
                                    key = tams.itemKey { it.tamId },
                                ) { index ->
                                    val item = tams[index] ?: return@items
                                    ScheduleListItem(
                                        item = item,
                                        onClickTamCard = { onClickTamCard(item) },
                                    )
                                }
                            }
                        }
                    }
                }
                // endregion
            }
            // The indicator is declared after the Column inside the Box, so it is drawn on top of
            // the list at the top center.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter),
            )
        }
        // endregion
    }

    // region modal
    if (showDatePicker) {
        // The picker needs a parseable start date to seed the selection; without one nothing
        // opens. The dialog is shown once per request and the flag cleared at once, so a later tap
        // opens it again.
        val start = startDate.parseDateTime()
        // The end date may be null, and it is handed to the dialog as it is.
        val end = endDate.parseDateTime()
        // Clearing the flag does not suspend, so the rest of this block still runs before the
        // effect is cancelled when the if leaves composition.
        LaunchedEffect(Unit) {
            showDatePicker = false
            if (start != null) {
                // Up to 370 days (a year plus a few) may be chosen.
                val days = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY).apply {
                    this.startDate = start
                    this.endDate = end
                    maxDay = 366 + 4
                    multiSelect = true
                }
                // The callback gets back the item chosen in the dialog, and nothing happens if
                // that item has no start date.
                DateSelectDialog(context, listOf(days), 0) { item ->
                    // A single day selected gives a one-day range.
                    item.startDate?.let { selectedStart ->
                        val selectedEnd = item.endDate ?: selectedStart
                        // Both ends are formatted with the server yyyyMMdd pattern before they go
                        // back to updateDate, which receives them as strings.
                        updateDate(
                            selectedStart.format(DateTimePrintFormat.Server_yyyyMMdd, ),
                            selectedEnd.format(DateTimePrintFormat.Server_yyyyMMdd, ),
                        )
                    }
                }.show()
            }
        }
    }
    // endregion
}
