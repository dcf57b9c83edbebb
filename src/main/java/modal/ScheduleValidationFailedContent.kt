package modal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import theme.ThemeColors
import validation.ScheduleValidationFailedUiModel

/**
 * Body of the popup shown when a schedule request fails its checks: a title, a note when
 * maternity protection rules are involved, then each broken rule with the dates that break it.
 */
@Composable
fun ScheduleValidationFailedContent(
    modifier: Modifier = Modifier,
    uiModel: ScheduleValidationFailedUiModel,
    hasMaternityProblem: Boolean,
) {
    Column(modifier = modifier) {
        IOText(
            text = stringResource(R.string.scheduleValidationFailedTitle),
            color = ThemeColors.textPrimary(),
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
        )
        if (hasMaternityProblem) {
            IOText(
                text = stringResource(R.string.scheduleValidationMaternityNote),
                modifier = Modifier.padding(top = 8.dp),
                color = ThemeColors.textSecondary(),
                fontSize = 14.sp,
            )
        }
        uiModel.problems.forEach { problem ->
            IOText(
                text = problem.message,
                modifier = Modifier.padding(top = 20.dp),
                color = ThemeColors.textPrimary(),
                fontSize = 15.sp,
                typeface = IOTypeface.BOLD,
            )
            problem.lines.forEach { line ->
                IOText(
                    text = line,
                    modifier = Modifier.padding(top = 6.dp),
                    color = ThemeColors.textSecondary(),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
