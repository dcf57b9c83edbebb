/*
 * Shows one staff member's attendance record for a single day in a dialog, with day buttons and a
 * range picker for moving between days up to the current server day. onCreate reads the user id
 * and the date from the arguments and fixes today at 23:59:59 of the server's current day.
 * initView binds the views and prints the date. Every onResume and every date change calls reload,
 * which sends one request for that user and date. The first attendance entry in the response fills
 * the schedule line, the workplace, and the clock-in and clock-out rows, each with its own time,
 * place and auth image.
 */
package app.attendance;

import base.AppDialog;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.StaffState;
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog;
import me.obteno.io.scheduleV2.dialog.RangeChangeListener;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.attendance.AttendanceData;
import me.obteno.io.ui.util.IOToast;

import org.joda.time.DateTime;

import logging.Logger;
import static me.obteno.io.data.G.SCHEDULE.ETC;
import static me.obteno.io.data.G.SCHEDULE.HOLIDAY;
import static me.obteno.io.data.G.SCHEDULE.LEAVE;
import static me.obteno.io.data.G.SCHEDULE.NOSCHEDULE;
import static me.obteno.io.data.G.SCHEDULE.STUDY;
import static me.obteno.io.data.G.SCHEDULE.WORK;
import me.obteno.io.cps.R;

/**
 * The toolbar, the date text and both day buttons all report clicks to this class, and onClick
 * passes every one of them to handleClick.
 */
public class AttendanceFragment extends AppDialog
        implements
        View.OnClickListener {
    public IOSubToolBarV2View toolBar;
    public IProfileView       profileView;
    public TextView           nameText;
    public TextView           groupText;
    public TextView           dateText;
    public ImageView          prevDayButton;
    public ImageView          nextDayButton;
    public TextView           scheduleText;
    public TextView           workplaceText;
    public Group              attendanceGroup;
    public TextView           attendanceStatus;
    public TextView           attendanceTimeText;
    public TextView           attendancePlaceText;
    public View               attendanceEmptyView;
    public IRectProfileView   attendanceAuthView;
    public Group              quittingGroup;
    public TextView           quittingStatus;
    public TextView           quittingTimeText;
    public TextView           outPlaceText;
    public View               quittingEmptyView;

    public IRectProfileView quittingAuthView;
    /**
     * The day being shown, moved by the day buttons and the picker; if the arguments do not supply
     * it, it stays null and onCreate dismisses the dialog.
     */
    public                  DateTime date  = null;
    public                  String   userId = null;
    /**
     * End of the current server day, set once in onCreate; it is the picker's upper bound and
     * decides when the next-day button is disabled.
     */
    public                  DateTime today;

    /**
     * The request now in flight, kept so that a new load can dispose of it first and a slower
     * answer for an earlier day cannot overwrite the newer one.
     */
    private Disposable attendanceRequest;

    /**
     * Only assigns the field; the caller must still refresh the date text and reload.
     */
    public static void setDate(final AttendanceFragment fragment, final DateTime value) {
        fragment.date = value;
    }

    /**
     * Must run before updateDateView or showAttendance touch any view; it also registers this
     * class as click listener on the date text and both day buttons.
     */
    private void bindViews(final View contentView) {
        nameText = contentView.findViewById(R.id.nameText);
        groupText = contentView.findViewById(R.id.groupText);
        profileView = contentView.findViewById(R.id.profileView);
        prevDayButton = contentView.findViewById(R.id.prevDayButton);
        prevDayButton.setOnClickListener(this);
        nextDayButton = contentView.findViewById(R.id.nextDayButton);
        nextDayButton.setOnClickListener(this);
        dateText = contentView.findViewById(R.id.dateText);
        dateText.setOnClickListener(this);
        scheduleText = contentView.findViewById(R.id.scheduleText);
        workplaceText = contentView.findViewById(R.id.workplaceText);
        attendanceGroup = contentView.findViewById(R.id.attendanceGroup);
        attendanceStatus = contentView.findViewById(R.id.attendanceStatus);
        attendanceTimeText = contentView.findViewById(R.id.attendanceTimeText);
        attendancePlaceText = contentView.findViewById(R.id.attendancePlaceText);
        attendanceEmptyView = contentView.findViewById(R.id.attendanceEmptyView);
        attendanceAuthView = contentView.findViewById(R.id.attendanceAuthView);
        quittingGroup = contentView.findViewById(R.id.quittingGroup);
        quittingStatus = contentView.findViewById(R.id.quittingStatus);
        quittingTimeText = contentView.findViewById(R.id.quittingTimeText);
        outPlaceText = contentView.findViewById(R.id.outPlaceText);
        quittingEmptyView = contentView.findViewById(R.id.quittingEmptyView);
        quittingAuthView = contentView.findViewById(R.id.quittingAuthView);
        toolBar = contentView.findViewById(R.id.toolbar);
    }

    /**
     * Arguments are attached only when non-null; without them onCreate finds no user id and
     * dismisses.
     */
    public static AttendanceFragment newInstance(final Bundle extra) {
        final AttendanceFragment fragment = new AttendanceFragment();
        if (extra != null) {
            fragment.setArguments(extra);
        }
        return fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        Logger.info("####", tag + "/setLayout");
        bindViews(rootView);
        toolBar.setClickListener(this);
        updateDateView();
    }

    @Override
    public void initData() {

    }

    /**
     * Disposing the earlier subscription before subscribing again keeps at most one load alive at
     * a time.
     */
    public void loadAttendance() {
        if (attendanceRequest != null) {
            attendanceRequest.dispose();
        }
        showProgress();
        // The date goes out in ISO date format, the subscription is dropped at DESTROY, and
        // results arrive on the main thread; the progress indicator is hidden by either the error
        // callback or the complete callback.
        attendanceRequest = IORestClient.getService().rxFaceHistory(userId, DateTimeUtils.ISO_DATE.print(date))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAttendanceLoaded, this::onLoadError, this::onLoadComplete);
    }

    @Override
    public void onClick(final View view) {
        handleClick(view);
    }

    public void handleClick(final View view) {
        final int id = view.getId();
        if (id == IOSubToolBarV2View.RIGHT_ICON_ID) {
            dismiss();
        } else if (id == R.id.dateText) {
            // The picker opens on the shown date and cannot go past the end of today; only the
            // start of the chosen range is used.
            new DateRangePickerDialog(context, new RangeChangeListener() {
                @Override
                public void onRangeChanged(final DateTime startTime, final DateTime endTime) {
                    // Because today is 23:59:59, any start on today or earlier passes, for example
                    // midnight today; otherwise the date is unchanged but the text is still
                    // refreshed.
                    if (startTime.isBefore(today)) {
                        setDate(AttendanceFragment.this, startTime.toDateTime());
                        reload();
                    }
                    updateDateView();
                }
            })
                    .setInitialDate(date)
                    .setMaxDateMillis(today.getMillis())
                    .show();
        } else if (id == R.id.prevDayButton) {
            // There is no lower limit on going back; going forward is limited only because
            // updateDateView disables the next-day button on today.
            date = date.minusDays(1);
            updateDateView();
            reload();
        } else if (id == R.id.nextDayButton) {
            date = date.plusDays(1);
            updateDateView();
            reload();
        }
    }

    /**
     * A successful response hands its body to showAttendance and any other response shows the
     * server error; the progress indicator is left for onLoadComplete.
     */
    public final void onAttendanceLoaded(final StaffState data) {
        Logger.verbose("####", "[" + tag + "]doOnNext " + data.toString());
        if (IORestClient.isSuccess(data)) {
            showAttendance(data.body);
        } else {
            IORestClient.showError(data, context);
        }
    }

    /**
     * An error ends the stream with no completion callback, so the progress indicator has to be
     * hidden here.
     */
    private void onLoadError(final Throwable e) {
        IORestClient.handleThrowable(tag, e, context);
        hideProgress();
    }

    private void onLoadComplete() {
        Logger.info("####", "[" + tag + "]onComplete");
        hideProgress();
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.FACE_HISTORY;
    }

    /**
     * A null body leaves every view as it was; otherwise the name, group and photo are set whether
     * or not there are entries.
     */
    public void showAttendance(final StaffState.BODY body) {
        if (body != null) {
            nameText.setText(body.USER_NAME);
            groupText.setText(body.GROUP_NAME);
            profileView.setImageWithBadge(body.USER_REG_IMG, "0");
            // With no entries the schedule, the workplace and both rows are hidden, leaving only
            // the header.
            if (body.attendanceDatas == null || body.attendanceDatas.isEmpty()) {
                scheduleText.setVisibility(View.GONE);
                workplaceText.setVisibility(View.GONE);
                attendanceGroup.setVisibility(View.GONE);
                attendanceEmptyView.setVisibility(View.GONE);
                attendanceTimeText.setVisibility(View.GONE);
                quittingGroup.setVisibility(View.GONE);
                quittingEmptyView.setVisibility(View.GONE);
                quittingTimeText.setVisibility(View.GONE);
            } else {
                // Only the first entry is shown, even when the list holds more.
                final AttendanceData attendabce = body.attendanceDatas.get(0);
                final StringBuilder scheduleStringBuilder = new StringBuilder();
                // Non-work days get a label and a space before the time range, and any type not
                // matched below gets the NOSCHEDULE label; a WORK day gets no prefix. For example,
                // LEAVE from 09:00 to 18:00 gives the leave label, a space, then the range.
                if (!WORK.equalsName(attendabce.getSCH_TYPE())) {
                    if (HOLIDAY.equalsName(attendabce.getSCH_TYPE())) {
                        scheduleStringBuilder.append(getString(HOLIDAY.getStrId()))
                                .append(" ");
                    } else if (LEAVE.equalsName(attendabce.getSCH_TYPE())) {
                        scheduleStringBuilder.append(getString(LEAVE.getStrId()))
                                .append(" ");
                    } else if (STUDY.equalsName(attendabce.getSCH_TYPE())) {
                        scheduleStringBuilder.append(getString(STUDY.getStrId()))
                                .append(" ");
                    } else if (ETC.equalsName(attendabce.getSCH_TYPE())) {
                        scheduleStringBuilder.append(getString(ETC.getStrId()))
                                .append(" ");
                    } else {
                        scheduleStringBuilder.append(getString(NOSCHEDULE.getStrId()))
                                .append(" ");
                    }
                }
                // Both times are parsed as hour and minute and then moved onto SCH_DATE, so they
                // can be compared as points in time.
                if (!TextUtils.isEmpty(attendabce.getSCH_ATTENDANCE_TIME())) {
                    try {
                        final DateTime dateTime = DateTimeUtils.ISO_DATE.parseDateTime(attendabce.getSCH_DATE());
                        final DateTime fromTime = DateTimeUtils.HOUR_MINUTE
                                .parseDateTime(attendabce.getSCH_ATTENDANCE_TIME())
                                .withDate(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
                        final DateTime toTime = DateTimeUtils.HOUR_MINUTE
                                .parseDateTime(attendabce.getSCH_QUITTING_TIME())
                                .withDate(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
                        // For example 22:00 to 06:00 ends before it starts, so the end is printed
                        // one day later with its month and day; equal times are treated the same
                        // way.
                        if (toTime.isBefore(fromTime) || toTime.equals(fromTime)) {
                            // the shift ends on the following day
                            final DateTime nextDayTime = toTime.plusDays(1);
                            scheduleStringBuilder.append(DateTimeUtils.TIME_OF_DAY.print(fromTime))
                                    .append(" ~ ")
                                    .append(DateTimeUtils.MONTH_DAY_TIME.print(nextDayTime));
                        } else {
                            scheduleStringBuilder.append(DateTimeUtils.TIME_OF_DAY.print(fromTime))
                                    .append(" ~ ")
                                    .append(DateTimeUtils.TIME_OF_DAY.print(toTime));
                        }
                    } catch (final Exception ex) {
                        // If any parse fails, the raw time strings are joined with " ~ " instead.
                        Logger.error(ex);
                        scheduleStringBuilder.append(attendabce.getSCH_ATTENDANCE_TIME())
                                .append(" ~ ")
                                .append(attendabce.getSCH_QUITTING_TIME());
                    }
                }
                // The schedule line is shown for every entry, even when the builder is empty (a
                // WORK day with no attendance time).
                scheduleText.setVisibility(View.VISIBLE);
                scheduleText.setText(scheduleStringBuilder);
                if (!TextUtils.isEmpty(attendabce.getSCH_WORKPLACE_NAME())) {
                    workplaceText.setVisibility(View.VISIBLE);
                    workplaceText.setText(attendabce.getSCH_WORKPLACE_NAME());
                } else {
                    workplaceText.setVisibility(View.GONE);
                }
                // Both times are converted from ISO date-time to hour and minute; an empty result
                // means no clock event is shown.
                final String inTime = DateTimeUtils.convertDateString(attendabce.getATTENDANCE_TIME(), DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.HOUR_MINUTE);
                final String outTime = DateTimeUtils.convertDateString(attendabce.getQUITTING_TIME(), DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.HOUR_MINUTE);
                // The row is hidden only when there is neither an auth image nor a time; with an
                // image but no time, it shows the empty placeholder and an inactive status.
                if (TextUtils.isEmpty(attendabce.getATTENDANCE_AUTH_IMG()) && TextUtils.isEmpty(inTime)) {
                    attendanceGroup.setVisibility(View.GONE);
                    attendanceEmptyView.setVisibility(View.GONE);
                    attendanceTimeText.setVisibility(View.GONE);
                } else {
                    attendanceGroup.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(inTime)) {
                        attendanceStatus.setActivated(false);
                        attendanceEmptyView.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the time's space in the layout while
                        // the placeholder is shown.
                        attendanceTimeText.setVisibility(View.INVISIBLE);
                    } else {
                        attendanceStatus.setActivated(true);
                        attendanceEmptyView.setVisibility(View.INVISIBLE);
                        attendanceTimeText.setVisibility(View.VISIBLE);
                        attendanceTimeText.setText(inTime);
                    }
                    // A temporary workplace name takes precedence over the in-place value and is
                    // shown in parentheses after the zallaLinLabel string; with neither, an
                    // inactive "-" is shown.
                    if (!TextUtils.isEmpty(attendabce.getATTENDANCE_TEMP_WORKPLACE_NAME())) {
                        attendancePlaceText.setActivated(true);
                        attendancePlaceText.setText(getString(R.string.zallaLinLabel) + "(" + attendabce.getATTENDANCE_TEMP_WORKPLACE_NAME() + ")");
                    } else {
                        if (TextUtils.isEmpty(attendabce.getInPlace())) {
                            attendancePlaceText.setActivated(false);
                            attendancePlaceText.setText("-");
                        } else {
                            attendancePlaceText.setActivated(true);
                            attendancePlaceText.setText(attendabce.getInPlace());
                        }
                    }
                    // The auth image is set whenever the row is visible, even if its string is
                    // empty.
                    attendanceAuthView.setImage(attendabce.getATTENDANCE_AUTH_IMG(), "0");
                }
                // The clock-out row is hidden only when there is neither a quitting auth image
                // nor a time.
                if (TextUtils.isEmpty(attendabce.getQUITTING_AUTH_IMG()) && TextUtils.isEmpty(outTime)) {
                    quittingGroup.setVisibility(View.GONE);
                    quittingEmptyView.setVisibility(View.GONE);
                    quittingTimeText.setVisibility(View.GONE);
                } else {
                    // The clock-out row mirrors the clock-in row, using outTime and the quitting
                    // and out-place fields.
                    quittingGroup.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(outTime)) {
                        quittingStatus.setActivated(false);
                        quittingEmptyView.setVisibility(View.VISIBLE);
                        quittingTimeText.setVisibility(View.INVISIBLE);
                    } else {
                        quittingStatus.setActivated(true);
                        quittingEmptyView.setVisibility(View.INVISIBLE);
                        quittingTimeText.setVisibility(View.VISIBLE);
                        quittingTimeText.setText(outTime);
                    }
                    if (!TextUtils.isEmpty(attendabce.getQUITTING_TEMP_WORKPLACE_NAME())) {
                        outPlaceText.setActivated(true);
                        outPlaceText.setText(getString(R.string.zallaLinLabel) + "(" + attendabce.getQUITTING_TEMP_WORKPLACE_NAME() + ")");
                    } else {
                        if (TextUtils.isEmpty(attendabce.getOutPlace())) {
                            outPlaceText.setActivated(false);
                            outPlaceText.setText("-");
                        } else {
                            outPlaceText.setActivated(true);
                            outPlaceText.setText(attendabce.getOutPlace());
                        }
                    }
                    quittingAuthView.setImage(attendabce.getQUITTING_AUTH_IMG(), "0");
                }
            }
        }
    }

    /**
     * Disabling the next-day button on the current day keeps the day buttons from moving past
     * today.
     */
    public void updateDateView() {
        dateText.setText(DateTimeUtils.formatWithWeekdayName(date, DateTimeUtils.LOCALIZED_MONTH_DAY));
        nextDayButton.setEnabled(!DateTimeUtils.isSameDay(date, today));
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        themeColor = IOApp.themeColor23;
        super.onCreate(savedInstanceState);
        // Fixed once at creation, so a dialog left open past midnight keeps the earlier day as its
        // limit.
        today = ServerTimeSync.getNow().withTime(23, 59, 59, 0);
        final Bundle extra = getArguments();
        if (extra != null) {
            userId = extra.getString("EXTRA_KEY_USER_DATA");
            if (extra.containsKey("EXTRA_KEY_DATE")) {
                date = (DateTime) extra.getSerializable("EXTRA_KEY_DATE");
            }
        }
        // If either value is missing, a toast is shown and the dialog dismisses itself.
        if (userId == null || date == null) {
            IOToast.makeFromResource(context, R.string.invalidDataMessage)
                    .show();
            dismiss();
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Logger.info("####", "onCreateView " + tag + " " + (rootView != null));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the shown day again, so returning to the dialog shows fresh data.
        reload();
    }

    /**
     * Single entry point for reloading, used by onResume, the day buttons and the picker.
     */
    public void reload() {
        loadAttendance();
    }
}
