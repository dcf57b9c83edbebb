/*
 * Lets the user pick a date range, either as a whole month from a twelve-button grid or from the
 * embedded calendar, and reports it through the range listener. Callers set the display date,
 * minimum date, tab visibility and mode through chained setters before showing. onCreate binds the
 * views, defaults the display date to now and wires the listeners, and onAttachedToWindow then
 * replays a click on the chosen tab to set up the visible layer. The month grid's visibility is
 * the shared switch: updateMonthView and the OK handler both branch on it. Dismissal and the back
 * key both call the dismiss callback with null.
 */
package me.obteno.io.scheduleV2.dialog;

import me.obteno.io.ui.base.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import app.callbacks.BundleRestoreListener;

import java.util.List;

import logging.Logger;
import me.obteno.io.cps.R;
import me.obteno.io.scheduleV2.view.CalendarView;

import org.joda.time.DateTime;

import dates.DateFormats;

/**
 * Deprecated
 */
@Deprecated
public class DateSelectDialog extends BaseDialog implements View.OnClickListener {

    public RangeChangeListener selectionListener;

    public BundleRestoreListener dismissCallback;

    @BindView(R.id.btn_ok)
    TextView mBtnOK;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    @BindView(R.id.tab_layer)
    LinearLayout mLayerTab;

    @BindView(R.id.tab_monthly)
    TextView tabMonthly;

    @BindView(R.id.tab_weekly)
    TextView tabWeekly;

    @BindViews({R.id.btn_mon_01, R.id.btn_mon_02, R.id.btn_mon_03, R.id.btn_mon_04, R.id.btn_mon_05, R.id.btn_mon_06, R.id.btn_mon_07, R.id.btn_mon_08, R.id.btn_mon_09, R.id.btn_mon_10, R.id.btn_mon_11, R.id.btn_mon_12})
    List<TextView> btnMonsList;

    @BindView(R.id.layer_monthly)
    TableLayout mLayerMonthly;

    @BindView(R.id.calendar01)
    CalendarView mCalendar01;

    /**
     * displayDate's year selects which year the month grid shows, and minDate limits the months
     * and the year paging in updateMonthView.
     */
    public DateTime startDate, endDate, displayDate, minDate, defaultStart = null, defaultEnd = null;
    public boolean monthlyMode = true;
    public boolean tabHidden = false;
    /**
     * Zero-based month index of displayDate, set by updateMonthView; it is -1 until that method
     * first runs in monthly mode.
     */
    public int selectedMonth = -1;


    public DateSelectDialog(Context context, RangeChangeListener listener) {
        super(context, R.style.MyDialog);
        this.selectionListener = listener;
    }

    public DateSelectDialog(Context context, RangeChangeListener listener, BundleRestoreListener dismissCallback) {
        super(context, R.style.MyDialog);
        this.selectionListener = listener;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void dismiss() {
        if (dismissCallback != null) dismissCallback.onRestore(null);
        super.dismiss();
    }

    public DateSelectDialog setDisplayDate(DateTime displayDate) {
        this.displayDate = displayDate;
        return this;
    }

    public DateSelectDialog setTabHidden(boolean hide) {
        this.tabHidden = hide;
        return this;
    }

    public void initViews() {

        tabMonthly.setOnClickListener(this);
        tabWeekly.setOnClickListener(this);
        mBtnOK.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mCalendar01.setOnClickListener(this);

        // The calendar gets the display date before the tab replay in onAttachedToWindow refreshes
        // it.
        mCalendar01.setWeekDate(displayDate);

        for (TextView menu : btnMonsList) {
            menu.setOnClickListener(this);
            // All month buttons start inactive; updateMonthView later activates the one matching
            // displayDate.
            menu.setActivated(false);
        }

        mLayerTab.setVisibility(tabHidden ? View.GONE : View.VISIBLE);
    }

    public DateSelectDialog setMinDate(DateTime minDate) {
        this.minDate = minDate;
        return this;
    }

    public DateSelectDialog setMonthlyMode(boolean monthlyMode) {
        this.monthlyMode = monthlyMode;
        return this;
    }

    public final void updateMonthView() {
        // Only the month grid needs year and month state; in weekly mode the calendar is simply
        // refreshed.
        if (mLayerMonthly.getVisibility() == View.VISIBLE) {
            displayDate = DateFormats.clampDate(displayDate);
            selectedMonth = displayDate.getMonthOfYear() - 1;

            mCalendar01.setYear(String.valueOf(displayDate.getYear()));

            for (int i = 0; i < btnMonsList.size(); i++) {
                TextView mon = btnMonsList.get(i);
                // In minDate's year, months after minDate's month are disabled: with minDate in
                // month 5, minDate.getMonthOfYear() - 1 is 4, so indices 5 to 11 (June to
                // December) are turned off and cannot stay activated.
                if (minDate != null && minDate.getYear() == displayDate.getYear() && minDate.getMonthOfYear() - 1 < i) {
                    mon.setEnabled(false);
                    mon.setActivated(false);
                } else {
                    mon.setEnabled(true);
                    mon.setActivated(selectedMonth == i);
                }
            }
            // Paging right is blocked in minDate's year, and paging left is blocked once the year
            // reaches DateFormats.MIN_DATE's year.
            mCalendar01.setBtnRightEnable(minDate == null || minDate.getYear() != displayDate.getYear());
            mCalendar01.setBtnLeftEnable(displayDate.getYear() > DateFormats.MIN_DATE.getYear());

        } else {
            mCalendar01.refresh();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tab handlers set the layer visibility and then call updateMonthView, so replaying
        // the click here puts the views into the chosen mode.
        if (monthlyMode) {
            onClick(tabMonthly);
        } else {
            onClick(tabWeekly);
        }
    }

    @Override
    public void onBackPressed() {
        if (dismissCallback != null) dismissCallback.onRestore(null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mon_01:
            case R.id.btn_mon_02:
            case R.id.btn_mon_03:
            case R.id.btn_mon_04:
            case R.id.btn_mon_05:
            case R.id.btn_mon_06:
            case R.id.btn_mon_07:
            case R.id.btn_mon_08:
            case R.id.btn_mon_09:
            case R.id.btn_mon_10:
            case R.id.btn_mon_11:
            case R.id.btn_mon_12: {
                for (TextView menu : btnMonsList) {
                    // Acts as a single choice, leaving only the tapped month activated;
                    // selectedMonth is not changed here.
                    menu.setActivated(menu.getId() == v.getId());
                }
                break;
            }
            case R.id.btn_ok: {

                if (mLayerMonthly.getVisibility() == View.VISIBLE) {

                    // btnMonsList holds the buttons in order btn_mon_01 to btn_mon_12, so index i
                    // means month i + 1.
                    for (int i = 0; i < btnMonsList.size(); i++) {
                        if (btnMonsList.get(i).isActivated()) {

                            // withDate keeps displayDate's time of day; for index 1 this gives
                            // February 1, and the end becomes February 28 or 29 of that year.
                            startDate = displayDate.withDate(displayDate.getYear(), i + 1, 1);
                            endDate = startDate.dayOfMonth().withMaximumValue();
                            break;
                        }
                    }
                } else {

                    // Weekly mode takes the range exactly as the calendar holds it.
                    startDate = mCalendar01.getStart();
                    endDate = mCalendar01.getEnd();
                }

                // If no month is activated, startDate keeps any earlier value; when it is null the
                // dialog stays open and nothing is reported.
                if (startDate != null) {
                    Logger.debug("####", startDate + " // " + endDate);

                    if (selectionListener != null) {
                        selectionListener.onRangeChanged(startDate, endDate);
                    }

                    dismiss();
                }

                break;
            }
            case R.id.btn_cancel: {
                dismiss();
                break;
            }

            case R.id.tab_monthly: {
                // Visibility must change before updateMonthView, which branches on it.
                mLayerMonthly.setVisibility(View.VISIBLE);
                mCalendar01.setCalendarVisibility(View.GONE);
                tabMonthly.setActivated(true);
                tabWeekly.setActivated(false);
                updateMonthView();
                break;
            }

            case R.id.tab_weekly: {
                mLayerMonthly.setVisibility(View.GONE);
                mCalendar01.setCalendarVisibility(View.VISIBLE);
                tabMonthly.setActivated(false);
                tabWeekly.setActivated(true);

                updateMonthView();
                break;
            }
            case R.id.btn_left: {
                displayDate = displayDate.minusYears(1);
                updateMonthView();
                break;
            }
            case R.id.btn_right: {
                displayDate = displayDate.plusYears(1);
                updateMonthView();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_select);
        ButterKnife.bind(this);
        // Touching outside cancels the dialog, which goes through dismiss and so still calls the
        // dismiss callback.
        setCanceledOnTouchOutside(true);
        if (displayDate == null) displayDate = DateFormats.now();
        initViews();
    }
}
