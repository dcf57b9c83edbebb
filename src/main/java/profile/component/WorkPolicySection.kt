/*
 * Renders a collapsible profile section that shows the user's work policy and, during maternity
 * leave, a tappable row with the leave period. WorkPolicySection sets its initial expansion from
 * the focused profile section. It then shows a badge-and-name header and a view specific to the
 * policy's subtype, or an empty-state text when no policy is given. The maternity row appears only
 * when maternityStatus is exactly "PRE" or "POST". MaternityContent parses the date strings and
 * appends the formatted period to a localized label.
 */
package profile.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.formatPeriod
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import util2.parseDateTime
import jalderia.IOTypographyText
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import me.WorkPolicyUiModel
import me.obteno.design_system.ext.clickableWithRipple
import me.obteno.io.architecture.staff.menu.myprofile.ProfileFocusType
import me.obteno.io.feature.schedule.common.work_policy.ui.model.WorkPolicyUiType
import profile.section.CollapsibleSection
import schedule.work_policy.ui.WorkPolicyFixed
import schedule.work_policy.ui.WorkPolicyFlexible
import schedule.work_policy.ui.WorkPolicyScheduleBased
import schedule.work_policy.ui.WorkPolicyStaggered
import schedule.work_policy.ui.WorkPolicyTypeBadge
import me.obteno.io.cps.R

@Composable
fun WorkPolicySection(
    modifier: Modifier = Modifier,
    workPolicy: WorkPolicyUiModel?,
    focusType: ProfileFocusType? = null,
    maternityStatus: String = "",
    startDate: String = "",
    endDate: String = "",
    onMaternityClick: () -> Unit = {}
) {
    // Expanded unless another profile section has the focus
    var expanded by rememberSaveable {
        // rememberSaveable evaluates this only on first composition and restores it after
        // configuration changes, so a later change to focusType does not re-expand or collapse the
        // section. With a null focus it starts expanded; any focus value other than WORK_POLICY
        // starts it collapsed.
        mutableStateOf(focusType == null || focusType == ProfileFocusType.WORK_POLICY)
    }

    CollapsibleSection(
        modifier = modifier,
        title = stringResource(R.string.work_policy_title),
        expanded = expanded,
        onToggle = { expanded = !expanded }
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // A null policy falls through the elvis operator to the empty-state text instead of
            // the header and details.
            workPolicy?.let { policy ->
                Column(verticalArrangement = Arrangement.Absolute.spacedBy(20.dp)) {
                    WorkPolicyTitle(title = policy.workPolicyName, type = policy.workPolicyUiType)
                    // The maternity flag passed to the Staggered view repeats the case-sensitive
                    // "PRE"/"POST" test used for the maternity row below, so the two checks must
                    // change together.
                    when (policy) {
                        is WorkPolicyUiModel.Flexible ->
                            WorkPolicyFlexible(policy = policy)

                        is WorkPolicyUiModel.Staggered ->
                            WorkPolicyStaggered(
                                policy = policy,
                                isMaternityPeriod = "PRE" == maternityStatus || "POST" == maternityStatus
                            )

                        is WorkPolicyUiModel.Fixed ->
                            WorkPolicyFixed(policy = policy)

                        is WorkPolicyUiModel.ScheduleBased ->
                            WorkPolicyScheduleBased(policy = policy)
                    }
                }
            } ?: IOTypographyText(
                text = stringResource(R.string.work_policy_empty),
                style = AppTypography.Body,
                color = ColorPalette.textTertiary
            )

            // Maternity leave is shown before ("PRE") and after ("POST") the birth
            if ("PRE" == maternityStatus || "POST" == maternityStatus) {
                // The surrounding check guarantees the status is "PRE" or "POST", so the else
                // branch always means "POST".
                MaternityContent(
                    modifier = Modifier.padding(top = 8.dp),
                    labelRes = if ("PRE" == maternityStatus) R.string.maternity_leave_pre else R.string.maternity_leave_post,
                    startDate = startDate,
                    endDate = endDate,
                    onClick = onMaternityClick
                )
            }
        }
    }
}

/**
 * Stacks the policy-type badge above the policy name, 8dp apart, across the full width.
 */
@Composable
private fun WorkPolicyTitle(
    modifier: Modifier = Modifier,
    title: String,
    type: WorkPolicyUiType
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        WorkPolicyTypeBadge(type)
        IOTypographyText(
            text = title,
            style = AppTypography.Body,
            color = ColorPalette.textPrimary
        )
    }
}

@Composable
private fun MaternityContent(
    modifier: Modifier = Modifier,
    labelRes: Int,
    startDate: String,
    endDate: String,
    onClick: () -> Unit
) {
    // The period is formatted only when the start date parses. With the empty default, for
    // example, the text is just the label followed by a trailing space. The end date's parse
    // result is passed on even when it is null.
    val startDateTime = startDate.parseDateTime()
    val datePeriod = if (startDateTime != null) {
        formatPeriod(startDateTime, endDate.parseDateTime(), true, true)
    } else null
    val detailText = "${stringResource(labelRes)} ${datePeriod.orEmpty()}"

    // The border and the click handler come before the padding, so the whole bordered box,
    // including its padding, responds to taps. The padding only insets the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = ColorPalette.lineDefault,
                shape = RoundedCornerShape(8.dp)
            )
            .clickableWithRipple(
                rippleColor = ColorPalette.primary,
                onClick = { onClick() }
            )
            .padding(
                start = 8.dp,
                top = 8.dp,
                end = 4.dp,
                bottom = 8.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width left after the arrow, so a long label wraps or
        // shrinks rather than pushing the arrow off the row.
        IOTypographyText(
            modifier = Modifier
                .weight(1f),
            text = detailText,
            style = AppTypography.Body,
            color = ColorPalette.textPrimary,
        )
        // The arrow is decorative, so it has no content description; the row's text carries the
        // meaning for accessibility.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = ColorPalette.primary,
            modifier = Modifier.size(14.dp),
        )
    }
}
