package me.obteno.io.feature.workplace.tam

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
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
import androidx.paging.compose.items
import app.graphics.palette.ColorPalette
import util2.parseDateTime
import jalderia.JaldeRia
import jalderia.IOTextStyled
import me.obteno.core.common.enums.TamStatus
import me.obteno.core.common.enums.TamUnitType
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.MenuItem
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.modal.CalendarItem
import me.obteno.design_system.modal.IOMultiCalendarModal
import me.obteno.design_system.topNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.util.IOToast
import attendance.tam.model.TamCard
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.util.ServerClock
import app.util.format
import timeutil.formatRange
import me.obteno.io.cps.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TamDetailScreen(
    onBackClick: () -> Unit,
    startDate: String,
    endDate: String,
    tams: LazyPagingItems<TamCard>,
    status: TamStatus?,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    tamStatusSummary: app.result.LoadState<List<TamStatusSummary>>,
    tamCount: Int,
    onClickStatus: (TamStatus?) -> Unit,
    onClickTamCard: (TamCard) -> Unit,
    updateDate: (String, String) -> Unit
) {

    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh,
    )

    var isCalendarVisible by remember { mutableStateOf(false) }

    val context = LocalContext.current

    Scaffold(
        modifier = Modifier
            .navigationBarsPadding(),
        topBar = {
            topNaviBasic(
                title = stringResource(R.string.tamDetailTitle),
                background = ColorPalette.backgroundMain,
                menuItemStart = MenuItem.BackButton(
                    DrawableIds.arrow_back_ios_new,
                    tint = ColorPalette.textMain,
                    onClick = onBackClick
                )
            )
        },
        backgroundColor = ColorPalette.backgroundMain,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 10.dp)
                    .pullRefresh(state = pullRefreshState)
            ) {
                Column {
                    // header - date selector
                    Row(
                        modifier = Modifier
                            .ioClickable(onClick = {
                                isCalendarVisible = true
                            })
                    ) {
                        // An unparseable start date yields an empty header label instead of a
                        // crash; the end date is passed on even when it fails to parse.
                        val dateText = startDate.parseDateTime()
                            ?.formatRange(endDate.parseDateTime()) ?: ""

                        IOTextStyled(
                            text = dateText,
                            color = ColorPalette.textMain,
                            fontSize = 16.sp,
                            typeface = IOTypeface.SEMI_BOLD
                        )

                        JaldeRia(
                            imageRes = DrawableIds.arrow_drop_down,
                            imageColorFilter = ColorPalette.textMain,
                            modifier = Modifier
                                .size(20.dp)
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                    )

                    // status chip
                    if (tamStatusSummary is app.result.LoadState.Success) {
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The "all" chip always comes first and is passed the separate total
                            // count, not a sum over the summary rows.
                            item {
                                TamStatusAllChip(
                                    count = tamCount,
                                    selectedStatus = status,
                                    onClickStatus = onClickStatus
                                )
                            }
                            items(tamStatusSummary.data) { summary ->
                                TamStatusChip(
                                    summary = summary,
                                    selectedStatus = status,
                                    onClickStatus = onClickStatus
                                )
                            }
                        }
                    }

                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                    )

                    // items
                    LazyColumn(
                        contentPadding = PaddingValues(bottom = 40.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // A refresh error only raises a toast and adds no items, so the list
                        // renders empty; the toast call runs on every recomposition of this list
                        // scope while the error state persists.
                        if (tams.loadState.refresh is LoadState.Error) {
                            IOToast.makeFromRes(context, R.string.loadFailed).show()
                        } else if (tams.itemCount == 0 && tams.loadState.append == LoadState.NotLoading(false)) {
                            item {
                                CircularProgressIndicator(
                                    modifier = Modifier.padding(16.dp)
                                )
                            }
                        } else {
                            // Reached when rows exist or append is in some other state; an empty
                            // result only gets the empty page once at least one of refresh or
                            // append has stopped loading.
                            if (tams.itemCount == 0) {
                                // show empty page unless both refresh and append are still loading
                                if (tams.loadState.refresh != LoadState.Loading || tams.loadState.append != LoadState.Loading) {
                                    item {
                                        EmptyPage(status = status)
                                    }
                                    // Returning stops the paged items from being added, so the
                                    // empty page is the only row.
                                    return@LazyColumn
                                }
                            }
                            // Keys use tamId, so two cards with the same tamId in one snapshot
                            // would make LazyColumn fail on a duplicate key.
                            items(
                                items = tams,
                                key = { it.tamId }
                            ) { tamCard ->
                                tamCard?.let {
                                    TamCardItem(
                                        modifier = Modifier,
                                        tamCard = it,
                                        onClick = { onClickTamCard(it) }
                                    )
                                }
                            }
                        }
                    }

                }


                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter),
                )
            }
        }
    )

    if (isCalendarVisible) {
        // The calendar opens only if the start date parses; otherwise the flag stays true but
        // nothing is shown.
        startDate.parseDateTime()?.let { initialDate ->
            IOMultiCalendarModal(
                dayOfWeek = IODayOfWeek.fromCode(ClientConfig.weekStart),
                initialDateTime = initialDate,
                serverDateTime = ServerClock.now(),
                pinned = listOf(CalendarItem.DayItem(370)),
                startDateTime = startDate.parseDateTime(),
                endDateTime = endDate.parseDateTime(),
                onDismiss = { isCalendarVisible = false },
                onDateRangeConfirmed = { _, start, end ->
                    updateDate(start.format(DateTimePrintFormat.Server_yyyyMMdd), end.format(DateTimePrintFormat.Server_yyyyMMdd))
                    isCalendarVisible = false
                },
                onCalendarDismissed = { _, _, _ ->
                    isCalendarVisible = false
                }
            ) {
                // Runs when a picked range breaks a pinned limit; the toast names the limit's
                // count in its matching unit.
                when (it) {
                    is CalendarItem.DayItem -> {
                        IOToast.makeFromText(
                            context,
                            context.getString(R.string.calendarDayLimit, "${it.count}")
                        ).show()
                    }

                    is CalendarItem.WeekItem -> {
                        IOToast.makeFromText(
                            context,
                            context.getString(R.string.calendarWeekLimit, "${it.count}")
                        ).show()
                    }

                    is CalendarItem.MonthItem -> IOToast.makeFromText(
                        context, context.getString(R.string.calendarMonthLimit, "${it.count}")
                    ).show()
                }
            }
        }
    }
}

@Composable
fun TamDetailRoute(
    viewModel: TamDetailViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    legacyNavigation: LegacyFeatureNavigation
) {
    val context = LocalContext.current
    // Paging items and the status count are read separately, so the "all" chip count and the
    // visible list may briefly disagree after a refresh.
    val tamCards = viewModel.pagingDataState.collectAsLazyPagingItems()
    val tamCountStageFlow = viewModel.tamCountState.collectAsStateWithLifecycle()
    val tamStatusFlow = viewModel.selectedStatusState.collectAsStateWithLifecycle()
    val tamStatusSummary = viewModel.summaryState.collectAsStateWithLifecycle()
    val isRefreshingFlow = viewModel.isRefreshingState.collectAsStateWithLifecycle()

    val startDateFlow = viewModel.startDateState.collectAsStateWithLifecycle()
    val endDateFlow = viewModel.endDateState.collectAsStateWithLifecycle()

    // status bar color
    val window = (context as Activity).window
    // Captured once on first composition, before the SideEffect below changes it, so the restore
    // puts back the color from before this screen.
    val systemCurrentStatusBarColor = remember {
        window.statusBarColor
    }
    // Applied after every successful recomposition to keep the bar color pinned while this screen
    // is shown.
    SideEffect {
        window.statusBarColor = ContextCompat.getColor(context, ColorIds.base)
    }
    // Keyed on Unit so the restore runs only when the route leaves composition, not on each
    // recomposition.
    DisposableEffect(Unit) {
        onDispose { // restore the original color
            window.statusBarColor = systemCurrentStatusBarColor
        }
    }

    TamDetailScreen(
        startDate = startDateFlow.value,
        endDate = endDateFlow.value,
        status = tamStatusFlow.value,
        isRefreshing = isRefreshingFlow.value,
        onRefresh = {
            tamCards.refresh()
            viewModel.onRefresh()
        },
        tamStatusSummary = tamStatusSummary.value,
        tamCount = tamCountStageFlow.value,
        onBackClick = onBackClick,
        onClickStatus = viewModel::setStatus,
        updateDate = viewModel::updateDate,
        onClickTamCard = { card ->
            if (UserConfig.isLeaderMode) {
                // Leaders get a result dialog over the current fragment manager and pass both the
                // card's id and the view model's tamId.
                context.findActivity().supportFragmentManager
                    .let { fm ->
                        legacyNavigation.showTAMResultDialogFragment(
                            fm,
                            card.tamId,
                            viewModel.tamId,
                            card.totalAchieveRate,
                            card.uploadedAchieve
                        )
                    }

            } else {
                // The view model's tamId is handed over as the employee id argument.
                val employeeId = viewModel.tamId
                // valueOf throws if the card's status string matches no TamStatus constant.
                val result = when (TamStatus.valueOf(card.tamStatus)) {
                    // Codes passed to the legacy detail screen: 0 scheduled, 1 in progress, 2
                    // completed without uploaded achievement, 3 completed with it.
                    TamStatus.SCHEDULED -> "0"
                    TamStatus.IN_PROGRESS -> "1"
                    TamStatus.COMPLETED -> {
                        if (card.uploadedAchieve) "3" else "2"
                    }
                }
                // Unit type maps to 1, 2 or 3 for the legacy screen; an unknown unit string throws
                // from valueOf.
                val token = when (TamUnitType.valueOf(card.unitType)) {
                    TamUnitType.AMOUNT -> "1" // AMOUNT
                    TamUnitType.PRICE -> "2" // PRICE
                    TamUnitType.RATE -> "3" // RATE
                }
                legacyNavigation.navigateTAMDetailActivity(
                    context,
                    card.tamId,
                    employeeId,
                    result,
                    token,
                    card.uploadedAchieve,
                    false,
                    card.totalAchieveRate
                )
            }
        }
    )
}
