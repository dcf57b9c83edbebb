/*
 * Enumerates the four sides where an icon can sit, marked @Stable for Compose.
 */
package me.obteno.design_system.config

import androidx.compose.runtime.Stable

@Stable
enum class IconPosition {
    START,

    END,

    TOP,

    BOTTOM,
}
