/*
 * Holds fixed lazy-list item bodies: spacers of set heights, the schedule header and the schedule
 * footer. Each is built once as a field value, so every caller that passes one gets the same
 * lambda instance.
 */
package me.obteno.io.scheduleV2.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared item contents of the basic work schedule list.
object ComposableSingletonsBasicWorkScheduleScreenKt {
    @JvmField
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(10.dp)
        )
    }

    @JvmField
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }

    /**
     * Same 10 dp body as `lambda-1`, but a separate instance.
     */
    @JvmField
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(10.dp)
        )
    }

    /**
     * Takes no arguments, so this item shows no per-item data.
     */
    @JvmField
    val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        BasicWorkScheduleHeader()
    }

    @JvmField
    val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        BasicWorkScheduleFooter()
    }

    /**
     * At 100 dp, this is the tallest spacer here.
     */
    @JvmField
    val `lambda-6`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(100.dp)
        )
    }
}
