/*
 * Static Android helpers used across the app, grouped into a few jobs: building SpannableStrings
 * (required-field stars, colored suffixes, styled or colored substrings), locale-aware formatting
 * of numbers, percentages, distances and durations, week-start arithmetic on Joda DateTime values,
 * cache-file cleanup, launching intents for links, dialer, maps and PDFs, and showing dialogs only
 * when no fragment with the same tag is attached. Number formatting reads its locale from
 * ClientConfig, while strings and intents mostly go through IOApp's localized context.
 * PreferenceStore holds the shared state: the stored locale, the first-day-of-week setting read by
 * both week methods, and the last cache-clean time written by both cache methods. The only mutable
 * static state here is the lazily built Gson.
 */
package text;


import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import prefs.PreferenceStore;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.time.DayOfWeek;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.input.TextMatcher;
import app.text.TypefaceLoader;
import app.image.ImagePicker;
import app.download.DownloadUtils;
import app.fragment.BaseDialogFragment;
import app.resources2.StringIds;
import logging.Logger;
import base.AppDialog;
import me.obteno.core.config.client.ClientConfig;
import me.obteno.io.IOApp;
import me.obteno.io.data.Account;
import me.obteno.io.data.CountryRegion;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.util.AnalysisLegacy;

import org.joda.time.DateTime;
import org.joda.time.field.AbstractReadableInstantFieldProperty;
import me.obteno.io.cps.R;

public abstract class AttendanceFormatter {
    /**
     * Built on the first toJsonString call and reused afterwards. If other code assigns an
     * instance here first, that instance is used instead, even if it was configured differently.
     */
    public static Gson gson;

    public static int dayOffsetFromFirstDay(DateTime dateTime, int firstDayOfWeek) {
        // Joda numbers days 1 (Monday) to 7 (Sunday), so maxDayOfWeek is 7. firstDayOfWeek must
        // use that same numbering. A 0 takes the else branch here, unlike getFirstDayOffset, and a
        // Sunday then yields 7 instead of 0.
        AbstractReadableInstantFieldProperty dayOfWeekProperty = dateTime.dayOfWeek();
        int maxDayOfWeek = dayOfWeekProperty.getMaximumValue();
        int dayOfWeek = dayOfWeekProperty.get();
        // Sunday-first week: Sunday gives 0 and Monday to Saturday give their own numbers 1 to 6,
        // which already count days since Sunday.
        if (firstDayOfWeek == maxDayOfWeek) return dayOfWeek == maxDayOfWeek ? 0 : dayOfWeek;
        else {
            int day = dayOfWeek - firstDayOfWeek;
            // Wraps negative differences into 0..6. Example: first day Wednesday (3) and date
            // Monday (1) gives 1 - 3 = -2, so the result is 5 days back.
            return day < 0 ? day + maxDayOfWeek : day;
        }
    }

    /**
     * Resolves the locale to one entry of CountryRegion.SUPPORTED_LOCALES, falling back to the first
     * entry when nothing matches.
     */
    public static Locale getDefaultLocale() {
        // A locale the user saved takes precedence. The device default is used only when nothing
        // is stored.
        Locale locale = (Locale) PreferenceStore.getInstance().getObject("DB_KEY_LOCALE", Locale.class);
        if (locale == null) locale = Locale.getDefault();
        boolean isValid = false;
        // The loop does not break, and locale is replaced by each match, so later candidates are
        // compared against the previous match. The last matching entry wins. The contains test
        // lets a more specific tag such as a language_country string match a bare language entry.
        for (Locale candidate : CountryRegion.SUPPORTED_LOCALES) {
            if (candidate.equals(locale) || locale.toString().contains(candidate.toString())) {
                locale = candidate;
                isValid = true;
            } else if (Locale.TAIWAN.equals(candidate) && locale.toString().contains("zh_HK")) {
                locale = Locale.TAIWAN;
                isValid = true;
            }
        }
        // The log prints the device default, not the stored locale, next to the resolved value.
        Logger.i("####", "getDefaultLocale default : " + java.util.Locale.getDefault().toString
                () + " isValid : " + isValid + " / " + locale.toString());
        // Requires CountryRegion.SUPPORTED_LOCALES to be non-empty, otherwise this throws.
        return isValid ? locale : CountryRegion.SUPPORTED_LOCALES[0];
    }

    public static String getLocaleTag() {
        // Locale.toString can append script and extension parts. When that string is longer than
        // 20 characters, it is cut back to plain language_country.
        Locale locale = IOApp.getLocale();
        String localeTag = locale.toString();
        return localeTag.length() > 20 ? locale.getLanguage() + "_" + locale.getCountry() : localeTag;
    }

    /**
     * Returns a color resource from a fixed palette of 20 colors, cycling by the given index.
     *
     * @param index The index of the palette color.
     * @return The color resource id.
     */
    public static int getPaletteColor(int index) {
        // Java's % keeps the sign, so a negative index such as -3 falls through to default and
        // gets paletteColor1. Index 21 maps to 1, which is paletteColor2.
        switch (index % 20) {
            case 0:
                return R.color.paletteColor1;
            case 1:
                return R.color.paletteColor2;
            case 2:
                return R.color.paletteColor3;
            case 3:
                return R.color.paletteColor4;
            case 4:
                return R.color.paletteColor5;
            case 5:
                return R.color.paletteColor6;
            case 6:
                return R.color.paletteColor7;
            case 7:
                return R.color.paletteColor8;
            case 8:
                return R.color.paletteColor9;
            case 9:
                return R.color.paletteColor10;
            case 10:
                return R.color.paletteColor11;
            case 11:
                return R.color.paletteColor12;
            case 12:
                return R.color.paletteColor13;
            case 13:
                return R.color.paletteColor14;
            case 14:
                return R.color.paletteColor15;
            case 15:
                return R.color.paletteColor16;
            case 16:
                return R.color.paletteColor17;
            case 17:
                return R.color.paletteColor18;
            case 18:
                return R.color.paletteColor19;
            case 19:
                return R.color.paletteColor20;
            default:
                return R.color.paletteColor1;
        }
    }

    public static String formatDistance(int distance) {
        String distanceString;
        // The input is treated as meters. Integer division truncates, so 1,999 gives "1km" and 999
        // gives "999m". Anything from 10,000,000 up shows "9999km", and negative values take the
        // meter branch.
        if (distance > 999) {
            int km = (int) Math.floor(distance / 1000);
            distanceString = (km > 9999 ? 9999 : km) + "km";
        } else distanceString = distance + "m";
        return distanceString;
    }

    public static SpannableString boldStringRes(int toRes) {
        // Loads the resource through the localized context and always marks it required.
        return boldText(IOApp.getLocalizedContext().getString(toRes), "1");
    }

    /**
     * With isRequire "1" a "*" is appended and only that star is styled bold in the required
     * color; any other value returns the text unstyled.
     */
    public static SpannableString boldText(CharSequence text, String isRequire) {
        if ("1".equals(isRequire)) {
            // Example: "Name" becomes "Name*". startIndex 4 and endIndex 5 cover only the star, so
            // the label text keeps its own styling.
            SpannableString spannableString = new SpannableString(text + "*");
            int startIndex = text.length();
            int endIndex = spannableString.length();
            if (startIndex >= 0 && endIndex >= startIndex) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(IOApp.colorRequired), startIndex,
                        endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            return new SpannableString(text);
        }
    }

    public static SpannableString plainStringRes(int toRes) {
        // Same as boldStringRes but goes through plainText, so the star is colored without bold.
        return plainText(IOApp.getLocalizedContext().getString(toRes), "1");
    }

    /**
     * Same as boldText, but the star gets the normal style and only the color.
     */
    public static SpannableString plainText(CharSequence text, String isRequire) {
        if ("1".equals(isRequire)) {
            // The star spans exactly one character, from text.length() to text.length() + 1. The
            // explicit NORMAL StyleSpan still affects the star if it sits inside a wider bold
            // span.
            SpannableString spannableString = new SpannableString(text + "*");
            int startIndex = text.length();
            int endIndex = spannableString.length();
            if (startIndex >= 0 && endIndex >= startIndex) {
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(IOApp.colorRequired), startIndex,
                        endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            return new SpannableString(text);
        }
    }

    public static DayOfWeek getFirstDayOfWeek() {
        // The stored int uses 1 = Monday through 6 = Saturday. Every other value, including 0 and
        // 7, means Sunday, which matches how getFirstDayOffset reads the same key.
        switch (PreferenceStore.getInstance().getInt("DB_KEY_FIRST_DAY_OF_WEEK")) {
            default:
                return DayOfWeek.SUNDAY;
            case 1:
                return DayOfWeek.MONDAY;
            case 2:
                return DayOfWeek.TUESDAY;
            case 3:
                return DayOfWeek.WEDNESDAY;
            case 4:
                return DayOfWeek.THURSDAY;
            case 5:
                return DayOfWeek.FRIDAY;
            case 6:
                return DayOfWeek.SATURDAY;
        }
    }

    public static SpannableString appendColoredSuffix(String baseText, String appendText) {
        if (!TextUtils.isEmpty(appendText)) {
            // Example: baseText "Total" and appendText "3" give "Total(3)". The span starts at 5 +
            // 1 = 6, so "3)" is colored and the opening parenthesis is not.
            String combinedText = baseText + "(" + appendText + ")";
            SpannableString spannableString = new SpannableString(combinedText);
            spannableString.setSpan(new ForegroundColorSpan(IOApp.colorSuffix), baseText.length()
                            + 1,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            // A null or empty suffix returns baseText unstyled, with no parentheses.
            return new SpannableString(baseText);
        }
    }

    public static int getNavigationBarHeight(Context context) {
        if (context != null) {
            // Looks up the framework's own dimen resource by name at runtime. getIdentifier
            // returns 0 when the resource does not exist, and the method then reports a height of
            // 0.
            int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        } else return 0;
    }

    public static String formatPercent(int total, int value) {
        if (total != 0) {
            // Multiplying by 1000f keeps a float (no int overflow) and rounds to tenths of a
            // percent. Example: 1 of 3 gives 333.33, rounded to 333, then 33.3, printed as "33.3%"
            // with the configured locale's decimal separator.
            float percentage = Math.round(value * 1000f / total) / 10f;
            return String.format(ClientConfig.INSTANCE.getLocale(), "%.1f%%", percentage);
        }
        // A zero total yields a localized "0.0%" instead of dividing by zero.
        return String.format(ClientConfig.INSTANCE.getLocale(), "%.1f%%", 0f);
    }

    public static String formatOneDecimal(float value) {
        // A -0.0f compares equal to 0, so it takes the second branch and prints "0.0" instead of
        // "-0.0".
        if (value != 0) {
            return String.format(ClientConfig.INSTANCE.getLocale(), "%.1f", value);
        }
        return String.format(ClientConfig.INSTANCE.getLocale(), "%.1f", 0f);
    }

    /**
     * If the count is greater than 1, formats the text together with the remaining count (count - 1).
     * Otherwise, or if formatting fails, it returns the original text.
     */
    public static String formatCountString(Context context, String text, int count) {
        try {
            if (count > 1) {
                // Example: text "Report" with count 3 passes "Report" and 2 to the resource,
                // meaning two more items. A translation whose placeholders do not fit throws a
                // runtime format exception, which the catch below turns into the plain text.
                return context.getString(R.string.textWithMoreCount, text, count - 1);
            } else {
                return text;
            }
        } catch (RuntimeException ex) {
            Logger.logException(ex);
            return text;
        }

    }


    public static int getStatusBarHeight(Context context) {
        if (context != null) {
            int result = 0;
            // Same runtime lookup as getNavigationBarHeight. A missing resource id or a null
            // context gives 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        } else return 0;
    }

    public static SpannableString styleSubstring(String text, String substring, int style) {
        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence is styled. indexOf returns -1 when the substring is absent,
        // which leaves the text unstyled. A null substring throws here, because this method has no
        // empty or null check like colorSubstring's.
        int startIndex = text.indexOf(substring);
        int endIndex = startIndex + substring.length();
        if (startIndex >= 0 && endIndex >= startIndex) {
            spannableString.setSpan(new StyleSpan(style), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString styleSubstringWithColor(String text, String substring, int style, int color) {
        SpannableString spannableString = new SpannableString(text);
        // Same first-occurrence rule as styleSubstring. The style span and the color span share
        // one range.
        int startIndex = text.indexOf(substring);
        int endIndex = startIndex + substring.length();
        if (startIndex >= 0 && endIndex >= startIndex) {
            spannableString.setSpan(new StyleSpan(style), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static int parseColorOrDefault(String colorCode) {
        int defaultColor = IOApp.colorDefault;
        if (!TextUtils.isEmpty(colorCode)) {
            try {
                // Color.parseColor takes #RRGGBB, #AARRGGBB or a few color names. Anything else
                // throws IllegalArgumentException, which is logged before the default color is
                // returned. An empty or null code returns the default without logging.
                return Color.parseColor(colorCode);
            } catch (IllegalArgumentException e) {
                Logger.logException(e);
                return defaultColor;
            }
        }
        return defaultColor;
    }

    public static int parseColorWithAlpha(String colorCode, int alpha) {
        int defaultColor = IOApp.colorDefault;
        if (!TextUtils.isEmpty(colorCode)) {
            try {
                int colorInt = Color.parseColor(colorCode);
                // The masks keep only red, green and blue, so any alpha in the code is replaced.
                // Example: "#00FF00" with alpha 128 gives half-transparent green (128, 0, 255, 0).
                return Color.argb(alpha, (colorInt & 0xFF0000) >> 16, (colorInt & 0x00FF00) >> 8, (colorInt & 0x0000FF));
            } catch (IllegalArgumentException e) {
                Logger.logException(e);
                return defaultColor;
            }
        }
        return defaultColor;
    }

    public static SpannableString applyTypeface(String text, String substring, String font) {
        SpannableString spannableString = new SpannableString(text);
        int startIndex = text.indexOf(substring);
        int endIndex = startIndex + substring.length();
        if (startIndex >= 0 && endIndex >= startIndex) {
            // The typeface is loaded through TypefaceLoader with the localized context on every
            // call and applied only to the first occurrence of the substring.
            spannableString.setSpan(new TypefaceSpan(TypefaceLoader.loadTypeface(IOApp.getLocalizedContext(), font)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static String joinRange(String start, String end) {
        // Example: "09:00" and "18:00" give "09:00 ~ 18:00".
        return start + " ~ " + end;
    }

    /**
     * Opens the given URI with a VIEW intent, falling back to the application context.
     */
    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Context targetContext;
            // With no caller context the application context starts the activity. Android requires
            // FLAG_ACTIVITY_NEW_TASK for that, which is why the flag is tied to the null check.
            if (context == null) targetContext = IOApp.getApp();
            else targetContext = context;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (context == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When no app can handle the URI, ActivityNotFoundException (a RuntimeException)
                // is caught and logged, and nothing opens.
                targetContext.startActivity(intent);
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Returns the distance between the place and the user, or -1 if it exceeds
     * the place radius plus the user's accuracy.
     */
    public static float distanceWithinRange(double placeRadius, float userAccuracy, double p_lat, double p_long,
                                            double u_lat, double u_long) {
        float[] results = new float[1];
        // distanceBetween writes the distance in meters into results[0].
        Location.distanceBetween(p_lat, p_long, u_lat, u_long, results);
        double sum = userAccuracy + placeRadius;
        // Example: radius 100 and accuracy 30 give a sum of 130. A distance of 120 passes and 120
        // is returned, while 140 fails and returns -1. Callers must test for -1, not 0, because 0
        // is a valid in-range distance.
        boolean isDistance = results[0] <= sum;
        String description =
                "P : " + p_lat + " / " + p_long + "// U : " + u_lat + " / " + u_long +
                        " // dis : " + results[0] + " // PR : " + placeRadius + " // UA : " +
                        userAccuracy + " // sum : " + sum + " // " +
                        "ist :" + " " + isDistance + " // [" + Account.getDebugInfo() + "]";
        Logger.i("####", "isAcceptDistance " + description);
        if (!isDistance) {
            results[0] = -1;
        }
        return results[0];
    }

    public static boolean isProcessForeground(Context context, String processName) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null list means no process information is available, and it counts as not in the
            // foreground.
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            if (processInfoList == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                // The process name must match exactly, and its importance must be the foreground
                // level. Visible or service importance does not count.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        processInfo.processName.equals(processName)) {
                    return true;
                }
            }
            return false;
        } else return false;
    }

    public static Boolean isDebuggable(Context context) {
        // Reads the FLAG_DEBUGGABLE bit from the application's manifest info. A null context
        // throws, and the result is boxed as Boolean.
        return (0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public static void dialPhone(Context context, String phoneNumber) {
        // The analytics event is logged before the empty check, so calls with an empty number are
        // counted too.
        AnalysisLegacy.logFirebaseEvent("Call");
        if (!TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is needed. setFlags replaces all flags with NEW_TASK, which lets
            // non-activity contexts start it.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static String prefixMarker(String text) {
        // Since text is a String, + concatenates instead of adding numerically. A null text gives
        // the marker character followed by "null".
        return '\u318d' + text;
    }

    public static boolean isStringZero(String value) {
        // Only the exact string "0" counts: "00", " 0" and null all return false.
        return !TextUtils.isEmpty(value) && value.equals("0");
    }

    public static int hexToColorWithAlpha(String hex, int alpha) {
        // Long.parseLong accepts 8-digit hex that would overflow Integer.parseInt, and the cast
        // keeps the low 32 bits. Only the low 24 bits are read, so alpha always comes from the
        // argument. Example: "#FF8800" with 64 gives argb(64, 255, 136, 0). Bad hex throws
        // NumberFormatException, which is not caught here.
        int rgb = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.argb(alpha, rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    public static boolean isOne(int value) {
        return value == 1;
    }

    public static void clearExpiredCache(Context context) {
        // A stored value of 0 means no cleanup has been recorded, and it triggers one right away.
        // 259,200,000 ms is 3 × 86,400,000 ms.
        long lastCleared = PreferenceStore.getInstance().getLong("DB_KEY_CACHE_DATE");
        long now = DateTime.now().getMillis();
        // Clean at most once every three days
        if (lastCleared == 0L || now - lastCleared > 259200000L) {
            // The app's own cache directory is filtered to names containing "temp_". The other
            // directories pass "", which matches every file name. Only top-level files are
            // removed, because deleteFilesContaining does not recurse.
            deleteFilesContaining(new File(getCacheDirPath(context)), "temp_");
            deleteFilesContaining(ImagePicker.getCacheDir(context), "");
            deleteFilesContaining(DownloadUtils.getDocumentsCacheDir(context), "");
            deleteFilesContaining(new File(context.getCacheDir().getAbsolutePath() + "/video"), "");
            deleteFilesContaining(new File(context.getCacheDir().getAbsolutePath() + "/profile"), "");
            deleteFilesContaining(new File(context.getCacheDir().getAbsolutePath() + "/gallery" +
                    "/video/thumbnail"), "");
            deleteFilesContaining(new File(context.getCacheDir().getAbsolutePath() + "/temp"), "");
            // The timestamp is written only after every deletion call returns. An exception from
            // one of them leaves the old time, so cleanup is tried again on the next call.
            PreferenceStore.getInstance().putLong("DB_KEY_CACHE_DATE", now);
        }

    }

    public static boolean isStringOne(String value) {
        return !TextUtils.isEmpty(value) && value.equals("1");
    }

    public static void clearCache(Context context) {
        // Runs unconditionally and removes every top-level file in both directories. It then
        // resets the timestamp, so clearExpiredCache waits another three days.
        deleteFilesContaining(new File(getCacheDirPath(context)), "");
        deleteFilesContaining(ImagePicker.getCacheDir(context), "");
        long now = DateTime.now().getMillis();
        PreferenceStore.getInstance().putLong("DB_KEY_CACHE_DATE", now);
    }

    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Needs the view's window token. A null view throws, and the catch below logs it.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

    }

    public static boolean matchesQuery(String text, String query) {
        if (text == null) {
            return false;
        } else {
            // text must be non-empty, because charAt(0) throws on an empty string. Its first
            // character decides whether TextMatcher matches. Otherwise the check is a
            // case-insensitive substring test, and there a null query throws.
            return TextMatcher.usesCustomMatch(text.charAt(0)) ?
                    TextMatcher.matches(text, query) :
                    text.toLowerCase().contains(query.toLowerCase());
        }
    }

    public static void showKeyboard(Context context, View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // The request goes to the input method manager with no flags, and any
                // RuntimeException is logged.
                inputMethodManager.showSoftInput(view, 0);
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

    }

    public static float dpToPixels(float dp, Context context) {
        // densityDpi / 160 is the scale factor, computed in float because of 160.0F. Example: 480
        // dpi gives 3.0, so 16 dp becomes 48 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
    }

    public static Bitmap captureView(View view) {
        // measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size. A view that
        // measures to zero width or height makes createBitmap throw.
        view.measure(0, 0);
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Layout must follow measure and come before draw, or the view draws with stale bounds.
        // This repositions the view at the origin.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return bitmap;
    }

    public static void copyToClipboard(Context context, String text, String toastMessage) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                String label = IOApp.getLocalizedContext().getString(R.string.clipLabel);
                ClipData clipData = ClipData.newPlainText(label, text);
                clipboardManager.setPrimaryClip(clipData);
                // Newer Android versions show their own copy confirmation
                if (!TextUtils.isEmpty(toastMessage) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    IOToast.makeFromText(context, toastMessage).show();
                }
            } catch (RuntimeException e) {
                Logger.logError(e.toString());
            }
        }

    }

    public static String formatDuration(int minutes) {
        if (minutes == 0) {
            return "-";
        } else {
            // Example: 0 gives "-", 45 gives the minutes string with "45", 120 gives the hours
            // string with int 2, and 135 gives the hours-and-minutes string with "2" and "15".
            // Negative input takes the minutes branch, where -30 % 60 stays -30.
            return minutes >= 60 ?
                    (minutes % 60 == 0 ? IOApp.getLocalizedContext().getString(R.string.durationHours,
                            minutes / 60) : IOApp.getLocalizedContext().getString(R.string.durationHoursMinutes,
                            String.valueOf(minutes / 60), String.valueOf(minutes % 60))) :
                    IOApp.getLocalizedContext().getString(R.string.durationMinutes, String.valueOf(minutes % 60));
        }
    }

    public static File deleteFile(String path) {
        File file = new File(path);

        try {
            // The boolean from delete is ignored, and the File is returned whether it was removed
            // or not.
            if (file.exists()) {
                file.delete();
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

        return file;
    }

    public static void openMap(double latitude, double longitude) {
        // The q parameter repeats the coordinates so map apps place a pin there, not just center
        // the view.
        String geoUri = "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
        // FLAG_ACTIVITY_NEW_TASK is needed because an application context starts the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This is not wrapped in a try, so an ActivityNotFoundException when no map app is
        // installed reaches the caller.
        IOApp.getLocalizedContext().startActivity(intent);
    }

    public static void deleteFilesContaining(File directory, String namePart) {
        // A missing path or a plain file is a no-op. listFiles can still return null on an I/O
        // error, hence the next check.
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                int count = files.length;
                for (int index = 0; index < count; ++index) {
                    File file = files[index];
                    // Only direct child files are deleted, and subdirectories are skipped. An
                    // empty namePart matches every name, while null matches none.
                    if (file != null && file.isFile() && namePart != null && file.getName().contains(namePart)) {
                        file.delete();
                    }
                }
            }

        }
    }

    public static void openPdf(File file) {
        try {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths. Otherwise getUriForFile throws
            // IllegalArgumentException, and the catch shows the toast with the path.
            Uri uri = FileProvider.getUriForFile(IOApp.getLocalizedContext(), "me.obteno.io.cps.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The URI permission flags let the viewer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");
            IOApp.getLocalizedContext().startActivity(intent);
        } catch (RuntimeException e) {
            IOToast.makeFromText(IOApp.getLocalizedContext(), IOApp.getLocalizedContext().getString(R.string.cannotOpenFile) + "\npath : " + file.getAbsolutePath()).show();
        }

    }

    public static int dpToPx(int dp) {
        // Uses system-wide density, not a context's, and the cast truncates. Example: density 2.75
        // and 10 dp give 27.5, then 27 px.
        return (int) ((float) dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void openWhatsApp(Context context, String phone, String text) {
        // phone and text are inserted into the query string as given.
        String url = "https://api.whatsapp.com/send?phone=" + phone + "&text=" + text;

        try {
            // No NEW_TASK flag is set. From a non-activity context the start throws a
            // RuntimeException, which is logged, and nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            Logger.logError(e.toString());
        }

    }

    public static boolean equalsNullable(String first, String second) {
        // Null-safe equality: two nulls are equal, and a single null never equals a value.
        if (first == null && second == null) {
            return true;
        } else {
            return first != null &&
                    second != null &&
                    first.equals(second);
        }
    }

    public static String normalizeNumber(String input) {
        if (input == null) {
            return null;
        } else {
            // Accepts an optional sign, an integer part without leading zeros, an optional
            // fraction and an optional exponent. The pattern is compiled again on every call.
            Pattern numberPattern =
                    Pattern.compile("^[-+]?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][-+]?[0-9]+)?$");
            if (numberPattern.matcher(input).matches()) {
                // Input that already matches is returned unchanged, exponent included. Example:
                // "1e5" stays "1e5".
                return input;
            } else {
                // Only a leading '-' counts as a sign, and it is restored after every non-digit,
                // non-dot character is stripped. Example: "-1,234.5" becomes "1234.5" and returns
                // "-1234.5".
                boolean isNegative = input.indexOf("-") == 0;
                input = input.replaceAll("[^0-9.]", "");
                if (input.contains(".")) {
                    // With three or more dot-separated parts only the first two are kept: "1.2.3"
                    // gives "1.2". split drops trailing empty parts, so "1." stays "1." and the
                    // check below returns null.
                    String[] parts = input.split("\\.");
                    List partList = Arrays.asList(parts);
                    if (partList.size() > 2) {
                        input = (String) partList.get(0) + "." + (String) partList.get(1);
                    }
                }

                // Empty results and leading zeros fail the pattern. Example: "abc" strips to ""
                // and "007" stays "007", and both return null.
                if (!numberPattern.matcher(input).matches()) {
                    return null;
                } else {
                    return isNegative ? "-" + input : input;
                }
            }
        }
    }

    public static String wrapParentheses(String text) {
        // Null or empty text gives an empty string, not "()".
        return !TextUtils.isEmpty(text) ? "(" + text + ")" : "";
    }

    public static int hexToColor(String hex) {
        // Same parsing as hexToColorWithAlpha, but the result is always fully opaque.
        int rgb = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
    }

    public static String getCacheDirPath(Context context) {
        File directory = context.getExternalCacheDir();
        String path;
        if (directory != null) {
            // The suffix is added to the directory's own name, so the result is a sibling of the
            // external cache directory, not a folder inside it.
            path = directory.getPath() + "_shopl";
        } else {
            directory = Environment.getExternalStorageDirectory();
            if (directory != null) path = directory.getPath() + "/Android/data/me.obteno.io.cps/cache_shopl";
            else
                path = "/storage/emulated/0/Android/data/me.obteno.io.cps/cache_shopl";
        }

        directory = new File(path);
        if (!directory.exists()) {
            // The mkdirs result is ignored. The trailing slash on the returned path lets callers
            // append file names directly.
            directory.mkdirs();
        }

        return directory.getPath() + "/";
    }

    public static String formatFloat(float value) {
        int intValue = (int) value;
        // Whole values drop the fraction: 2.0 gives "2" and 2.5 gives "2.5". For negatives the
        // difference is never positive, so -2.5 gives "-2".
        return value - (float) intValue > 0 ? String.valueOf(value) : String.valueOf(intValue);
    }


    public static SpannableString colorSubstring(String text, String substring, int color) {
        SpannableString spannableString = new SpannableString(text);
        // A null or empty substring is skipped, which leaves the text uncolored.
        if (!TextUtils.isEmpty(substring)) {
            int startIndex = text.indexOf(substring);
            int endIndex = startIndex + substring.length();
            if (startIndex >= 0 && endIndex >= startIndex) {
                spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public static void setDistanceText(TextView view, int distance) {
        String text;
        if (distance > 999) {
            // Same meter and kilometer rule as formatDistance, written straight into the view.
            int km = (int) Math.floor(distance / 1000);
            text = (km > 9999 ? 9999 : km) + "km";
        } else {
            text = distance + "m";
        }
        view.setText(text);
    }


    public static int parseFormattedInt(String text) {
        if (text != null) {
            try {
                // Uses the configured locale's grouping and decimal symbols. Example: "1,234.7" in
                // an English-style locale parses to 1234.7, and intValue truncates it to 1234.
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(ClientConfig.INSTANCE.getLocale());
                DecimalFormat format = new DecimalFormat("###,###.#####", symbols);
                // DecimalFormat.parse stops at the first character it cannot use, so "12abc" gives
                // 12. Text with no leading number throws ParseException, which is logged before 0
                // is returned.
                return format.parse(text).intValue();
            } catch (RuntimeException | ParseException e) {
                Logger.logException(e);
            }
        }

        return 0;
    }

    public static void showDialogIfAbsent(FragmentManager manager, AppDialog dialog) {
        try {
            // The simple class name is the tag, so only one dialog of each class is shown at a
            // time. A second call while the first is attached does nothing.
            String tag = dialog.getClass().getSimpleName();
            if (manager.findFragmentByTag(tag) == null) {
                // show can throw IllegalStateException after the host has saved its state. The
                // catch logs that case instead of crashing.
                dialog.show(manager, tag);
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

    }

    public static String formatDouble(double value) {
        // Example: 1234.56 becomes "1,234.6" under the "###,##0.0" pattern.
        return formatNumericString(String.valueOf(value));
    }

    public static void showFragmentIfAbsent(FragmentManager manager, DialogFragment dialog) {
        try {
            // Same one-per-class rule as showDialogIfAbsent, applied to any DialogFragment.
            String tag = dialog.getClass().getSimpleName();
            if (manager.findFragmentByTag(tag) == null) {
                dialog.show(manager, tag);
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

    }

    public static String formatFloatOneDecimal(float value) {
        double doubleValue = (double) value;

        try {
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(ClientConfig.INSTANCE.getLocale());
            // The pattern always prints at least one integer digit and exactly one decimal: 5f
            // gives "5.0" and 0.04f gives "0.0".
            DecimalFormat format = new DecimalFormat("###,##0.0", symbols);
            return format.format(doubleValue);
        } catch (RuntimeException e) {
            Logger.logException(e);
            return String.valueOf(value);
        }
    }

    public static void showSheetIfAbsent(FragmentManager manager, BaseDialogFragment dialog) {
        try {
            // Same one-per-class rule, for BaseDialogFragment instances.
            String tag = dialog.getClass().getSimpleName();
            if (manager.findFragmentByTag(tag) == null) {
                dialog.show(manager, tag);
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

    }

    public static String formatNumericString(String text) {
        if (text != null) {
            try {
                // Unparseable text makes parseDouble throw NumberFormatException. It is logged,
                // and the input is returned as is, so "abc" stays "abc".
                double value = Double.parseDouble(text);
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(ClientConfig.INSTANCE.getLocale());
                DecimalFormat format = new DecimalFormat("###,##0.0", symbols);
                return format.format(value);
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }

        return text;
    }

    public static void commitDialogIfAbsent(FragmentManager manager, AppDialog dialog) {
        try {
            String tag = dialog.getClass().getSimpleName();
            if (manager.findFragmentByTag(tag) == null) {
                // Adds the dialog through a transaction instead of show. commit throws
                // IllegalStateException after state is saved, which is caught and logged.
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(dialog, tag);
                transaction.commit();
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

    }

    public static String formatFloatGrouped(float value) {
        // Going through Float.toString first keeps the float's short decimal form, so 0.1f formats
        // as 0.1 and not as its longer double expansion.
        String text = Float.toString(value);
        if (text != null) {
            try {
                double parsed = Double.parseDouble(text);
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(ClientConfig.INSTANCE.getLocale());
                DecimalFormat format = new DecimalFormat("###,###.#####", symbols);
                // Up to five fraction digits with trailing zeros dropped: 1234.5f gives "1,234.5"
                // and 3f gives "3".
                return format.format(parsed);
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }

        return text;
    }

    public static void commitFragmentIfAbsent(FragmentManager manager, DialogFragment dialog) {
        try {
            String tag = dialog.getClass().getSimpleName();
            if (manager.findFragmentByTag(tag) == null) {
                // Same transaction-based add as commitDialogIfAbsent, for any DialogFragment.
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(dialog, tag);
                transaction.commit();
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

    }

    public static String formatInt(int value) {
        String text = Integer.toString(value);
        if (text != null) {
            try {
                double parsed = Double.parseDouble(text);
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(ClientConfig.INSTANCE.getLocale());
                DecimalFormat format = new DecimalFormat("###,###.#####", symbols);
                // Example: 1234567 gives "1,234,567" where the locale groups with commas.
                return format.format(parsed);
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }

        return text;
    }

    public static void showFragmentWithTag(FragmentManager manager, DialogFragment dialog, String tag) {
        try {
            // The tag comes from the caller, so several instances of one class can be shown under
            // different tags.
            if (manager.findFragmentByTag(tag) == null) {
                dialog.show(manager, tag);
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }

    }

    public static String formatDoubleObj(Double value) {
        // A null Double becomes the string "null". Parsing that fails, so the string "null" is
        // returned.
        return formatNumberString(String.valueOf(value));
    }

    public static int[] toIntArray(List list) {
        int[] result = new int[list.size()];

        for (int index = 0; index < result.length; ++index) {
            // Each element is unboxed from Integer. A null element throws NullPointerException and
            // any other type throws ClassCastException.
            result[index] = (Integer) list.get(index);
        }

        return result;
    }

    public static String formatNumberString(String text) {
        if (text != null) {
            try {
                double value = Double.parseDouble(text);
                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(ClientConfig.INSTANCE.getLocale());
                DecimalFormat format = new DecimalFormat("###,###.#####", symbols);
                // Same pattern as formatFloatGrouped, applied to parsed text. On a parse failure
                // the original text is returned.
                return format.format(value);
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }

        return text;
    }

    public static String toJsonString(Object value) {
        if (gson == null) {
            // Only fields marked with Gson's @Expose annotation are serialized, and all other
            // fields are left out of the JSON.
            gson = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create();
        }

        String json = gson.toJson(value);
        Logger.i("####", "toJString >> " + json);
        return json;
    }

    /**
     * This method returns the start of the week for a given DateTime object.
     *
     */
    public static DateTime startOfWeek(DateTime dateTime) {
        // minusDays keeps the time of day. Example: Thursday (4) with Monday stored (1) gives an
        // offset of 3, so the result is that week's Monday at the same time.
        return dateTime.minusDays(getFirstDayOffset(dateTime));
    }

    public static void vibrate() {
        try {
            Context context = IOApp.getLocalizedContext();
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                // A single 100 ms pulse at the device's default strength. Without the vibrate
                // permission a SecurityException is thrown, which the catch logs.
                v.vibrate(VibrationEffect.createOneShot(100,
                        VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } catch (RuntimeException e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * This method returns the start of the week for a given DateTime object, based on the given first day of the week.
     *
     */
    public static DateTime startOfWeekFrom(DateTime date, int firstDayOfWeek) {
        // Unlike startOfWeek, the first day comes from the caller in Joda numbering, and no
        // preference is read.
        return date.minusDays(dayOffsetFromFirstDay(date, firstDayOfWeek));
    }

    /**
     * This method returns the offset of a given DateTime object from the first day of the week specified by the user.
     */
    public static int getFirstDayOffset(DateTime dateTime) {
        // Reads the same key as getFirstDayOfWeek. 1 to 6 line up with Joda's Monday to Saturday,
        // and both 0 and 7 mean Sunday.
        int firstDayOfWeek = PreferenceStore.getInstance().getInt("DB_KEY_FIRST_DAY_OF_WEEK");
        AbstractReadableInstantFieldProperty dayOfWeelProperty = dateTime.dayOfWeek();
        int maxDayOfWeek = dayOfWeelProperty.getMaximumValue();
        int dayOfWeek = dayOfWeelProperty.get();
        // Sunday-first example: Wednesday (3) is 3 days from the start, and Sunday itself is 0.
        if (firstDayOfWeek == maxDayOfWeek || firstDayOfWeek == 0) return dayOfWeek == maxDayOfWeek ? 0 : dayOfWeek;
        else {
            int day = dayOfWeek - firstDayOfWeek;
            // Example: Monday stored (1) and the date a Sunday (7) gives 6, so the week began six
            // days earlier.
            return day < 0 ? day + maxDayOfWeek : day;
        }
    }
}
