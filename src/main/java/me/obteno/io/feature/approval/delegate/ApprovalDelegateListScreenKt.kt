/*
 * Shows a paged, searchable list of approval delegation requests with a status header, filter
 * chips and a floating button for requesting a delegation. ApprovalDelegateListScreen reads search
 * state, total count and paging data from the view model. HeaderPopup and SearchTypePopup write
 * the chosen status or search type back to it. Refresh signals from the view model, the IME search
 * action, clearing the query and an initial refresh flag each reload the paging items. Each loaded
 * request goes through ApprovalDelegateCardRoute, which turns its status into a badge color, a
 * label and a dimmed look before ApprovalDelegateCard draws it; statusRid supplies the status
 * labels for both the header and the cards.
 */
package me.obteno.io.feature.approval.delegate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import jalderia.IOText
import filtermodel.FilterModel
import config.ServerConfig
import app.util.formatRange
import filterchip.FilterChipItem
import me.obteno.design_system.BorderStyle
import me.obteno.design_system.ChipSize
import me.obteno.design_system.IOBoxBadge
import me.obteno.design_system.IOProfileImage
import me.obteno.design_system.ProfileImageSize
import me.obteno.design_system.IOSearchField
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import filterchip.FilterChipRow
import me.obteno.core.common.legacy_config.ApprovalConst.RequestStatus
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.ext.clickableRipple
import me.obteno.design_system.ext.ioShadow
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.approval.ApprovalDelegateRequest
import util2.formatInteger
import org.joda.time.DateTime
import app.popup.IOListPopup
import app.popup.PopupAction
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

/**
 * Screen entry point; filter and refresh may be null, and a null filter shows no chips and an
 * untinted filter icon. Popup visibility and the typed query are local state, while status, search
 * type, query and paging live in the view model.
 */
@Composable
fun ApprovalDelegateListScreen(
    viewModel: ApprovalDelegateListViewModel,
    filter: FilterModel?,
    refresh: Boolean?,
    onClickBack: () -> Unit,
    onClickFilter: () -> Unit,
    onClickFilterRemove: (FilterChipItem) -> Unit,
    onClickRequest: () -> Unit,
    onClickDetail: (ApprovalDelegateRequest) -> Unit
) {
    // Scroll state for the populated list, remembered across recompositions so the position
    // survives reloads.
    val lazyListState = rememberLazyListState()
    val searchState = viewModel.searchStateFlow.collectAsState()
    val lazyPagingItems: LazyPagingItems<ApprovalDelegateRequest> = viewModel.pagingData.collectAsLazyPagingItems()
    val totalCount = viewModel.totalCountFlow.collectAsState()
    // True when the server reports requests but none are loaded yet, for example totalCount 5 with
    // itemCount 0 during the first load; the LazyColumn below then uses a throwaway state.
    val showEmptyItem = totalCount.value > 0 && lazyPagingItems.itemCount == 0
    // Held as a State object, not only delegated, so Header's onClick inside the LazyColumn can
    // set its value directly; the delegated var below reads and writes the same state.
    val headerPopupVisibleState = remember { mutableStateOf(value = false) }
    var isHeaderPopupVisible by headerPopupVisibleState
    var isSearchTypePopupVisible by remember { mutableStateOf(value = false) }
    // Local copy seeded once from the view model, so the text field shows each keystroke at once;
    // onInput keeps both copies in step.
    var searchQuery by remember { mutableStateOf(value = viewModel.searchQuery.value) }

    // Keyed on Unit, so the collector starts once per composition entry and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        // For as long as this screen is composed, every emission of refreshSignalFlow refreshes
        // the current paging items.
        viewModel.refreshSignalFlow.collect { lazyPagingItems.refresh() }
    }

    // The refresh argument is read only on first composition, because the Unit key keeps this
    // effect from running again if refresh changes later.
    LaunchedEffect(Unit) {
        if (refresh == true) {
            viewModel.refreshList()
        }
    }

    // At most one popup is shown; if both flags are true, the status popup wins and the
    // search-type popup waits until it is dismissed.
    if (isHeaderPopupVisible) {
        HeaderPopup(
            currentStatus = searchState.value.requestStatus,
            onStatusSelected = { viewModel.setRequestStatus(it) },
            onDismiss = { isHeaderPopupVisible = false }
        )
    } else if (isSearchTypePopupVisible) {
        SearchTypePopup(
            currentType = searchState.value.searchType,
            onTypeSelected = { viewModel.setSearchType(it) },
            onDismiss = { isSearchTypePopupVisible = false }
        )
    }

    Scaffold(
        topBar = {
            Column {
                // The filter icon turns primary once the filter has at least one entry; a null
                // tint leaves the top bar's default color.
                IOTopBar(
                    title = stringResource(R.string.approvalDelegateTitle),
                    backgroundColor = ColorPalette.background,
                    actions = listOf(
                        TopBarAction.Icon(
                            R.drawable.filter,
                            onClickFilter,
                            tint = if (filter != null && filter.entries.isNotEmpty()) ColorPalette.primary else null
                        )
                    ),
                    navigationAction = TopBarAction.Icon(R.drawable.back, onClickBack)
                )
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The search type decides whether the query matches applicants or target users
                    Image(
                        painter = painterResource(
                            when (searchState.value.searchType) {
                                // All three when blocks over SearchType are exhaustive, so a new
                                // search type fails to compile until icon, description and hint
                                // each get a branch.
                                ApprovalDelegateListViewModel.SearchType.APPLICANT -> R.drawable.applicant
                                ApprovalDelegateListViewModel.SearchType.DELEGATION_TARGET_USER -> R.drawable.delegationTarget
                            }
                        ),
                        contentDescription = stringResource(
                            when (searchState.value.searchType) {
                                ApprovalDelegateListViewModel.SearchType.APPLICANT -> R.string.applicant
                                ApprovalDelegateListViewModel.SearchType.DELEGATION_TARGET_USER -> R.string.delegationTargetUser
                            }
                        ),
                        modifier = Modifier.clickableRipple(false) { isSearchTypePopupVisible = true },
                        colorFilter = ColorFilter.tint(ColorPalette.text)
                    )
                    // Typing only passes the query to the view model; the list reloads only on the
                    // IME search action or when the query is cleared.
                    IOSearchField(
                        weight = 1f,
                        fillWidth = true,
                        outlineType = OutlineType.OUTLINE,
                        input = searchQuery,
                        icon = null,
                        hint = stringResource(
                            when (searchState.value.searchType) {
                                ApprovalDelegateListViewModel.SearchType.APPLICANT -> R.string.applicant
                                ApprovalDelegateListViewModel.SearchType.DELEGATION_TARGET_USER -> R.string.delegationTargetUser
                            }
                        ),
                        isEnabled = true,
                        onInput = {
                            searchQuery = it
                            viewModel.setSearchQuery(it)
                        },
                        onDelete = {
                            searchQuery = ""
                            viewModel.setSearchQuery("")
                            lazyPagingItems.refresh()
                        },
                        keyboardActions = KeyboardActions(onSearch = { lazyPagingItems.refresh() })
                    )
                }
                // Each filter entry becomes a chip keyed by its filterId, and a null label shows
                // as an empty string; removal is handed to the caller.
                FilterChipRow(
                    chips = filter?.entries?.map { FilterChipItem(it.filterId, it.label ?: "") } ?: emptyList(),
                    onRemove = onClickFilterRemove
                )
            }
        },
        containerColor = ColorPalette.background,
        contentColor = ColorPalette.background,
        content = { scaffoldPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(scaffoldPadding)
            ) {
                // Swapping to a fresh state while showEmptyItem holds means the empty placeholder
                // phase leaves lazyListState's scroll position untouched.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    // A fresh list state is used while the loaded list is still empty.
                    state = if (showEmptyItem) rememberLazyListState() else lazyListState,
                    contentPadding = PaddingValues(top = 10.dp, bottom = 90.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = {
                        item {
                            // Shows the current status and the server total; tapping it opens
                            // HeaderPopup through headerPopupVisibleState.
                            Header(
                                modifier = Modifier.padding(start = 4.dp, top = 10.dp, end = 4.dp, bottom = 2.dp),
                                status = searchState.value.requestStatus,
                                count = totalCount.value,
                                onClick = { headerPopupVisibleState.value = true }
                            )
                        }

                        if (totalCount.value == 0) {
                            // A total of zero shows the empty-state item instead of paged items,
                            // even if paging still holds stale entries.
                            item(content = ApprovalDelegateListLambdas.emptyStateItemLambda)
                        } else {
                            items(count = lazyPagingItems.itemCount) { index ->
                                // Reading by index also lets paging load further pages as items
                                // are reached; placeholders render nothing until their data comes.
                                lazyPagingItems[index]?.let { ApprovalDelegateCardRoute(it, onClickDetail) }
                            }
                            // Trailing space after the last card, on top of the 90dp bottom
                            // content padding.
                            item { Spacer(Modifier.height(48.dp)) }
                        }

                        // Loading indicator while the first page or a following page is loading.
                        if (lazyPagingItems.loadState.refresh == LoadState.Loading
                            || lazyPagingItems.loadState.append == LoadState.Loading
                        ) {
                            // Appended after any items, so during a next-page load the indicator
                            // sits below the cards already shown.
                            item(content = ApprovalDelegateListLambdas.loadingItemLambda)
                        }
                    }
                )

                // Overlays the list at the bottom end of the content box rather than taking part
                // in the list layout.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 20.dp)
                        .ioShadow(RoundedCornerShape(25.dp))
                ) {
                    IOButton(
                        size = ButtonSize.Large,
                        style = ButtonStyle.Filled,
                        text = stringResource(R.string.requestDelegation),
                        textColor = ColorPalette.white,
                        backgroundColor = ColorPalette.approvedColor,
                        onClick = onClickRequest
                    )
                }
            }
        }
    )
}

/**
 * Tappable status title: the status label, or the "all" label when status is null, followed by the
 * count in parentheses. With count 12 the suffix is "(" plus 12.formatInteger() plus ")", and a
 * negative count drops the suffix.
 */
@Composable
internal fun Header(
    modifier: Modifier = Modifier,
    status: RequestStatus? = null,
    count: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clickableRipple(false) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(space = 4.dp)
    ) {
        IOText(
            text = stringResource(status?.statusRid() ?: R.string.all) + if (count < 0) "" else "(${count.formatInteger()})",
            color = ColorPalette.text,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        Image(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = ColorPalette.text)
        )
    }
}

/**
 * Lists "all" and five statuses, marking the current one as Selected. A tapped entry is mapped
 * back to a status by comparing its title with the resolved strings, so the labels must differ or
 * the first matching branch wins. CANCELED_BY_SYSTEM has no entry, and when it is current no entry
 * is marked.
 */
@Composable
fun HeaderPopup(
    currentStatus: RequestStatus? = null,
    onStatusSelected: (RequestStatus?) -> Unit,
    onDismiss: () -> Unit
) {
    val all = stringResource(R.string.all)
    val wait = stringResource(R.string.wait)
    val approved = stringResource(R.string.approved)
    val rejected = stringResource(R.string.rejected)
    val cancelByUser = stringResource(R.string.cancelByUser)
    val cancelByLeader = stringResource(R.string.cancelByLeader)

    // Entry order here is the order shown; the first entry maps to a null status, meaning no
    // status filter.
    val items = listOf(
        if (currentStatus == null) PopupAction.Selected(all) else PopupAction.Default(all),
        if (currentStatus == RequestStatus.WAIT) PopupAction.Selected(wait) else PopupAction.Default(wait),
        if (currentStatus == RequestStatus.APPROVED) PopupAction.Selected(approved) else PopupAction.Default(approved),
        if (currentStatus == RequestStatus.REJECTED) PopupAction.Selected(rejected) else PopupAction.Default(rejected),
        if (currentStatus == RequestStatus.CANCELED_BY_USER) PopupAction.Selected(cancelByUser) else PopupAction.Default(cancelByUser),
        if (currentStatus == RequestStatus.CANCELED_BY_LEADER) PopupAction.Selected(cancelByLeader) else PopupAction.Default(cancelByLeader)
    )

    // Every selection closes the popup after it is reported, including a tap on the
    // already-selected entry.
    IOListPopup(
        items = items,
        onSelected = {
            when (it.title) {
                all -> onStatusSelected(null)
                wait -> onStatusSelected(RequestStatus.WAIT)
                approved -> onStatusSelected(RequestStatus.APPROVED)
                rejected -> onStatusSelected(RequestStatus.REJECTED)
                cancelByUser -> onStatusSelected(RequestStatus.CANCELED_BY_USER)
                cancelByLeader -> onStatusSelected(RequestStatus.CANCELED_BY_LEADER)
            }

            onDismiss()
        },
        onDismiss = { onDismiss() }
    )
}

/**
 * Two-entry picker for the search type that marks the current type and maps the tapped title back
 * to its enum value. Like HeaderPopup, it relies on the two labels resolving to different text.
 */
@Composable
fun SearchTypePopup(
    currentType: ApprovalDelegateListViewModel.SearchType,
    onTypeSelected: (ApprovalDelegateListViewModel.SearchType) -> Unit,
    onDismiss: () -> Unit
) {
    val applicant = stringResource(R.string.applicant)
    val delegationTargetUser = stringResource(R.string.delegationTargetUser)

    val items = listOf(
        if (currentType == ApprovalDelegateListViewModel.SearchType.APPLICANT) PopupAction.Selected(applicant) else PopupAction.Default(applicant),
        if (currentType == ApprovalDelegateListViewModel.SearchType.DELEGATION_TARGET_USER) PopupAction.Selected(delegationTargetUser) else PopupAction.Default(delegationTargetUser),
    )

    IOListPopup(
        items = items,
        onSelected = {
            when (it.title) {
                applicant -> onTypeSelected(ApprovalDelegateListViewModel.SearchType.APPLICANT)
                delegationTargetUser -> onTypeSelected(ApprovalDelegateListViewModel.SearchType.DELEGATION_TARGET_USER)
            }

            onDismiss()
        },
        onDismiss = { onDismiss() }
    )
}

/**
 * Presentational card for one request. When canceled is true, every text row and the profile row
 * fade to 60% alpha; the badge keeps full alpha and gets its color from colorId. The "active"
 * suffix appears only when the request is neither expired nor canceled.
 */
@Composable
fun ApprovalDelegateCard(
    colorId: Color,
    title: String,
    from: String,
    startDate: DateTime,
    endDate: DateTime,
    targetUserName: String,
    userRegImg: String?,
    userRoleType: String?,
    expired: Boolean,
    canceled: Boolean,
    onClick: () -> Unit
) {
    // Clipping comes after the background and before the ripple so the ripple stays inside the
    // rounded corners. Padding comes last, so the whole card, padding included, is the click
    // target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.white,
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickableRipple(true, ColorPalette.primary) { onClick() }
            .padding(all = 20.dp)
    ) {
        IOBoxBadge(
            clickable = false,
            size = ChipSize.XSmall,
            type = BorderStyle.Solid,
            label = title,
            textColor = ColorPalette.white,
            backgroundColor = colorId
        )

        IOText(
            text = stringResource(R.string.delegateTo),
            modifier = Modifier
                .padding(top = 8.dp)
                .alpha(if (canceled) 0.6f else 1.0f),
            color = ColorPalette.text,
            fontSize = 12.sp
        )

        IOText(
            text = from,
            modifier = Modifier
                .padding(top = 4.dp)
                .alpha(if (canceled) 0.6f else 1.0f),
            color = ColorPalette.text,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        // Date range built by formatRange from start to end, with the localized "active" label in
        // parentheses appended for live requests.
        IOText(
            text = startDate.formatRange(endDate, true) + if (!expired && !canceled) {
                "(${stringResource(R.string.active)})"
            } else {
                ""
            },
            modifier = Modifier
                .padding(top = 8.dp)
                .alpha(if (canceled) 0.6f else 1.0f),
            color = ColorPalette.primary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .alpha(if (canceled) 0.6f else 1.0f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A non-null userRegImg is joined to the server's image base URL; a null value passes
            // null, so no image URL is given.
            IOProfileImage(ProfileImageSize.Small, targetUserName, userRegImg?.let { ServerConfig.imageBaseUrl() + it })
            IOText(text = targetUserName, color = ColorPalette.secondaryText, fontSize = 14.sp)
        }
    }
}

/**
 * Maps an ApprovalDelegateRequest onto the card's plain parameters. The "from" line shows the
 * delegation target user's name, the profile row shows the applicant's name and image, and null
 * user names become empty strings. All three canceled statuses count as canceled and dim the card.
 */
@Composable
internal fun ApprovalDelegateCardRoute(
    request: ApprovalDelegateRequest,
    onCardSelected: (ApprovalDelegateRequest) -> Unit
) {
    ApprovalDelegateCard(
        colorId = when (request.requestStatus) {
            RequestStatus.WAIT -> ColorPalette.primary
            RequestStatus.APPROVED -> ColorPalette.approvedColor
            RequestStatus.REJECTED -> ColorPalette.rejectedColor
            RequestStatus.CANCELED_BY_USER -> ColorPalette.cancelColor.copy(alpha = 0.6f)
            RequestStatus.CANCELED_BY_LEADER -> ColorPalette.leaderCancelColor.copy(alpha = 0.6f)
            RequestStatus.CANCELED_BY_SYSTEM -> ColorPalette.leaderCancelColor.copy(alpha = 0.6f)
        },
        title = stringResource(request.requestStatus.statusRid()),
        from = request.delegationTargetUser.userName ?: "",
        startDate = request.startDate,
        endDate = request.endDate,
        targetUserName = request.applicant.userName ?: "",
        userRegImg = request.applicant.userRegImg,
        userRoleType = request.applicant.userRoleType,
        expired = request.isExpired,
        canceled = request.requestStatus == RequestStatus.CANCELED_BY_USER
                || request.requestStatus == RequestStatus.CANCELED_BY_LEADER
                || request.requestStatus == RequestStatus.CANCELED_BY_SYSTEM,
        onClick = { onCardSelected(request) }
    )
}

/**
 * Resource id of a status label, used by Header and the cards; CANCELED_BY_SYSTEM shares the
 * leader-cancel label, so both show the same text.
 */
fun RequestStatus.statusRid(): Int = when (this) {
    RequestStatus.WAIT -> R.string.wait
    RequestStatus.APPROVED -> R.string.approved
    RequestStatus.REJECTED -> R.string.rejected
    RequestStatus.CANCELED_BY_USER -> R.string.cancelByUser
    RequestStatus.CANCELED_BY_LEADER -> R.string.cancelByLeader
    RequestStatus.CANCELED_BY_SYSTEM -> R.string.cancelByLeader
}
