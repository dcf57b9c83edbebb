package app.graphics.palette

import android.graphics.Typeface

/**
 * The app's two typefaces. IOApp.initTypefaces sets them at start from the font files named by
 * the regularFontName and boldFontName strings; until then the system faces stand in.
 */
object AppFonts {
    var regular: Typeface = Typeface.DEFAULT

    var bold: Typeface = Typeface.DEFAULT_BOLD

    val semiBold: Typeface
        get() = bold

    val primary: Typeface
        get() = regular

    fun regular(): Typeface = regular

    fun semiBold(): Typeface = bold

    fun regularTypeface(): Typeface = regular

    fun semiBoldTypeface(): Typeface = bold

    fun inputFont(): Typeface = regular

    fun default(): Typeface = regular
}
