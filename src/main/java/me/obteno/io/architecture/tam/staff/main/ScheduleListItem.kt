/*
 * Turns a TamCard model into the design-system card. It decodes the status code, formats the date
 * range, and picks colours and period type from the decoded values before handing everything to
 * the card composable.
 */
package me.obteno.io.architecture.tam.staff.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import attendance.tam.model.TamCard
import me.obteno.core.common.enums.TamPeriodType
import me.obteno.core.common.enums.TamStatus
import me.obteno.io.architecture.ext.formatDateRange
import app.graphics.palette.ColorPalette
import util2.parseDateTime
import util2.roundToOneDecimal

/**
 * One TAM card of the staff list. Codes "2" and "3" both show as completed, and any unknown code
 * falls back to scheduled, as does any periodType other than "1" to week.
 */
@Composable
internal fun ScheduleListItem(
    item: TamCard,
    onClickTamCard: () -> Unit,
) {
    val status = when (item.tamStatus) {
        "0" -> TamStatus.SCHEDULED
        "1" -> TamStatus.IN_PROGRESS
        "2" -> TamStatus.COMPLETED
        "3" -> TamStatus.COMPLETED
        else -> TamStatus.SCHEDULED
    }
    // If the start date does not parse, the whole range is an empty string, whatever the end date
    // holds.
    val timeRange = item.startDate.parseDateTime()?.formatDateRange(item.endDate.parseDateTime()) ?: ""
    // Qualified so it names the card composable, not the imported model class with the same simple
    // name.
    tam.TamCard(
        tamStatus = status,
        tamTitle = item.tamTitle,
        tamStatusLabel = stringResource(status.labelResId),
        backgroundColor = when (status) {
            // Scheduled and in-progress share one background; only the label colour below tells
            // them apart.
            TamStatus.SCHEDULED, TamStatus.IN_PROGRESS -> ColorPalette.backgroundButtonBold
            TamStatus.COMPLETED -> ColorPalette.background
        },
        labelColor = when (status) {
            TamStatus.SCHEDULED -> ColorPalette.yellow
            TamStatus.IN_PROGRESS -> ColorPalette.green
            TamStatus.COMPLETED -> ColorPalette.gray
        },
        categoryName = item.categoryName,
        rate = item.totalAchieveRate.roundToOneDecimal(),
        periodType = if (item.periodType == "1") TamPeriodType.MONTH else TamPeriodType.WEEK,
        periodTitle = item.periodTitle,
        periodDate = timeRange,
        showRate = item.isUploadedAchieve,
        onClickCard = onClickTamCard,
    )
}
