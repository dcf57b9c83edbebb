/*
 * Screen state for editing these options: the result fields plus a title string resource. create()
 * starts with the add title and every option off, matching the default result.
 */
package me.obteno.io.architecture.todo

import app.resources2.StringIds
import me.obteno.io.cps.R

data class YNCheckOptionUiState(
    val titleRes: Int,
    val attachPictureOption: YNCheckOption,
    val takePictureOnly: Boolean,
    val explainOption: YNCheckOption,
    val allowOnlyNumber: Boolean,
    val min: Double?,
    val max: Double?,
) {
    /**
     * Each flag is true for any option value other than NOT_NEEDED. This is the same test the
     * mapper uses to decide whether dependent settings are kept.
     */
    val hasExplainOption get() = explainOption != YNCheckOption.NOT_NEEDED

    val hasAttachPictureOption get() = attachPictureOption != YNCheckOption.NOT_NEEDED

    companion object {
        fun create(): YNCheckOptionUiState {
            return YNCheckOptionUiState(
                R.string.ynCheckOptionAddTitle,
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
