/*
 * Two form styles; @Stable lets Compose treat equal values as unchanged.
 */
package me.obteno.design_system

import androidx.compose.runtime.Stable

@Stable
enum class IOFormType {
    EMPHA,
    NORMAL
}
