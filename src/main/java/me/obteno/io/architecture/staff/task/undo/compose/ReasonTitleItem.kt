/*
 * Renders the header item of the undo-reason list. In edit mode it shows a fixed string resource;
 * otherwise it shows the view model's date formatted with its weekday name.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import datetime.LOCALIZED_FULL_DATE
import datetime.formatWithWeekdayName
import me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel
import app.resources2.StringIds
import me.obteno.io.cps.R

class ReasonTitleItem(
    private val isEditMode: Boolean,
    private val viewModel: TaskUndoReasonViewModel,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(header: LazyItemScope) {
        // isEditMode is fixed at construction, so switching modes needs a new instance rather than
        // a recomposition.
        val title = if (isEditMode) {
            stringResource(R.string.editModeTitle)
        } else {
            viewModel.date
                .formatWithWeekdayName(LOCALIZED_FULL_DATE)
        }
        renderHeader(title!!,)
    }
}
