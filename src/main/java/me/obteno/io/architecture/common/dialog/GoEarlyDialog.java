/*
 * Shows a dialog that compares the scheduled and actual quitting times of an early leave and gives
 * its reason. The constructor formats everything from its string arguments into scheduleTime,
 * actualTime and reason. onCreate binds the views and copies those three strings into them, and OK
 * dismisses the dialog.
 */
package me.obteno.io.architecture.common.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.obteno.io.cps.R;

import org.joda.time.DateTime;

import date.DateFormats;

public class GoEarlyDialog extends BaseDialog {

    @BindView(R.id.tx_schedule_time) TextView txScheduleTime;
    @BindView(R.id.tx_actual_time) TextView txActualTime;
    @BindView(R.id.tx_reason) TextView txReason;
    @BindView(R.id.btn_ok) TextView mBtnOK;

    public String scheduleTime;
    public String actualTime;
    public String reason;

    public GoEarlyDialog(Context context, String attDate, String schAttendance, String schQuitting, String quittingTime, String mEarlyQuittingReason) {
        super(context);

        actualTime = DateFormats.reformat(quittingTime, DateFormats.dateTimeFormat, DateFormats.displayFormat);

        // attDate joined with schQuitting must match dateTimeFormat, and schAttendance and
        // schQuitting must also parse with timeInputFormat, or Joda throws from the constructor.
        DateTime att = DateFormats.dateTimeFormat.parseDateTime(attDate + " " + schQuitting);

        DateTime fixTime = DateFormats.timeInputFormat.parseDateTime(schAttendance);
        DateTime fixSchQuiting = DateFormats.timeInputFormat.parseDateTime(schQuitting);

        // A quitting time earlier than the attendance time means the shift crosses midnight. For
        // example, attendance at 22:00 and quitting at 06:00 moves the scheduled quitting time to
        // the day after attDate.
        if (fixSchQuiting.isBefore(fixTime)) {
            //next day
            att = att.plusDays(1);
        }

        scheduleTime = DateFormats.displayFormat.print(att);
        // An empty or null reason shows the leave_early_reason_no text. Otherwise the text is the
        // device_alert_sub_03 label, a colon and the reason.
        reason = TextUtils.isEmpty(mEarlyQuittingReason) ? context.getString(R.string.leave_early_reason_no) : context.getString(R.string.device_alert_sub_03) + " : " + mEarlyQuittingReason;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_early);
        ButterKnife.bind(this);

        refreshViews();
    }

    public void refreshViews() {
        mBtnOK.setOnClickListener(v -> onOkClick(v));

        txScheduleTime.setText(scheduleTime);
        txActualTime.setText(actualTime);
        txReason.setText(reason);
    }

    private void onOkClick(View v) {
        dismiss();
    }
}
