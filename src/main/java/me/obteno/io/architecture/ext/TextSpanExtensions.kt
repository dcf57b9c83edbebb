/*
 * Extension helpers that turn strings into display text. Server date strings are parsed or
 * formatted through DateTimeUtils, using the user zone from ServerTimeSync. Plain strings become
 * SpannableStrings carrying color, size, style, underline or an icon. Most span helpers come in
 * pairs: the SpannableString form changes its receiver in place and returns it so calls can be
 * chained, while the String form builds a new SpannableString and leaves the text unstyled when
 * the target does not occur. In both forms an empty target means the whole text, and resources are
 * resolved through the application context from IOApp.
 */
package me.obteno.io.architecture.ext

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync

import me.obteno.io.IOApp

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.PeriodFormatterBuilder

import logging.Logger
import unnamed.AppLogger
import unnamed.ShopLogger

/**
 * Delegates to DateTimeUtils; the receiver is the server date-time text and the formatter the
 * layout it is shown in.
 */
fun String.formatWeekOfDay(formatter: DateTimeFormatter): String {
    return DateTimeUtils.formatLocalizedDateTime(this, formatter)
}

/**
 * The string resource is resolved through the application context before the null check runs, so
 * the lookup happens even when the receiver is kept.
 */
fun String?.orStringRes(resId: Int): String {
    return this.orIfEmpty(IOApp.getApp().getString(resId))
}

/**
 * Both null and "" count as missing, but a blank string such as " " is returned as it is.
 */
fun String?.orIfEmpty(alterStr: String): String {
    return if (isNullOrEmpty()) alterStr else this
}


/**
 * When the formatter carries no zone, it is given the user's zone from ServerTimeSync before
 * parsing; a parse failure is logged and gives null unless the week-53 fallback succeeds.
 */
fun String.parseDateTimeSafe(formatter: DateTimeFormatter): DateTime? {
    try {
        if (formatter.zone == null) {
            return formatter.withZone(ServerTimeSync.getUserZone()).parseDateTime(this)
        }
    } catch (e: IllegalArgumentException) {
        // Week 53 does not exist in every week-based year; fall back to setting it on the current date
        if (formatter == DateTimeUtils.WEEK_YEAR && endsWith("53")) {
            try {
                // The first four characters are taken as the year, and the current date-time is
                // moved to week 53 of that week-based year. If that also fails, both errors are
                // logged and null is returned.
                return DateTime().withYear(substring(0, 4).toInt()).withWeekOfWeekyear(53)
            } catch (e1: IllegalArgumentException) {
                Logger.error(e1)
            }

        }
        Logger.error(e)
    }
    return null
}

/**
 * Counts whole days from ServerTimeSync.getNow() to the ISO date in the receiver, prints them with
 * a days-only formatter and adds 2. For example, a period of 3 whole days prints "3", and the
 * method returns "5".
 */
fun String.daysFromNow(): String {
    val targetDate: DateTime = DateTimeUtils.parseDate(this, DateTimeUtils.ISO_DATE)
    val periodFormatterBuilder = PeriodFormatterBuilder()
    periodFormatterBuilder.printZeroNever()
    periodFormatterBuilder.appendDays()
    return (periodFormatterBuilder.toFormatter().print(
        Period(
            ServerTimeSync.getNow(),
            targetDate,
            PeriodType.days()
        )
    ).toInt() + 2).toString()
}

/**
 * Colors the first occurrence of target, or the whole text when target is empty, directly on the
 * receiver.
 */
fun SpannableString.colorizeSpannable(
    colorRes: Int,
    target: String = ""
): SpannableString = apply {
    val color = ContextCompat.getColor(IOApp.getApp(), colorRes)
    if (target.isNotEmpty()) {
        val start = indexOf(target)
        val end = start + target.length
        setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * The receiver is passed as its own target, so indexOf returns 0 and the whole text is colored; an
 * empty receiver takes the whole-text branch instead.
 */
fun String.colorizeAll(colorRes: Int): SpannableString {
    return createColoredText(colorRes, this)
}

/**
 * Colors the first occurrence of target on a new SpannableString. For "Total 12" with target "12",
 * start is 6 and end is 8. A missing target makes indexOf return -1, and the text comes back
 * unstyled.
 */
fun String.createColoredText(colorRes: Int, target: String): SpannableString {
    val spannableString = SpannableString(this)

    val color = ContextCompat.getColor(IOApp.getApp(), colorRes)
    if (target.isNotEmpty()) {
        val start = indexOf(target)
        val end = start + target.length
        if (start >= 0 && start <= end) {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } else {
        spannableString.setSpan(
            ForegroundColorSpan(color),
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Puts the drawable over the last character of the receiver, tinted with the color resource
 * through SRC_IN when tintColor is not null. If the drawable cannot be loaded, the text is
 * returned unchanged.
 */
fun SpannableString.setIconSpan(
    drawableRes: Int,
    tintColor: Int?
): SpannableString = apply {
    val context: Context = IOApp.getApp()
    ContextCompat.getDrawable(context, drawableRes)?.let { drawable ->
        tintColor?.let {
            drawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    context,
                    tintColor
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        // The drawable is rasterized to a bitmap at its intrinsic size; center alignment is used
        // on Android R and later, and bottom alignment on earlier versions.
        val span = ImageSpan(
            context,
            drawable.toBitmap(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ImageSpan.ALIGN_CENTER else ImageSpan.ALIGN_BOTTOM
        )
        // The span covers only the final character, so the receiver needs a trailing placeholder
        // character for the image to replace.
        setSpan(span, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}


/**
 * AbsoluteSizeSpan is built without the dip flag, so size is in pixels; it applies to the first
 * occurrence of target, or to all text when target is empty.
 */
fun SpannableString.setAbsoluteSize(size: Int, target: String = ""): SpannableString = apply {
    if (target.isNotEmpty()) {
        val start = indexOf(target)
        val end = start + target.length
        setSpan(AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        setSpan(AbsoluteSizeSpan(size), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Sizes a new SpannableString the same way setAbsoluteSize does. The this@createSizedText
 * qualifier makes indexOf and length read the source String rather than the apply receiver; both
 * hold the same text.
 */
fun String.createSizedText(size: Int, target: String = ""): SpannableString {
    return SpannableString(this).apply {
        if (target.isNotEmpty()) {
            val start = this@createSizedText.indexOf(target)
            val end = start + target.length
            if (start in 0..end) {
                setSpan(AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            setSpan(AbsoluteSizeSpan(size), 0, this@createSizedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * style takes a Typeface style constant such as Typeface.BOLD, as StyleSpan expects.
 */
fun SpannableString.applyStyle(style: Int, target: String): SpannableString = apply {
    if (target.isNotEmpty()) {
        val start = indexOf(target)
        val end = start + target.length
        setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        setSpan(StyleSpan(style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Unlike applyStyle, this leaves the text unstyled when target is not found, because start is -1
 * and fails the 0..end check.
 */
fun String.createStyledText(
    style: Int,
    target: String
): SpannableString {
    val spannableString = SpannableString(this)
    if (target.isNotEmpty()) {
        val start = indexOf(target)
        val end = start + target.length
        if (start in 0..end) {
            spannableString.setSpan(
                StyleSpan(style),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } else {
        spannableString.setSpan(
            StyleSpan(style),
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Underlines the first occurrence of target directly on the receiver, or everything when target is
 * empty.
 */
fun SpannableString.applyUnderline(target: String = ""): SpannableString = apply {
    if (target.isNotEmpty()) {
        val start = indexOf(target)
        val end = start + target.length
        setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else {
        setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Builds a new SpannableString and underlines it like applyUnderline, but skips the span when
 * target does not occur.
 */
fun String.createUnderlinedText(target: String = ""): SpannableString {
    return SpannableString(this).apply {
        if (target.isNotEmpty()) {
            val start = this@createUnderlinedText.indexOf(target)
            val end = start + target.length
            if (start in 0..end) {
                setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            setSpan(UnderlineSpan(), 0, this@createUnderlinedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
