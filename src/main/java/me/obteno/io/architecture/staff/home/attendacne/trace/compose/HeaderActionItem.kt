/*
 * Renders a full-width row whose only button sits at the trailing edge and, when clicked, sets a
 * shared MutableState<Boolean> to true. The class is itself a composable LazyItemScope lambda. Its
 * invoke forwards to composeItem, so an instance can be used wherever such item content is
 * expected. The flag it writes is owned by whoever constructs it.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import me.obteno.design_system.IOBoxButton
import me.obteno.design_system.IOSizeSpec
import me.obteno.design_system.LineStyle2
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * 顶部操作按钮项，点击后将状态设为 true。
 */
class HeaderActionItem(
    private val expanded: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    @NonRestartableComposable
    fun composeItem(
        item: LazyItemScope,
    ) {
        // fillMaxWidth gives the row the full available width, which the weighted spacer needs so
        // it has room to take up before the button.
        Row(modifier = Modifier.fillMaxWidth()) {
            // 将按钮推到行尾
            Spacer(modifier = Modifier.weight(1f))
            val palette = ColorPalette
            IOBoxButton(
                sizeSpec = IOSizeSpec.Preset.Large,
                iconStyle =
                    LineStyle2.SolidLine(
                        palette.borderColor,
                    ),
                textValue =
                    stringResource(
                        R.string.headerActionText,
                    ),
                textColor = palette.contentColor,
                backgroundColor = palette.containerColor,
                iconId =
                    R.drawable.headerActionIcon,
                iconTint =
                    palette.contentColor,
                onClick =
                    remember {
                        {
                            // This only ever sets the flag to true; nothing in this class sets it
                            // back to false.
                            expanded.value = true
                            Unit
                        }
                    },
            )
        }
    }

    /**
     * The scope is passed through, but composeItem never reads it.
     */
    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ): Unit =
        composeItem(p1)
}
