/*
 * Turns a day index on the x axis into a month-day label counted from a settable start date. The
 * start defaults to 30 days before the current server time.
 */
package app.chart2;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.chart.StartDateAware;
import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;

import org.joda.time.DateTime;

public class DateAxisFormatter extends ValueFormatter implements StartDateAware {
    public final BarLineChartBase<?> host;
    public DateTime startDate;

    public DateAxisFormatter(BarLineChartBase<?> host, DateTime startDate) {
        this.host = host;
        this.startDate = startDate;
    }

    public DateAxisFormatter(BarLineChartBase<?> host) {
        this.host = host;
        this.startDate = ServerTimeSync.getNow().minusDays(30);
    }

    @Override
    public void setStartDate(DateTime datetime) {
        startDate = datetime;
    }

    @Override
    public String getFormattedValue(float value) {
        // Index 1 is the start date itself, so with index 3 the label is the start date plus two
        // days.
        return DateTimeUtils.MONTH_DAY.print(startDate.plusDays(((int) value) - 1));
    }
}
