package app.graphics.palette

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import me.obteno.design_system.util.IOTypeface

/**
 * Text styles of the app, from the largest heading down to captions, in its two typefaces.
 */
object AppTypography {
    val Headline: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.SEMI_BOLD.fontFamily, fontSize = 20.sp, lineHeight = 28.sp)

    val Title: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.SEMI_BOLD.fontFamily, fontSize = 18.sp, lineHeight = 26.sp)

    val SectionTitle: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.SEMI_BOLD.fontFamily, fontSize = 16.sp, lineHeight = 24.sp)

    val CardTitle: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.SEMI_BOLD.fontFamily, fontSize = 16.sp, lineHeight = 24.sp)

    val TypographyEmphasisStyle: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.SEMI_BOLD.fontFamily, fontSize = 14.sp, lineHeight = 20.sp)

    val Body: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.REGULAR.fontFamily, fontSize = 14.sp, lineHeight = 20.sp)

    val BodyStyle: TextStyle
        get() = Body

    val TypographyStyle: TextStyle
        get() = Body

    val TextStyles: TextStyle
        get() = Body

    val Default: TextStyle
        get() = Body

    val CardSubtitle: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.REGULAR.fontFamily, fontSize = 13.sp, lineHeight = 18.sp)

    val CategoryInfo: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.REGULAR.fontFamily, fontSize = 12.sp, lineHeight = 16.sp)

    val Label: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.SEMI_BOLD.fontFamily, fontSize = 12.sp, lineHeight = 16.sp)

    val Caption: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.REGULAR.fontFamily, fontSize = 12.sp, lineHeight = 16.sp)

    val CaptionStyle: TextStyle
        get() = Caption

    val TypographyCaptionStyle: TextStyle
        get() = Caption

    val DescriptionStyle: TextStyle
        get() = TextStyle(fontFamily = IOTypeface.REGULAR.fontFamily, fontSize = 13.sp, lineHeight = 18.sp)
}
