/*
 * Converts a LoadState of WorkplaceVisit into a VisitState2. It parses the date strings, keeps the
 * chart entries as they are and reshapes positions into selectable entries.
 */
package app.attendance4

import app.attendance2.WorkplaceVisitChart.PositionVisitChart
import app.attendance2.WorkplaceVisit
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import app.result.LoadState
import app.sections.BaseItem
import app.sections.FooterItem
import org.joda.time.DateTime
import util2.parseDateTime

sealed interface VisitState2 {


    /**
     * startDate and endDate are null when parsing fails. visitInfos holds the source chart entries
     * unchanged.
     */
    data class Success(
        val startDate: DateTime?,
        val endDate: DateTime?,
        val visitInfos: PersistentList<PositionVisitChart>,
        val positions: PersistentList<WorkplaceVisitPosition>,
        val visitCount: Int,
        val userCount: Int
    ) : VisitState2, BaseItem, FooterItem {
        data class WorkplaceVisitPosition(
            val id: String,
            val name: String,
            val isSelected: Boolean
        )
    }

    data object Loading : VisitState2
    data object Error : VisitState2

    /**
     * Like the other state mappers, this is a member extension and needs a VisitState2 receiver in
     * scope to be called.
     */
    fun LoadState<WorkplaceVisit>.map(): VisitState2 = when (this) {
        LoadState.Loading -> VisitState2.Loading
        is LoadState.Error -> VisitState2.Error
        is LoadState.Success -> {
            val data = this.data

            VisitState2.Success(
                startDate = data.startDate.parseDateTime(),
                endDate = data.endDate.parseDateTime(),
                visitInfos = data.positionVisitChartList.toPersistentList(),
                positions = data.positions.map {
                    // Every position starts unselected. A missing id or name becomes an empty
                    // string, so several positions can end up with the same empty id.
                    VisitState2.Success.WorkplaceVisitPosition(
                        id = it.positionId ?: "",
                        name = it.positionName ?: "",
                        isSelected = false
                    )
                }.toPersistentList(),
                visitCount = data.visitCount,
                userCount = data.userCount
            )
        }
    }

}
