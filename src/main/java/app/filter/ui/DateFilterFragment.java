/*
 * Offers preset date ranges that end on the server's current day, plus a custom range picked in a
 * date-range dialog. The base class's initViews runs setupList first, which builds the adapter and
 * fixes anchorDate, then loadFilterData, which reuses the filter's stored items or builds the
 * presets from anchorDate and stores them in the filter. A click on a preset moves the selection
 * in both the filter and the adapter, then calls updateLabel on the filter. For an entry whose
 * isUnbounded is true, that happens only after the picker reports a range.
 */
package app.filter.ui;

import app.datetime.DateTimeUtils;
import app.datetime.ServerTimeSync;
import app.resources2.StringIds;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import filter.adapter.DateRangeAdapter;

import java.util.ArrayList;
import java.util.List;

import me.obteno.io.architecture.common.filter.data.DateRangeFilter;
import me.obteno.io.architecture.common.filter.data.DateRangeItem;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.FragmentIds;
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog;
import me.obteno.io.scheduleV2.dialog.RangeChangeListener;

import org.joda.time.DateTime;
import me.obteno.io.cps.R;

public class DateFilterFragment extends BaseFilterFragment implements View.OnClickListener {
    public IRecyclerView recyclerView;

    public DateRangeAdapter adapter;

    /**
     * Reference day for every preset. It is set at the end of setupList, which initViews runs
     * before loadFilterData, so it already holds a value when populateDefaultRanges reads it.
     */
    public DateTime anchorDate;

    private void findViews(View rootView) {
        recyclerView = (IRecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    private void populateDefaultRanges() {
        List<DateRangeItem> items = new ArrayList<>();
        items.add(new DateRangeItem(getString(R.string.today), anchorDate, anchorDate));
        // Each preset ends on anchorDate and counts both ends, so the 7-day range subtracts 6.
        // With the anchor on the 10th it runs from the 4th to the 10th; the 30- and 365-day
        // entries subtract 29 and 364 the same way.
        items.add(new DateRangeItem(getString(R.string.lastDays, String.valueOf(7)), anchorDate.minusDays(6), anchorDate));
        items.add(new DateRangeItem(getString(R.string.lastDays, String.valueOf(30)), anchorDate.minusDays(29), anchorDate));
        items.add(new DateRangeItem(getString(R.string.lastYear), anchorDate.minusDays(364), anchorDate));
        // A fifth entry with no label and null bounds follows the presets. List order fixes the
        // positions that selectedIndex refers to.
        items.add(new DateRangeItem("", null, null));
        // Stored in the filter so that a later loadFilterData takes the showResults branch instead
        // of rebuilding the presets.
        filter.assignItems(items);
        showResults(items);
    }

    @Override
    public int getFragmentId() {
        return FragmentIds.FILTER_LIST;
    }

    public static DateFilterFragment newInstance(Bundle extras) {
        DateFilterFragment instance = new DateFilterFragment();
        if (extras != null) instance.setArguments(extras);
        return instance;
    }

    @Override
    public void loadFilterData() {
        if (filter != null) {
            if (filter.getItems() == null || filter.getItems().isEmpty()) {
                populateDefaultRanges();
            } else {
                showResults(filter.getItems());
            }
        }
    }

    @Override
    public void setupList() {
        super.setupList();
        findViews(rootView);
        // The adapter starts with the filter's stored selection highlighted.
        adapter = new DateRangeAdapter(context, this, filter.getSelectedIndex());
        recyclerView.setAdapter(adapter);
        /* recycler view setup */
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        anchorDate = ServerTimeSync.getNow();
    }

    public final void showResults(List<DateRangeItem> items) {
        adapter.addData(items);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.itemRoot) {
            // Each row's tag must hold its adapter position as an Integer; any other tag makes
            // this cast throw.
            final int position = (int) v.getTag();
            final DateRangeItem selectedItem = adapter.getItem(position);
            if (selectedItem != null) {
                /* check if it is unbounded child */
                if (selectedItem.isUnbounded()) {
                    /* open date picker */
                    DateTime start, end;
                    /* start from the range of the currently selected item */
                    DateRangeItem selectedRange = adapter.getItem(filter.getSelectedIndex());
                    // An id of two ISO dates joined by "~" seeds the picker with that range. Any
                    // other id, such as one without the separator, starts and ends the picker on
                    // the current server time.
                    String[] idSplit = selectedRange.getId().split("~");
                    if (idSplit.length == 2) {
                        start = DateTimeUtils.parseDate(idSplit[0], DateTimeUtils.ISO_DATE);
                        end = DateTimeUtils.parseDate(idSplit[1], DateTimeUtils.ISO_DATE);
                    } else {
                        start = ServerTimeSync.getNow();
                        end = start;
                    }

                    // Runs only when the picker reports a range. It writes the bounds and a new
                    // label into the clicked entry and only then moves the selection to it. The
                    // picker's day limit and maximum date come from the cast to DateRangeFilter,
                    // so this screen needs that filter type.
                    RangeChangeListener listener = (start1, end1) -> {
                        selectedItem.setStart(start1);
                        selectedItem.setEnd(end1);
                        /* format label */
                        String name = DateTimeUtils.DOT_DATE_WEEKDAY.print(start1) + "~";
                        // The start always uses DOT_DATE_WEEKDAY. The end uses MONTH_DAY_WEEKDAY
                        // when both dates share a year, and the full DOT_DATE_WEEKDAY pattern when
                        // the years differ.
                        if (start1.getYear() == end1.getYear()) {
                            name += DateTimeUtils.MONTH_DAY_WEEKDAY.print(end1);
                        } else {
                            name += DateTimeUtils.DOT_DATE_WEEKDAY.print(end1);
                        }
                        /* update selected item */
                        selectedItem.setName(name);
                        filter.setSelectedIndex(position);
                        adapter.setSelectedIndex(position);
                        filter.updateLabel();
                    };
                    /* create date range picker*/
                    new DateRangePickerDialog(context, listener, true)
                            .setRange(start, end)
                            .setMaxDays(((DateRangeFilter) filter).getDays())
                            .setMaxDateMillis(((DateRangeFilter) filter).getSelectedTime())
                            .show();

                } else {
                    // Preset entries apply at once. The filter and the adapter get the same
                    // position, so the stored and highlighted selections agree.
                    filter.setSelectedIndex(position);
                    adapter.setSelectedIndex(position);
                    filter.updateLabel();
                }
            }
        }
    }

    @Override
    public void onFilterReset() {
        // After the filter's selection is reset, the highlight is re-synced to the filter's index.
        adapter.setSelectedIndex(filter.getSelectedIndex());
    }
}
