package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's inner spacings (a badge's or chip's padding to its label), from the tightest
 * up. Written from its callers (the capsule badges of the workplace pages), being declared nowhere.
 */
object SpacingTokens {
    val Compact: Dp = 4.dp
    val Small: Dp = 8.dp
    val Medium: Dp = 12.dp
}
