/*
 * Shows a date-ranged, status-filtered, paged list of TAM cards, with pull-to-refresh and a range
 * picker, and routes card taps to legacy screens. TamDetailRoute collects the view model's flows
 * into plain values and lambdas and hands them to TamDetailScreen. The screen keeps only the
 * calendar flag and the pull state of its own. Data moves one way: chip taps, date picks and pulls
 * call back into the view model or the paging items, and the new flow values recompose the screen.
 * The route also recolors the status bar while it is in composition and puts back the earlier
 * color when it leaves.
 */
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
import androidx.paging.compose.itemKey
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import attendance.tam.model.TamCardStatusSummary
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.ext.formatDateRange
import app.graphics.palette.ColorPalette
import util2.parseDateTime
import jalderia.IOTextStyled
import me.obteno.core.common.enums.TamStatus
import me.obteno.core.common.enums.TamUnitType
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.util.IOToast
import attendance.tam.model.TamCard
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.util.ServerClock
import app.util.format
import me.obteno.io.cps.R

/**
 * Every value arrives as a parameter and every user action leaves through a callback, so the
 * caller decides how a status tap, date change or refresh is applied. The chip row and the empty
 * page both read status to mark or explain the current filter.
 */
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
    tamStatusSummary: app.result.LoadState<List<TamCardStatusSummary>?>,
    tamCount: Int,
    onClickStatus: (TamStatus?) -> Unit,
    onClickTamCard: (TamCard) -> Unit,
    updateDate: (String, String) -> Unit
) {

    // Bound to isRefreshing from the caller, so the indicator spins until that flag clears rather
    // than until the pull gesture ends.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh,
    )

    // True only between a tap on the date header and the next run of the dialog effect at the end
    // of this function, which clears it.
    var isCalendarVisible by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val refreshLoadState = tams.loadState.refresh
    // Keyed on the refresh state, so the effect reruns only when that state changes; the toast
    // appears on the change into Error, not on every recomposition while the error lasts.
    LaunchedEffect(refreshLoadState) {
        if (refreshLoadState is LoadState.Error) {
            IOToast.makeFromResource(context, R.string.loadFailed).show()
        }
    }

    Scaffold(
        modifier = Modifier
            .navigationBarsPadding(),
        topBar = {
            IOTopBar(
                title = stringResource(R.string.tamDetailTitle),
                backgroundColor = ColorPalette.backgroundMain,
                navigationAction = TopBarAction.Icon(
                    DrawableIds.arrow_back_ios_new,
                    onBackClick,
                    tint = ColorPalette.textMain,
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
                        // If the start date fails to parse, the header shows an empty string; the
                        // end date is parsed separately and handed to formatDateRange as it comes
                        // out.
                        val dateText = startDate.parseDateTime()
                            ?.formatDateRange(endDate.parseDateTime()) ?: ""

                        IOTextStyled(
                            text = dateText,
                            color = ColorPalette.textMain,
                            fontSize = 16.sp,
                            typeface = IOTypeface.SEMI_BOLD
                        )

                        Image(
                            painter = painterResource(DrawableIds.arrow_drop_down),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(ColorPalette.textMain),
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
                        // Built only once the summary has loaded successfully; a null list inside
                        // that success still leaves the leading all-statuses chip, whose count is
                        // tamCount rather than a sum of the summaries.
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            item {
                                TamStatusAllChip(
                                    count = tamCount,
                                    selectedStatus = status,
                                    onClickStatus = onClickStatus
                                )
                            }
                            // One chip per summary follows the all chip, in the list's order.
                            items(tamStatusSummary.data.orEmpty()) { summary ->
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
                        // A refresh error adds no items, so the list renders empty; the toast is
                        // raised once per error above.
                        if (tams.loadState.refresh is LoadState.Error) {
                        } else if (tams.itemCount == 0 && tams.loadState.append == LoadState.NotLoading(false)) {
                            // Reached with no items, no refresh error, and append equal to
                            // NotLoading(false), meaning idle with more pages expected. An append
                            // that has reached its end fails this equality and falls through to
                            // the empty page.
                            item {
                                CircularProgressIndicator(
                                    modifier = Modifier.padding(16.dp)
                                )
                            }
                        } else {
                            if (tams.itemCount == 0) {
                                // show empty page unless both refresh and append are still loading
                                if (tams.loadState.refresh != LoadState.Loading || tams.loadState.append != LoadState.Loading) {
                                    // Example: with no items and both refresh and append Loading,
                                    // this block is skipped and items gets a count of zero, so the
                                    // list draws nothing rather than the spinner.
                                    item {
                                        EmptyPage(status = status)
                                    }
                                    // Leaves the LazyColumn builder so that no item slots are
                                    // added after the empty page.
                                    return@LazyColumn
                                }
                            }
                            // Keys come from tamId, so ids must be unique across all loaded pages,
                            // because Compose rejects duplicate keys in one lazy list. Indexing
                            // tams inside the item lambda is what tells paging to fetch further
                            // pages as rows come into view.
                            items(
                                count = tams.itemCount,
                                key = tams.itemKey { it.tamId }
                            ) { index ->
                                tams[index]?.let {
                                    // A null entry, as paging returns for a placeholder, leaves
                                    // its slot empty.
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


                // Placed after the Column inside the Box, so it draws over the list, centered at
                // the top.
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
        // The calendar opens only if the start date parses. It is the app's range dialog (as the
        // staff's target list has it), shown once per request with the flag cleared at once; up to
        // 370 days may be chosen.
        val start = startDate.parseDateTime()
        val end = endDate.parseDateTime()
        // The flag is cleared before the dialog is built, so this block leaves composition on the
        // next frame and a later tap re-enters it, restarting LaunchedEffect(Unit). If the flag
        // stayed true, the effect would never run again. The code after the assignment runs
        // without suspending, so the dialog still opens.
        LaunchedEffect(Unit) {
            isCalendarVisible = false
            if (start != null) {
                val days = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY).apply {
                    this.startDate = start
                    this.endDate = end
                    maxDay = 370
                    multiSelect = true
                }
                DateSelectDialog(context, listOf(days), 0) { item ->
                    // A single day selected gives a one-day range.
                    item.startDate?.let { selectedStart ->
                        val selectedEnd = item.endDate ?: selectedStart
                        // Both ends are formatted with Server_yyyyMMdd before reaching updateDate,
                        // which the route wires to the view model's onDateRangeChanged.
                        updateDate(
                            selectedStart.format(DateTimePrintFormat.Server_yyyyMMdd),
                            selectedEnd.format(DateTimePrintFormat.Server_yyyyMMdd),
                        )
                    }
                }.show()
            }
        }
    }
}

/**
 * Binds TamDetailScreen to the Hilt view model by collecting each state flow with lifecycle
 * awareness. Card taps become legacy navigation calls whose form depends on
 * UserConfig.isLeaderMode. In leader mode the tap shows a result dialog fragment through the host
 * FragmentActivity's fragment manager instead of opening an activity.
 */
@Composable
fun TamDetailRoute(
    viewModel: TamDetailViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    legacyNavigation: LegacyFeatureNavigation
) {
    val context = LocalContext.current
    // Collected apart from the other flows because LazyPagingItems carries its own load states,
    // which the screen reads for the error toast, the spinner and the empty page.
    val tamCards = viewModel.pagingDataState.collectAsLazyPagingItems()
    val tamCountStageFlow = viewModel.tamCountState.collectAsStateWithLifecycle()
    val tamStatusFlow = viewModel.selectedStatusState.collectAsStateWithLifecycle()
    val tamStatusSummary = viewModel.tamSummaryState.collectAsStateWithLifecycle()
    val isRefreshingFlow = viewModel.isRefreshingState.collectAsStateWithLifecycle()

    val startDateFlow = viewModel.startDateState.collectAsStateWithLifecycle()
    val endDateFlow = viewModel.endDateState.collectAsStateWithLifecycle()

    // status bar color
    val window = (context as Activity).window
    // Read once during the first composition, before the SideEffect below has run, so it holds the
    // color that was showing when the screen opened. The cast above requires LocalContext to be
    // the Activity itself.
    val systemCurrentStatusBarColor = remember {
        window.statusBarColor
    }
    // Runs after every successful composition, so the base color is set again if something else
    // changes it while the screen is shown.
    SideEffect {
        window.statusBarColor = ContextCompat.getColor(context, ColorIds.base)
    }
    // Keyed on Unit, so onDispose runs only when the route leaves composition, and then it puts
    // back the remembered color.
    DisposableEffect(Unit) {
        onDispose { // restore the original color
            window.statusBarColor = systemCurrentStatusBarColor
        }
    }

    // The refresh callback restarts the pager directly through tamCards and also calls
    // viewModel.onRefresh, so one pull reaches both the list and the view model.
    TamDetailScreen(
        tams = tamCards,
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
        onClickStatus = viewModel::onStatusSelected,
        updateDate = viewModel::onDateRangeChanged,
        onClickTamCard = { card ->
            if (UserConfig.isLeaderMode) {
                (context.findActivity() as FragmentActivity).supportFragmentManager
                    .let { fm ->
                        legacyNavigation.showTAMResultDialogFragment(
                            fm,
                            card.tamId,
                            viewModel.tamId,
                            card.totalAchieveRate,
                            card.isUploadedAchieve
                        )
                    }

            } else {
                // Outside leader mode the tap opens the legacy detail activity. The view model's
                // tamId goes in as employeeId, the same value the leader dialog gets as its second
                // id.
                val employeeId = viewModel.tamId
                // Status is sent as a code string: SCHEDULED is 0, IN_PROGRESS is 1, and COMPLETED
                // is 2, or 3 once achievement is uploaded; for example, a COMPLETED card with
                // isUploadedAchieve true sends 3. valueOf throws IllegalArgumentException if
                // card.tamStatus names no constant, and because the when is exhaustive, a new enum
                // constant will not compile until it is mapped here.
                val result = when (TamStatus.valueOf(card.tamStatus)) {
                    TamStatus.SCHEDULED -> "0"
                    TamStatus.IN_PROGRESS -> "1"
                    TamStatus.COMPLETED -> {
                        if (card.isUploadedAchieve) "3" else "2"
                    }
                }
                // Unit type maps the same way, to 1, 2 or 3 by constant, with the same valueOf
                // rule for unknown names.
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
                    card.isUploadedAchieve,
                    false,
                    card.totalAchieveRate
                )
            }
        }
    )
}
