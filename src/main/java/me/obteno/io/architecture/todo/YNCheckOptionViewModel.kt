/*
 * Keeps the option screen's state in a private MutableStateFlow and exposes it read-only as
 * uiState. initialize() loads a saved result and picks the add or edit title. The setters and
 * toggles then change one field each through update, which applies each change to the latest
 * value. min and max are only set through initialize.
 */
package me.obteno.io.architecture.todo

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import me.obteno.io.cps.R

class YNCheckOptionViewModel @Inject constructor() : BaseViewModel() {
    private val state = MutableStateFlow(YNCheckOptionUiState.create())
    val uiState = state.asStateFlow()

    fun setAttachPictureOption(option: YNCheckOption) {
        state.update { old -> old.copy(attachPictureOption = option) }
    }

    /**
     * A toggle flips the current value, so two calls restore it.
     */
    fun toggleTakePictureOnly() {
        state.update { old -> old.copy(takePictureOnly = !old.takePictureOnly) }
    }

    fun setExplainOption(option: YNCheckOption) {
        state.update { old -> old.copy(explainOption = option) }
    }

    fun toggleAllowOnlyNumber() {
        state.update { old -> old.copy(allowOnlyNumber = !old.allowOnlyNumber) }
    }

    /**
     * Every field is replaced, so calling this after user edits discards those edits.
     */
    fun initialize(isAdd: Boolean, initValue: YNCheckOptionResult) {
        state.update { old ->
            old.copy(
                titleRes = if (isAdd) {
                    R.string.ynCheckOptionAddTitle
                } else {
                    R.string.ynCheckOptionEditTitle
                },
                attachPictureOption = initValue.attachPictureOption,
                takePictureOnly = initValue.takePictureOnly,
                explainOption = initValue.explainOption,
                allowOnlyNumber = initValue.allowOnlyNumber,
                min = initValue.min,
                max = initValue.max
            )
        }
    }
}
