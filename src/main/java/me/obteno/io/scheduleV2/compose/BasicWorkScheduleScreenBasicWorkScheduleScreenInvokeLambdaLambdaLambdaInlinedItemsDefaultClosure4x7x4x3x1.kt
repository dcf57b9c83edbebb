package me.obteno.io.scheduleV2.compose

// Default content type: every item maps to null.
internal object BasicWorkScheduleScreenBasicWorkScheduleScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x7x4x3x1 : (Any?) -> Nothing? {
    /**
     * Returning null gives every item the same content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
