/*
 * InputFilter that rejects any edit whose resulting text, with every non-digit removed and read as
 * a long, is larger than maxValue, and shows a toast naming the limit.
 */
package app.ui.input2;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import logging.Logger;
import app.resources2.StringIds;
import app.text.AppUtils;

import java.text.DecimalFormatSymbols;

import me.obteno.io.IOApp;
import me.obteno.io.ui.util.IOToast;
import me.obteno.io.cps.R;

public class MaxValueInputFilter implements InputFilter {

    public final Context context;
    public final int maxValue;
    /**
     * Taken from IOApp's locale when the filter is created.
     */
    public char decimalSeparator =
        DecimalFormatSymbols.getInstance(IOApp.getLocale()).getDecimalSeparator();

    public MaxValueInputFilter(Context context, int maxValue) {
        this.context = context;
        this.maxValue = maxValue;
    }

    public final void showLimitDialog() {
        IOToast.makeFromText(context, context.getString(R.string.maxValueTitle) + "\n" +
            context.getString(R.string.maxValueMessage, AppUtils.formatInt(maxValue))).show();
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
        StringBuilder originDest = new StringBuilder(dest);
        // The inserted text loses commas when the decimal separator is '.', or dots otherwise. The
        // digit extraction below then ignores every other non-digit anyway.
        if('.' == decimalSeparator) {
            originDest.replace(dstart, dend, source.toString().replace(",", ""));
        } else {
            originDest.replace(dstart, dend, source.toString().replace(".", ""));
        }
        // Decimal separators are dropped too, so fraction digits count toward the value. For
        // example, with maxValue 100, 12.5 reads as 125 and is rejected.
        String digits = originDest.toString().replaceAll("\\D+", "");
        try {
            // An empty result (everything deleted) or more digits than a long can hold throws
            // NumberFormatException. That exception is logged; an empty result is accepted and
            // an overlong one is rejected.
            if (Long.parseLong(digits) > maxValue) {
                showLimitDialog();
                // A rejected deletion returns the removed characters, and a rejected insertion
                // returns an empty string, leaving the field unchanged.
                return source.length() == 0 ? dest.subSequence(dstart, dend) : "";
            }
        } catch(NumberFormatException e) {
            Logger.log(e.toString());
            if (!digits.isEmpty()) {
                showLimitDialog();
                return source.length() == 0 ? dest.subSequence(dstart, dend) : "";
            }
        }
        // Returning null accepts the edit unchanged.
        return null;
    }
}
