/*
 * Offers two outline styles as an enum marked @Stable for Compose.
 */
package me.obteno.design_system.config

import androidx.compose.runtime.Stable

@Stable
enum class OutlineType {
    BASIC,
    OUTLINE,
}
