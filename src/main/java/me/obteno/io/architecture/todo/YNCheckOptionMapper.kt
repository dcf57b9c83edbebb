/*
 * Turns the editing state into the result handed back. It drops titleRes and takes min and max
 * from the caller's arguments rather than from the state.
 */
package me.obteno.io.architecture.todo

// Settings that depend on a disabled option are cleared
fun YNCheckOptionUiState.toResult(
    minValue: Double?,
    maxValue: Double?
) = YNCheckOptionResult(
    attachPictureOption = this.attachPictureOption,
    takePictureOnly = if (this.attachPictureOption == YNCheckOption.NOT_NEEDED) {
        false
    } else {
        this.takePictureOnly
    },
    explainOption = this.explainOption,
    allowOnlyNumber = if (this.explainOption == YNCheckOption.NOT_NEEDED) {
        false
    } else {
        this.allowOnlyNumber
    },
    min = if (this.explainOption == YNCheckOption.NOT_NEEDED) {
        null
    } else {
        minValue
    },
    max = if (this.explainOption == YNCheckOption.NOT_NEEDED) {
        null
    } else {
        maxValue
    }
)
