/*
 * Holds fixed item contents for a lazy schedule list as single shared composable lambdas: vertical
 * spacers of 10, 10, 16 and 100 dp, plus header and footer items that call showHeader and
 * showFooter. Each is a val, so every use passes the same lambda instance.
 */
package me.obteno.io.scheduleV2.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BasicWorkScheduleComposables {

    // ── Fixed item contents of the schedule list ──────────────────

    val spacerTop: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    val spacerRow: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }

    val spacerSection: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * The tallest spacer, at 100 dp against 10 or 16 for the others.
     */
    val spacerLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }

    val footerItem: @Composable LazyItemScope.() -> Unit = {
        showFooter()
    }

    val headerItem: @Composable LazyItemScope.() -> Unit = {
        showHeader()
    }
}
