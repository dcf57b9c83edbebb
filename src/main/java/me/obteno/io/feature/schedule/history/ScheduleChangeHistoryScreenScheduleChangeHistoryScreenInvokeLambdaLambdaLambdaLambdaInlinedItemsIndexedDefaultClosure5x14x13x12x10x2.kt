package me.obteno.io.feature.schedule.history

import me.obteno.io.shared.history.ChangeHistory

// Content type of each indexed item: the item is still looked up, but every item shares the null content type.
class ScheduleChangeHistoryScreenScheduleChangeHistoryScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure5x14x13x12x10x2(
    private val items: List<ChangeHistory>,
) : (Int) -> Any? {
    /**
     * Every item gets the null content type, so all rows share one type; the list lookup still
     * happens.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
