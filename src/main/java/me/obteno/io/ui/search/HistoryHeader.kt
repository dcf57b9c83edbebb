/*
 * Draws the header above the search history list inside a lazy list item. It shows a title and,
 * below it, a right-aligned delete-all text. invoke passes the list item's scope to the private
 * renderHeader extension. A tap on the delete text goes through the companion's clearHistory to
 * the view model's deleteAllHistories.
 */
package me.obteno.io.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import me.obteno.design_system.ext.noRippleClickable
import me.obteno.design_system.util.IOTypeface
import jalderia.IOTextStyled
import me.obteno.io.cps.R

class HistoryHeader(
    private val model: SearchBaseViewModel
) {

    @Composable
    private fun LazyItemScope.renderHeader() {
        // Full width with 20dp side padding and 10dp between the two texts. Start alignment only
        // places the title, because the delete text fills the width and aligns itself to the end.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, start = 20.dp, end = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            IOTextStyled(
                text = stringResource(R.string.searchHistoryTitle),
                color = ColorPalette.textPrimary(),
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            // fillMaxWidth makes the tap target the whole row width, not just the words, so a tap
            // anywhere on that line calls clearHistory.
            IOTextStyled(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable(false) { clearHistory(model) },
                text = stringResource(R.string.deleteAll),
                color = ColorPalette.textSecondary(),
                fontSize = 12.sp,
                textAlign = TextAlign.End
            )
        }
    }

    /** Called directly inside a list item (a class implementing the composable function type crashes when passed as content). */
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // Runs renderHeader with the caller's list item scope as its receiver.
        p1.renderHeader()
    }

    companion object {
        /**
         * Takes the model as an argument instead of reading the field, so the click lambda only
         * needs the model.
         */
        private fun clearHistory(model: SearchBaseViewModel) {
            model.deleteAllHistories()
        }
    }

}
