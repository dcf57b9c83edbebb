package app.chart;

import org.joda.time.DateTime;

/**
 * A chart part (an axis formatter) whose values count from a start date that the chart's holder
 * moves when the shown period changes.
 */
public interface StartDateAware {
    void setStartDate(DateTime datetime);
}
