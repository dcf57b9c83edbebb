/*
 * Labels axis values with a whole number plus an optional unit suffix. Zero and fractional values
 * get an empty label.
 */
package app.chart2;

import android.text.TextUtils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import logging.Logger;
public class UnitValueFormatter extends ValueFormatter {
    public final String unit;

    public UnitValueFormatter(String unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value) {
        StringBuilder sb = new StringBuilder();
        final int xv = (int) value;
        Logger.debug("value : " + value + ", intValue : " + xv);
        // Example: 2.5 and 0 give "", while 3 with unit "kg" gives "3kg". Each call also writes a
        // debug log line.
        if (xv == 0 || value % 1 != 0) {
            return "";
        } else {
            sb.append(xv);
            if (!TextUtils.isEmpty(unit)) {
                sb.append(unit);
            }
            return sb.toString();
        }
    }
}
