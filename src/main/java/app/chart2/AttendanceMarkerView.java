/*
 * Shows one day's attendance record, taken from the highlighted entry's data object, in a marker
 * centered above the touched point. Recorded clock-in and clock-out times come first and are shown
 * as start~end on the plain background. Without a clock-in time, the schedule type picks the text
 * instead: a planned work range or a schedule name, shown on the schedule background. Entries
 * without attendance data hide the container.
 */
package app.chart2;

import app.datetime.DateTimeUtils;
import app.text.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import me.obteno.io.data.G;
import me.obteno.io.shared.attendance.AttendanceData;

import org.joda.time.DateTime;
import org.joda.time.Days;
import me.obteno.io.cps.R;

public class AttendanceMarkerView extends MarkerView {
    public final LinearLayout container;
    public final TextView timeText;

    public AttendanceMarkerView(Context context) {
        super(context, R.layout.textMarker);
        container = findViewById(R.id.markerContainer);
        timeText = findViewById(R.id.markerText);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e.getData() == null || !(e.getData() instanceof AttendanceData)) {
            container.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            AttendanceData data = (AttendanceData) e.getData();
            // Recorded times arrive as date-and-minute strings, but only hour and minute are
            // printed, so a clock-in with no clock-out yet reads like 09:00~.
            if (data.getATTENDANCE_TIME() != null) {
                DateTime attendTime = DateTimeUtils.DATE_MINUTE.parseDateTime(data.getATTENDANCE_TIME());
                sb.append(DateTimeUtils.HOUR_MINUTE.print(attendTime));
                sb.append("~");
                if (data.getQUITTING_TIME() != null) {
                    DateTime quitTime = DateTimeUtils.DATE_MINUTE.parseDateTime(data.getQUITTING_TIME());
                    // Full calendar dates are compared, so a shift from Dec 31 to Jan 1
                    // reads as D+1.
                    if (attendTime.toLocalDate().equals(quitTime.toLocalDate())) {
                        sb.append(DateTimeUtils.HOUR_MINUTE.print(quitTime));
                    } else {
                        // Example: clock-in at 22:00 and clock-out at 06:00 two calendar dates
                        // later gives 22:00~D+2 06:00, because the count comes from local dates,
                        // not elapsed hours.
                        sb.append("D+").append(Days.daysBetween(attendTime.toLocalDate(), quitTime.toLocalDate()).getDays()).append(" ");
                        sb.append(DateTimeUtils.HOUR_MINUTE.print(quitTime));
                    }
                }
                container.setBackgroundResource(R.drawable.markerBackground);
                timeText.setText(sb.toString());
            } else {
                if (G.SCHEDULE.WORK.equalsName(data.getSCH_TYPE())) {
                    // A work schedule without a planned start time adds no text, leaving an empty
                    // label on the schedule background.
                    if (data.getSCH_ATTENDANCE_TIME() != null) {
                        // Both planned times are pinned to the schedule date, so comparing them
                        // compares time of day only. The date and the quitting time are parsed
                        // without a null check, so they must be present whenever a start time is.
                        DateTime schedDay = DateTimeUtils.ISO_DATE.parseDateTime(data.getSCH_DATE());
                        DateTime startTime = DateTimeUtils.HOUR_MINUTE.parseDateTime(data.getSCH_ATTENDANCE_TIME())
                                .withDate(schedDay.getYear(), schedDay.getMonthOfYear(), schedDay.getDayOfMonth());
                        DateTime endTime = DateTimeUtils.HOUR_MINUTE.parseDateTime(data.getSCH_QUITTING_TIME())
                                .withDate(schedDay.getYear(), schedDay.getMonthOfYear(), schedDay.getDayOfMonth());
                        sb.append(DateTimeUtils.TIME_OF_DAY.print(startTime)).append("~");
                        // An end at or before the start counts as next day: 22:00 to 06:00 prints
                        // D+1 06:00, and equal times such as 09:00 to 09:00 count as a full day.
                        if (endTime.isBefore(startTime) || endTime.equals(startTime)) {
                            sb.append("D+1").append(" ");
                        }
                        sb.append(DateTimeUtils.TIME_OF_DAY.print(endTime));
                    }
                } else if (G.SCHEDULE.HOLIDAY.equalsName(data.getSCH_TYPE())) {
                    sb.append(G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY));
                } else if (G.SCHEDULE.LEAVE.equalsName(data.getSCH_TYPE())) {
                    sb.append(getContext().getString(G.SCHEDULE.LEAVE.getStrId()))
                            .append(AppUtils.wrapParentheses(data.getSCH_LEAVE_TYPE_NAME()));
                } else if (G.SCHEDULE.STUDY.equalsName(data.getSCH_TYPE())) {
                    sb.append(G.SCHEDULE.getName(G.SCHEDULE.STUDY));
                } else if (G.SCHEDULE.ETC.equalsName(data.getSCH_TYPE())) {
                    sb.append(G.SCHEDULE.getName(G.SCHEDULE.ETC));
                } else {
                    sb.append(G.SCHEDULE.getName(G.SCHEDULE.NOSCHEDULE));
                }
                container.setBackgroundResource(R.drawable.markerBackgroundSchedule);
                timeText.setText(sb.toString());
            }
            container.setVisibility(View.VISIBLE);
        }
        // The base refresh runs after the text is set, so the marker is measured and laid out with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Puts the marker's bottom center on the point: a 120 by 40 view is drawn 60 left and 40
        // up.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
