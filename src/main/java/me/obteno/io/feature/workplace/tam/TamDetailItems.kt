package me.obteno.io.feature.workplace.tam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.graphics.palette.ColorPalette
import attendance.tam.model.TamCard
import attendance.tam.model.TamCardStatusSummary
import me.obteno.core.common.enums.TamPeriodType
import me.obteno.core.common.enums.TamStatus
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.IOCapsuleBadge
import me.obteno.design_system.LineStyle
import me.obteno.design_system.SpacingTokens
import me.obteno.io.architecture.ext.formatDateRange
import me.obteno.io.cps.R
import util2.parseDateTime
import util2.roundToOneDecimal

// The rows TamDetailScreen places (its status chips, empty page and target cards), written from its
// calls, being declared nowhere; their bodies follow the first commit's decompiled item lambdas
// (StatusChipItem, TamDetailRoute...Closure2x11x10x6x5x4, StatusColorLabel, TamEntryItemContent).

/**
 * The "all" chip: selected exactly when no status filter is active; its label is the "all" text
 * with the total count in parentheses, and a tap clears the filter (null).
 */
@Composable
internal fun TamStatusAllChip(
    count: Int,
    selectedStatus: TamStatus?,
    onClickStatus: (TamStatus?) -> Unit,
) {
    val isSelected = selectedStatus == null
    StatusBadge(
        isSelected = isSelected,
        label = stringResource(R.string.tam_status_all) + "($count)",
        onClick = remember(onClickStatus) { { onClickStatus(null) } },
    )
}

/**
 * One status's chip with its count; a tap selects that status (never null). A summary whose status
 * is no TamStatus name makes valueOf throw.
 */
@Composable
internal fun TamStatusChip(
    summary: TamCardStatusSummary,
    selectedStatus: TamStatus?,
    onClickStatus: (TamStatus?) -> Unit,
) {
    val status = TamStatus.valueOf(summary.getStatusName())
    StatusBadge(
        isSelected = selectedStatus == status,
        label = stringResource(status.labelResId) + "(${summary.getCountValue()})",
        onClick = remember(onClickStatus, status) { StatusClickAction(onClick = onClickStatus, status = status) },
    )
}

/** Selected and unselected chips swap primary and onPrimary; only the outline differs beyond that. */
@Composable
private fun StatusBadge(isSelected: Boolean, label: String, onClick: () -> Unit) {
    IOCapsuleBadge(
        clickable = true,
        shapeSpacing = SpacingTokens.Medium,
        lineStyle = LineStyle.Line(if (isSelected) ColorPalette.primary() else ColorPalette.outline()),
        label = label,
        contentColor = if (isSelected) ColorPalette.onPrimary() else ColorPalette.primary(),
        backgroundColor = if (isSelected) ColorPalette.primary() else ColorPalette.onPrimary(),
        onClick = onClick,
    )
}

/** The empty list's message for the selected status filter. */
@Composable
internal fun EmptyPage(status: TamStatus?) {
    IOBasicEmpty(
        iconId = R.drawable.emptyImage,
        textId = when (status) {
            null -> R.string.tam_empty_all
            TamStatus.SCHEDULED -> R.string.tam_empty_scheduled
            TamStatus.IN_PROGRESS -> R.string.tam_empty_in_progress
            TamStatus.COMPLETED -> R.string.tam_empty_completed
        },
    )
}

/**
 * One target card: its status (a name of TamStatus; another value makes valueOf throw) with the
 * status colours, title, category, the achieved rate rounded to one decimal (shown once the
 * achievement is uploaded), the period and the date range.
 */
@Composable
internal fun TamCardItem(
    modifier: Modifier = Modifier,
    tamCard: TamCard,
    onClick: () -> Unit,
) {
    val tamStatus = TamStatus.valueOf(tamCard.tamStatus)
    // An unparsable start date gives an empty range; the end date is parsed only after the start.
    val startDate = tamCard.startDate.parseDateTime()
    val dateRange = startDate?.formatDateRange(tamCard.endDate.parseDateTime()) ?: ""
    tam.TamCard(
        modifier = modifier,
        tamStatus = tamStatus,
        tamTitle = tamCard.tamTitle,
        tamStatusLabel = stringResource(tamStatus.labelResId),
        backgroundColor = when (tamStatus) {
            TamStatus.SCHEDULED, TamStatus.IN_PROGRESS -> ColorPalette.onPrimary()
            TamStatus.COMPLETED -> ColorPalette.outline()
        },
        labelColor = when (tamStatus) {
            TamStatus.SCHEDULED -> ColorPalette.scheduledTrack()
            TamStatus.IN_PROGRESS -> ColorPalette.inProgressTrack()
            TamStatus.COMPLETED -> ColorPalette.completedTrack()
        },
        categoryName = tamCard.categoryName,
        rate = tamCard.totalAchieveRate.roundToOneDecimal(),
        periodType = TamPeriodType.valueOf(tamCard.periodType),
        periodTitle = tamCard.periodTitle,
        periodDate = dateRange,
        showRate = tamCard.isUploadedAchieve,
        onClickCard = onClick,
    )
}
