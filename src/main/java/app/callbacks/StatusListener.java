package app.callbacks;

/**
 * The listener variable (id 27) of the attendance rows' layouts (ScheduleSummaryBinding,
 * AttendanceFragmentBinding): set on the binding, no view of the rows calls it back.
 */
public interface StatusListener {
}
