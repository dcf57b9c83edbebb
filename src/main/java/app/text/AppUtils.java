package app.text;

import android.app.Activity;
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
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import org.joda.time.DateTime;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.DayOfWeek;
import java.time.temporal.WeekFields;
import java.util.List;
import java.util.Locale;

import app.datetime.DateTimeUtils;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;

/**
 * App-wide helpers: flag checks on the server's "1"/"0" strings, number and text formatting,
 * spans, dialogs, keyboard, intents and the week start.
 */
public final class AppUtils {

    /**
     * Colour of the required-field mark.
     */
    private static final int ESSENTIAL_COLOR = Color.parseColor("#F34235");

    /**
     * Series colours; the first is the default for an empty or bad hex value.
     */
    private static final int[] PALETTE = {
            Color.parseColor("#4A7CF6"), Color.parseColor("#FF8A3D"), Color.parseColor("#35C28F"),
            Color.parseColor("#F34235"), Color.parseColor("#9B6CF2"), Color.parseColor("#F6C244"),
            Color.parseColor("#3CB9E8"), Color.parseColor("#F06BA8"), Color.parseColor("#8D9AAE"),
            Color.parseColor("#6B4B3E")
    };

    /**
     * Cache files older than this are removed at start.
     */
    private static final long CACHE_EXPIRY_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private static final Gson GSON = new Gson();

    private AppUtils() {
    }

    // ---- flags -------------------------------------------------------------------------------

    /**
     * Only the exact string "1" counts; null counts as not set.
     */
    public static boolean isStringOne(String value) {
        return "1".equals(value);
    }

    public static boolean isStringZero(String value) {
        return "0".equals(value);
    }

    /**
     * A flag given as a number, a string or a boolean: 1, "1" or true.
     */
    public static boolean isOne(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        }
        return value != null && "1".equals(value.toString().trim());
    }

    public static boolean isZero(Object value) {
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 0;
        }
        return value != null && "0".equals(value.toString().trim());
    }

    /**
     * Y/N flags; "1" and true count as yes as well.
     */
    public static boolean isYes(Object value) {
        return isOne(value) || (value != null && "Y".equalsIgnoreCase(value.toString().trim()));
    }

    public static boolean isNo(Object value) {
        return isZero(value) || (value != null && "N".equalsIgnoreCase(value.toString().trim()));
    }

    public static boolean isTrue(Object value) {
        return isYes(value) || (value != null && "true".equalsIgnoreCase(value.toString().trim()));
    }

    public static boolean isFlagOn(Object value) {
        return isOne(value);
    }

    public static boolean isFlagSet(Object value) {
        return isOne(value);
    }

    public static boolean equalsNullable(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqual(Object first, Object second) {
        return equalsNullable(first, second);
    }

    public static boolean isSameText(CharSequence first, CharSequence second) {
        return TextUtils.equals(first, second);
    }

    /**
     * Case-insensitive contains; an empty query matches everything.
     */
    public static boolean matchesQuery(String text, String query) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    // ---- numbers -----------------------------------------------------------------------------

    private static BigDecimal toDecimal(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        String text = value.toString().replace(",", "").trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double toDouble(Object value) {
        BigDecimal decimal = toDecimal(value);
        return decimal == null ? 0.0 : decimal.doubleValue();
    }

    /**
     * Groups thousands with commas and keeps up to the given fraction digits, for example 1234.5
     * gives "1,234.5". A value that is not a number is returned as it is, null as "".
     */
    private static String grouped(Object value, String pattern) {
        BigDecimal decimal = toDecimal(value);
        if (decimal == null) {
            return value == null ? "" : value.toString();
        }
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(decimal);
    }

    public static String formatInt(Object value) {
        return grouped(value, "#,##0");
    }

    public static String formatNumberString(Object value) {
        return grouped(value, "#,##0.##");
    }

    public static String FormatNumberString(Object value) {
        return formatNumberString(value);
    }

    public static String formatNumericString(Object value) {
        return formatNumberString(value);
    }

    public static String toNumberString(Object value) {
        return formatNumberString(value);
    }

    public static String formatNumber(Object value) {
        return formatNumberString(value);
    }

    public static String formatValue(Object value) {
        return formatNumberString(value);
    }

    public static String apply(Object value) {
        return formatNumberString(value);
    }

    public static String formatAmount(Object value) {
        return formatNumberString(value);
    }

    public static String formatCount(Object value) {
        return formatInt(value);
    }

    public static String formatIt(Object value) {
        return formatInt(value);
    }

    public static String toCountLabel(Object value) {
        return formatInt(value);
    }

    public static String getCommaValue(Object value) {
        return formatNumberString(value);
    }

    /**
     * Whether text is a plain number, so it is shown grouped.
     */
    public static boolean shouldFormat(String text) {
        return toDecimal(text) != null;
    }

    /**
     * Reads back a grouped number, for example "1,234" gives 1234; anything else gives 0.
     */
    public static int parseFormattedInt(String text) {
        BigDecimal decimal = toDecimal(text);
        return decimal == null ? 0 : decimal.intValue();
    }

    public static String formatFloat(Object value) {
        return grouped(value, "#,##0.##");
    }

    public static String formatFloatGrouped(Object value) {
        return grouped(value, "#,##0.##");
    }

    public static String formatFloatOneDecimal(Object value) {
        return grouped(value, "#,##0.0");
    }

    public static String formatOneDecimal(Object value) {
        return grouped(value, "#,##0.0");
    }

    public static String formatDouble(Object value) {
        return grouped(value, "#,##0.##");
    }

    public static String formatDoubleObj(Object value) {
        return grouped(value, "#,##0.##");
    }

    /**
     * A rate's number with no percent sign, for example 12.5 gives "12.5" (callers add the sign).
     */
    public static String getCommaPercentValue(Object value) {
        return grouped(value, "#,##0.#");
    }

    public static String formatPercent(Object value) {
        return getCommaPercentValue(value);
    }

    /**
     * The share of count in total as a whole percent, for example 1 of 3 gives "33%"; a zero
     * total gives "0%".
     */
    public static String formatPercent(Object total, Object count) {
        double totalValue = toDouble(total);
        if (totalValue == 0.0) {
            return "0%";
        }
        return Math.round(toDouble(count) * 100.0 / totalValue) + "%";
    }

    public static String formatDuration(int minutes) {
        return DateTimeUtils.formatDuration(minutes);
    }

    /**
     * Metres under one kilometre as "850m", otherwise kilometres with one decimal, "1.2km".
     */
    public static String formatDistance(Object meters) {
        double value = toDouble(meters);
        if (value < 1000) {
            return Math.round(value) + "m";
        }
        return new DecimalFormat("#,##0.0").format(value / 1000.0) + "km";
    }

    public static String getDistance(Object meters) {
        return formatDistance(meters);
    }

    public static void setDistanceText(TextView view, Object meters) {
        String text = meters == null || TextUtils.isEmpty(meters.toString()) ? "" : formatDistance(meters);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Distance in metres between the two points when it is within radius plus the extra range,
     * otherwise -1.
     */
    public static float distanceWithinRange(Object radius, Object range, Object lat1, Object lng1, Object lat2, Object lng2) {
        float[] result = new float[1];
        Location.distanceBetween(toDouble(lat1), toDouble(lng1), toDouble(lat2), toDouble(lng2), result);
        return result[0] <= toDouble(radius) + toDouble(range) ? result[0] : -1.0f;
    }

    public static int[] toIntArray(List<Integer> list) {
        int[] array = new int[list == null ? 0 : list.size()];
        for (int i = 0; i < array.length; i++) {
            Integer value = list.get(i);
            array[i] = value == null ? 0 : value;
        }
        return array;
    }

    // ---- text --------------------------------------------------------------------------------

    /**
     * "(text)", or "" when text is empty.
     */
    public static String wrapParentheses(String text) {
        return TextUtils.isEmpty(text) ? "" : "(" + text + ")";
    }

    public static String getBracket(String text) {
        return "(" + (text == null ? "" : text) + ")";
    }

    /**
     * A time span as "start ~ end".
     */
    public static String joinRange(String start, String end) {
        return (start == null ? "" : start) + " ~ " + (end == null ? "" : end);
    }

    public static String getWorkingTime(String start, String end) {
        return joinRange(start, end);
    }

    /**
     * The date alone for one item, else the date followed by how many more there are.
     */
    public static String formatCountString(Context context, String date, int count) {
        return count > 1 ? date + " +" + (count - 1) : date;
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String toJString(Object object) {
        return toJsonString(object);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    // ---- spans -------------------------------------------------------------------------------

    /**
     * Sets span on the first place part occurs in text; text is returned unmarked when part is
     * empty or absent.
     */
    private static SpannableString span(CharSequence text, String part, Object... spans) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(part)) {
            return result;
        }
        int start = result.toString().indexOf(part);
        if (start < 0) {
            return result;
        }
        for (Object span : spans) {
            result.setSpan(span, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableString colorSubstring(CharSequence text, String part, int color) {
        return span(text, part, new ForegroundColorSpan(color));
    }

    public static SpannableString getColorSpannableString(CharSequence text, String part, int color) {
        return colorSubstring(text, part, color);
    }

    public static SpannableString styleByColor(CharSequence text, String part, int color) {
        return colorSubstring(text, part, color);
    }

    public static SpannableString styleSubstring(CharSequence text, String part, int style) {
        return span(text, part, new StyleSpan(style));
    }

    public static SpannableString getStyleSpannableString(CharSequence text, String part, int style) {
        return styleSubstring(text, part, style);
    }

    public static SpannableString highlightSubstring(CharSequence text, String part, int style, int color) {
        return span(text, part, new StyleSpan(style), new ForegroundColorSpan(color));
    }

    /**
     * Sets the font family (a typeface name string resource value) on part.
     */
    public static SpannableString applyTypeface(CharSequence text, String part, String family) {
        return span(text, part, new TypefaceSpan(family));
    }

    /**
     * The label in bold, with a coloured " *" when essential is set.
     */
    public static SpannableString boldText(CharSequence label, Object essential) {
        String text = label == null ? "" : label.toString();
        if (isYes(essential)) {
            SpannableString result = span(text + " *", text, new StyleSpan(Typeface.BOLD));
            result.setSpan(new ForegroundColorSpan(ESSENTIAL_COLOR), text.length() + 1, text.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return result;
        }
        return span(text, text, new StyleSpan(Typeface.BOLD));
    }

    public static SpannableString boldStringRes(int resId) {
        String text = IOApp.getLocalizedContext().getString(resId);
        return span(text, text, new StyleSpan(Typeface.BOLD));
    }

    /**
     * A required-field label: the string followed by a coloured " *".
     */
    public static SpannableString getEssentialSpannableString(int resId) {
        String text = IOApp.getLocalizedContext().getString(resId);
        return span(text + " *", "*", new ForegroundColorSpan(ESSENTIAL_COLOR));
    }

    public static SpannableString getSpannableString(int resId) {
        return new SpannableString(IOApp.getLocalizedContext().getString(resId));
    }

    /**
     * "name(suffix)" with the suffix greyed; the name alone when suffix is empty.
     */
    public static SpannableString appendColoredSuffix(String name, String suffix) {
        String text = (name == null ? "" : name) + wrapParentheses(suffix);
        return span(text, wrapParentheses(suffix), new ForegroundColorSpan(Color.GRAY));
    }

    // ---- colours -----------------------------------------------------------------------------

    /**
     * "#RRGGBB" or "RRGGBB"; an empty or bad value gives the default colour.
     */
    public static int hexToColor(String hex) {
        return parseColorOrDefault(hex);
    }

    public static int parseColorOrDefault(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return PALETTE[0];
        }
        try {
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (IllegalArgumentException e) {
            return PALETTE[0];
        }
    }

    /**
     * The colour with the given alpha, 0 to 255.
     */
    public static int parseColorWithAlpha(String hex, int alpha) {
        int color = parseColorOrDefault(hex);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int hexToColorWithAlpha(String hex, int alpha) {
        return parseColorWithAlpha(hex, alpha);
    }

    public static int colorWithAlpha(String hex, int alpha) {
        return parseColorWithAlpha(hex, alpha);
    }

    /**
     * Chart series colour resources (callers read them with ContextCompat.getColor), picked by
     * index and repeated past the end.
     */
    private static final int[] PALETTE_RES = {
            R.color.paletteColor1, R.color.paletteColor2, R.color.paletteColor3, R.color.paletteColor4,
            R.color.paletteColor5, R.color.paletteColor6, R.color.paletteColor7, R.color.paletteColor8,
            R.color.paletteColor9, R.color.paletteColor10, R.color.paletteColor11, R.color.paletteColor12,
            R.color.paletteColor13, R.color.paletteColor14, R.color.paletteColor15, R.color.paletteColor16,
            R.color.paletteColor17, R.color.paletteColor18, R.color.paletteColor19, R.color.paletteColor20
    };

    public static int getPaletteColor(int index) {
        return PALETTE_RES[Math.abs(index) % PALETTE_RES.length];
    }

    public static int getColorByIndex(int index) {
        return getPaletteColor(index);
    }

    // ---- fragments ---------------------------------------------------------------------------

    /**
     * Shows the dialog unless one with its tag is already showing or the state is saved.
     */
    public static void showDialogIfAbsent(FragmentManager manager, DialogFragment dialog) {
        if (manager == null || dialog == null || manager.isStateSaved()) {
            return;
        }
        String tag = dialog.getClass().getName();
        if (manager.findFragmentByTag(tag) == null && !dialog.isAdded()) {
            dialog.show(manager, tag);
        }
    }

    public static void showFragmentIfAbsent(FragmentManager manager, DialogFragment dialog) {
        showDialogIfAbsent(manager, dialog);
    }

    public static void showSheetIfAbsent(FragmentActivity activity, DialogFragment dialog) {
        if (activity != null) {
            showDialogIfAbsent(activity.getSupportFragmentManager(), dialog);
        }
    }

    public static void showComposeDialog(FragmentManager manager, DialogFragment dialog) {
        showDialogIfAbsent(manager, dialog);
    }

    public static void showDialog(FragmentManager manager, DialogFragment dialog) {
        if (manager == null || dialog == null || manager.isStateSaved()) {
            return;
        }
        dialog.show(manager, dialog.getClass().getName());
    }

    public static void showFragment(FragmentManager manager, DialogFragment dialog) {
        showDialog(manager, dialog);
    }

    // ---- device ------------------------------------------------------------------------------

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPixels(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPixels(int dp) {
        return dpToPx((float) dp);
    }

    public static int convertDpToPixel(float dp) {
        return dpToPx(dp);
    }

    public static int convertDpToPixel(int dp) {
        return dpToPx((float) dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) IOApp.getLocalizedContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    public static void copyToClipboard(Context context, String text, String message) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return;
        }
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A view drawn into a bitmap of its size, measuring it first when it has not been laid out.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isProcessForeground(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.processName.equals(processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    // ---- files -------------------------------------------------------------------------------

    /**
     * The cache directory, ending with a separator.
     */
    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    private static void clearDir(File dir, long olderThan) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDir(file, olderThan);
            }
            if (file.lastModified() < olderThan) {
                file.delete();
            }
        }
    }

    public static void clearCache(Context context) {
        clearDir(context.getCacheDir(), Long.MAX_VALUE);
    }

    public static void clearExpiredCache(Context context) {
        clearDir(context.getCacheDir(), System.currentTimeMillis() - CACHE_EXPIRY_MILLIS);
    }

    // ---- intents -----------------------------------------------------------------------------

    private static void startView(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            logging.Logger.logException(e);
        }
    }

    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            startView(context, Uri.parse(url.contains("://") ? url : "https://" + url));
        }
    }

    public static void dialPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            logging.Logger.logException(e);
        }
    }

    /**
     * Opens a WhatsApp chat with the number (digits only) and the message filled in.
     */
    public static void openWhatsApp(Context context, String phone, String message) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        startView(context, Uri.parse("https://wa.me/" + digits + "?text=" + Uri.encode(message == null ? "" : message)));
    }

    public static void openMapByGeo(double latitude, double longitude) {
        startView(IOApp.getLocalizedContext(), Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
    }

    public static void openLocation(double latitude, double longitude) {
        openMapByGeo(latitude, longitude);
    }

    public static void openPdf(File file) {
        Context context = IOApp.getLocalizedContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            logging.Logger.logException(e);
        }
    }

    // ---- locale and week ---------------------------------------------------------------------

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static String getLocaleTag() {
        return getDefaultLocale().toLanguageTag();
    }

    /**
     * The first day of the week in the device locale.
     */
    public static DayOfWeek getFirstDayOfWeek() {
        return WeekFields.of(getDefaultLocale()).getFirstDayOfWeek();
    }

    public static DayOfWeek firstDayOfWeek() {
        return getFirstDayOfWeek();
    }

    /**
     * The start of the week holding date, for a week that starts on startDay.
     */
    public static DateTime startOfWeekFrom(DateTime date, int startDay) {
        int back = (date.getDayOfWeek() - startDay + 7) % 7;
        return date.minusDays(back);
    }

    public static DateTime startOfWeek(DateTime date) {
        return startOfWeekFrom(date, getFirstDayOfWeek().getValue());
    }

    public static DateTime getDayOfWeekStart(DateTime date) {
        return startOfWeek(date);
    }

    /**
     * How many days date lies after the first day of its week (0 to 6), for a calendar row.
     */
    public static int getFirstDayOffset(DateTime date) {
        return (date.getDayOfWeek() - getFirstDayOfWeek().getValue() + 7) % 7;
    }
}
