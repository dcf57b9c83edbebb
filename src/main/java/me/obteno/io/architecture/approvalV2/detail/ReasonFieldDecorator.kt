/*
 * Decoration box for a Compose text field that lays out the inner field in a full-width row,
 * centred vertically. While the comment is empty, it shows an approve or reject hint first. The
 * flag fixed at construction picks the hint, and reading comment.value during composition makes
 * the hint appear or disappear as the text changes.
 */
package me.obteno.io.architecture.approvalV2.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.resources2.StringIds
import app.resources2.ViewIds
import jalderia.IOText
import me.obteno.io.cps.R

class ReasonFieldDecorator(
    private val approve: Boolean,
    private val comment: MutableState<String>,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Placeholder while no comment has been entered
            if (comment.value.isEmpty()) {
                // approve chooses the string: true gives approveReasonHint, false gives
                // rejectReasonHint, both in the shared hint colour.
                IOText(
                    text = stringResource(
                        if (approve) R.string.approveReasonHint else R.string.rejectReasonHint
                    ),
                    color = colorResource(R.color.hintColor),
                    fontSize = 16.sp,
                )
            }
            // Drawn after the hint in the same Row, so the hint sits to its left instead of
            // overlaying it; the inner field is called once on every path, as a decoration box
            // requires.
            innerTextField()
        }
    }
}
