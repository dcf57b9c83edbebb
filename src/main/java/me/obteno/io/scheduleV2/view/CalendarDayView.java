/*
 * A calendar cell for one day. It inflates its child views once at construction, and bind() then
 * sets them from a CalendarData. bind() sets the date text, its colour, the enabled states of the
 * cell and its body, the holiday colour and the today underline. After bind(), either setTime() or
 * setTmpName() shows one of two text views, coloured by the enabled state that bind() left.
 * setMody() and setOverTime() both drive the same marker view.
 */
package me.obteno.io.scheduleV2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_HOLIDAY;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.data.CalendarData;
import me.obteno.io.shared.schedule.ScheduleData;

public class CalendarDayView extends LinearLayout {
    public RelativeLayout bodyLayout;
    public TextView dateText;
    public TextView nameText;
    public TextView timeText;
    public View modyView;
    public View todayLine;
    /**
     * Copied from each bind(); in editable mode a day with a request keeps its body disabled even
     * in the current month.
     */
    public boolean hasRequest = false;

    public CalendarDayView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * bind() only ever passes true here, so a non-holiday keeps the colour chosen earlier in
     * bind().
     */
    private void setHoliday(final boolean isHoliDay) {
        if (isHoliDay) {
            dateText.setTextColor(IOApp.colorHoliday);
        } else {
            dateText.setTextColor(IOApp.colorPrimaryText);
        }
    }

    /**
     * Runs from the three-argument constructor; the layout is inflated with this view as its root,
     * and each child field is looked up right after.
     */
    public final void init(final Context context, final AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.list_item_schedule_calendar, this);
        bodyLayout = this.findViewById(R.id.col_body);
        todayLine = this.findViewById(R.id.today_under_line);
        dateText = this.findViewById(R.id.tx_date);
        nameText = this.findViewById(R.id.tx_name);
        timeText = this.findViewById(R.id.tx_time);
        modyView = this.findViewById(R.id.is_mody);
    }

    public void bind(final CalendarData vd, final boolean isEditable, final boolean checkOver) {

        dateText.setText(vd.day);
        // Re-enables the body first, because the editable branch below may leave it disabled from
        // an earlier bind().
        bodyLayout.setEnabled(true);
        hasRequest = vd.hasRequest;

        if (isEditable) {

            // Example: in editable mode, a day of another month gets disabled colours and disables
            // both the cell and its body. A current-month day with a request stays enabled, but
            // its body is disabled.
            setEditable(vd.isThisMonth);
            setEnabled(vd.isThisMonth);
            bodyLayout.setEnabled(!hasRequest && vd.isThisMonth);
        } else {
            setEnabled(true);
            setThisMonth(vd.isThisMonth);
        }

        final List<SCHEDULE_HOLIDAY> holiday = vd.sData.HOLIDAY_LIST;
        // Runs after the month and editable colouring, so the holiday colour overrides them.
        if (holiday != null && ! holiday.isEmpty()) {
            setHoliday(true);
        }

        // Runs last because setToday() reads isEnabled(), which the branches above have just set.
        setToday(vd.isToday);

    }

    /**
     * Left empty, so activation does not reach children through the framework; setActivated()
     * forwards it to the body only.
     */
    @Override
    public void dispatchSetActivated(final boolean activated) {
    }

    @Override
    public void setActivated(final boolean activated) {
        super.setActivated(activated);
        bodyLayout.setActivated(activated);
    }

    public void setEditable(final boolean editable) {

        if (editable) {
            dateText.setTextColor(IOApp.colorPrimaryText);
        } else {
            // Only this branch turns the underline to the disabled colour; setToday() recolours it
            // only while the cell is enabled.
            todayLine.setBackgroundColor(IOApp.colorDisabled);
            dateText.setTextColor(IOApp.colorDisabled);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Shares modyView with setOverTime(); whichever is called last sets the background and
     * visibility.
     */
    public void setMody(final boolean isVisible) {
        modyView.setBackgroundResource(R.drawable.xml_circle_1_a40);
        modyView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setOverTime(final boolean isVisible) {
        modyView.setBackgroundResource(R.drawable.xml_circle_333333);
        modyView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setThisMonth(final boolean isMine) {

        if (isMine) {
            dateText.setTextColor(IOApp.colorPrimaryText);
        } else {
            dateText.setTextColor(IOApp.colorOtherMonth);
        }
    }

    public void setTime(final String time) {

        nameText.setVisibility(GONE);
        timeText.setVisibility(VISIBLE);
        timeText.setText(time);

        // Reads the state set by bind(), so the time is greyed out unless both the cell and its
        // body are enabled.
        if (isEnabled() && bodyLayout.isEnabled()) {
            timeText.setTextColor(IOApp.colorPrimaryText);
        } else {
            timeText.setTextColor(IOApp.colorDisabled);
        }
    }

    public void setTmpName(final ScheduleData sd) {

        nameText.setVisibility(VISIBLE);
        timeText.setVisibility(GONE);
        nameText.setText(sd.TMPL_NAME);

        if (isEnabled() && bodyLayout.isEnabled()) {
            // The template's own colour is used only while both the cell and its body are enabled.
            nameText.setTextColor(sd.tmpColor);
        } else {
            nameText.setTextColor(IOApp.colorDisabled);
        }
    }

    public void setToday(final boolean isToday) {

        if (isToday) {
            todayLine.setVisibility(VISIBLE);
            if (isEnabled()) {
                todayLine.setBackgroundColor(IOApp.colorPrimaryText);
            }
        } else {
            todayLine.setVisibility(GONE);
        }
    }

    public CalendarDayView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}
