package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.ui.graphics.Color
import app.graphics.palette.ColorPalette
import theme.ThemeColors

// The task cards' colours (TaskCards.kt reads them from ThemeColors under these names), taken from
// the app's palette where it holds them.
internal val ThemeColors.gray: Color get() = ColorPalette.gray
internal val ThemeColors.green: Color get() = ColorPalette.green
internal val ThemeColors.red: Color get() = ColorPalette.red
internal val ThemeColors.yellow: Color get() = ColorPalette.yellow
internal val ThemeColors.lightGray: Color get() = ThemeColors.STROKE
internal val ThemeColors.secondaryGray: Color get() = ThemeColors.TEXT_SUB
internal val ThemeColors.titleGray: Color get() = Color(0xFF4E5968)
internal val ThemeColors.warningSurface: Color get() = ThemeColors.pendingBackground()
