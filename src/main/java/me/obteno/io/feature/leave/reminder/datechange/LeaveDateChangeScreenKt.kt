/*
 * Draws the leave date change screen from a LeaveDateChangeUiState and passes edits, deletions,
 * attachments and the final request back out through the callbacks given to LeaveDateChangeScreen,
 * so it holds no leave data of its own. The state flows downward: the before leave goes to
 * BeforeSection and LeaveIndicator, the after leaves go to AfterSection, which lists them with
 * AfterLeaveInfo, offers DateAddButton and can show them on AfterLeavesCalendar, and the memo
 * texts go to MemoSection and MemoDescription. Apart from scroll and animation state, it keeps
 * only three Boolean toggles: the confirm dialog flag, the calendar toggle and the memo
 * description toggle. A request starts at the bottom button, which opens the confirm dialog, and
 * requestLeaveDateChange is handed to that dialog. valueOfLeaveDate formats every day count that
 * is shown, including the count that picks the bottom button label.
 */
package me.obteno.io.feature.leave.reminder.datechange

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.core.common.legacy_config.File
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.MonthGrid
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.feature.leave.reminder.datechange.model.AttachType
import me.obteno.io.ui.attachment.IOAttachment
import me.obteno.io.ui.base.findActivity
import app.graphics.palette.ColorPalette
import resources.R
import leave.datechange.state.LeaveDateChangeUiState
import leave.datechange.state.LeaveUiState
import app.navi.filter.withColor
import model.AttachmentType
import org.joda.time.DateTime
import jalderia.IOText

/**
 * Root of the screen. It reads uiState and never changes it, so every list or text change has to
 * come back as a new uiState from the owner of these callbacks.
 */
@Composable
fun LeaveDateChangeScreen(
    uiState: LeaveDateChangeUiState,
    onBackClick: () -> Unit,
    onMemoChanged: (String) -> Unit,
    onAfterLeaveDeleteClick: (Long) -> Unit,
    onAddButtonClick: () -> Unit,
    requestLeaveDateChange: () -> Unit,
    onPictureAttachSuccess: (String) -> Unit,
    onDocumentAttachSuccess: (String) -> Unit,
    onAttachedPictureDelete: (String) -> Unit,
    onAttachedDocumentDelete: (String) -> Unit,
) {
    val scrollState = rememberScrollState()
    // Plain remember is used here rather than rememberSaveable, so the confirm dialog is closed
    // again after the activity is recreated.
    var showConfirmDialog by remember { mutableStateOf(false) }

    if (showConfirmDialog) {
        // The dialog receives a lambda that resets the flag, plus requestLeaveDateChange. This
        // file never calls requestLeaveDateChange directly, so from this screen a request can only
        // go through the dialog.
        LeaveDateChangeConfirmDialog({ showConfirmDialog = false }, requestLeaveDateChange)
    }

    Scaffold(
        topBar = {
            IOTopBar(
                title = stringResource(id = R.string.leave_date_change_title),
                navigationAction = TopBarAction.Icon(
                    R.drawable.ic_back,
                    onBackClick,
                    ColorPalette.textPrimary,
                ),
            )
        },
        containerColor = ColorPalette.background,
    ) { scaffoldPadding ->
        Box(modifier = Modifier.padding(scaffoldPadding).fillMaxSize()) {
            // The content scrolls inside the Box, and the bottom button is a later child of the
            // same Box, so the button is drawn over the scrolling column.
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(scrollState),
            ) {
                TopDescription(
                    modifier = Modifier.padding(top = 10.dp),
                )

                // The before leave is read-only here. Its formatted date becomes the title and its
                // day count is shown, which may be fractional.
                BeforeSection(
                    modifier = Modifier.padding(top = 20.dp),
                    title = uiState.beforeLeave.formatDate(),
                    days = uiState.beforeLeave.leaveDateCount,
                )

                HorizontalDivider(modifier = Modifier.padding(top = 28.dp), color = ColorPalette.divider)

                AfterSection(
                    modifier = Modifier.padding(top = 16.dp),
                    afterLeaves = uiState.afterLeaves,
                    onDeleteClick = onAfterLeaveDeleteClick,
                    onAddClick = onAddButtonClick,
                )

                // With AttachType.NONE the proof section is left out completely. Any other type
                // shows it, and REQUIRED also adds the required star to its title.
                if (uiState.attachType != AttachType.NONE) {
                    ProofSection(
                        modifier = Modifier.padding(top = 28.dp),
                        attachType = uiState.attachType,
                        onPictureAttachSuccess = onPictureAttachSuccess,
                        onDocumentAttachSuccess = onDocumentAttachSuccess,
                        onAttachedPictureDelete = onAttachedPictureDelete,
                        onAttachedDocumentDelete = onAttachedDocumentDelete,
                    )
                }

                // The 100.dp bottom padding lets the end of the memo input scroll up past the
                // bottom button that overlays the column.
                MemoSection(
                    modifier = Modifier.padding(top = 28.dp, bottom = 100.dp),
                    memo = uiState.memo,
                    memoDesc = uiState.memoDesc,
                    onMemoChanged = onMemoChanged,
                )
            }

            // The label is chosen by the formatted total. A sum of 0.0 formats to "0" and gets the
            // plain request text, 3.0 gives "3" and 2.5 gives "2.5", and both of those go into the
            // days text. Tapping the button only opens the confirm dialog, and whether the tap is
            // allowed comes from uiState.requestButtonEnable.
            IOBottomButtonInBox(
                Alignment.BottomCenter,
                if (valueOfLeaveDate(uiState.sumLeaveDateCount()) == "0") {
                    stringResource(R.string.leave_date_change_request)
                } else {
                    stringResource(R.string.leave_date_change_request_days, valueOfLeaveDate(uiState.sumLeaveDateCount()))
                },
                PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
                enabled = uiState.requestButtonEnable,
                onClick = {
                    showConfirmDialog = true
                },
            )
        }
    }
}

/**
 * Fixed info banner with an icon and a description string. It takes no state.
 */
@Composable
private fun TopDescription(
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .background(
            color = ColorPalette.infoBackground,
            shape = RoundedCornerShape(12.dp),
        )
        .padding(horizontal = 12.dp, vertical = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    Image(
        modifier = Modifier
            .background(
                color = ColorPalette.divider,
                shape = CircleShape,
            )
            .padding(4.dp),
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        colorFilter = ColorFilter.tint(ColorPalette.primary),
    )

    IOText(
        text = stringResource(id = R.string.leave_date_change_description),
        color = ColorPalette.primary,
        fontSize = 14.sp,
    )
}

/**
 * Header and a single LeaveIndicator for the leave being changed. It has no callbacks, so nothing
 * in this section can be edited.
 */
@Composable
private fun BeforeSection(
    modifier: Modifier = Modifier,
    title: String,
    days: Double,
) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(12.dp),
) {
    IOText(
        text = stringResource(id = R.string.leave_before_title),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        typeface = IOTypeface.SEMI_BOLD,
    )

    LeaveIndicator(
        title = title,
        days = days,
    )
}

@Composable
private fun AfterSection(
    modifier: Modifier = Modifier,
    afterLeaves: List<LeaveUiState> = emptyList(),
    onDeleteClick: (Long) -> Unit,
    onAddClick: () -> Unit,
) {
    LocalContext.current.findActivity()

    // With no after-leaves the calendar button is fully transparent. It still takes space, but
    // taps on it are ignored while the list is empty.
    val calendarButtonAlpha by animateFloatAsState(
        targetValue = if (afterLeaves.isEmpty()) 0f else 1f,
        label = "calendarButtonAlpha",
    )
    // This toggle survives recreation through rememberSaveable. The calendar is only shown while
    // the list has entries, so it never stays open behind an invisible button.
    var calendarVisible by rememberSaveable { mutableStateOf(false) }

    // animateContentSize smooths height changes when the calendar opens or closes and when
    // after-leave rows are added or removed.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 12.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // A "*" is appended to the title, and the same "*" is passed to withColor so that it
            // is drawn in the required-mark colour.
            IOText(
                text = (stringResource(id = R.string.leave_after_title) + "*").withColor(
                    ColorPalette.requiredMark,
                    "*",
                ),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )

            // Modifier order matters here. alpha comes first, so the circle background fades along
            // with the icon, and clip comes before rippleClickable, so the ripple stays inside the
            // circle.
            Image(
                modifier = Modifier
                    .alpha(calendarButtonAlpha)
                    .background(
                        color = ColorPalette.cardBackground,
                        shape = CircleShape,
                    )
                    .clip(CircleShape)
                    .rippleClickable(onClick = { if (afterLeaves.isNotEmpty()) calendarVisible = !calendarVisible })
                    .padding(9.dp),
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = ColorPalette.textPrimary),
            )
        }

        // Both conditions are needed. If the last after leave is deleted while the toggle is on,
        // the calendar hides even though calendarVisible stays true. The slide offset is a fifth
        // of the content height, so a 300 px calendar slides 60 px.
        AnimatedVisibility(
            visible = calendarVisible && afterLeaves.isNotEmpty(),
            enter = slideInVertically { (it * 0.2).toInt() } + fadeIn(),
            exit = slideOutVertically { (it * 0.2).toInt() } + fadeOut(),
        ) {
            Box(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .fillMaxWidth()
                    .background(
                        color = ColorPalette.cardBackground,
                        shape = RoundedCornerShape(20.dp),
                    )
                    .padding(horizontal = 4.dp, vertical = 20.dp),
            ) {
                // View only: date picks are ignored
                AfterLeavesCalendar(
                    dates = afterLeaves.map { it.dateTime },
                    weekStart = IODayOfWeek.fromIndex(ClientConfig.firstDayOfWeek),
                )
            }
        }

        // The bottom padding drops to zero when the list is empty, so no 10.dp gap is left above
        // the add button.
        Column(
            modifier = Modifier
                .padding(bottom = if (afterLeaves.isEmpty()) 0.dp else 10.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Rows follow the order of afterLeaves. Each row reports its own id when deleted, and
            // removing it from the list is up to the caller.
            afterLeaves.forEach { afterLeaveUiState ->
                AfterLeaveInfo(
                    afterLeaveUiState = afterLeaveUiState,
                    onDeleteClick = onDeleteClick,
                )
            }
        }

        // isViewMode is true exactly when there are no after leaves yet, which selects the
        // first-date text instead of the add-more text.
        DateAddButton(
            modifier = Modifier,
            isViewMode = afterLeaves.isEmpty(),
            onClick = onAddClick,
        )
    }
}

/**
 * The months that hold the picked dates, each drawn as a grid of weeks starting on [weekStart],
 * with the picked days marked. Days outside the month are left blank.
 */
@Composable
private fun AfterLeavesCalendar(
    dates: List<DateTime>,
    weekStart: IODayOfWeek,
) {
    // The MonthGrid is rebuilt only when weekStart changes, not on every recomposition.
    val monthGrid = remember(weekStart) { MonthGrid(weekStart) }
    // Picked dates are compared as LocalDate values, so the time of day in each DateTime is
    // ignored, and duplicate dates collapse into one entry.
    val pickedDays = dates.map { it.toLocalDate() }.toSet()
    // Every date is reduced to the start of its month, and then duplicates are removed and the
    // result is sorted. For example, days 3 and 20 of one month plus day 2 of the next month give
    // two month starts, so two grids are drawn, earliest first.
    val months = dates.map { it.withDayOfMonth(1).withTimeAtStartOfDay() }.distinct().sorted()

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each month gets a "yyyy.MM" header, a weekday row and its own grid. If dates is empty,
        // nothing at all is drawn.
        months.forEach { month ->
            IOText(
                text = month.toString("yyyy.MM"),
                modifier = Modifier.padding(horizontal = 12.dp),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            Row(modifier = Modifier.fillMaxWidth()) {
                // The weekday header uses the same MonthGrid as the day cells, so its column order
                // matches the grid for the chosen week start.
                monthGrid.getOrderedDaysOfWeek().forEach { dayOfWeek ->
                    IOText(
                        text = stringResource(id = dayOfWeek.resource),
                        modifier = Modifier.weight(1f),
                        color = ColorPalette.textTertiary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // The flat list of grid days is cut into rows of seven, and each row is laid out with
            // equal-weight cells.
            monthGrid.getMonthGrid(month).chunked(7).forEach { week ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    week.forEach { day ->
                        val inMonth = day.monthOfYear == month.monthOfYear
                        // A cell is checked against its month before it is looked up among the
                        // picks. A picked day that falls in a neighbouring month's padding is
                        // therefore not marked there, and it is only marked in its own month's
                        // grid.
                        val picked = inMonth && day.toLocalDate() in pickedDays
                        Box(
                            modifier = Modifier.weight(1f).height(36.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Days outside the month still get an empty 36.dp Box, which keeps
                            // every column aligned under its weekday.
                            if (inMonth) {
                                IOText(
                                    text = day.dayOfMonth.toString(),
                                    modifier = if (picked) {
                                        Modifier
                                            .background(color = ColorPalette.primary, shape = CircleShape)
                                            .padding(horizontal = 8.dp, vertical = 6.dp)
                                    } else {
                                        Modifier
                                    },
                                    color = if (picked) ColorPalette.buttonText else ColorPalette.textPrimary,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One card showing a date title that fills the remaining width, followed by the formatted day
 * count with its unit.
 */
@Composable
private fun LeaveIndicator(
    modifier: Modifier = Modifier,
    title: String,
    days: Double,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .background(
            color = ColorPalette.cardBackground,
            shape = RoundedCornerShape(12.dp),
        )
        .padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    IOText(
        text = title,
        modifier = Modifier.weight(1f),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
    )

    // The count goes through valueOfLeaveDate before the unit is added, so 2.0 shows as "2"
    // followed by the unit and 0.5 shows as "0.5" followed by the unit.
    IOText(
        text = valueOfLeaveDate(days) + stringResource(id = R.string.leave_day_unit),
        color = ColorPalette.textPrimary,
        fontSize = 20.sp,
        typeface = IOTypeface.SEMI_BOLD,
    )
}

/**
 * One after-leave row showing its formatted date, its day count and a delete icon. The row does
 * not remove itself.
 */
@Composable
fun AfterLeaveInfo(
    modifier: Modifier = Modifier,
    afterLeaveUiState: LeaveUiState,
    onDeleteClick: (Long) -> Unit,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .background(
            color = ColorPalette.cardBackground,
            shape = RoundedCornerShape(12.dp),
        )
        .padding(12.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    IOText(
        text = afterLeaveUiState.formatDate(),
        modifier = Modifier.weight(1f),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
    )

    IOText(
        text = valueOfLeaveDate(afterLeaveUiState.leaveDateCount) + stringResource(id = R.string.leave_day_unit),
        color = ColorPalette.textSecondary,
        fontSize = 16.sp,
        typeface = IOTypeface.SEMI_BOLD,
    )

    // Tapping the icon passes this leave's id to onDeleteClick. Unlike the other round buttons
    // here, there is no clip before the ripple.
    Image(
        modifier = Modifier
            .rippleClickable(onClick = { onDeleteClick(afterLeaveUiState.id) })
            .background(
                color = ColorPalette.buttonBackground,
                shape = CircleShape,
            )
            .padding(8.dp),
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        colorFilter = ColorFilter.tint(color = ColorPalette.textPrimary),
    )
}

@Composable
fun DateAddButton(
    modifier: Modifier = Modifier,
    isViewMode: Boolean,
    onClick: () -> Unit,
) {
    // The text depends only on isViewMode, and the tap is forwarded as it is in both modes.
    val text = if (isViewMode) {
        stringResource(id = R.string.date_add_first)
    } else {
        stringResource(id = R.string.date_add_more)
    }

    // clip comes before rippleClickable so that the primary-coloured ripple follows the 12.dp
    // rounded corners of the card.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.cardBackground,
                shape = RoundedCornerShape(12.dp),
            )
            .clip(RoundedCornerShape(12.dp))
            .rippleClickable(rippleColor = ColorPalette.primary, onClick = { onClick() })
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            text = text,
            modifier = Modifier.weight(1f),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
        )

        Image(
            modifier = Modifier
                .background(
                    color = ColorPalette.iconBackground,
                    shape = CircleShape,
                )
                .padding(8.dp),
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = ColorPalette.textPrimary),
        )
    }
}

/**
 * Title and attachment picker for proof. The four callbacks are passed on to IOAttachment
 * unchanged, so uploaded and deleted items are reported by IOAttachment as Strings, one callback
 * per kind and event.
 */
@Composable
private fun ProofSection(
    modifier: Modifier = Modifier,
    attachType: AttachType,
    onPictureAttachSuccess: (String) -> Unit,
    onDocumentAttachSuccess: (String) -> Unit,
    onAttachedPictureDelete: (String) -> Unit,
    onAttachedDocumentDelete: (String) -> Unit,
) {
    val title = stringResource(id = R.string.proof_title)
    // Only REQUIRED gets the coloured star. Any other type that reaches this point shows the plain
    // title as an AnnotatedString, so IOText receives the same parameter type in both cases.
    val annotatedTitle = if (attachType == AttachType.REQUIRED) {
        "$title*".withColor(ColorPalette.requiredMark, "*")
    } else {
        AnnotatedString(title)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        IOText(
            text = annotatedTitle,
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )

        // The upload type and the picture and document limits are fixed here and do not come from
        // uiState.
        IOAttachment(
            uploadType = File.UploadType.REQUEST_LEAVE,
            attachmentTypes = listOf(
                AttachmentType.Picture(4, true),
                AttachmentType.Document(4),
            ),
            onPictureUploaded = onPictureAttachSuccess,
            onDocumentUploaded = onDocumentAttachSuccess,
            onPictureDeleted = onAttachedPictureDelete,
            onDocumentDeleted = onAttachedDocumentDelete,
        )
    }
}

/**
 * Collapsible memo hint. Its toggle state is kept inside this function and is not reported to the
 * caller.
 */
@Composable
fun MemoDescription(
    modifier: Modifier = Modifier,
    desc: String,
) {
    // The description starts expanded, and rememberSaveable keeps the user's choice across
    // recreation.
    var memoDesc by rememberSaveable { mutableStateOf(true) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
    ) {
        MemoToggle(
            show = memoDesc,
            onClick = { memoDesc = !memoDesc },
        )

        // The text only fades in and out, and the enclosing animateContentSize handles the change
        // in height.
        AnimatedVisibility(
            visible = memoDesc,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            IOText(
                text = desc,
                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                color = ColorPalette.textSecondary,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * Pill-shaped button with a label and an arrow. It draws the state it is given in show and reports
 * taps through onClick.
 */
@Composable
private fun MemoToggle(
    modifier: Modifier = Modifier,
    show: Boolean,
    onClick: () -> Unit,
) {
    // The arrow is turned half a turn while show is true and animates between 0 and 180 degrees
    // whenever the value changes.
    val toggleIconRotation by animateFloatAsState(targetValue = if (show) 180f else 0f, label = "toggleIconRotate")

    Row(
        modifier = modifier
            .background(
                color = ColorPalette.divider,
                shape = RoundedCornerShape(6.dp),
            )
            .clip(RoundedCornerShape(6.dp))
            .rippleClickable(rippleColor = ColorPalette.rippleColor, onClick = { onClick() })
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        IOText(
            text = stringResource(id = R.string.memo_description_toggle),
            color = ColorPalette.textTertiary,
            fontSize = 12.sp,
        )

        Image(
            modifier = Modifier.rotate(degrees = toggleIconRotation),
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = ColorPalette.textTertiary),
        )
    }
}

/**
 * Memo header, optional hint and text input. The typed text is not stored here but passed straight
 * to onMemoChanged.
 */
@Composable
private fun MemoSection(
    modifier: Modifier = Modifier,
    memo: String,
    memoDesc: String,
    onMemoChanged: (String) -> Unit,
) = Column(
    modifier = modifier.fillMaxWidth(),
) {
    IOText(
        text = stringResource(id = R.string.memo_title),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        typeface = IOTypeface.SEMI_BOLD,
    )

    Spacer(modifier = Modifier.height(12.dp))

    // An empty memoDesc skips the hint and its toggle entirely, so only the header and the input
    // remain.
    if (memoDesc.isNotEmpty()) {
        MemoDescription(
            modifier = Modifier.padding(bottom = 10.dp),
            desc = memoDesc,
        )
    }

    IOInput(
        outlineType = OutlineType.BASIC,
        value = memo,
        onValueChange = onMemoChanged,
        placeholder = stringResource(id = R.string.memo_hint),
    )
}

// Whole numbers are shown without a fraction
fun valueOfLeaveDate(value: Double): String {
    // A Double remainder of 0.0 marks a whole number, which is printed through toInt, so 4.0 gives
    // "4". Any other value uses Double.toString, so 1.5 gives "1.5". A NaN value fails the test
    // and gives "NaN". Negative zero passes it and gives "0", which LeaveDateChangeScreen treats
    // the same as a zero total.
    if (value % 1.0 == 0.0) {
        return value.toInt().toString()
    }
    return value.toString()
}
