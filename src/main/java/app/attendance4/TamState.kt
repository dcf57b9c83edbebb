/*
 * Turns a LoadState of WorkplaceTam into a UI state. Loading and Error pass through as singletons.
 * Success copies the total, the cards and the per-status summaries into immutable lists. Raw
 * status, unit and period strings become enums through valueOf, so malformed data fails during
 * mapping. Card keeps its dates as raw strings and builds its display range on every read.
 */
package app.attendance4

import app.attendance2.WorkplaceTam
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import app.result.LoadState
import app.sections.BaseItem
import app.sections.FooterItem
import app.util.formatRange
import me.obteno.core.common.enums.TamPeriodType
import me.obteno.core.common.enums.TamStatus
import me.obteno.core.common.enums.TamUnitType
import util2.parseDateTime
import util2.roundToOneDecimal

sealed interface TamState {
    data object Loading : TamState

    data class Success(
        val totalCount: Int,
        val cardStatusSummaries: PersistentList<CardStatusSummary>,
        val cards: PersistentList<Card>
    ) : TamState, BaseItem, FooterItem {

        /**
         * There is one entry per source summary, and duplicates of the same status stay as
         * separate entries rather than being merged.
         */
        data class CardStatusSummary(
            val tamStatus: TamStatus,
            val count: Int
        )

        data class Card(
            val tamId: String,
            val tamTitle: String,
            val categoryName: String,
            val startDate: String,
            val endDate: String,
            val tamStatus: TamStatus,
            val unitType: TamUnitType,
            val periodType: TamPeriodType,
            val periodTitle: String,
            val totalAchieveRate: Double,
            val isUploadedAchieve: Boolean
        ) {
            // Empty when the start date can't be parsed
            val dateRange: String
                get() {
                    // This is recomputed on every read, not cached. An end date that fails to
                    // parse still reaches formatRange, as null.
                    val start = startDate.parseDateTime()
                    return start?.formatRange(endDate.parseDateTime()) ?: ""
                }
        }
    }

    data object Error : TamState

    /**
     * This is a member extension, so it can only be called where a TamState is the dispatch
     * receiver, for example inside with(TamState.Loading) { ... }.
     */
    fun LoadState<WorkplaceTam>.map(): TamState = when (this) {
        LoadState.Loading -> TamState.Loading
        is LoadState.Error -> TamState.Error
        is LoadState.Success -> {
            val data = this.data

            // Named arguments are evaluated in written order, so cards is mapped before
            // cardStatusSummaries. valueOf throws IllegalArgumentException when a string is not an
            // exact constant name, so one bad card or summary aborts the whole mapping instead of
            // yielding Error.
            TamState.Success(
                totalCount = data.totalCount,
                cards = data.cards.map { card ->
                    TamState.Success.Card(
                        tamId = card.tamId,
                        tamTitle = card.tamTitle,
                        categoryName = card.categoryName,
                        startDate = card.startDate,
                        endDate = card.endDate,
                        tamStatus = TamStatus.valueOf(card.tamStatus),
                        unitType = TamUnitType.valueOf(card.unitType),
                        periodType = TamPeriodType.valueOf(card.periodType),
                        periodTitle = card.periodTitle,
                        totalAchieveRate = card.totalAchieveRate.roundToOneDecimal(),
                        isUploadedAchieve = card.isUploadedAchieve
                    )
                }.toPersistentList(),
                cardStatusSummaries = data.cardStatusSummaries.map { summary ->
                    TamState.Success.CardStatusSummary(
                        tamStatus = TamStatus.valueOf(summary.getStatusName()),
                        count = summary.getCountValue()
                    )
                }.toPersistentList()
            )
        }
    }

}
