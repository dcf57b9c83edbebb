package me.obteno.io.feature.document.chatbot.chat.component

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.io.cps.R.drawable as Drawables
import text.AppText
import theme.AppColorScheme

@Composable
fun ChatBotGuide(
    modifier: Modifier?,
    guide: String,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composer = composer.startRestartGroup(-1870971675)
    // Bit 0 of defaults defaults the modifier and bit 1 defaults guide; a defaulted argument
    // counts as static.
    val default = defaults.and(0x01)
    var changed1 = if (default != 0) {
        changed or 0x06
    } else if (changed.and(0x06) == 0) {
        changed or if (composer.changed(modifier)) 0x04 else 0x02
    } else {
        changed
    }
    if (defaults.and(0x02) != 0) {
        changed1 = changed1 or 0x30
    } else if (changed.and(0x30) == 0) {
        changed1 = changed1 or (if (composer.changed(guide)) 0x20 else 0x10)
    }
    var currentModifier = modifier
    // Skips only when guide is known unchanged (0x10 set, 0x20 clear), the low bit is clear and
    // the composer allows skipping.
    if (changed1.and(0x13) == 0x12 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (default != 0) {
            currentModifier = Modifier
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1870971675, changed1, -0x01,
                "me.obteno.io.feature.document.chatbot.chat.component.ChatBotGuide (ChatBotGuide.kt:25)"
            )
        }
        // A full-width surface-colored row with 20 dp rounded corners holds the icon and the guide
        // text, 8 dp apart.
        Row(
            modifier = currentModifier!!
                .fillMaxWidth()
                .background(
                    color = AppColorScheme.surface,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Drawables.chatbotGuideIcon),
                contentDescription = null
            )
            // Shifting changed1 right by 3 moves guide's change bits from 0x30 into 0x6, which
            // becomes AppText's first-argument slot; 0xc00 is added on top.
            AppText(
                guide,
                null,
                AppColorScheme.text,
                12.sp,
                null,
                0,
                0,
                0,
                0L,
                0L,
                null,
                null,
                false,
                null,
                composer,
                changed1.shr(0x03).and(0x0e).or(0xc00),
                0,
                16370
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // On restart, currentModifier is passed as already resolved, while defaults is passed
    // unchanged, so a defaulted modifier is replaced by Modifier again.
    composer.endRestartGroup()
        ?.updateScope { nextComposer: Composer, _: Int ->
            ChatBotGuide(
                currentModifier, guide, nextComposer, updateChangedFlags(changed or 0x01), defaults
            )
        }
}
