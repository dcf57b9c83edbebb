/*
 * Renders a rounded card that shows up to four workplace slots and turns every tap into a UiEvent
 * passed to the caller's sendIntent callback. AssignWorkplacesCard draws the title and hands all
 * its inputs to AssignWorkplaces. AssignWorkplaces builds the display text for each slot and
 * decides which optional slots appear. Each slot is drawn by AssignWorkplace, which offers two
 * taps: the icon beside the label and the value row. The private send helpers sit between those
 * taps and sendIntent, each wrapping one fixed UiEvent, so the card keeps no state beyond one
 * remembered string.
 */
package component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkin.workplace.WorkplaceInfo
import app.workplace.ui2.UiEvent
import jalderia.IOTextStyled
import jalderia.drawJaldeRia
import kotlinx.collections.immutable.ImmutableList
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.ui.util.IOMidEllipsisText
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Each send helper forwards exactly one UiEvent and is wired to exactly one tap in
 * AssignWorkplaces, so changing the event here changes it for that tap alone.
 */
private fun sendWorkplaceClearIntent(sendIntent: (UiEvent) -> Unit) {
    sendIntent(UiEvent.ClickJourneyPlanWorkplace)
}

private fun sendAddWorkplaceIntent(sendIntent: (UiEvent) -> Unit) {
    sendIntent(UiEvent.ClickFixInfo)
}

/**
 * A null workplace still produces ClickFixWorkplace; orEmpty keeps the id argument non-null.
 */
private fun sendWorkplaceSelectedIntent(sendIntent: (UiEvent) -> Unit, workplace: WorkplaceInfo?) {
    sendIntent(UiEvent.ClickFixWorkplace(workplace?.workplaceId.orEmpty()))
}

private fun sendRemoveIntent(sendIntent: (UiEvent) -> Unit) {
    sendIntent(UiEvent.ClickManagingInfo)
}

private fun sendViewIntent(sendIntent: (UiEvent) -> Unit) {
    sendIntent(UiEvent.ClickManagingWorkplaces)
}

private fun sendIgnoreIntent(sendIntent: (UiEvent) -> Unit) {
    sendIntent(UiEvent.ClickScheduleInfo)
}

private fun sendNoteIntent(sendIntent: (UiEvent) -> Unit, workplace: WorkplaceInfo?) {
    sendIntent(UiEvent.ClickScheduleWorkplace(workplace?.workplaceId.orEmpty()))
}

private fun sendDeleteIntent(sendIntent: (UiEvent) -> Unit) {
    sendIntent(UiEvent.ClickJourneyPlanInfo)
}


/**
 * Stacks the title above the slot list inside a 16 dp rounded card; data arrives only as
 * parameters and user actions leave only through sendIntent.
 */
@Composable
fun AssignWorkplacesCard(
    modifier: Modifier = Modifier,
    firstWorkplace: WorkplaceInfo?,
    secondWorkplace: WorkplaceInfo?,
    showSecondWorkplace: Boolean,
    groupedWorkplace: WorkplaceInfo?,
    groupedCount: Int?,
    journeyPlanWorkplace: ImmutableList<WorkplaceInfo>,
    showNote: Boolean,
    sendIntent: (UiEvent) -> Unit
) {
    // Padding comes after background, so the 16 dp inset sits inside the coloured shape rather
    // than around it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                shape = RoundedCornerShape(16.dp),
                color = ColorPalette.cardBackground
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        IOTextStyled(
            text = stringResource(R.string.assignWorkplacesTitle),
            color = ColorPalette.textColor,
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        // The journeyPlanWorkplace parameter is passed on as journeyPlanWorkplaces; modifier is
        // not forwarded, so the inner column uses its default.
        AssignWorkplaces(
            firstWorkplace = firstWorkplace,
            secondWorkplace = secondWorkplace,
            showSecondWorkplace = showSecondWorkplace,
            groupedWorkplace = groupedWorkplace,
            groupedCount = groupedCount,
            journeyPlanWorkplaces = journeyPlanWorkplace,
            showNote = showNote,
            sendIntent = sendIntent
        )
    }
}

/**
 * Lays out the slots in a fixed order: fixed and managing always, then schedule only when
 * showSecondWorkplace is true and journey plan only when showNote is true.
 */
@Composable
private fun AssignWorkplaces(
    modifier: Modifier = Modifier,
    firstWorkplace: WorkplaceInfo?,
    secondWorkplace: WorkplaceInfo?,
    showSecondWorkplace: Boolean,
    groupedWorkplace: WorkplaceInfo?,
    groupedCount: Int?,
    journeyPlanWorkplaces: ImmutableList<WorkplaceInfo>,
    showNote: Boolean,
    sendIntent: (UiEvent) -> Unit
) {
    // First workplace name, followed by the number of the other workplaces
    val workplaceText by remember(journeyPlanWorkplaces) {
        // remember is keyed on journeyPlanWorkplaces, so this text is recomputed whenever the
        // list changes.
        mutableStateOf(
            when {
                // Worked example: a one-item list gives just that name; items A, B, C give "A+2",
                // because lastIndex is size minus one; an empty list gives null, which the slot
                // shows as the placeholder.
                journeyPlanWorkplaces.size == 1 -> journeyPlanWorkplaces.first().workplaceName
                journeyPlanWorkplaces.isNotEmpty() -> journeyPlanWorkplaces.first().workplaceName + "+" + (journeyPlanWorkplaces.lastIndex)
                else -> null
            }
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AssignWorkplace(
            label = stringResource(R.string.fixWorkplaceLabel),
            value = firstWorkplace?.workplaceName,
            onClick = { sendAddWorkplaceIntent(sendIntent) },
            onClear = { sendWorkplaceSelectedIntent(sendIntent, firstWorkplace) }
        )

        // The suffix is groupedCount minus one: groupedWorkplace "B" with groupedCount 3 gives
        // "B+2", a null, 0 or 1 count shows just "B", and a null groupedWorkplace gives null
        // whatever the count.
        val groupedText = when {
            groupedWorkplace != null -> {
                if ((groupedCount ?: 0) > 1) {
                    "${groupedWorkplace.workplaceName}+${groupedCount?.minus(1)}"
                } else {
                    groupedWorkplace.workplaceName
                }
            }

            else -> null
        }

        // This slot is always shown; when groupedText is null it shows the placeholder and its
        // value tap does nothing.
        AssignWorkplace(
            label = stringResource(R.string.managingWorkplaceLabel),
            value = groupedText,
            onClick = { sendRemoveIntent(sendIntent) },
            onClear = { sendViewIntent(sendIntent) }
        )

        // When the flag is false, secondWorkplace is not displayed and neither of this slot's
        // events can be sent from the card.
        if (showSecondWorkplace) {
            AssignWorkplace(
                label = stringResource(R.string.scheduleWorkplaceLabel),
                value = secondWorkplace?.workplaceName,
                onClick = { sendIgnoreIntent(sendIntent) },
                onClear = { sendNoteIntent(sendIntent, secondWorkplace) }
            )
        }

        // This slot alone uses the remembered workplaceText, which changes only when
        // journeyPlanWorkplaces changes.
        if (showNote) {
            AssignWorkplace(
                label = stringResource(R.string.journeyPlanWorkplaceLabel),
                value = workplaceText,
                onClick = { sendDeleteIntent(sendIntent) },
                onClear = { sendWorkplaceClearIntent(sendIntent) }
            )
        }
    }
}

/**
 * One slot: a label row whose icon fires onClick, and a full-width value row that fires onClear
 * only while a value is present.
 */
@Composable
private fun AssignWorkplace(
    modifier: Modifier = Modifier,
    label: String,
    value: String?,
    onClick: () -> Unit,
    onClear: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.fieldBackground, RoundedCornerShape(8.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight with fill set to false lets a long label shrink to leave room for the icon,
            // without stretching short labels, so the icon stays right after the text.
            IOTextStyled(
                text = label,
                modifier = Modifier.weight(1f, false),
                color = ColorPalette.labelColor,
                fontSize = 12.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            // Only this icon, not the label text, is the tap target for onClick.
            drawJaldeRia(
                R.drawable.infoIcon,
                ColorPalette.iconColor,
                Modifier.ioClickable { onClick() }
            )
        }
        // The whole row is the tap target, but the null check makes it inert while the placeholder
        // shows, so onClear never runs for an empty slot.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .ioClickable { if (value != null) onClear() },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null value shows the placeholder string in the icon colour so empty slots read as
            // hints; real values use the text colour.
            IOMidEllipsisText(
                text = value ?: stringResource(R.string.workplacePlaceholder),
                color = if (value != null) ColorPalette.textColor else ColorPalette.iconColor,
                fontSize = 14.sp
            )
            // The selected icon is drawn only beside a real value, which matches the rows where
            // onClear is live.
            when {
                value != null -> drawJaldeRia(
                    R.drawable.selectedIcon,
                    ColorPalette.textColor
                )
            }
        }
    }
}
