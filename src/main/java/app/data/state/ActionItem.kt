package app.data.state

import filter.items.PlaceInfo
import filter.items.PlaceResult

/**
 * A past day's late and early-leave card: placeResult is the late figure, placeInfo the
 * early-leave one, each counted against the day's workers with its average time in minutes.
 */
class ActionItem(
    lateCount: Int,
    lateCountBase: Int,
    lateWeightedTime: Int,
    earlyCount: Int,
    earlyCountBase: Int,
    earlyWeightedTime: Int,
) {
    val placeResult = PlaceResult(lateCount, lateCountBase, lateWeightedTime)
    val placeInfo = PlaceInfo(earlyCount, earlyCountBase, earlyWeightedTime)
}
