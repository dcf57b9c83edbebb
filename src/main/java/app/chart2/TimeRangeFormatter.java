package app.chart2;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Axis formatter for minute offsets within a range that begins at startMinute.
 */
public class TimeRangeFormatter extends ValueFormatter {
    public int startMinute = 0;
    public int endMinute = 0;
    public boolean spansNextDay = false;
    public final BarLineChartBase<?> host;

    public TimeRangeFormatter(BarLineChartBase<?> host) {
        this.host = host;
    }

    @Override
    public String getFormattedValue(float value) {
        int ceilValue = (int) Math.ceil(value);

        // A range flagged as running into the next day gets no labels at all.
        if (spansNextDay) {
            return "";
        }

        // Only the first and last points of the range get a label
        if (ceilValue != 0 && ceilValue != (endMinute - startMinute)) {
            return "";
        }

        // Offsets are relative to startMinute, so 0 with a start of 540 prints 09:00 and 120
        // prints 11:00.
        int adjustedValue = ceilValue + startMinute;
        // Exactly 1440 still falls through and prints 24:00; only values past it print D+1.
        if (adjustedValue > 1440) {
            return "D+1";
        }

        int hours = adjustedValue / 60;
        int minutes = adjustedValue % 60;

        return String.format("%02d:%02d", hours, minutes);
    }

    public void setRange(int startMinute, int endMinute) {
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        // The flag is set for a 1440-to-0 range and cleared again by any later ordinary
        // range.
        if (startMinute == 1440 && endMinute == 0) {
            spansNextDay = true;
        } else {
            spansNextDay = false;
        }
    }
}
