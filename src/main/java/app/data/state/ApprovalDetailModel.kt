package app.data.state

import filter.DurationFilterItem
import filter.TimeFilterItem

/**
 * Today's late and early-leave card: first is the late figure, second the early-leave one, each
 * counted against today's workers with its average time in minutes.
 */
class ApprovalDetailModel(
    lateCount: Int,
    lateCountBase: Int,
    lateWeightedTime: Int,
    earlyCount: Int,
    earlyCountBase: Int,
    earlyWeightedTime: Int,
) {
    val first = DurationFilterItem(lateCount, lateCountBase, lateWeightedTime)
    val second = TimeFilterItem(earlyCount, earlyCountBase, earlyWeightedTime)
}
