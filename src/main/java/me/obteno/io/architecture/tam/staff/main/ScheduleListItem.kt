package me.obteno.io.architecture.tam.staff.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import components.TamCard
import me.obteno.core.common.enums.TamPeriodType
import me.obteno.core.common.enums.TamStatus
import me.obteno.io.architecture.ext.formatDateRange
import model.TamCardData
import app.graphics.palette.ColorPalette
import util2.parseDateTime
import util.roundToOneDecimal

class ScheduleListItem(
    val onClick: (TamCardData?) -> Unit,
) : @Composable LazyItemScope.(TamCardData?) -> Unit {

    /**
     * Codes "2" and "3" both show as completed, and any unknown code falls back to scheduled, as
     * does any periodType other than "1" to week.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope, item: TamCardData?) {
        // A null card draws nothing, leaving an empty slot in the list.
        item?.let { card ->
            val status = when (card.tamStatus) {
                "0" -> TamStatus.SCHEDULED
                "1" -> TamStatus.IN_PROGRESS
                "2" -> TamStatus.COMPLETED
                "3" -> TamStatus.COMPLETED
                else -> TamStatus.SCHEDULED
            }
            // An unparsable start date gives an empty time range; only the end date may fail to
            // parse and still reach formatDateRange.
            val timeRange = card.startDate.parseDateTime()?.let { start -> formatDateRange(start, card.endDate.parseDateTime()) } ?: ""
            TamCard(
                title = card.tamTitle,
                status = status,
                description = stringResource(status.labelResId),
                statusContainerColor = when (status) {
                    // Scheduled and in-progress share a container colour and differ only by text
                    // colour; completed uses the plain background.
                    TamStatus.SCHEDULED, TamStatus.IN_PROGRESS -> ColorPalette.backgroundButtonBold
                    TamStatus.COMPLETED -> ColorPalette.background
                },
                statusTextColor = when (status) {
                    TamStatus.SCHEDULED -> ColorPalette.yellow
                    TamStatus.IN_PROGRESS -> ColorPalette.green
                    TamStatus.COMPLETED -> ColorPalette.gray
                },
                categoryName = card.categoryName,
                achieveRate = card.totalAchieveRate.roundToOneDecimal(),
                periodType = if (card.periodType == "1") TamPeriodType.MONTH else TamPeriodType.WEEK,
                periodTitle = card.periodTitle,
                timeRange = timeRange,
                uploadedAchieve = card.uploadedAchieve,
                onClick = { onClick(card) },
            )
        }
    }
}
