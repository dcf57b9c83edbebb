/*
 * State for one calendar cell: its date, its display strings, the attached ScheduleData and five
 * flags that all start false. It is Serializable so a cell can be passed whole.
 */
package me.obteno.io.scheduleV2.data;

import java.io.Serializable;

import me.obteno.io.shared.schedule.ScheduleData;

import org.joda.time.DateTime;

public class CalendarData implements Serializable {

    private static final long serialVersionUID = 1668018562896458069L;
    public DateTime date;
    public String dateStr;
    public String day;
    public ScheduleData sData;
    public boolean isToday = false;
    public boolean isThisMonth = false;
    public boolean isEditable = false;
    public boolean hasRequest = false;
    public boolean isSelected = false;
}
