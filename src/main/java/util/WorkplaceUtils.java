package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.joda.time.DateTime;

import app.text.AppUtils;
import me.obteno.io.IOApp;

/**
 * The helpers the workplace, schedule and report screens call under these names; each does what
 * AppUtils does for the same job.
 */
public final class WorkplaceUtils {

    private WorkplaceUtils() {
    }

    // ---- flags -------------------------------------------------------------------------------

    public static boolean isTrue(Object value) {
        return AppUtils.isTrue(value);
    }

    public static boolean isYes(Object value) {
        return AppUtils.isYes(value);
    }

    public static boolean isFlagSet(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean parseFlag(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isAbnormal(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isActive(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isBookmarked(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isLast(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isManagedFile(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isMultiChoice(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isUploadAchieve(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isUserWorkplace(Object value) {
        return AppUtils.isOne(value);
    }

    public static boolean isEqual(Object first, Object second) {
        return AppUtils.isEqual(first, second);
    }

    /**
     * Text with something other than blanks in it.
     */
    public static boolean isValidText(String text) {
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    /**
     * A repeat setting has been chosen.
     */
    public static boolean isRepeatValid(String repeat) {
        return isValidText(repeat);
    }

    public static boolean matchesSearch(String text, String query) {
        return AppUtils.matchesQuery(text, query);
    }

    // ---- text and numbers ----------------------------------------------------------------------

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String getString(int resId) {
        return IOApp.getLocalizedContext().getString(resId);
    }

    /**
     * A code after a name, "(code)", or "" without a code.
     */
    public static String codeSuffix(String code) {
        return AppUtils.wrapParentheses(code);
    }

    public static String toSuffix(String text) {
        return AppUtils.wrapParentheses(text);
    }

    public static String formatCode(String code) {
        return AppUtils.wrapParentheses(code);
    }

    public static String formatPlaceCode(String code) {
        return AppUtils.wrapParentheses(code);
    }

    public static String getBracket(String text) {
        return AppUtils.getBracket(text);
    }

    public static SpannableString formatName(String name, String code) {
        return AppUtils.appendColoredSuffix(name, code);
    }

    /**
     * The text with highlight coloured.
     */
    public static SpannableString formatWorkplace(CharSequence text, String highlight, int color) {
        return AppUtils.colorSubstring(text, highlight, color);
    }

    /**
     * Every separator in the text coloured.
     */
    public static SpannableString colorSeparator(CharSequence text, String separator, int color) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(separator)) {
            return result;
        }
        String plain = result.toString();
        for (int start = plain.indexOf(separator); start >= 0; start = plain.indexOf(separator, start + separator.length())) {
            result.setSpan(new android.text.style.ForegroundColorSpan(color), start, start + separator.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableString colorize(CharSequence text, String separator, int color) {
        return colorSeparator(text, separator, color);
    }

    public static String formatCount(Object value) {
        return AppUtils.formatInt(value);
    }

    public static String formatNumber(Object value) {
        return AppUtils.formatNumberString(value);
    }

    public static String getCommaValue(Object value) {
        return AppUtils.getCommaValue(value);
    }

    public static String formatDecimal(Object value) {
        return AppUtils.formatFloatGrouped(value);
    }

    public static String formatPercentage(Object value) {
        return AppUtils.getCommaPercentValue(value);
    }

    public static String formatDistance(Object meters) {
        return AppUtils.formatDistance(meters);
    }

    public static void setDistance(TextView view, Object meters) {
        AppUtils.setDistanceText(view, meters);
    }

    /**
     * Minutes as a duration text.
     */
    public static String formatWorkTime(int minutes) {
        return AppUtils.formatDuration(minutes);
    }

    public static String toJson(Object object) {
        return AppUtils.toJsonString(object);
    }

    public static String toJString(Object object) {
        return AppUtils.toJsonString(object);
    }

    public static int parseColor(String hex) {
        return AppUtils.parseColorOrDefault(hex);
    }

    public static int parseColorWithAlpha(String hex, int alpha) {
        return AppUtils.parseColorWithAlpha(hex, alpha);
    }

    // ---- dates ---------------------------------------------------------------------------------

    public static DateTime startOfWeek(DateTime date) {
        return AppUtils.startOfWeek(date);
    }

    public static DateTime getWeekStart(DateTime date) {
        return AppUtils.startOfWeek(date);
    }

    // ---- views, dialogs, device ------------------------------------------------------------------

    public static int dpToPx(float dp, Context context) {
        return AppUtils.dpToPx(dp);
    }

    public static int getStatusBarHeight(Context context) {
        return AppUtils.getStatusBarHeight(context);
    }

    public static void showKeyboard(Context context, View view) {
        AppUtils.showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        AppUtils.hideKeyboard(context, view);
    }

    public static Bitmap loadBitmapFromView(View view) {
        return AppUtils.captureView(view);
    }

    public static Bitmap viewToBitmap(View view) {
        return AppUtils.captureView(view);
    }

    /**
     * A short vibration as a marker drag starts.
     */
    public static void onDragStart() {
        AppUtils.vibrate();
    }

    public static void copyToClipboard(Context context, String text, String message) {
        AppUtils.copyToClipboard(context, text, message);
    }

    public static boolean deleteFile(String path) {
        return AppUtils.deleteFile(path);
    }

    public static void openMap(Object latitude, Object longitude) {
        AppUtils.openMapByGeo(toDouble(latitude), toDouble(longitude));
    }

    public static void openMapLink(Object latitude, Object longitude) {
        openMap(latitude, longitude);
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0.0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static void showDialog(FragmentManager manager, DialogFragment dialog) {
        AppUtils.showDialogIfAbsent(manager, dialog);
    }

    public static void showDialogFragment(FragmentManager manager, DialogFragment dialog) {
        AppUtils.showDialogIfAbsent(manager, dialog);
    }

    public static void show(FragmentManager manager, DialogFragment dialog) {
        AppUtils.showDialog(manager, dialog);
    }

    public static void showFragment(FragmentManager manager, DialogFragment dialog) {
        AppUtils.showDialogIfAbsent(manager, dialog);
    }

    public static void addFragment(FragmentManager manager, DialogFragment dialog) {
        AppUtils.showDialog(manager, dialog);
    }

    /**
     * Shown at once (the transaction is run now), so the caller can use it straight after.
     */
    public static void showDialogNow(FragmentManager manager, DialogFragment dialog) {
        if (manager == null || dialog == null || manager.isStateSaved()) {
            return;
        }
        dialog.showNow(manager, dialog.getClass().getName());
    }
}
