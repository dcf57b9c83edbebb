package me.obteno.io.scheduleV2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.obteno.io.cps.R;
import me.obteno.io.shared.otw.OTW_REQUEST;
import me.obteno.io.shared.schedule.ScheduleData;

/**
 * The selected day's schedule under its calendar row (ScheduleCalendarAdapter) or grid row
 * (ScheduleExcelAdapter): template, time, workplace and memo, and the pending schedule / leave
 * request (btn_waiting, tagged with the schedule) and overtime request (btn_ot_waiting, tagged with
 * the request), whose taps go to the listener, the schedule page, which opens the approval.
 * Without approval permission the two request buttons stay hidden.
 */
public class CalendarDetailView extends LinearLayout {
    public TextView titleText;
    public TextView timeText;
    public TextView workplaceText;
    public TextView memoText;
    public View waitingButton;
    public View otWaitingButton;
    public boolean permitApproval = true;

    public CalendarDetailView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calendar_detail_view, this);
        titleText = findViewById(R.id.tx_title);
        timeText = findViewById(R.id.tx_time);
        workplaceText = findViewById(R.id.tx_desc);
        memoText = findViewById(R.id.tx_memo);
        waitingButton = findViewById(R.id.btn_waiting);
        otWaitingButton = findViewById(R.id.btn_ot_waiting);
    }

    public void setListener(View.OnClickListener listener) {
        waitingButton.setOnClickListener(listener);
        otWaitingButton.setOnClickListener(listener);
    }

    public void setPermitApproval(boolean permitApproval) {
        this.permitApproval = permitApproval;
    }

    /**
     * userId is the grid row's user (null for one's own calendar); the day shows alike for both.
     */
    public void bind(ScheduleData data, String userId) {
        titleText.setText(data.TMPL_NAME);
        timeText.setText(data.desc);
        workplaceText.setText(data.SCH_WORKPLACE_NAME);
        memoText.setText(data.SCH_ETC_MEMO);

        boolean waiting = data.REQUEST_SCHEDULE_WAIT_INFO != null || !TextUtils.isEmpty(data.LEAVE_REQUEST_ID);
        waitingButton.setTag(data);
        waitingButton.setVisibility(permitApproval && waiting ? View.VISIBLE : View.GONE);

        OTW_REQUEST otRequest = data.OTW_REQUEST != null && !data.OTW_REQUEST.isEmpty() ? data.OTW_REQUEST.get(0) : null;
        otWaitingButton.setTag(otRequest);
        otWaitingButton.setVisibility(permitApproval && otRequest != null ? View.VISIBLE : View.GONE);
    }
}
