/*
 * Renders one TAM card in a lazy list. invoke forwards to renderItem, which, for a non-null
 * TamCard, converts its string fields into TamStatus and TamPeriodType, formats the date range,
 * chooses achievement bar colors by status, and emits TamCardItem with a cached click lambda that
 * passes the card to onClick. A null card produces no UI. Unlike the other list item types here,
 * changed is never checked for skipping, so the body runs on every invocation.
 */
package me.obteno.io.feature.workplace.tam

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import me.obteno.core.common.enums.TamPeriodType
import me.obteno.core.common.enums.TamStatus
import model.TamCard
import app.graphics.palette.ColorPalette
import tamcard.TamCardItem
import util.formatRange
import util2.parseDateTime
import util2.roundToOneDecimal

/**
 * TAM 카드 목록의 항목 하나를 렌더링하는 람다 타입.
 *
 * - [item] : TamCard 또는 null (null 이면 아무것도 그리지 않는다)
 * - [onClick] : 카드 클릭 시 해당 카드를 전달해 호출되는 콜백
 */
class TamEntryItemContent(

    private val onClick: (item: TamCard) -> Unit
) : (LazyItemScope, TamCard?, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: TamCard?, p3: Composer, p4: Int) {
        renderItem(p1, p2, p3, p4)
    }

    fun renderItem(
        items: LazyItemScope,
        card: TamCard?,
        composer: Composer,
        changed: Int
    ) {
        if (ComposerKt.H()) {

            ComposerKt.Q(
                371156013,
                changed,
                -1,
                "me.obteno.io.feature.workplace.tam.TamDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TamDetailRoute.kt:314)"
            )
        }

        if (card != null) {
            // valueOf throws IllegalArgumentException if card.tamStatus names no constant, and the
            // same holds for periodType further down.
            val tamStatus = TamStatus.valueOf(card.tamStatus)
            val startDate = card.startDate.parseDateTime()
            // endDate is parsed only when startDate parsed successfully. A null startDate
            // therefore yields an empty dateRange, and so does a null result from formatRange.
            val endDate = startDate?.let { card.endDate.parseDateTime() }
            val dateRange =
                if (startDate != null) startDate.formatRange(endDate) ?: ""
                else ""

            // Scheduled and in-progress cards share the onPrimary bar color, and only completed
            // cards switch to outline. The track color, by contrast, differs for each of the three
            // statuses.
            val progress = tamStatus.let {
                when (it) {
                    TamStatus.SCHEDULED -> ColorPalette.onPrimary()
                    TamStatus.IN_PROGRESS -> ColorPalette.onPrimary()

                    TamStatus.COMPLETED -> ColorPalette.outline()

                }
            }
            val trackColor = when (tamStatus) {
                TamStatus.SCHEDULED -> ColorPalette.scheduledTrack()
                TamStatus.IN_PROGRESS -> ColorPalette.inProgressTrack()

                TamStatus.COMPLETED -> ColorPalette.completedTrack()
            }

            val tamTitle = card.tamTitle
            val statusLabel = flagTwoData.StringResources.stringResource(tamStatus.labelResId, composer, 0)
            val categoryName = card.categoryName
            val totalAchieveRate = roundToOneDecimal(card.totalAchieveRate)

            val periodType = TamPeriodType.valueOf(card.periodType)
            val periodTitle = card.periodTitle

            val hasImage = card.isUploadedAchieve




            composer.X(-1633490746)
            // Both checks are combined with or, so both run on every pass, and either being true,
            // or a stored Composer.Companion.a(), rebuilds the lambda. Inside it, onClick refers
            // to the class property, because the local onClick is declared only afterward.
            val stale = composer.W(onClick) or composer.F(card)
            var rememberedValue = composer.D()
            if (stale || rememberedValue === Composer.Companion.a()) {

                rememberedValue = {
                    onClick(card)
                }
                composer.u(rememberedValue)
            }
            val onClick = rememberedValue as () -> Unit
            composer.R()

            TamCardItem(
                tamStatus = tamStatus,
                title = tamTitle,
                statusLabel = statusLabel,
                achieveBarProgressColor = progress,
                achieveBarTrackColor = trackColor,
                categoryName = categoryName,
                achieveProgressPercent = totalAchieveRate,
                periodType = periodType,
                periodTitle = periodTitle,
                dateRange = dateRange,
                hasImage = hasImage,
                onClick = onClick,
            )
        }
        if (ComposerKt.H()) {
            ComposerKt.P()
        }
    }
}
