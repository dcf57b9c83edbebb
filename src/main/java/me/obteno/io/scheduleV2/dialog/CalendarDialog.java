/*
 * Shows a picker dialog that switches between a twelve-button month grid and a CalendarView, and
 * reports the chosen start and end through RangeChangeListener on confirm. The fluent setters fill
 * fields that onCreate and bindListeners read once, so they must be called before the dialog is
 * first shown. onCreate binds views, defaults displayedDate to server time and wires the
 * listeners; onAttachedToWindow then picks the first tab. Every tab or year change runs
 * refreshView to redraw the grid or the calendar, and both dismiss and back press notify
 * dismissListener with null.
 */
package me.obteno.io.scheduleV2.dialog;

import app.di.ResourceIds2;
import app.di.ResourceIdsD;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.callbacks.BundleRestoreListener;
import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import text.AttendanceFormatter;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.obteno.io.scheduleV2.view.CalendarView;
import me.obteno.io.ui.base.BaseDialog;

import org.joda.time.DateTime;

import logging.Logger;
import me.obteno.io.cps.R;

public class CalendarDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Holds twelve month buttons in order, so index i stands for month i + 1; both the confirm
     * branch and refreshView rely on this order.
     */
    public List monthViews;
    public RangeChangeListener rangeCallback;
    public LinearLayout headerPanel;
    public TextView dayTab, monthTab, confirmButton, cancelButton;
    public TableLayout monthGrid;
    public CalendarView calendarView;
    /**
     * displayedDate is the year and month the grid shows, and the base for a confirmed month
     * range. minDate works as an upper bound: months after it in its own year are disabled.
     */
    public DateTime minDate, selectedStart, selectedEnd, displayedDate;
    public BundleRestoreListener dismissListener;
    public DateTime pendingStart = null, pendingEnd = null;
    /**
     * Read only once, in bindViews, so setFirstDayOfWeek2 takes effect only when called before
     * onCreate.
     */
    public DayOfWeek firstDayOfWeek = AttendanceFormatter.getFirstDayOfWeek();
    public boolean startInDayMode = true, hideHeader = false;
    /**
     * Grid index of displayedDate's month, set by refreshView; it stays -1 until the grid is first
     * refreshed.
     */
    public int selectedMonthIndex = -1;

    /** 日期或月份範圍改變監聽事件 */
    public CalendarDialog(Context context, RangeChangeListener listener) {

        super(context, ResourceIdsD.resourceIdSixth);

        this.rangeCallback = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialogCalendar);

        bindViews();

        setCanceledOnTouchOutside(true);

        //防呆

        if (displayedDate == null) {

            // displayedDate must be set before bindListeners, which passes it to
            // calendarView.setWeekDate; refreshView and the confirm branch also dereference it
            // later.
            displayedDate = ServerTimeSync.getNow();
        }

        bindListeners();
    }

    @Override
    public void dismiss() {

        if (dismissListener != null) {

            // The listener is only ever called with null, so it only signals that the dialog is
            // closing.
            dismissListener.onRestore(null);
        }

        super.dismiss();
    }

    /** 設定初始要顯示的基準時間 (不指定則預設現在時間) */
    public CalendarDialog setDisplayedDate(DateTime targetMillis) {

        this.displayedDate = targetMillis;
        return this;
    }

    /** 設定是否隱藏本身的時間類型選擇欄位 */
    public CalendarDialog setHeaderHidden(boolean val) {

        this.hideHeader = val;
        return this;
    }

    /**
     * 綁定 Listener
     */
    public void bindListeners() {

        dayTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        calendarView.setOnClickListener(this);
        calendarView.setWeekDate(displayedDate);

        // All month buttons start unselected; refreshView later activates the displayed month.
        Iterator headerIterator = monthViews.iterator();

        while (headerIterator.hasNext()) {

            TextView button = (TextView) headerIterator.next();

            button.setOnClickListener(this);
            button.setActivated(false);
        }

        //預設 hide 為 false, 顯示標題欄位
        headerPanel.setVisibility(hideHeader ? View.GONE : View.VISIBLE);
    }

    /**
     * 設定月份可選的上限日期
     */
    public CalendarDialog setMinDate(DateTime minTime) {

        this.minDate = minTime;
        return this;
    }

    /**
     * 初始選擇要前開日曆模式還是月份選擇模式
     */
    public CalendarDialog setStartInDayMode(boolean isCarlendarView) {

        this.startInDayMode = isCarlendarView;
        return this;
    }

    /**
     * 設定第一天從星期幾開始
     */
    public CalendarDialog setFirstDayOfWeek2(DayOfWeek firstDayOfWeek) {

        this.firstDayOfWeek = firstDayOfWeek;
        return this;
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        // true clicks dayTab, whose view id is tabMonth, so the month grid opens first; false
        // opens the calendar.
        if (startInDayMode) {
            onClick(dayTab);
        }
        else {
            onClick(monthTab);
        }
    }

    @Override
    public void onBackPressed() {

        if (dismissListener != null) {

            dismissListener.onRestore(null);
        }

        super.onBackPressed();
    }

    /**
     * 綁定 View
     */
    private void bindViews() {

        headerPanel = findViewById(R.id.headerPanel);
        // dayTab is bound to the tabMonth id and monthTab to tabCalendar. onClick dispatches by
        // id, so dayTab is the tab that shows the month grid.
        dayTab = findViewById(R.id.tabMonth);
        monthTab = findViewById(R.id.tabCalendar);
        calendarView = findViewById(R.id.calendar);
        // Uses firstDayOfWeek as it stands at this point; getValue gives 1 for Monday through 7
        // for Sunday.
        calendarView.setFirstDayOfWeek(firstDayOfWeek.getValue());
        monthGrid = findViewById(R.id.monthGrid);
        // Buttons are added in month order so that list position equals month number minus one.
        monthViews = new ArrayList();
        monthViews.add(findViewById(R.id.month1));
        monthViews.add(findViewById(R.id.month2));
        monthViews.add(findViewById(R.id.month3));
        monthViews.add(findViewById(R.id.month4));
        monthViews.add(findViewById(R.id.month5));
        monthViews.add(findViewById(R.id.month6));
        monthViews.add(findViewById(R.id.month7));
        monthViews.add(findViewById(R.id.month8));
        monthViews.add(findViewById(R.id.month9));
        monthViews.add(findViewById(R.id.month10));
        monthViews.add(findViewById(R.id.month11));
        monthViews.add(findViewById(R.id.month12));
        confirmButton = findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel);

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tabMonth) {

            // Month grid tab: hides the calendar and redraws the grid, which also selects
            // displayedDate's month.
            monthGrid.setVisibility(View.VISIBLE);
            calendarView.setCalendarVisibility(View.GONE);
            dayTab.setActivated(true);
            monthTab.setActivated(false);
            refreshView();
        }
        else if (id == R.id.tabCalendar) {

            monthGrid.setVisibility(View.GONE);
            calendarView.setCalendarVisibility(View.VISIBLE);
            dayTab.setActivated(false);
            monthTab.setActivated(true);
            refreshView();
        }
        else if (id == R.id.confirm) {

            // The visible view decides where the range comes from: the activated month button in
            // grid mode, otherwise the calendar's own selection.
            if (monthGrid.getVisibility() == View.VISIBLE) {

                for (int i = 0; i < monthViews.size(); i++) {
                    TextView monthButton = (TextView) monthViews.get(i);

                    if (monthButton.isActivated()) {

                        // withDate keeps displayedDate's time of day. Example: the button at index
                        // 1 gives month 2, day 1, and selectedEnd becomes the last day of that
                        // month, 28 or 29 depending on the year.
                        selectedStart = displayedDate.withDate(displayedDate.getYear(), i + 1, 1);
                        selectedEnd = selectedStart.dayOfMonth().withMaximumValue();
                        break;
                    }
                }
            } else {//其他日曆的情況才需要拿日曆資訊

                selectedStart = calendarView.getStart();
                selectedEnd = calendarView.getEnd();
            }

            // In grid mode with no activated month, selectedStart is left unchanged, which is null
            // on first use. In calendar mode it is whatever getStart returns. When it is null
            // nothing is reported and the dialog stays open.
            if (selectedStart != null) {

                Logger.i("####", selectedStart + " // " + selectedEnd);


                if (rangeCallback != null) {


                    rangeCallback.onRangeChanged(selectedStart, selectedEnd);
                }

                // Dismissing after the callback also notifies dismissListener through the
                // overridden dismiss.
                dismiss();
            }
        }
        else if (id == R.id.cancel) {

            dismiss();
        }
        else if (id == R.id.prevYear) {

            // Moves back one year, keeping month and day; refreshView then clamps the date and
            // re-applies the month limits.
            displayedDate = displayedDate.minusYears(1);

            refreshView();
        }
        else if (id == R.id.nextYear) {

            displayedDate = displayedDate.plusYears(1);

            refreshView();
        }
        else if (id == R.id.month1 || id == R.id.month2 || id == R.id.month3 || id == R.id.month4 || id == R.id.month5 || id == R.id.month6
                || id == R.id.month7 || id == R.id.month8 || id == R.id.month9 || id == R.id.month10 || id == R.id.month11 || id == R.id.month12) {

            //更新選取的月份
            Iterator monthIterator = monthViews.iterator();

            // Radio-style selection: only the clicked month stays activated and every other button
            // is cleared.
            while (monthIterator.hasNext()) {

                TextView button = (TextView) monthIterator.next();

                if (button.getId() == id) {

                    button.setActivated(true);
                }
                else {

                    button.setActivated(false);
                }

            }
        }
    }

    /**
     * 更新現在頁面
     */
    public final void refreshView() {

        // Grid mode recomputes enabling and selection from displayedDate; calendar mode only asks
        // the calendar to redraw.
        if (monthGrid.getVisibility() == View.VISIBLE) {

            //資料校正
            displayedDate = DateTimeUtils.clampToEpoch(displayedDate);

            //先取得目前要顯示的年月是那個範圍
            selectedMonthIndex = displayedDate.getMonthOfYear() - 1;

            calendarView.setYear(String.valueOf(displayedDate.getYear()));

            // Example: with minDate in month 3 of the displayed year, minDate.getMonthOfYear() - 1
            // is 2, so indexes 3 to 11 (months 4 to 12) are disabled and deactivated. In any other
            // year every month is enabled and only selectedMonthIndex is activated.
            for (int i = 0; i < monthViews.size(); i++) {

                TextView monthButton = (TextView) monthViews.get(i);

                //超過上限的月份仍顯示, 但不能點

                if ((minDate != null && minDate.getYear() == displayedDate.getYear() && minDate.getMonthOfYear() - 1 < i)) {

                    monthButton.setEnabled(false);
                    monthButton.setActivated(false);
                }
                else {

                    monthButton.setEnabled(true);

                    monthButton.setActivated(selectedMonthIndex == i);
                }
            }
            // The next-year button stays enabled when no minDate is set or the displayed year
            // differs from minDate's year.
            calendarView.setBtnRightEnable((minDate == null || minDate.getYear() != displayedDate.getYear()));//避免向右超過不允許的最大範圍
            // The previous-year button is enabled only for years after the EPOCH year, matching
            // the clampToEpoch step above.
            calendarView.setBtnLeftEnable((displayedDate.getYear() > DateTimeUtils.EPOCH.getYear()));
        }
        else {

            // Calendar mode hands redrawing entirely to CalendarView.
            calendarView.refresh();
        }
    }
}
