/*
 * Shows a month calendar on a 42-cell grid and lets the user pick one day or a day range. A caller
 * picks a mode: setDateRange rebuilds the grid through refresh, while setSingleDate and
 * setWeekDate only update the selection. Cell taps go to setSelectDay in single-day mode and to
 * setSelectWeek otherwise; both update startDate and endDate, report them to rangeListener and
 * redraw. The inner adapter reads dayList, currentMonth, the selection and the bounds straight
 * from the outer fields, so any change to them shows only after notifyDataSetChanged. A bound of
 * -1 means no limit.
 */
package me.obteno.io.scheduleV2.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import prefs.PreferenceStore;
import text.AttendanceFormatter;

import app.resources2.DimenIds;
import app.resources2.StringIds;
import app.resources2.StyleableIds;

import me.obteno.io.data.G;
import me.obteno.io.scheduleV2.dialog.RangeChangeListener;
import me.obteno.io.ui.util.IOToast;

import org.joda.time.DateTime;
import org.joda.time.Days;
import me.obteno.io.cps.R;

public class CalendarView extends LinearLayout implements View.OnClickListener {
    public ConstraintLayout dateLayout;
    public TextView yearText;
    public TextView todayLabel;
    public ImageView prevButton;
    public ImageView nextButton;
    public LinearLayout calendarLayout;
    /**
     * The seven weekday header TextViews in layout order, held in a raw List and cast back to
     * TextView wherever they are read.
     */
    public List weekLabels;
    public GridView gridView;
    public CalendarAdapter adapter;
    /**
     * The month on screen. updateDays uses only its year and month through withDayOfMonth(1), so
     * it may hold any day of that month.
     */
    public DateTime currentMonth;
    /**
     * The current selection. A null endDate means only a start has been picked so far.
     */
    public DateTime startDate, endDate;
    /**
     * One DateTime per grid cell, with the list index equal to the grid position; updateDays
     * refills it with 42 consecutive days.
     */
    public ArrayList dayList;
    public RangeChangeListener rangeListener;
    /**
     * Largest inclusive span, in days, allowed for a two-tap range; 0 turns the check off.
     */
    public int maxDays = 42;
    /**
     * One-based. Minus one, it indexes G.WEEKDAY.values() for the first header, and it is passed
     * as is to AttendanceFormatter.startOfWeekFrom.
     */
    public int firstDayOfWeek;
    public boolean singleDayMode = false;
    public boolean weekMode = false;
    /**
     * When set, and weekMode is off, a tap in setSelectWeek gives a fixed span of loadCount days
     * starting at the tapped day instead of the two-tap flow.
     */
    public boolean loadMode = false;
    /**
     * Days added to startDate to get endDate in week and load modes; setWeekDate uses 6, a
     * seven-day span counting both ends.
     */
    public int loadCount = 0;
    /**
     * Pixel gap between a column edge and the day image, measured once from dateLayout's width.
     */
    public int columnInset = 0;
    /**
     * Epoch-millisecond bounds for selection, cell enabling and arrow paging; init sets the lower
     * one to DateTimeUtils.EPOCH.
     */
    public long minDateMillis = -1, maxDateMillis = -1;
    /**
     * Receives prev, next and today clicks while calendarLayout is not visible.
     */
    public View.OnClickListener externalClickListener;

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before init, because init labels the headers from this value.
        firstDayOfWeek = PreferenceStore.getInstance().getInt("DB_KEY_FIRST_DAY_OF_WEEK");
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        boolean showButton = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
            if (a != null) {
                // Defaults to true, so the arrows stay visible when the attribute is absent or
                // attrs is null.
                showButton = a.getBoolean(R.styleable.CalendarView_showButton, true);
                a.recycle();
            }

        }

        // The layout is inflated into this view first, because the findViewById calls below search
        // its inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_calendar, this);

        dateLayout = findViewById(R.id.layout_date);
        yearText = findViewById(R.id.tv_year);
        todayLabel = findViewById(R.id.tv_today);
        prevButton = findViewById(R.id.btn_prev);
        nextButton = findViewById(R.id.btn_next);
        calendarLayout = findViewById(R.id.layout_calendar);
        gridView = findViewById(R.id.grid_days);

        weekLabels = new ArrayList();
        weekLabels.add(findViewById(R.id.tv_weekday_1));
        weekLabels.add(findViewById(R.id.tv_weekday_2));
        weekLabels.add(findViewById(R.id.tv_weekday_3));
        weekLabels.add(findViewById(R.id.tv_weekday_4));
        weekLabels.add(findViewById(R.id.tv_weekday_5));
        weekLabels.add(findViewById(R.id.tv_weekday_6));
        weekLabels.add(findViewById(R.id.tv_weekday_7));

        todayLabel.setVisibility(View.VISIBLE);
        dayList = new ArrayList();
        todayLabel.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        if (!showButton) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }

        // The adapter starts with itemCount 0, so the grid stays empty until something reaches
        // updateDays or notifyDataSetChanged.
        adapter = new CalendarAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The position indexes dayList directly, because the adapter's items are dayList
                // in order.
                DateTime time = (DateTime) dayList.get(position);
                if (singleDayMode) {
                    setSelectDay(time);
                }else {
                    setSelectWeek(time);
                }
            }
        });

        // Example: firstDayOfWeek 2 starts the headers at index 1 and wraps to index 0 after the
        // last weekday entry, so each label gets the next day in order. A null label is skipped
        // without advancing the index.
        int firstDay = firstDayOfWeek - 1;
        G.WEEKDAY[] weekdays = G.WEEKDAY.values();
        for (int floop = 0; floop < weekLabels.size(); floop++) {
            TextView tv = (TextView) weekLabels.get(floop);
            if (tv != null) {
                if (firstDay >= weekdays.length) {
                    firstDay = 0;
                }
                tv.setText(weekdays[firstDay++].getStrId());
            }
        }

        // Column width is unknown until the first layout pass. Example: a width of 700 px and a
        // day size of 60 px give (700 / 7 − 60) / 2 = 20 px. The listener removes itself once
        // right is positive, so the inset is computed once and handed to the range drawables.
        dateLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right > 0) {
                    int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.calendar_day_size);
                    int horizontalInset = (((right - left) / 7) - imageSize) / 2;
                    columnInset = horizontalInset;
                    dateLayout.removeOnLayoutChangeListener(this);
                    adapter.updateInsets();
                }
            }
        });

        minDateMillis = DateTimeUtils.EPOCH.getMillis();
    }

    public DateTime getEnd() {
        return this.endDate;
    }

    public DateTime getStart() {
        return this.startDate;
    }

    /**
     * Switches to week mode with a seven-day span and selects the week holding date, or the 1st of
     * the current month when date is null; it does not rebuild dayList.
     */
    public DateTime setWeekDate(@Nullable DateTime date) {
        loadCount = 6;
        weekMode = true;
        currentMonth = date;
        if (currentMonth == null) {
            currentMonth = ServerTimeSync.getNow().withDayOfMonth(1);
        }
        setSelectWeek(currentMonth);
        return currentMonth;
    }

    /**
     * Stores the listener and range exactly as given, with no bound or order checks, then shows
     * the month of start (or the current month) through refresh.
     */
    public void setDateRange(@Nullable DateTime start, @Nullable DateTime end, @Nullable RangeChangeListener listener) {
        rangeListener = listener;
        startDate = start;
        endDate = end;
        if (start != null) {
            currentMonth = start.withDayOfMonth(1);
        } else {
            currentMonth = ServerTimeSync.getNow().withDayOfMonth(1);
        }
        refresh();
    }

    public void updateDays() {
        dayList.clear();
        // currentMonth is passed through clampToEpoch before any month arithmetic below.
        currentMonth = DateTimeUtils.clampToEpoch(currentMonth);

        // The left arrow is enabled first and then recomputed against minDateMillis further down.
        setBtnLeftEnable(true);
        DateTime month = currentMonth.withDayOfMonth(1);
        if (maxDateMillis != -1) {
            // Enable the right arrow only while the shown month is before maxDateMillis's year or month.
            DateTime maxDate = new DateTime(maxDateMillis);
            // Example in the same year: with month 5 shown and a maximum in month 6, 5 < 6 enables
            // the arrow; with month 6 shown it is disabled.
            setBtnRightEnable(maxDateMillis == -1
                    || month.getYear() < maxDate.getYear()
                    || month.getMonthOfYear() < maxDate.getMonthOfYear());
        } else {
            setBtnRightEnable(true);
        }

        if (maxDateMillis != -1 && month.getMillis() > maxDateMillis) {
            // Past maxDateMillis: step back one month.
            currentMonth = currentMonth.minusMonths(1);
            if (!dayList.isEmpty()) {
                return;
            }
            month = currentMonth.withDayOfMonth(1);
        }

        if (minDateMillis != -1) {
            // Grey out the left arrow when the previous month is before minDateMillis's month.
            DateTime minDate = new DateTime(minDateMillis);
            // Example in the same year: with month 3 shown and a minimum in month 2, the previous
            // month 2 ≥ 2 enables the arrow; a minimum in month 3 gives 2 ≥ 3, so paging back is
            // blocked.
            setBtnLeftEnable(month.minusMonths(1).getYear() > minDate.getYear()
                    || (month.minusMonths(1).getYear() == minDate.getYear()
                    && month.minusMonths(1).getMonthOfYear() >= minDate.getMonthOfYear()));
        } else {
            setBtnLeftEnable(true);
        }

        DateTime iterDay = AttendanceFormatter.startOfWeekFrom(month, firstDayOfWeek);
        // Six weeks of days, starting on the first day of the week.
        for (int i = 0; i < 42; i++) {
            dayList.add(iterDay);
            iterDay = iterDay.plusDays(1);
        }
        // This refreshes the adapter's itemCount snapshot, so the grid shows the new 42 cells only
        // from here on.
        adapter.notifyDataSetChanged();
    }


    /**
     * Switches to single-day mode. A null date falls back to the 1st of the current month, and a
     * date past maxDateMillis is pulled back to it; the grid is not rebuilt.
     */
    public DateTime setSingleDate(@Nullable DateTime date) {
        singleDayMode = true;
        currentMonth = date;
        if (currentMonth == null) {
            currentMonth = ServerTimeSync.getNow().withDayOfMonth(1);
        }
        if(maxDateMillis!=-1 && currentMonth.getMillis()>maxDateMillis){
            currentMonth =new DateTime(maxDateMillis);
        }
        // Selects without a toast. A date below minDateMillis leaves startDate as it was.
        selectDate(currentMonth, false);
        return currentMonth;
    }

    @Override
    public void onClick(View v) {
        // Each of the three buttons changes the month only while calendarLayout is visible;
        // otherwise the click goes to externalClickListener.
        int id = v.getId();
        if (id == R.id.btn_prev) {
            if (calendarLayout.getVisibility() == View.VISIBLE) {
                currentMonth = currentMonth.minusMonths(1);
                refresh();
            } else {
                if (externalClickListener != null) {
                    externalClickListener.onClick(v);
                }
            }
        } else if (id == R.id.btn_next) {
            if (calendarLayout.getVisibility() == View.VISIBLE) {
                currentMonth = currentMonth.plusMonths(1);
                refresh();
            } else {
                if (externalClickListener != null) {
                    externalClickListener.onClick(v);
                }
            }
        } else if (id == R.id.tv_today) {
            if (calendarLayout.getVisibility() == View.VISIBLE) {
                // The time of day is kept here; updateDays and the header read only the year and
                // month.
                currentMonth = ServerTimeSync.getNow().withTime(23, 59, 59, 59);
                refresh();
            } else {
                if (externalClickListener != null) {
                    externalClickListener.onClick(v);
                }
            }
        }
    }

    /**
     * An out-of-range date keeps the previous startDate and shows a toast only when showToast is
     * set. endDate is never touched, and the listener and grid update on every path.
     */
    public void selectDate(DateTime date, boolean showToast) {
        if (minDateMillis != -1 && date.getMillis() < minDateMillis) {
            if (showToast) {
                IOToast.makeFromResource(getContext(), R.string.date_out_of_range).show();
            }
        } else if (maxDateMillis != -1 && date.getMillis() > maxDateMillis) {
            if (showToast) {
                IOToast.makeFromResource(getContext(), R.string.date_out_of_range).show();
            }
        } else if (date != null) {
            startDate = date;
        }
        if (rangeListener != null) {
            rangeListener.onRangeChanged(startDate, endDate);
        }
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        // updateDays runs first because it may clamp or step back currentMonth; the header then
        // shows the resulting month.
        updateDays();
        yearText.setText(currentMonth.toString(DateTimeUtils.YEAR_MONTH_DOT));
    }

    public void setBtnLeftEnable(boolean enable) {
        prevButton.setEnabled(enable);
    }

    public void setBtnRightEnable(boolean enable) {
        nextButton.setEnabled(enable);
    }

    public void setCalendarVisibility(int visibility) {
        calendarLayout.setVisibility(visibility);
        // In week mode the today label stays hidden whatever visibility is passed.
        if (weekMode) {
            todayLabel.setVisibility(View.GONE);
        }else {
            todayLabel.setVisibility(visibility);
        }
    }

    public void setDateVisibility(int visibility) {
        dateLayout.setVisibility(visibility);
    }

    /**
     * Relabels the headers only when the value changes. dayList is not rebuilt here, so the grid
     * keeps its old alignment until refresh.
     */
    public void setFirstDayOfWeek(int firstDay) {
        if (firstDay != firstDayOfWeek) {
            firstDayOfWeek = firstDay;
            int firstDayIndex = firstDayOfWeek - 1;
            G.WEEKDAY[] weekdays = G.WEEKDAY.values();
            for (int floop = 0; floop < weekLabels.size(); floop++) {
                TextView tv = (TextView) weekLabels.get(floop);
                if (tv != null) {
                    if (firstDayIndex >= weekdays.length) {
                        firstDayIndex = 0;
                    }
                    tv.setText(weekdays[firstDayIndex++].getStrId());
                }
            }
        }
    }

    public void setLoadCount(int count) {
        loadCount = count;
        // Reapplies the new span to the existing startDate through setSelectWeek, so the result
        // depends on which branch there applies.
        setSelectWeek(startDate);
    }

    public void setLoadMode(boolean mode){
        this.loadMode = mode;
    }

    public void setMaxDateMillis(long maxDateMillis) {
        // Setting a bound does not redraw; arrows and cell enabling follow at the next refresh or
        // updateDays.
        this.maxDateMillis = maxDateMillis;
    }

    public void setMaxDay(int days) {
        this.maxDays = days;
    }

    public void setMinDateMillis(long millis) {
        this.minDateMillis = millis;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is kept as well as set, so onClick can forward arrow and today taps while
        // the calendar is collapsed.
        super.setOnClickListener(l);
        externalClickListener = l;
    }

    public void setSelectDay(DateTime date) {
        // Taps in single-day mode show a toast when the date is outside the bounds.
        selectDate(date, true);
    }

    public void setSelectWeek(DateTime date) {

        // Branch order matters here. Week mode ignores both bounds, and the minimum check comes
        // before loadMode while the maximum check comes after it, so loadMode taps are held to the
        // minimum but not the maximum.
        if (weekMode && date != null) {
            startDate = AttendanceFormatter.startOfWeekFrom(date, firstDayOfWeek);
            endDate = startDate.plusDays(loadCount);
        } else if (minDateMillis != -1 && date != null && date.getMillis() < minDateMillis) {
            IOToast.makeFromResource(getContext(), R.string.date_out_of_range).show();
        } else if (loadMode && date != null) {
            startDate = date;
            endDate = startDate.plusDays(loadCount);
        } else if (maxDateMillis != -1 && date != null && date.getMillis() > maxDateMillis) {
            IOToast.makeFromResource(getContext(), R.string.date_out_of_range).show();
        } else if ((startDate == null && endDate == null) || (startDate != null && endDate != null)) {
            // A first tap, or a tap after a complete range, starts a new range with no end.
            startDate = date;
            endDate = null;
        } else {

            // Reached when exactly one end is set, which in this flow is a start with no end yet.
            // The earlier of the two dates becomes the start.
            DateTime tmpStartDate, tmpEndDate;
            if (startDate.getMillis() > date.getMillis()) {
                tmpStartDate = date;
                tmpEndDate = startDate;
            } else {
                tmpStartDate = startDate;
                tmpEndDate = date;
            }
            // The count is inclusive and uses local dates, so the time of day is ignored. From day
            // 1 to day 7 daysBetween is 6, and 6 + 1 = 7 passes with maxDays 7; day 8 gives 8 > 7,
            // shows a toast and keeps only the start.
            if (maxDays != 0 && (Math.abs(Days.daysBetween(tmpStartDate.toLocalDate(), tmpEndDate.toLocalDate()).getDays()) + 1) > maxDays) {
                //show error
                IOToast.makeFromText(getContext(), getContext().getString(R.string.max_days_exceeded, String.valueOf(maxDays))).show();
            } else {
                startDate = tmpStartDate;
                endDate = tmpEndDate;

            }
        }
        // The listener is notified even when a toast rejected the tap, so it then receives the
        // unchanged range.
        if (rangeListener != null) {
            rangeListener.onRangeChanged(startDate, endDate);
        }
        adapter.notifyDataSetChanged();
    }

    public void setYear(String year) {
        yearText.setText(year);
    }

    /**
     * An inner class, so it reads the calendar's selection, bounds and dayList directly rather
     * than holding copies.
     */
    public class CalendarAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public LayerDrawable startDrawable, endDrawable;
        /**
         * Fixed when the adapter is built; the today marker compares against this instant, not the
         * clock at draw time.
         */
        public DateTime today;
        public int itemCount = 0;

        public CalendarAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);

            // Cast to LayerDrawable so updateInsets can move layer 0. Each drawable is a single
            // instance shared by every start or end cell.
            startDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.bg_range_start);
            endDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.bg_range_end);
            today = ServerTimeSync.getNow();
        }

        @Override
        public int getCount() {
            return itemCount;
        }

        public final View createView() {
            DayViewHolder mViewHolder = new DayViewHolder();
            View view = inflater.inflate(R.layout.item_calendar_day, gridView, false);
            mViewHolder.dayText = view.findViewById(R.id.tv_day);
            mViewHolder.rangeFrame = view.findViewById(R.id.frame_range);
            mViewHolder.markerView = view.findViewById(R.id.view_marker);
            view.setTag(mViewHolder);
            return view;
        }

        @Override
        public DateTime getItem(int i) {
            // Positions outside dayList return null instead of throwing.
            if (i < 0 || i >= dayList.size()) {
                return null;
            }
            return (DateTime) dayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = createView();
            }
            DayViewHolder mViewHolder = (DayViewHolder) view.getTag();
            // Views are recycled, so each branch below resets the selected, activated, background
            // and marker state it may have set on another day.
            DateTime curDate = (DateTime) dayList.get(i);
            if (curDate != null) {
                mViewHolder.dayText.setText(String.valueOf(curDate.getDayOfMonth()));
                // Days outside the shown month are always disabled. Inside it, a day is enabled
                // only within whichever bounds are set, both ends inclusive.
                if (curDate.getMonthOfYear() == currentMonth.getMonthOfYear()) {
                    if (minDateMillis != -1 && maxDateMillis == -1) {
                        mViewHolder.dayText.setEnabled(
                                curDate.getMillis() >= minDateMillis);
                    } else if (maxDateMillis != -1 && minDateMillis == -1) {
                        mViewHolder.dayText.setEnabled(
                                curDate.getMillis() <= maxDateMillis);
                    } else if (minDateMillis != -1 && maxDateMillis != -1) {
                        mViewHolder.dayText.setEnabled(
                                curDate.getMillis() >= minDateMillis
                                        && curDate.getMillis() <= maxDateMillis);
                    } else {
                        mViewHolder.dayText.setEnabled(true);
                    }
                } else {
                    mViewHolder.dayText.setEnabled(false);
                }
                if (singleDayMode) {

                    // isEnabled is checked first, so a selected day outside the month or bounds is
                    // drawn as a plain or today cell.
                    if (mViewHolder.dayText.isEnabled() && DateTimeUtils.isSameDay(startDate, curDate)) {
                        mViewHolder.dayText.setActivated(false);
                        mViewHolder.dayText.setSelected(true);
                        mViewHolder.dayText.setBackgroundResource(R.drawable.bg_day_selected);
                        // The marker is shown only when the selected day is today, so a recycled
                        // view does not keep it from another cell.
                        mViewHolder.markerView.setVisibility(
                                DateTimeUtils.isSameDay(today, curDate) ? VISIBLE : GONE);
                        if (mViewHolder.markerView.getVisibility() == VISIBLE) {
                            mViewHolder.markerView.setBackgroundResource(R.drawable.bg_today_selected);
                        }


                    } else if (DateTimeUtils.isSameDay(today, curDate)) {
                        // Today's cell when it is not the selected one: activated text, with a
                        // marker whose drawable follows the enabled state.
                        mViewHolder.dayText.setActivated(true);
                        mViewHolder.dayText.setSelected(false);
                        mViewHolder.dayText.setBackground(null);
                        if (mViewHolder.dayText.isEnabled()) {
                            mViewHolder.markerView.setBackgroundResource(R.drawable.bg_today);
                        } else {
                            mViewHolder.markerView.setBackgroundResource(R.drawable.bg_today_disabled);
                        }
                        mViewHolder.markerView.setVisibility(VISIBLE);
                    } else {
                        mViewHolder.dayText.setActivated(false);
                        mViewHolder.dayText.setSelected(false);
                        mViewHolder.dayText.setBackground(null);
                        mViewHolder.markerView.setVisibility(GONE);
                    }

                } else {
                    // Range mode: the start and end days get the selected background, and the days
                    // strictly between them get the fill colour.
                    mViewHolder.markerView.setVisibility(GONE);
                    mViewHolder.dayText.setActivated(false);
                    if (DateTimeUtils.isSameDay(startDate, curDate)) {
                        mViewHolder.dayText.setSelected(true);
                        mViewHolder.dayText.setBackgroundResource(R.drawable.bg_day_selected);
                        // A one-day range, or a start with no end, shows only the circle without
                        // the start half of the band.
                        if (endDate != null && !DateTimeUtils.isSameDay(startDate, endDate)) {
                            mViewHolder.rangeFrame.setBackground(startDrawable);

                        } else {
                            mViewHolder.rangeFrame.setBackground(null);
                        }
                    } else if (DateTimeUtils.isSameDay(endDate, curDate)) {
                        mViewHolder.dayText.setSelected(true);
                        mViewHolder.dayText.setBackgroundResource(R.drawable.bg_day_selected);
                        mViewHolder.rangeFrame.setBackground(endDrawable);

                    } else if (startDate != null && endDate != null
                            && (startDate.getMillis() < curDate.getMillis())
                            && (endDate.getMillis() > curDate.getMillis())
                            ) {
                        // Millisecond comparisons are strict, so cells on the same day as the
                        // start or end never reach this branch; the checks above catch them first.
                        mViewHolder.dayText.setSelected(false);
                        if (DateTimeUtils.isSameDay(today, curDate)) {
                            if (mViewHolder.dayText.isEnabled()) {
                                mViewHolder.markerView.setBackgroundResource(R.drawable.bg_today);
                            } else {
                                mViewHolder.markerView.setBackgroundResource(R.drawable.bg_today_disabled);
                            }
                            mViewHolder.markerView.setVisibility(VISIBLE);
                            mViewHolder.dayText.setActivated(true);
                            mViewHolder.dayText.setBackground(null);
                        } else {
                            mViewHolder.dayText.setBackground(null);
                        }
                        mViewHolder.rangeFrame.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.range_fill));
                    } else if (DateTimeUtils.isSameDay(today, curDate)) {
                        // Today's cell outside any range keeps its marker and clears the band.
                        mViewHolder.dayText.setSelected(false);
                        if (mViewHolder.dayText.isEnabled()) {
                            mViewHolder.markerView.setBackgroundResource(R.drawable.bg_today);
                        } else {
                            mViewHolder.markerView.setBackgroundResource(R.drawable.bg_today_disabled);
                        }
                        mViewHolder.markerView.setVisibility(VISIBLE);
                        mViewHolder.dayText.setActivated(true);
                        mViewHolder.dayText.setBackground(null);
                        mViewHolder.rangeFrame.setBackground(null);
                    } else {
                        mViewHolder.dayText.setSelected(false);
                        mViewHolder.dayText.setBackground(null);
                        mViewHolder.rangeFrame.setBackground(null);
                    }
                }
            }

            return view;
        }

        /**
         * Insets layer 0 of the start band from the left and of the end band from the right by
         * columnInset. Because the drawables are shared, every start and end cell changes at once.
         */
        public void updateInsets() {
            startDrawable.setLayerInset(0, columnInset, 0, 0, 0);
            endDrawable.setLayerInset(0, 0, 0, columnInset, 0);
        }

        @Override
        public void notifyDataSetChanged() {
            // getCount reports this snapshot, so it tracks dayList only as of the last notify
            // call.
            itemCount = dayList.size();
            super.notifyDataSetChanged();
        }

        /**
         * Built once per inflated cell by createView and stored in the view's tag for reuse in
         * getView.
         */
        public class DayViewHolder {
            public TextView dayText;
            public View markerView;
            public FrameLayout rangeFrame;
        }
    }
}
