/*
 * Renders a full-screen popup that lists schedule rule violations grouped by rule, with a confirm
 * button at the bottom. ScheduleViolationsByRulePopup takes per-user lists of ViolationsByRule,
 * stamps each violation with its user, flattens the lists and groups them by ruleId, then hands
 * each group to RuleWarningContent. RuleWarningContent draws one rule header and a row per
 * violation, and passes row clicks back with the user and the violation's validation start date.
 * The popup's dismiss request, the system back gesture and the top bar back icon all call
 * onDismiss.
 */
package app.schedule.modal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOIconTextAlignment
import me.obteno.design_system.IOIconTextWithImage
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.topNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.schedule.ViolationsByRule
import me.obteno.io.shared.user.User
import schedule.rostering.warning.RuleWarningDateContent
import me.obteno.io.cps.R

/**
 * Shows one rule's header followed by every violation in every entry of rules; rows only show an
 * arrow and respond to clicks when onViolationClick is non-null.
 */
@Composable
fun RuleWarningContent(
    modifier: Modifier = Modifier, rules: kotlin.collections.List<ViolationsByRule>, onViolationClick: ((User, String) -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            IOTextStyled(
                text = stringResource(R.string.ruleWarningLabel),
                color = ColorPalette.titleColor(),
                fontSize = 12.sp
            )
            // The header text comes from the first entry only, so all entries are expected to
            // share one rule; first() throws on an empty list, which the popup never passes
            // because groupBy produces no empty groups.
            IOTextStyled(
                text = rules.first().ruleMessage,
                color = ColorPalette.bodyColor(),
                fontSize = 14.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
        }

        // Nested loops emit one row per violation across all entries, so two entries with three
        // and one violations give four rows under one header.
        rules.forEach { violationRule ->
            violationRule.violations.forEach { violation ->
                RuleWarningDateContent(
                    modifier = Modifier.fillMaxWidth(),
                    violationUser = violation.violationUser,
                    validationPeriodMessage = violation.validationPeriodMessage,
                    violationCountMessage = violation.violationCountMessage,
                    thresholdMessage = violation.violationThresholdMessage,
                    showRightArrow = onViolationClick != null,
                    onClick = { onViolationClick?.invoke(violation.violationUser, violation.validationStartDate) },
                )
            }
        }
    }
}

/**
 * result pairs each user with that user's violated rules; onClickDate receives the user and start
 * date of the tapped violation.
 */
@Composable
fun ScheduleViolationsByRulePopup(
    result: List<Pair<User, List<ViolationsByRule>>>,
    onClickDate: (User, String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    Popup(
        onDismissRequest = onDismiss,
    ) {
        // Routes the system back gesture to the same onDismiss as the top bar back icon.
        BackHandler {
            onDismiss()
        }

        Scaffold(
            topBar = {
                topNaviBasic(
                    topBarMenuDataSet1 = listOf<MenuItem2>(
                        MenuItem2.CommonMenu(
                            iconId = R.drawable.backIcon,
                            onAction = onDismiss,
                            iconTint = ColorPalette.bodyColor()
                        )
                    ),
                    backgroundColor = ColorPalette.surfaceColor()
                )
            },
            containerColor = ColorPalette.surfaceColor(),
            contentColor = ColorPalette.surfaceColor()
        ) { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentAlignment = Alignment.TopStart
            ) {
                // Modifier order matters: scroll wraps everything, the outer padding insets the
                // rounded card from the screen, and the final padding insets content inside the
                // card; the 100dp bottom padding keeps the last rows clear of the overlaid confirm
                // button.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 100.dp)
                        .fillMaxWidth()
                        .background(
                            color = ColorPalette.cardColor(),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    IOIconTextWithImage(
                        modifier = Modifier.fillMaxWidth()
                            .background(
                                color = ColorPalette.sectionColor(),
                                shape = RoundedCornerShape(12.dp)
                            ).padding(12.dp),
                        text = stringResource(R.string.violationNoticeText),
                        defaultTextColor = ColorPalette.contentColor(),
                        typeface = IOTypeface.SEMI_BOLD,
                        fontSize = 14.sp,
                        padding = 4.dp,
                        iconTextAlignment = IOIconTextAlignment.FIRST_LINE,
                        intervalColor = ColorPalette.contentColor(),
                        startIconId = R.drawable.headerIcon
                    )

                    // Attach each pair's user to the violations of its rules
                    result.forEach { userData ->
                        userData.second.forEach { violationUser ->
                            violationUser.violations.forEach { violation ->
                                violation.violationUser = userData.first
                            }
                        }
                    }

                    // Runs after the user stamping above, so every violation row shows its owning
                    // user once rule lists are merged.
                    val userViolationData = result.map { pair ->
                        pair.second
                    }.flatten()

                    // For example, pairs (A, [R1, R2]) and (B, [R1]) flatten to [A-R1, A-R2, B-R1]
                    // and group into R1 → [A-R1, B-R1] and R2 → [A-R2], giving two sections;
                    // groupBy keeps keys in first-appearance order, so sections follow the order
                    // of result.
                    userViolationData.groupBy { violationRule ->
                        violationRule.ruleId
                    }.forEach { list ->
                        RuleWarningContent(
                            modifier = Modifier.fillMaxWidth(),
                            rules = list.value,
                            onViolationClick = onClickDate
                        )
                    }

                }

                // Declared after the Column inside the same Box, so it draws on top of the
                // scrolling card, pinned to the bottom centre.
                IOBottomButtonInBox(
                    align = Alignment.BottomCenter,
                    text = stringResource(R.string.confirmText),
                    onClick = onConfirm,
                    innerPaddingValues = PaddingValues(bottom = 10.dp, start = 10.dp, end = 10.dp)
                )
            }
        }

    }

}
