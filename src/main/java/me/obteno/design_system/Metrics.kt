/*
 * Bundles an icon size, a text size and a gap into fixed presets, ranging from XSmall with 20dp
 * icons to Jumbo with 90dp.
 */
package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class Metrics(val icon: Dp, val text: Dp, val gap: Dp) {

    object ExtraLarge : Metrics(icon = 50.dp, text = 16.dp, gap = 3.6.dp)

    object Medium : Metrics(icon = 40.dp, text = 14.dp, gap = 3.dp)

    object Small : Metrics(icon = 30.dp, text = 12.dp, gap = 2.4.dp)

    /**
     * Positional arguments here run icon, text, gap.
     */
    object Jumbo : Metrics(90.dp, 24.dp, 6.dp)

    object Mini : Metrics(icon = 24.dp, text = 10.dp, gap = 1.8.dp)

    object XSmall : Metrics(icon = 20.dp, text = 8.dp, gap = 1.5.dp)
}
