/*
 * InputFilter that limits a number field to a maximum count of integer-part characters and of
 * decimal digits, using the separators of the ClientConfig locale. For each edit it builds the
 * resulting text, checks it against a regex assembled from those limits and separators, and
 * returns null to accept it. A rejected edit shows an InfoDialog stating the limits and keeps the
 * previous text.
 */
package app.ui.input2;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

import java.text.DecimalFormatSymbols;

import me.obteno.core.config.client.ClientConfig;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.cps.R;

public class DecimalInputFilter implements InputFilter {

    public final Context context;
    public final int maxIntegerDigits;
    public final int maxDigits;
    public final int maxDecimals;
    /**
     * Both separators are read from the locale once, at construction.
     */
    public char decimalSeparator;
    public char groupingSeparator;

    /**
     * Integer-only form. A maxDecimals of -1 drops the decimal part from the regex, and grouping
     * separators are not counted into maxDigits.
     */
    public DecimalInputFilter(Context context, int maxIntegerDigits) {
        this(context, maxIntegerDigits, -1, false);
    }

    /**
     * Decimal form, in which grouping separators are counted into the allowed length.
     */
    public DecimalInputFilter(Context context, int maxIntegerDigits, int maxDecimals) {
        this(context, maxIntegerDigits, maxDecimals, true);
    }

    public DecimalInputFilter(Context context, int maxIntegerDigits, int maxDecimals, boolean isGrouped) {
        ClientConfig config = ClientConfig.INSTANCE;
        decimalSeparator = DecimalFormatSymbols.getInstance(config.getLocale()).getDecimalSeparator();
        groupingSeparator = DecimalFormatSymbols.getInstance(config.getLocale()).getGroupingSeparator();
        this.context = context;
        this.maxIntegerDigits = maxIntegerDigits;
        if(isGrouped) {
            // 그룹 구분자 개수를 포함한 최대 길이
            int groupedDigits = maxIntegerDigits + (maxIntegerDigits / 3);
            // Example: 6 digits give 6 + 2 - 1 = 7 characters (three digits, separator, three
            // digits), while 7 digits give 7 + 2 = 9.
            if(maxIntegerDigits % 3 == 0) groupedDigits = groupedDigits - 1;
            this.maxDigits = groupedDigits;
        } else {
            this.maxDigits = maxIntegerDigits;
        }
        this.maxDecimals = maxDecimals;
    }

    public final void showLimitDialog() {
        StringBuilder builder = new StringBuilder();
        builder.append(
            context.getString(
                R.string.maxIntegerDigitsMessage,
                String.valueOf(maxIntegerDigits)
            )
        );
        // The decimal line is added only when decimals are allowed. The two-argument constructor
        // passes -1, so only the integer limit is shown.
        if(maxDecimals > 0) {
            builder.append("\n");
            builder.append(
                context.getString(
                    R.string.maxDecimalDigitsMessage,
                    String.valueOf(maxDecimals)
                )
            );
        }
        InfoDialog dialog = new InfoDialog(context, InfoDialog.DIALOG_TYPE.ICON);
        dialog.setMessageAndSub(context.getString(R.string.inputLimitTitle), builder.toString(),
            R.drawable.infoDialogIcon).show();
    }

    @Override
    public CharSequence filter(
        CharSequence source,
        int start,
        int end,
        Spanned dest,
        int dstart,
        int dend
    ) {
        // Builds the candidate text by replacing the selected range dstart..dend with the new
        // input.
        StringBuilder originDest = new StringBuilder(dest);
        if('.' == decimalSeparator) {
            // With '.' as the decimal separator, commas are stripped from the inserted text.
            // Otherwise dots and no-break spaces are stripped. Characters already in dest are kept
            // as they are.
            originDest.replace(dstart, dend, source.toString().replace(",", ""));
        } else {
            originDest.replace(dstart, dend, source.toString().replace(".", "").toString().replace("\u00A0", ""));
        }
        StringBuilder regex = new StringBuilder();
        // The integer character class admits digits plus a grouping character in any position, so
        // maxDigits caps characters rather than digits. Example: maxIntegerDigits 3, maxDecimals 2
        // and '.' give maxDigits 3, so 123.45 is accepted and 1234 is rejected.
        if('.' == decimalSeparator) {
            if (maxDecimals > 0) {
                regex.append("(([0-9,]{0,").append(maxDigits).append("})([.][0-9]{0,")
                    .append(maxDecimals).append("})?)");
            } else {
                regex.append("([0-9,]{0,").append(maxDigits).append("})");
            }
        } else {
            // The grouping character used in the class depends on whether the locale groups with a
            // no-break space; any other grouping uses '.'.
            if(groupingSeparator == '\u00A0') {
                if (maxDecimals > 0) {
                    regex.append("(([0-9\u00A0]{0,").append(maxDigits).append("})([,][0-9]{0,")
                        .append(maxDecimals).append("})?)");
                } else {
                    regex.append("([0-9\u00A0]{0,").append(maxDigits).append("})");
                }
            }else {
                if (maxDecimals > 0) {
                    regex.append("(([0-9.]{0,").append(maxDigits).append("})([,][0-9]{0,")
                        .append(maxDecimals).append("})?)");
                } else {
                    regex.append("([0-9.]{0,").append(maxDigits).append("})");
                }
            }
        }
        // String.matches needs the whole text to match, and every quantifier allows zero, so
        // clearing the field is accepted. Text that starts with the decimal separator is refused
        // even though the pattern alone would match it.
        if(originDest.toString().matches(regex.toString()) && !originDest.toString().startsWith(String.valueOf(decimalSeparator))) {
            return null;
        } else {
            showLimitDialog();
            // For a deletion (empty source), the removed characters are returned to undo it. For
            // an insertion, the empty string drops the new characters.
            return source.length() == 0 ? dest.subSequence(dstart, dend) : "";
        }
    }
}
