/*
 * A SpannableStringBuilder that keeps a Context so that color resources can be resolved when spans
 * are set. Its helpers either append text with a color and/or style span over just that text, or
 * span everything present so far. Every span is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later
 * never takes on an earlier span.
 */
package app.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

class StyledTextBuilder : SpannableStringBuilder {

    private lateinit var context: Context

    constructor(context: Context): super("") {
        this.context = context
    }

    constructor(context: Context, text: String): super(text) {
        this.context = context
    }

    constructor(context: Context, @StringRes res: Int): super(context.getString(res)) {
        this.context = context
    }

    fun appendColored(text: String, @ColorRes color: Int): StyledTextBuilder =
        when {
            // Empty text is rejected, so a zero-length span is never set.
            text.isEmpty() -> throw IllegalArgumentException("text is empty.")
            else -> apply {
                // The start is taken before appending; with length 5 and text "abc", the span
                // covers 5 to 8.
                val start = length
                append(text)
                setColorSpan(color, start, start + text.length)
            }
        }

    fun appendColoredStyled(
        text: String,
        @ColorRes color: Int,
        style: Int
    ): StyledTextBuilder =
        when {
            text.isEmpty() -> throw IllegalArgumentException("text is empty.")
            else -> apply {
                val start = length
                append(text)
                setColorSpan(color, start, start + text.length)
                setStyleSpan(style, start, start + text.length)
            }
        }

    fun setTextSizeSp(size: Int) {
        // The size goes through AppUtils.dpToPx, and the span covers only the text present now.
        setSpan(AbsoluteSizeSpan(AppUtils.dpToPx(size)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setStyleAll(style: Int) = setStyleSpan(style, 0, length)

    fun setColorAll(@ColorRes color: Int) = setColorSpan(color, 0, length)

    fun setColorSpan(
        @ColorRes color: Int,
        start: Int,
        end: Int
    ) = setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    /**
     * StyleSpan takes a Typeface style constant such as Typeface.BOLD.
     */
    fun setStyleSpan(
        style: Int,
        start: Int,
        end: Int
    ) = setSpan(
        StyleSpan(style), start, end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

}
