/*
 * Shows the company display name of the user returned by Account.getLoginUser() as one IOText, in
 * the theme title colour at 18.sp with 20.dp of horizontal padding. It runs inside a restart
 * group: the flags decide whether the call can be skipped, and the returned scope re-invokes
 * CompanyTitle with the same arguments when it must run again.
 */
package me.obteno.io.architecture.staff.menu.compose.item

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.s_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.io.data.Account
import theme.ThemeColors

@Composable
fun CompanyTitle(modifier: Modifier?, composer: Composer?, changed: Int, default: Int) {
    var modifier = modifier
    val restartComposer = composer!!.startRestartGroup(-1324791510)
    var flags = changed
    // When bit 1 of default is set, no modifier was given, so flags gets 6 and no comparison is
    // made. Otherwise, if the modifier bits of changed are zero, the composer compares the value
    // itself.
    if ((default and 1) != 0) {
        flags = flags or 6
    } else if ((changed and 0xE) == 0) {
        flags = flags or if (restartComposer.changed(modifier)) 4 else 2
    }
    // Skip when the modifier is unchanged and the composer allows skipping
    if ((flags and 0xB) == 2 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        if ((default and 1) != 0) {
            // Swapping in Modifier here is what keeps the modifier!! below from failing when the
            // caller passed null with the default bit set.
            modifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1324791510,
                changed,
                -1,
                "me.obteno.io.architecture.staff.menu.compose.item.CompanyTitle (CompanyTitle.kt:14)",
            )
        }
        IOText(
            Account.getLoginUser().CompanyDisplayName,
            SizeKt.n(modifier!!, 0.0f, 1, null).padding(
                horizontal = 20.dp
            ),
            ThemeColors.titleColor(),
            18.sp,
            null,
            1,
            0,
            s_2.a.b(),
            0L,
            0L,
            null, null, false, null,
            restartComposer, 12782592, 0, 16208
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart lambda passes the possibly defaulted modifier and the original default, and
        // runs changed or 1 through updateChangedFlags.
        endRestartGroup.updateScope { nextComposer, _ ->
            CompanyTitle(
                modifier,
                nextComposer,
                updateChangedFlags(changed or 1),
                default
            )
        }
    }
}
