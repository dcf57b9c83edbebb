package me.obteno.io.feature.schedule.common.setting.dayoff

// Item content type lookup that assigns no content type.
object DayOffTypeSettingScreenDayOffTypeSettingSuccessScreenLambdaLambdaInlinedItemsDefaultClosure6x5x1 : (Any?) -> Nothing? {
    /**
     * Returning null for every item gives all rows one shared content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
