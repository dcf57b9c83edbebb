/*
 * Supplies the lazy-list item that swaps in the settings section matching the info's schType. A
 * Crossfade animates the change whenever schType moves to another value. Each branch passes its
 * section the info fields it shows, together with objects built from the view model. Those objects
 * are kept with remember(model), so they persist across recompositions and are rebuilt only when a
 * different model arrives.
 */
package me.obteno.io.architecture.schedule.basicwork.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.data.G.SCHEDULE

class BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4(
    val info: BasicWorkInfo,
    val model: BasicWorkSettingViewModel
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Crossfade keeps the outgoing section drawn while fading to the new one, so during the
        // transition the sections for both the old and new schedule values are rendered.
        Crossfade(
            targetState = info.schType,
            label = "Crossfade"
        ) { schedule ->
            // Settings section for the selected schedule type
            when (schedule) {
                // Only WORK receives the whole info. A null schType, or any value not listed here,
                // falls to the empty branch and draws nothing.
                SCHEDULE.WORK -> WorkSettingSection(
                    info,
                    remember(model) {
                        BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x1x1(model)
                    },
                    remember(model) {
                        BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x2x1(model)
                    },
                    remember(model) {
                        BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x3x1(model)
                    }
                )
                SCHEDULE.DAYOFF -> DayOffSettingSection(
                    info.dayOffType,
                    remember(model) {
                        BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x4x1(model)
                    }
                )
                // TRAINING is shown by EducationSettingSection, which is given the start time, end
                // time and memo.
                SCHEDULE.TRAINING -> EducationSettingSection(
                    info.startTime,
                    info.endTime,
                    info.memo,
                    remember(model) {
                        BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x5x1(model)
                    },
                    remember(model) {
                        BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x6x1(model)
                    },
                    remember(model) {
                        BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x7x1(model)
                    }
                )
                SCHEDULE.ETC -> EtcSettingSection(
                    info.memo,
                    remember(model) {
                        BasicWorkSettingScreenBasicWorkSettingScreenClosure2x1x1x1x4x1x8x1(model)
                    }
                )
                else -> { }
            }
        }
    }
}
