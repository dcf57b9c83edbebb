/*
 * Maps a list index to a content type by passing items[index] to contentType; an out-of-range
 * index throws.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

class DayOffTypeSettingScreenDayOffTypeSettingSuccessScreenLambdaLambdaInlinedItemsDefaultClosure6x5x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
