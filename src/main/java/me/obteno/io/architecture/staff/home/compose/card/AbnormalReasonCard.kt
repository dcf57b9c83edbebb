/*
 * Renders a tappable attendance-warning card: a circled information icon, a message chosen from
 * the isLate and isNoShow flags, and a tinted trailing icon. The message takes the remaining width
 * between the two icons. Every tap first logs an analytics event through trackNoShowClick and then
 * runs the caller's onClickCard.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ext.noRippleClickable
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import util.Analysis
import jalderia.IOText
import me.obteno.io.cps.R

@Composable
fun AbnormalReasonCard(
    modifier: Modifier = Modifier,
    isLate: Boolean,
    isNoShow: Boolean,
    onClickCard: () -> Unit,
) {
    // Branch order matters because the combined case must be tested before either single flag. For
    // example, isNoShow=true and isLate=true gives the noShowLate string, isNoShow alone gives
    // noShowEarly, and neither flag gives the generic abnormal text.
    val text: String = when {
        isNoShow && isLate -> stringResource(R.string.li_attendance_noShowLateCard)
        isNoShow -> stringResource(R.string.li_attendance_noShowEarlyCard)
        isLate -> stringResource(R.string.li_attendance_lateCard)
        else -> stringResource(R.string.li_attendance_abnormalCard)
    }

    // Clickable comes before background and padding, so the whole rounded 30dp area, padding
    // included, reacts to taps.
    Row(
        modifier = modifier.noRippleClickable {
            // Taps are logged with the NoShow sub-action whatever the two flags are.
            trackNoShowClick(onClickCard)
        }.background(
            ColorPalette.accentLight(),
            shape = RoundedCornerShape(30.dp)
        ).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves both icons without an accessibility label.
        Image(
            painter = painterResource(R.drawable.ic_information),
            contentDescription = null,
            modifier = Modifier
                .background(
                    ColorPalette.accent(),
                    shape = CircleShape
                )
                .padding(2.dp)
        )
        Spacer(Modifier.width(6.dp))
        // weight(1f) lets the text fill the leftover row width, which pushes the second icon to
        // the end.
        IOText(
            text,
            Modifier.weight(1f),
            ColorPalette.accent(),
            14.sp,
            IOTypeface.SEMI_BOLD,
        )
        Image(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ColorPalette.accent()),
        )
    }
}

/**
 * Logs before invoking the callback, so the event is recorded even if the callback navigates away.
 */
fun trackNoShowClick( onClickCard: () -> Unit) {
    Analysis.StaffHomeTracker.log(Analysis.StaffHome.Action.Att, Analysis.StaffHome.SubAction.NoShow)
    onClickCard.invoke()
}
