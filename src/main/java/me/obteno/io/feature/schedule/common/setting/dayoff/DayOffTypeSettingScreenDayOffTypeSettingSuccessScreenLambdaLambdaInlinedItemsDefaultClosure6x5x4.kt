/*
 * Draws one day-off type card for each list index, padded 20dp horizontally, with fields read from
 * items[index] and three click callbacks that forward to sendIntent. A null type name is shown as
 * an empty string.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.feature.schedule.common.setting.dayoff.intent.DayOffTypeSettingIntent

class DayOffTypeSettingScreenDayOffTypeSettingSuccessScreenLambdaLambdaInlinedItemsDefaultClosure6x5x4(
    private val items: List<DayOffType>,
    private val sendIntent: (DayOffTypeSettingIntent) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val type = items[index]
        DayOffTypeSettingCard(
            modifier = Modifier.padding(horizontal = 20.dp),
            typeName = type.typeName.orEmpty(),
            memo = type.memo,
            isDefault = type.isDefault,
            isDisabled = type.isDisable,
            modUserInfo = type.modUserInfo,
            modDt = type.modDt,
            onClick = remember(sendIntent, type) { SelectDayOffTypeAction(sendIntent, type) },
            onToggleStatus = remember(type, sendIntent) { ToggleDayOffTypeAction(type, sendIntent) },
            onAvatarClick = remember(type, sendIntent) { ShowModUserAction(type, sendIntent) },
        )
    }
}
