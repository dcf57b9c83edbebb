package schedule.rostering.warning

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.shared.schedule.ViolationsByRule

/**
 * Rule warning card of a schedule request or approval: a label, then each violated rule's message
 * (tapping it hands the rule to [onTitleClick]) with its violations' period, count and threshold
 * messages. Items that are plain messages are shown as they are.
 */
@Composable
fun scheduleRosteringRuleWarningContent(
    modifier: Modifier = Modifier,
    items: List<Any>,
    onTitleClick: (Any) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.cardColor(), RoundedCornerShape(20.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        IOTextStyled(
            text = stringResource(R.string.ruleWarningLabel),
            color = ColorPalette.titleColor(),
            fontSize = 12.sp,
        )
        items.forEach { item ->
            if (item is ViolationsByRule) {
                IOTextStyled(
                    text = item.ruleMessage,
                    modifier = Modifier.customClickable { onTitleClick(item) },
                    color = ColorPalette.bodyColor(),
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
                item.violations.forEach { violation ->
                    listOfNotNull(
                        violation.validationPeriodMessage,
                        violation.violationCountMessage,
                        violation.violationThresholdMessage,
                    ).forEach {
                        IOTextStyled(text = it, color = ColorPalette.bodyColor(), fontSize = 12.sp)
                    }
                }
            } else {
                IOTextStyled(text = item.toString(), color = ColorPalette.bodyColor(), fontSize = 14.sp)
            }
        }
    }
}
