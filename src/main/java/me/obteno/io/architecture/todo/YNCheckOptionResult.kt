/*
 * Holds the chosen picture and explanation settings without a screen title. create() gives the
 * all-off default: both options NOT_NEEDED, both flags false and no bounds.
 */
package me.obteno.io.architecture.todo

data class YNCheckOptionResult(
    val attachPictureOption: YNCheckOption,
    val takePictureOnly: Boolean,
    val explainOption: YNCheckOption,
    val allowOnlyNumber: Boolean,
    val min: Double?,
    val max: Double?,
) {
    companion object {
        fun create(): YNCheckOptionResult {
            return YNCheckOptionResult(
                YNCheckOption.NOT_NEEDED,
                false,
                YNCheckOption.NOT_NEEDED,
                false,
                null,
                null
            )
        }
    }
}
