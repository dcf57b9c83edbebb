/*
 * Shows one schedule entry in a dialog with a formatted date, a time line and a note. The
 * constructor computes all three strings up front from the raw date and time strings. onCreate
 * inflates the layout, looks up the views and binds those strings, and the close button dismisses
 * the dialog.
 */
package me.obteno.io.architecture.common.dialog;


import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.datetime.DateTimeUtils;

import app.resources2.StringIds;

import org.joda.time.DateTime;

import me.obteno.io.ui.base.BaseDialog;
import me.obteno.io.cps.R;

public class ScheduleInfoDialog extends BaseDialog {

    public TextView closeButton;

    public TextView timeView, dateView, noteView;

    public String timeText, dateText, noteText;


    public ScheduleInfoDialog(Context context,
                              String startDate, String startTime, String endTime,
                              String displayDate, String note) {
        super(context);
        // displayDate must match DATE_MINUTE; it is printed again with the dotted weekday pattern.
        dateText = DateTimeUtils.convertDateString(displayDate, DateTimeUtils.DATE_MINUTE, DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE);
        // The end is anchored on startDate, so only the rollover check below can move it to
        // another day; Joda parseDateTime throws on text that does not match the pattern.
        DateTime endDateTime = DateTimeUtils.DATE_MINUTE.parseDateTime(startDate + " " + endTime);
        // Both times are parsed without a date, so the comparison looks at clock time alone: a
        // 22:00 start with a 01:00 end moves the end to the day after startDate, while equal times
        // stay on the same day.
        DateTime startDateTime = DateTimeUtils.HOUR_MINUTE.parseDateTime(startTime);
        DateTime actualEndTime = DateTimeUtils.HOUR_MINUTE.parseDateTime(endTime);
        // An end time before the start time falls on the next day
        if (actualEndTime.isBefore(startDateTime)) {
            endDateTime = endDateTime.plusDays(1);
        }
        timeText = DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE.print(endDateTime);
        // Null and empty notes both show the noNote string; any other note is prefixed with the
        // noteLabel string and " : ".
        if (TextUtils.isEmpty(note)) {
            noteText = context.getString(R.string.noNote);
        } else {
            noteText = context.getString(R.string.noteLabel) + " : " + note;
        }
    }

    private void initViews() {
        timeView = findViewById(R.id.scheduleTimeView);
        dateView = findViewById(R.id.scheduleDateView);
        noteView = findViewById(R.id.scheduleNoteView);
        closeButton = findViewById(R.id.scheduleCloseButton);
    }

    private void onCloseClicked(View v){
        dismiss();
    }

    public void bindData() {
        closeButton.setOnClickListener(this::onCloseClicked);

        timeView.setText(timeText);
        dateView.setText(dateText);
        noteView.setText(noteText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise find
        // nothing, and initViews must run before bindData uses the views.
        setContentView(R.layout.scheduleInfoDialog);

        initViews();

        bindData();
    }
}
