/*
 * Maps each typeface option to a Compose font family built from typefaces supplied by AppFonts.
 */
package me.obteno.design_system.util

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import app.graphics.palette.AppFonts

enum class IOTypeface {
    REGULAR,
    SEMI_BOLD,
    BOLD,
    NORMAL,
    ;

    /**
     * Built once per constant on first read; REGULAR and NORMAL share one typeface, SEMI_BOLD and
     * BOLD another.
     */
    val fontFamily: FontFamily by lazy {
        val typeface: Typeface = when (this) {
            IOTypeface.REGULAR, NORMAL -> AppFonts.regularTypeface()
            SEMI_BOLD, BOLD -> AppFonts.semiBoldTypeface()
        }

        FontFamily(typeface)
    }
}
